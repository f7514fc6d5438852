/*
 * Centred, full-width prompt that shows itself as soon as it is built and offers two ways to
 * close. Both buttons dismiss, and one also turns the help flag off through SharedPreferencesUtil
 * first.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

public class PromptDialog extends Dialog {
    private Context mContext;

    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_prompt_layout);
        mContext = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);// 设置生效
        initView();


    }

    private void initView() {
        findViewById(R.id.tv_prom).setOnClickListener(v -> {
            // Stores false through setHelp before dismissing; the other button leaves the stored
            // value as is.
            SharedPreferencesUtil.getInstance(mContext).setHelp(false);
            dismiss();
        });

        findViewById(R.id.tv_ok).setOnClickListener(v ->
                dismiss());
        // Showing from the constructor means creating the dialog is enough; callers need not call
        // show.
        show();

    }
}
