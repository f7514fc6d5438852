/*
 * Calibrates a temperature sensor. It reads the sensor's name, type and stored coefficient from
 * the launching intent, shows a usage dialog and asks the presenter for the live reading. The
 * presenter calls back into liveValue, which saves the corrected reading, and into
 * tempCaliSuccess. When the user enters the true temperature, the difference from the corrected
 * reading is sent as an offset. After success, the same button closes the screen with RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.TempCaliContract;
import com.sysato.aquarium2.presenter.equipment.sensor.TempCaliPresenter;
import com.sysato.aquarium2.rxtools.dialogs.CalibrationDialog;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * 温度校准
 */

public class TempCaliStartActivity extends BaseActivity<TempCaliPresenter> implements
    TempCaliContract.View, TextWatcher {

  @BindView(R.id.tv_temp)
  TextView tv_temp;

  @BindView(R.id.et_input)
  EditText et_input;

  @BindView(R.id.tv_ok)
  TextView tv_ok;

  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.line_cali)
  LinearLayout line_cali;

  @BindView(R.id.line_cali_success)
  LinearLayout line_cali_success;

  private String name;

  private int type;

  /**
   * Subtracted from every raw reading. If the intent has no "coeff" extra, it is 0.
   */
  private double coeff;

  /**
   * Stays NaN until the first liveValue callback, and OnClick sends nothing while it is NaN.
   */
  private double liveValue = Double.NaN;

  /**
   * Once this is true, tv_ok only closes the screen and no longer sends a calibration.
   */
  private boolean caliSuccess;

  @Override
  protected void initEventAndData() {
    tv_title.setText(getString(R.string.temp_cali));
    Intent intent = getIntent();
    name = intent.getStringExtra("name");
    type = intent.getIntExtra("type", 0);
    coeff = intent.getDoubleExtra("coeff", 0);

    et_input.setHint(
        String.format(getString(R.string.temp_enter), AppUtils.getSensorUnit(type)));
    et_input.addTextChangedListener(this);

    // The dialog is shown before the reading is requested, and tapping it just dismisses it.
    CalibrationDialog dialog = new CalibrationDialog(this);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    dialog.setIv_logo(R.mipmap.icon_temp_electrode_use);
    dialog.isLine_content3(View.GONE);
    dialog.setView_content1(R.drawable.bg_round4);
    dialog.setView_content2(R.drawable.bg_round4);
    dialog.setTv_title(getString(R.string.s3_use_note));
    dialog.setTv_content1(getString(R.string.temp_entire_electrode));
    dialog.setTv_content2(getString(R.string.temp_entire_dirt));
    dialog.setOnClickListener(v -> {
      dialog.dismiss();
    });

    // Builds a JSON object whose only key is name. For example, the name S1 gives {"name":"S1"}.
    String data = "{\"name\":" + "\"" + name + "\"" + "}";
    mPresenter.searchSensorLiveState(data);
  }

  @OnClick(R.id.tv_ok)
  public void OnClick(View view) {
    if (caliSuccess) {
      setResult(Activity.RESULT_OK);
      finish();
    } else {
      if (!TextUtils.isEmpty(et_input.getText())) {
        // A tap made before any reading has arrived is ignored without a message.
        if (Double.isNaN(liveValue)) {
          return;
        }
        // Example: a reading of 25.4 with coeff 0.2 gives liveValue 25.2, so entering 25.0 sends
        // offset -0.2. When getTemp() is 1, the entry is in Fahrenheit and is turned into Celsius
        // first, the unit of liveValue.
        double truth;
        try {
          truth = Double.parseDouble(et_input.getText().toString());
        } catch (NumberFormatException e) {
          // Text that is not a number, for example "-" or ".", gets the same message as an empty
          // field.
          showMsg(getString(R.string.input_empty));
          return;
        }
        if (MyApplication.getInstance().getTemp() == 1) {
          truth = AppUtils.celsius(truth);
        }
        double offset = truth - liveValue;
        mPresenter.tempCali(name, offset);
      } else {
        showMsg(getString(R.string.input_empty));
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Enabling depends only on the field being non-empty; whether the text is a number is checked
    // on tap.
    tv_ok.setEnabled(s.length() > 0);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_temp_cali_start;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public void showCircleProgress(int level, int showTime) {
    // Shows the progress dialog, then schedules its dismissal after showTime.
    showProgressDialog(this, level);
    dismissDelayDialog(showTime);
  }

  @Override
  public void dismissProgress() {
    dismissProgressDialog();
  }

  @Override
  public void showMsg(String msg) {
    ToastUtil.show(msg);
  }

  @Override
  public void liveValue(double value) {
    // The stored value stays in the reading's own unit, so the offset in OnClick compares like
    // with like. Only the displayed copy is converted to the user's chosen temperature unit.
    liveValue = value - coeff;
    double temp = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), liveValue);
    tv_temp.setText(AppUtils.getSensorValue(temp, type) + AppUtils.getSensorUnit(type));
  }

  @Override
  public void tempCaliSuccess() {
    // Hides the input section, shows the success section and relabels tv_ok, which from now on
    // finishes the activity.
    caliSuccess = true;
    line_cali.setVisibility(View.GONE);
    line_cali_success.setVisibility(View.VISIBLE);
    tv_ok.setText(getString(R.string.s3_complete_calibration));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
