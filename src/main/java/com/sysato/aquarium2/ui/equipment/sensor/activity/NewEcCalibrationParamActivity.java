/*
 * Collects the conductivity and temperature of the standard solution for EC calibration. The two
 * values go as raw strings, together with the device name, to NewEcReadyActivity with request code
 * 263. One TextWatcher on both fields shows each unit label only while its field has text. The
 * temperature field gets an input filter that limits its format and length. When the later screens
 * return RESULT_OK, the result is passed up and this screen finishes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;

public class NewEcCalibrationParamActivity extends SimpleActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.et_us_cm)
    EditText et_us_cm;//电导率
    @BindView(R.id.tv_us_cm)
    TextView tv_us_cm;//电导率单位
    @BindView(R.id.et_temp)
    EditText et_temp;//温度
    @BindView(R.id.tv_temp)
    TextView tv_temp;//温度单位
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_ee_calibration_param;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        tv_title.setText(getString(R.string.ec_calibration));
        // Each typed or pasted chunk passes through this filter. Returning null accepts it, and
        // returning a string replaces it.
        et_temp.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // On an empty field, a typed "." or "0" becomes "0."; for example, a first
                // keypress of "0" shows "0.".
                if ((source.toString().equals(".") || source.toString().equals("0")) && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the existing text has a dot followed by one character, as in "25.3", new
                // input is replaced with nothing. This allows at most one decimal digit, and it
                // also blocks insertions before the dot. Deletions still work, because their
                // source is already empty.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    if (dest.toString().substring(index).length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(8)});
        // Both fields share this watcher, and onTextChanged rechecks both fields whichever one
        // changed.
        et_us_cm.addTextChangedListener(this);
        et_temp.addTextChangedListener(this);
        // A getTemp() value of 1 switches the hint and the label to Fahrenheit. Any other value
        // keeps the layout's defaults.
        if (MyApplication.getInstance().getTemp() == 1) {
            et_temp.setHint(String.format(getString(R.string.s3_temp), "℉"));
            tv_temp.setText("℉");
        }
    }

    @OnClick({R.id.tv_next})
    public void OnClick(View v) {
        // Only emptiness is checked here. The text is passed on unparsed, and NewEcReadyActivity
        // parses it.
        if (TextUtils.isEmpty(et_us_cm.getText()) || TextUtils.isEmpty(et_temp.getText())) {
            return;
        }
        startActivityForResult(new Intent(this, NewEcReadyActivity.class).putExtra("temp", et_temp.getText().toString()).putExtra("us_cm", et_us_cm.getText().toString()).putExtra("name", name), 263);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each unit label is shown only while its field has text, for example "µS/cm" beside a
        // typed "1413".
        if (TextUtils.isEmpty(et_us_cm.getText())) {
            tv_us_cm.setVisibility(View.GONE);
        } else {
            tv_us_cm.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(et_temp.getText())) {
            tv_temp.setVisibility(View.GONE);
        } else {
            tv_temp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK from any request code up to this screen's caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
