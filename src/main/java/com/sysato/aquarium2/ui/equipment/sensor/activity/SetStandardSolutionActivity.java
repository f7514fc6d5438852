/*
 * Collects two values, from et_us_cm and et_temp, and returns both as text with result code 102.
 * The confirm button is enabled only while both fields hold text. The temperature field is limited
 * to one decimal digit and eight characters, and a leading 0 or dot becomes "0.".
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

/**
 * 设置标准溶液值
 */

public class SetStandardSolutionActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.et_us_cm)
    EditText et_us_cm;
    @BindView(R.id.et_temp)
    EditText et_temp;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    protected void initEventAndData() {
//      最多输入1位小数
        et_temp.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
//               首位输入0或小数点时补成"0."
                if ((source.toString().equals(".") || source.toString().equals("0")) && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the text has a dot followed by one digit, for example "12.5", every further
                // insertion is rejected, so typing "3" leaves "12.5".
                if (dest.toString().contains(".")) {
                    String substring = dest.toString().substring(dest.toString().indexOf("."));
                    if (substring.length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(8)});
        // Both fields share one watcher, and onTextChanged checks both fields rather than just the
        // one that changed.
        et_us_cm.addTextChangedListener(this);
        et_temp.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("temp", et_temp.getText().toString());
                intent.putExtra("us_cm", et_us_cm.getText().toString());
                // The caller has to look for code 102, not RESULT_OK. Both values are passed
                // exactly as typed, without being parsed.
                setResult(102, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_standard_solution;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty means zero characters, so a field holding only "0." already counts as filled.
        if (et_us_cm.getText().length() == 0 || et_temp.getText().length() == 0) {
            tv_sure.setEnabled(false);
            tv_sure.setTextColor(getResources().getColor(R.color.bg_ccc));
        } else {
            tv_sure.setEnabled(true);
            tv_sure.setTextColor(getResources().getColor(R.color.emphasize_function));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
