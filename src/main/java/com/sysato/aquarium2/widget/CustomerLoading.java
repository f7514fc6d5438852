/*
 * Shows a modal loading dialog whose message is picked by an integer code given at construction.
 * The constructor stores the code, and onCreate reads it once, after inflating the layout and
 * binding the views, to choose a string resource. The cancel button stays hidden except for code
 * 6, and its clicks go to the listener that callers register with setClick.
 */
package com.sysato.aquarium2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysato.aquarium2.R;

public class CustomerLoading extends Dialog {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn)
    Button btnCncel;
    // Selects the loading message shown in onCreate
    private int mid = 0;
    Context mContext;

    /**
     * themeResId goes to the Dialog superclass; message is a text code, not a resource id, and is
     * read only when onCreate runs on first show.
     */
    public CustomerLoading(Context context, int themeResId, int message) {
        super(context, themeResId);
        this.mContext = context;
        this.mid = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_loading);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // inflated layout; without it textView and btnCncel stay null.
        ButterKnife.bind(this);
        // Hidden by default so that only the branch for code 6 reveals it.
        btnCncel.setVisibility(View.GONE);
        if (mid == 0) {
            textView.setText(R.string.struggle_loading);
        } else if (mid == 1) {
            textView.setText(R.string.adding_loading);
        } else if (mid == 2) {
            textView.setText(R.string.update_loading);
        } else if (mid == 3) {//注册执行
            textView.setText(R.string.update_register);
        } else if (mid == 4) {//下载中
            textView.setText(R.string.update_downlaod);
        } else if (mid == 5) {//登陆
            textView.setText(R.string.logining);
        } else if (mid == 6) {//上传中
            // Code 6 is the only code that shows a cancel button; code 18 shows the same text
            // without it.
            btnCncel.setVisibility(View.VISIBLE);
            textView.setText(R.string.uploading);
        } else if (mid == 7) {
            textView.setText(R.string.deleteing);//删除中
        } else if (mid == 8) {
            textView.setText(R.string.now_setting);
        } else if (mid == 9) {
            textView.setText(R.string.now_applying);
        } else if (mid == 10) {
            textView.setText(R.string.now_test);
        } else if (mid == 11) {
            textView.setText(R.string.now_synchronize);
        } else if (mid == 12) {
            textView.setText(R.string.now_clear);
        } else if (mid == 13) {
            textView.setText(R.string.now_search);
        } else if (mid == 14) {
            // Code 14 clears the text, and a code outside 0 to 24 keeps whatever text the layout
            // defines.
            textView.setText("");
        }else if (mid == 15){
            textView.setText(R.string.now_adds);
        }else if (mid == 16) {
            textView.setText(R.string.now_switch);
        }else if (mid == 17) {
            textView.setText(R.string.now_remove);
        }else if (mid == 18) {//上传中
            textView.setText(R.string.uploading);
        }else if (mid == 19) {
            textView.setText(R.string.on_modify);
        }else if (mid == 20) {
            textView.setText(R.string.on_save);
        }else if (mid == 21) {
            textView.setText(R.string.on_cali);
        }else if (mid == 22) {
            textView.setText(R.string.on_stop);
        }else if (mid == 23) {
            textView.setText(R.string.on_refresh);
        }else if (mid == 24){
            textView.setText(R.string.on_search_device);
        }


        btnCncel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the call is caught and dropped, including the one thrown when
                // setClick was never called, so the click then does nothing.
                try {
                    mListener.cancel();
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Can be set through setClick before or after the dialog is shown, because it is only read at
     * click time.
     */
    private OnClickListener mListener;

    public void setClick(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void cancel();
    }
}
