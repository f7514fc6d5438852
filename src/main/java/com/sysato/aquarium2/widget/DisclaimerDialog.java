/*
 * Shows a full-width, centered disclaimer dialog that only its two buttons can close. Either
 * button stores the choice through SharedPreferencesUtil, records it in isLater, notifies the
 * optional OnAgreeListener and dismisses the dialog.
 */
package com.sysato.aquarium2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.dialogs.RxDialog;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

public class DisclaimerDialog extends RxDialog implements View.OnClickListener {

    private OnAgreeListener onAgree;
    private boolean isLater;

    public DisclaimerDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_dialog);
        Dialog mApplyDialog = this;
        Window dialogWindow = mApplyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the dialog spans the window width.
        lp.width = -1; // 宽度
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dialogWindow.setAttributes(lp);
        // Back presses and outside touches are ignored, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_later).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the agree button stores true; any other clicked view, which here can only be the
        // later button, stores false.
        if (R.id.tv_agree == view.getId()) {
            SharedPreferencesUtil.getInstance(getContext()).setDisclaimer(true);
        } else {
            SharedPreferencesUtil.getInstance(getContext()).setDisclaimer(false);
        }
        // isLater becomes true after agree and false after later. The listener below is called in
        // both cases, so it must read isLater or the stored preference to tell the two apart.
        setLater(view.getId() != R.id.tv_later);
        if (onAgree != null)
            onAgree.agree();
        dismiss();
    }

    public boolean isLater() {
        return isLater;
    }

    public void setLater(boolean later) {
        isLater = later;
    }

    public void setOnAgree(OnAgreeListener onAgree) {
        this.onAgree = onAgree;
    }

    public interface OnAgreeListener {
        void agree();
    }
}
