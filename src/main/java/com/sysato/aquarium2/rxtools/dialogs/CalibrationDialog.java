/*
 * Builds a centered dialog with a logo, a title, three content rows (each a marker view plus text)
 * and a confirm text. Every constructor calls initView, which looks up all child views and sets
 * the content view, so the setters can be called right after construction and before show.
 * onCreate runs when the dialog is first shown and only then sizes the window to 80% of the screen
 * width, centered. The confirm text has no click behavior until setOnClickListener attaches one.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.sysato.aquarium2.R;

public class CalibrationDialog extends RxDialog{

    private ImageView     iv_logo;
    private TextView      tv_title,tv_content1,tv_content2,tv_content3;
    private TextView      tv_ok;
    private LinearLayout  line_content1,line_content2,line_content3;
    private View          view_content1,view_content2,view_content3;

    public CalibrationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public CalibrationDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public CalibrationDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window   =  getWindow();
        WindowManager.LayoutParams  lp    =  window.getAttributes();
        // Width is 80% of the screen width, truncated to int; e.g. a 1080px screen gives 864px.
        lp.width  = (int) (ScreenUtils.getScreenWidth(getContext())*0.8);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    private void initView() {
        // Inflated without a parent, so root layout params from the XML are not applied; the
        // window width set in onCreate decides the size instead.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calibration_layout, null);

        iv_logo       = inflate.findViewById(R.id.iv_logo);
        tv_title      = inflate.findViewById(R.id.tv_title);
        line_content1 = inflate.findViewById(R.id.line_content1);
        line_content2 = inflate.findViewById(R.id.line_content2);
        line_content3 = inflate.findViewById(R.id.line_content3);
        view_content1 = inflate.findViewById(R.id.view_content1);
        view_content2 = inflate.findViewById(R.id.view_content2);
        view_content3 = inflate.findViewById(R.id.view_content3);
        tv_content1   = inflate.findViewById(R.id.tv_content1);
        tv_content2   = inflate.findViewById(R.id.tv_content2);
        tv_content3   = inflate.findViewById(R.id.tv_content3);
        tv_ok         = inflate.findViewById(R.id.tv_ok);

        setContentView(inflate);
    }

    public void setIv_logo(int resId){
        iv_logo.setBackgroundResource(resId);
    }
    public void setTv_title(String content){
        tv_title.setText(content);
    }
    /**
     * Takes a View visibility constant; View.GONE also removes the row's space from the layout,
     * while View.INVISIBLE keeps it.
     */
    public void isLine_content1(int visibility){
        line_content1.setVisibility(visibility);
    }
    public void isLine_content2(int visibility){
        line_content2.setVisibility(visibility);
    }
    public void isLine_content3(int visibility){
        line_content3.setVisibility(visibility);
    }
    /**
     * Replaces the marker view's background with the given drawable resource.
     */
    public void setView_content1(int resId){
        view_content1.setBackgroundResource(resId);
    }
    public void setView_content2(int resId){
        view_content2.setBackgroundResource(resId);
    }
    public void setView_content3(int resId){
        view_content3.setBackgroundResource(resId);
    }
    public void setTv_content1(String content){
        tv_content1.setText(content);
    }
    public void setTv_content2(String content){
        tv_content2.setText(content);
    }
    public void setTv_content3(String content){
        tv_content3.setText(content);
    }
    public void setTv_ok(String content){
        tv_ok.setText(content);
    }

    /**
     * Only the confirm text gets the listener; dismissing the dialog on click is up to the
     * listener.
     */
    public void setOnClickListener(View.OnClickListener click){
        tv_ok.setOnClickListener(click);
    }

}
