/*
 * Bottom-anchored, full-width sheet offering first, day and weekly options plus a cancel entry.
 * The constructor inflates the layout and finds the views, so the visibility and click setters
 * work right after construction, before show().
 */
package com.sysato.aquarium2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sysato.aquarium2.R;

public class RepeatDialog extends Dialog {
    private TextView tv_fist;
    private TextView tv_day;
    private TextView tv_weekly;
    private TextView tv_cancel;
    private View two_line;
    private View fist_line;
    private Context mContext;

    public RepeatDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.repeat_dialog);
        mContext = context;
        Dialog mApplyDialog = this;
        Window dialogWindow = mApplyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the sheet spans the window width.
        lp.width = -1; // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        tv_fist = findViewById(R.id.tv_fist);
        tv_day = findViewById(R.id.tv_day);
        tv_weekly = findViewById(R.id.tv_weekly);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Cancel only dismisses; the option rows do nothing until callers attach listeners with
        // the setters below.
        tv_cancel.setOnClickListener(v -> dismiss());
        fist_line = findViewById(R.id.fist_line);
        two_line = findViewById(R.id.two_line);
    }

    /**
     * Takes a View visibility constant and applies it to the first row and its separator together,
     * so no stray divider is left behind.
     */
    public void setFistVis(int ivs) {
        tv_fist.setVisibility(ivs);
        fist_line.setVisibility(ivs);
    }

    /**
     * Applies the visibility to the first and day rows and both separators, so hiding leaves only
     * weekly and cancel; weekly is never hidden by this class.
     */
    public void setTwoVis(int ivs){
        tv_fist.setVisibility(ivs);
        tv_day.setVisibility(ivs);
        fist_line.setVisibility(ivs);
        two_line.setVisibility(ivs);
    }

    public void setOnClickFist(View.OnClickListener fistClick) {
        tv_fist.setOnClickListener(fistClick);
    }

    public void setOnClickDay(View.OnClickListener dyaClick) {
        tv_day.setOnClickListener(dyaClick);
    }

    public void setOnClickWeekly(View.OnClickListener weeklyClick) {
        tv_weekly.setOnClickListener(weeklyClick);
    }
}
