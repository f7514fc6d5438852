// Stand-in for the EasyPopup library (com.zyyoona7.lib), written from the app's calls: a builder
// over the platform's PopupWindow that can dim the screen behind it.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built in chained calls ending in createPopup(). It wraps its content, and while it shows,
 * the activity behind it is dimmed by the dim value (0 = not dimmed, 1 = black).
 */
public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow;
    private float dimValue;
    private ColorDrawable dimDrawable;

    public EasyPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
    }

    public EasyPopup setContentView(View contentView) {
        popupWindow.setContentView(contentView);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * When enabled, the popup takes focus and a touch outside it closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    /**
     * Returns this and builds nothing, because the setters above already act on the PopupWindow.
     * In the library, the options take effect when this is called.
     */
    public EasyPopup createPopup() {
        return this;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        applyDim();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void applyDim() {
        if (dimValue <= 0 || !(context instanceof Activity) || dimDrawable != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        dimDrawable.setAlpha((int) (255 * Math.min(1f, dimValue)));
        root.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable != null) {
            ((Activity) context).getWindow().getDecorView().getRootView().getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
    }
}
