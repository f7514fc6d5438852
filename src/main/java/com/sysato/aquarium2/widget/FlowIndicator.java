package com.sysato.aquarium2.widget;

/**
 * A FlowIndicator can be used together with {@link ViewFlow} to draw
 * some kind of indicator at the bottom of the ViewFlow.
 * <p>Note: The indicator is just displayed. It is in no way able
 * to interact with the user. If you need an indicate that the
 * user can interact with, use a {@link PageIndicator}.</p>.
 *
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener{

	/**
	 * Set the current ViewFlow. This method is called by the ViewFlow when the
	 * FlowIndicator is attached to the ViewFlow.
	 * 
	 * @param view
	 */
    void setViewFlow(ViewFlow view);

    /**
     * Notifies the FlowIndicator that the ViewFlow has been scrolled and it
     * might be necessary to update the offset of the FlowIndicator.
     *
     * @param h
     * @param v
     * @param oldh
     * @param oldv
     */
    void onScrolled(int h, int v, int oldh, int oldv);

}
