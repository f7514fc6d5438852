/*
 * Shows a text-entry dialog with a title, an optional content line, a main field and two extra
 * fields. The kind of input each field accepts is chosen once, from num, when initView builds the
 * view. Every constructor calls initView, so num and type must be assigned before that call, as
 * the three-argument constructor does; changing them later does not change the fields. Decimal
 * fields trim surplus fraction digits through judgedecimal, which reads accuracy. The sure button
 * passes clicks to the registered ClickListener unless isModify is set and AppUtils.isAccess()
 * returns true.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SensorUnit;

import java.util.Timer;
import java.util.TimerTask;

public class RxDialogEditSureCancel extends RxDialog {

    private TextView mTvTitle;
    private EditText editText;
    private EditText et_input1;// 输入框
    private EditText et_input2;// 输入框
    private TextView mTvSure;
    private TextView mTvCancel;
    private ImageView mIvLogo;
    private ClickListener clickListener;
    /**
     * Input mode read once in initView: 1 follows the sensor accuracy, 2 allows digits only, 3
     * allows decimals, and 4 allows signed decimals in the main field. Any other value, including
     * the default 0, leaves the input types set by the layout.
     */
    private int num;
    private int txtNumLimt;
    private TextView mTvContent;
    private LinearLayout line_between;
    /**
     * While true, sure clicks are dropped whenever AppUtils.isAccess() returns true;
     * setModify(false) lets every click reach the listener.
     */
    private boolean isModify = true;
    /**
     * judgedecimal keeps at most accuracy + 1 digits after the dot. Only mode 1 sets this field,
     * so in mode 3 it stays 0 and one fraction digit is kept.
     */
    private int accuracy;//精度
    private int type;//仪表类型

    public RxDialogEditSureCancel(Context context) {
        super(context);
        initView();
    }

    public RxDialogEditSureCancel(Activity context) {
        super(context);
        initView();
    }

    /**
     * The only constructor that sets type, which mode 1 needs for its accuracy lookup. Both fields
     * are assigned before initView because initView reads them.
     */
    public RxDialogEditSureCancel(Context context, int num, int type) {
        super(context);
        this.num = num;
        this.type = type;
        initView();
    }

    public RxDialogEditSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * The int is stored in num rather than passed on as a theme, so it selects the input mode in
     * initView, and type stays 0.
     */
    public RxDialogEditSureCancel(Context context, int themeResId) {
        super(context);
        this.num = themeResId;
        initView();
    }

    public RxDialogEditSureCancel(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * 设定内容
     *
     * @param content
     */
    public void setContent(String content) {
        // Makes the content line visible as well as filling it.
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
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
     * editText
     *
     * @return EditText
     */
    public EditText getEditText() {
        return editText;
    }

    public EditText getEditTextInput1() {
        return et_input1;
    }

    public EditText getEditTextInput2() {
        return et_input2;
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext_sure_false, null);
        mIvLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        editText = (EditText) view.findViewById(R.id.editText);
        mTvContent = view.findViewById(R.id.tv_content);
        line_between = view.findViewById(R.id.line_between);
        et_input1 = (EditText) view.findViewById(R.id.et_input1);
        et_input2 = (EditText) view.findViewById(R.id.et_input2);
        mTvContent.setTextIsSelectable(true);//内容可复制

        // Pins the window to the top centre and moves it 500 pixels down. The changed y only
        // applies once it is written back with setAttributes.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        wl.y = 500;//可以设置出现位置距离上边的距离
        window.setAttributes(wl);
        setContentView(view);

        switch (num) {
            case 1://0，1，2，3，4....10
                // Only this mode reads type. A positive accuracy lets the main field take a dot
                // and trims fraction digits as the user types, and leaves the two extra fields as
                // the layout defines them. Zero or less makes all three fields digits only.
                accuracy = SensorUnit.getSensorAccuracy(type);
                if (accuracy > 0) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.addTextChangedListener(new TextWatcher() {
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
                }else{
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_input1.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 2://  纯数字
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                et_input1.setInputType(InputType.TYPE_CLASS_NUMBER);
                et_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3://0.   0.00  0.23
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // If the first character typed into an empty field is '0' or '.', it becomes '0.'.
                // Once the text holds a dot followed by one character, every further insertion is
                // replaced by an empty string and dropped. Example: in '0.2' the suffix '.2' has
                // length 2, so typing '5' anywhere is refused. A deletion still goes through,
                // because its replacement text is already empty.
                InputFilter[] filters = {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.toString().equals(".") || source.toString().equals("0")) {
                            if (dest.toString().length() == 0) {
                                return "0.";
                            }
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String substring = dest.toString().substring(index);
                            if (substring.length() == 2) {
                                return "";
                            }
                        }
                        return null;
                    }

                }, new InputFilter.LengthFilter(8)};
                editText.setFilters(filters);

                // The extra fields get no input filter here, only judgedecimal, which with
                // accuracy 0 keeps one digit after the dot.
                et_input1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_input1.addTextChangedListener(new TextWatcher() {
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

                et_input2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_input2.addTextChangedListener(new TextWatcher() {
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
                break;
            // 带符号的小数输入
            case 4:
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 300);

        // The cancel button gets no listener here; callers attach one through getCancelView.
        mTvSure.setOnClickListener(view12 -> {
            if (isModify && AppUtils.isAccess())
                return;
            if (clickListener != null) {
                clickListener.onClick(view12);
            }
        });

    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * Runs from afterTextChanged, so each delete makes Android call the watcher again, and the
     * shorter text is checked anew. A lone '.' is removed first. The local string still holds the
     * old text, so the dot check below then finds index 0 with no fraction digits and deletes
     * nothing more.
     */
    private void judgedecimal(Editable s) {
        String string = s.toString();

        //第一个输入框输入第一个如果是小点点，就把输入框值清空
        if (string.length() == 1 && string.contains(".")) {
            s.delete(0, 1);
        }

        //小数位数超出精度时删除多余的一位
        if (string.contains(".")) {
            int dotIndex = string.indexOf(".");
            int i1 = string.length() - dotIndex - 1;

            if (i1 > accuracy + 1) {
                s.delete(dotIndex + accuracy + 1, dotIndex + accuracy + 2);
            }
        }
    }

    /**
     * 设置最大输入量
     */
    public void setTxtNumLimt(int txtNumLimt) {
        // setFilters replaces the whole filter array. In mode 3 this also drops the '0.' and
        // one-decimal filter and the 8-character cap. Only the main field gets the new limit.
        this.txtNumLimt = txtNumLimt;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(txtNumLimt)});
    }

    public void showKey(Activity activity) {
    }

    public void setClickListener(ClickListener clickListener) {
        // Only the sure button uses this listener; with null, sure clicks do nothing.
        this.clickListener = clickListener;
    }

    public void setLineBetweenVis(int vis) {
        // vis takes a View visibility constant such as View.VISIBLE or View.GONE.
        line_between.setVisibility(vis);
    }

    public void setEditTextVis(int vis) {
        editText.setVisibility(vis);
    }


    public void setModify(boolean modify) {
        isModify = modify;
    }
}
