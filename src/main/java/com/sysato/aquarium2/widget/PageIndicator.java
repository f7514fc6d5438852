package com.sysato.aquarium2.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * PageIndicator is a interface which can be used together with a {@link ViewPager}.
 * It draws an indicator on top of the ViewPager to show the user which page is selected.
 * Most of the features of the ViewPager are controlled by interface in this class.
 * <p/>
 * In contrast to the {@link FlowIndicator} the PageIndicator can (ideally) respond to
 * user input. It will send {@link ViewPager.OnPageChangeListener OnPageChangeListeners} to notify
 * the user or the Activity about page changes. And it will also respond to touch
 * events and react on them.
 * <p/>
 * Ideally this responding PageIndicator can also scroll the ViewPager through user
 * interaction.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set a page change listener which will receive forwarded events.</p>
     * <p/>
     * <p>The client is responsible of registering this listener on the
     * ViewPager. The PageIndicator will be registered automatically.</p>
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>Notify the indicator that the fragment list has changed.</p>
     */
    void notifyDataSetChanged();

    /**
     * Set a new current item. The indicator will scroll to this item and settle
     * in the idle state there.
     *
     * @param item
     */
    void setCurrentItem(int item);

}
