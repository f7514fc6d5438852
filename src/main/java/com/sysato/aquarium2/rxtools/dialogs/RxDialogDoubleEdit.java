/*
 * Dialog with a title, two text fields and sure/cancel texts, whose input rules depend on num and
 * type. initView inflates the layout and places the window near the top. For num 1 it asks
 * SensorUnit for the decimal accuracy of sensor type: above zero, both fields accept decimals and
 * judgedecimal trims extra fraction digits after each edit; otherwise they take whole numbers
 * only. num 2 gives whole numbers. Any other num keeps the layout's own input types, as with every
 * constructor except (Context, int, int). Callers read values through the field getters and wire
 * the buttons themselves.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.util.SensorUnit;

import java.util.Timer;
import java.util.TimerTask;

public class RxDialogDoubleEdit extends RxDialog{

    private ImageView     mIvLogo;
    private TextView      mTvTitle,mTvCancel,mTvSure;
    private EditText editText1;
    private EditText editText2;

    /**
     * Input mode used by initView: 1 is sensor-based, 2 is integers only. It must be assigned
     * before initView runs.
     */
    private int num;//输入的类型
    /**
     * Sensor type handed to SensorUnit when num is 1.
     */
    private int type;

    /**
     * Number of fraction digits allowed; only set when num is 1.
     */
    private int accuracy;//小数精度
    private int txtNumLimt;

    public RxDialogDoubleEdit(Context context, int theme) {
        super(context, theme);
        // The theme is also stored as type, but num stays 0, so initView applies no input rules.
        this.type = theme;
        initView();
    }

    public RxDialogDoubleEdit(Context context, int num, int type) {
        super(context);
        this.num = num;
        this.type = type;
        initView();
    }

    public RxDialogDoubleEdit(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogDoubleEdit(Context context) {
        super(context);
        initView();
    }
    public RxDialogDoubleEdit(Activity context) {
        super(context);
        initView();
    }

    public RxDialogDoubleEdit(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initView();
    }

    public ImageView getLogoView() {
        return mIvLogo;
    }

    public void setTitle(String content) {
        mTvTitle.setText(content);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public EditText getEditText1() {
        return editText1;
    }
    public EditText getEditText2() {
        return editText2;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSure(String  content){
        mTvSure.setText(content);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setCancel(String  content){
        mTvCancel.setText(content);
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mutil_edittext_sure_false, null);

        mIvLogo = inflate.findViewById(R.id.iv_logo);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvSure = inflate.findViewById(R.id.tv_sure);
        mTvCancel = inflate.findViewById(R.id.tv_cancle);
        editText1 = inflate.findViewById(R.id.editText1);
        editText2 = inflate.findViewById(R.id.editText2);

        Window window = getWindow();
        WindowManager.LayoutParams     lp       = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Because gravity is TOP, this pushes the window 500px down from the top edge.
        lp.y = 500;
        window.setAttributes(lp);
        setContentView(inflate);
        switch (num){
            case 1:
                accuracy = SensorUnit.getSensorAccuracy(type);
                if(accuracy > 0){
                    editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            judgedecimal(s);
                        }
                    });
                    editText2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            judgedecimal(s);
                        }
                    });
                } else {
                    editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 2:
                editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 300);
    }

    /**
     * Deletes the one character just past the allowed fraction digits. E.g. with accuracy 2 and
     * text 1.234, start is 1 and three digits exceed 2, so index 4 is removed, leaving 1.23. The
     * deletion fires afterTextChanged again, which repeats the check until the excess is gone.
     * This also covers pasted text.
     */
    private void judgedecimal(Editable s) {
        String temp = s.toString();
        if(temp.contains(".")){
            int start     = temp.indexOf(".");
            if(temp.length() - start -1 > accuracy){
                s.delete(start + accuracy + 1, start + accuracy + 2);
            }
        }
    }

    /**
     * Replaces any existing filters on both fields with a length cap; e.g. 6 allows at most six
     * characters, decimal point included.
     */
    public void setTxtNumLimt(int txtNumLimt) {
        this.txtNumLimt = txtNumLimt;
        editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(txtNumLimt)}); //设置字符输入限制
        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(txtNumLimt)}); //设置字符输入限制
    }

    public void showKey(Activity activity){

    }
}
