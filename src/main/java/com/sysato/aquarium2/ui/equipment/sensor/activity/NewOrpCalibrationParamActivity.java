/*
 * Collects the millivolt value and temperature for ORP calibration and sends them, as raw strings,
 * to NewOrpReadyActivity with request code 263. The device name and subtype received from the
 * intent are forwarded unchanged. One TextWatcher on both fields shows each unit label only while
 * its field has text. Only the temperature field gets an input filter. A RESULT_OK from later
 * screens is passed up and closes this screen.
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

public class NewOrpCalibrationParamActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.et_mv)
    EditText et_mv;//mv
    @BindView(R.id.tv_mv)
    TextView tv_mv;
    @BindView(R.id.et_temp)
    EditText et_temp;//温度
    @BindView(R.id.tv_temp)
    TextView tv_temp;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_orp_calibration_param;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.orp_cali));
        // The filter returns null to accept input, or a string to replace it.
        et_temp.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // On an empty field, a typed "." or "0" becomes "0.". Any other first character is
                // kept as typed.
                if ((source.toString().equals(".") || source.toString().equals("0")) && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the text holds one digit after its dot, as "24.5" does, further input is
                // replaced with nothing. This keeps a single decimal digit and also rejects
                // insertions before the dot. Deletions still apply, because their source is empty.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    if (dest.toString().substring(index).length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(8)});
        // One watcher serves both fields, and each change rechecks both labels.
        et_mv.addTextChangedListener(this);
        et_temp.addTextChangedListener(this);
        // Only a getTemp() value of 1 switches to Fahrenheit. Other values keep the layout's unit
        // text.
        if (MyApplication.getInstance().getTemp() == 1) {
            et_temp.setHint(String.format(getString(R.string.s3_temp), "℉"));
            tv_temp.setText("℉");
        }
    }

    @OnClick({R.id.tv_next})
    public void OnClick(View v) {
        // Both fields must be non-empty. Their text is otherwise passed on unchecked.
        if (TextUtils.isEmpty(et_mv.getText()) || TextUtils.isEmpty(et_temp.getText())) {
            return;
        }
        // type and name are read again from this screen's own intent, so they stay null here if
        // the caller left them out.
        startActivityForResult(new Intent(this, NewOrpReadyActivity.class)
                .putExtra("type",getIntent().getStringExtra("type"))
                .putExtra("name", getIntent().getStringExtra("name"))
                .putExtra("mv", et_mv.getText().toString())
                .putExtra("temp", et_temp.getText().toString()), 263);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A unit label is hidden while its field is empty and shown as soon as it has text, for
        // example "mV" after "225" is typed.
        if (TextUtils.isEmpty(et_mv.getText())) {
            tv_mv.setVisibility(View.GONE);
        } else {
            tv_mv.setVisibility(View.VISIBLE);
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
        // Reacts to RESULT_OK for any request code.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
