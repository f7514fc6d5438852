/*
 * Builds a dialog with two fields for a Wi-Fi network name and a password, placed near the top of
 * the screen. Every constructor inflates the layout and binds the views through initView, so the
 * getters return live views right after construction. No click handling is set here. Callers
 * attach listeners to the views from getSureView and getCancelView and read the text from the two
 * field getters.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.RxKeyboardTool;

public class WifiSetDialog extends RxDialog {

    private TextView mTvTitle;
    /**
     * editText is the password field, returned by getEditPwdText and focused by showKey.
     * editTextWifi is bound to R.id.editText2 and holds the network name.
     */
    private EditText editText,editTextWifi;
    private TextView mTvSure;
    private TextView mTvCancel;
    private ImageView mIvLogo;

    public WifiSetDialog(Context context) {
        super(context);
        initView();
    }

    public WifiSetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public WifiSetDialog(Context context, int themeResId) {
        // Unlike the other constructors, this one passes the theme resource on to RxDialog.
        super(context,themeResId);
        initView();
    }

    public WifiSetDialog(Activity context) {
        super(context);
        initView();
    }

    public WifiSetDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * 获取LogoView
     *
     * @return ImageView
     */
    public ImageView getLogoView() {
        return mIvLogo;
    }

    /**
     * 设置标题
     */
    public void setTitle(String content) {
        mTvTitle.setText(content);
    }


    public TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * WifiText
     * @return EditText
     */
    public EditText getEditWifiText() {
        return editTextWifi;
    }

    /**
     * PwdText
     * @return EditText
     */
    public EditText getEditPwdText(){
        return editText;
    }

    /**
     * 获取确定按钮
     *
     * @return TextView
     */
    public TextView getSureView() {
        return mTvSure;
    }

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    /**
     * 获取Cancel按钮
     *
     * @return TextView
     */
    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wifi_set_dialog, null);
        mIvLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        editText=view.findViewById(R.id.editText);
        editTextWifi=view.findViewById(R.id.editText2);

        // Top centre, 500 pixels below the top edge; setAttributes is needed for the changed y to
        // apply.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        //可以设置出现位置距离上边的距离
        wl.y =500;
        window.setAttributes(wl);
        setContentView(view);
    }

    public void showKey(Activity activity) {
        // Brings up the soft keyboard for the password field rather than the network-name field.
        RxKeyboardTool.showSoftInputFromWindow(activity, editText);
    }

}
