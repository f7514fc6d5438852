/*
 * Entry screen for pH calibration. It derives the sensor subtype from the name extra and asks the
 * presenter for the stored slope and last calibration time, which arrive through resetView. Next
 * opens NewPhReadyActivity with the name and subtype under request code 263. A RESULT_OK coming
 * back is passed up and this screen finishes. The progress and message callbacks do nothing.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewPhCalibrationContract;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhCalibrationPresenter;

public class NewPhCalibrationActivity extends BaseActivity<NewPhCalibrationPresenter> implements NewPhCalibrationContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_slope)
    LinearLayout line_slope;
    @BindView(R.id.tv_cali_time)
    TextView tv_cali_time;
    @BindView(R.id.tv_slope)
    TextView tv_slope;
    private String subType;
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_ph_calibration;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.ph_calibration));
        name = getIntent().getStringExtra("name");
        if (name != null) {
            // The subtype is the last character of the text before the first "-". For example,
            // "PH3-01" gives "PH3" and then "3", which hides the slope row.
            subType = name.split("-")[0];
            subType = subType.substring(subType.length() - 1);
            if (subType.equals("1") || subType.equals("3")) {
                line_slope.setVisibility(View.GONE);
            }
        }
        // Called even when name is null; subType then stays null and the slope row stays visible.
        mPresenter.selectCoeff(name);
    }

    @OnClick(R.id.tv_next)
    public void OnClick(View view) {
        startActivityForResult(new Intent(NewPhCalibrationActivity.this, NewPhReadyActivity.class).putExtra("name", name)
                .putExtra("type", subType), 263);
    }

    @Override
    public void showCircleProgress(int type, int time) {

    }

    @Override
    public void resetView(double coeff, String time) {
        // The all-zero timestamp marks a sensor never calibrated. For a timestamp in that same
        // form, cutting the last three characters drops the ":ss" seconds.
        if ("0000-00-00 00:00:00".equals(time)) {
            tv_cali_time.setText(getString(R.string.s3_not_calibrated));
        } else {
            tv_cali_time.setText(time.substring(0, time.length() - 3));
        }
        // A coefficient of exactly 0 shows the "nothing" text instead of "0.0".
        if (coeff == 0) {
            tv_slope.setText(getString(R.string.s3_nothing));
        } else {
            tv_slope.setText(coeff + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showMsg(String msg) {

    }
}
