/*
 * Full-width dialog anchored to the bottom, showing a progress bar and a percentage label during
 * calibration. The constructors keep the Context for string lookup and inflate the layout;
 * setMaxProgress then updates both views together.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysato.aquarium2.R;

public class CalibrationProgressDialog extends RxDialog{

    private TextView      tv_progress;
    private ProgressBar   update_progress;
    private Context       context;

    public CalibrationProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public CalibrationProgressDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window   =  getWindow();
        WindowManager.LayoutParams  lp    =  window.getAttributes();
        // -1 is the value of MATCH_PARENT, so the window spans the screen width.
        lp.width  = -1;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calibration_progress, null);

        tv_progress     = inflate.findViewById(R.id.tv_progress);
        update_progress = inflate.findViewById(R.id.update_progress);

        setContentView(inflate);
    }

    /**
     * Sets the bar's current progress, not its maximum. E.g. 40 moves the bar to 40 and sets the
     * label to the calibrating string followed by （40%）...
     */
    public void setMaxProgress(int sppedtemp){
        update_progress.setProgress(sppedtemp);
        tv_progress.setText(context.getString(R.string.s3_calibrating)+"（"+sppedtemp+"%）...");
    }

}
