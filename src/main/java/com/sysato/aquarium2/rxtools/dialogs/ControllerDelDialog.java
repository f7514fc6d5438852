/*
 * Full-width dialog anchored to the bottom that shows a controller's nickname and ID and offers
 * two action rows, reset name and remove. The constructor inflates the layout and applies window
 * width and gravity immediately, not in onCreate. Callers fill in the texts and attach a click
 * listener to each row.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;

public class ControllerDelDialog extends RxDialog{

    private TextView      tv_nick,tv_ctrID;
    private LinearLayout  line_reset,line_remove;

    public ControllerDelDialog(Context context) {
        super(context);
        initView();
        Window window   =  getWindow();
        WindowManager.LayoutParams  lp    =  window.getAttributes();
        // -1 is MATCH_PARENT, so the window spans the screen width.
        lp.width  = -1;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_controller_del, null);

        tv_nick      = inflate.findViewById(R.id.tv_nick);
        tv_ctrID     = inflate.findViewById(R.id.tv_ctrID);
        line_reset   = inflate.findViewById(R.id.line_reset);
        line_remove  = inflate.findViewById(R.id.line_remove);

        setContentView(inflate);
    }

    public void setNickName(String nickname){
        tv_nick.setText(nickname);
    }

    public void setCtrID(String ctrID){
        tv_ctrID.setText(ctrID);
    }

    /**
     * The listener goes on the whole row, so a tap anywhere on it fires; the dialog is not
     * dismissed here.
     */
    public void setOnResetNameListener(View.OnClickListener click) {
        line_reset.setOnClickListener(click);
    }

    public void setOnRemoveListener(View.OnClickListener click) {
        line_remove.setOnClickListener(click);
    }

}
