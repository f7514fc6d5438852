/*
 * Shared set-up for the app's dialogs: every constructor runs initView, which drops the title,
 * makes the window background transparent and keeps the window's layout params in mLayoutParams,
 * so subclasses can change them and write them back with setAttributes.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title bar, a transparent window background, centred. Subclasses
 * set their view and may change mLayoutParams (e.g. its gravity).
 */
public class RxDialog extends Dialog {
    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initView(context);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * alpha is the window's dim amount behind the dialog.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView(context);
        // Set after initView, so the given gravity replaces its CENTER; the changed params only
        // take effect once written back with setAttributes.
        mLayoutParams.dimAmount = alpha;
        mLayoutParams.gravity = gravity;
        getWindow().setAttributes(mLayoutParams);
    }

    private void initView(Context context) {
        // requestWindowFeature must come before any content is set, so it runs first, inside the
        // constructor, before a subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }
}
