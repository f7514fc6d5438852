/*
 * Shows the stored EC calibration state for the device named by the "name" extra. initEventAndData
 * asks the presenter for it with selectCoeff(name), and the presenter reports back through
 * resetView with the slope and the calibration time. A tap on tv_change starts the parameter entry
 * screen with request code 263. A RESULT_OK from that chain is passed up and closes this screen
 * too.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewConductCaliContract;
import com.sysato.aquarium2.presenter.equipment.sensor.NewConductCaliPresenter;

public class NewConductCaliActivity extends BaseActivity<NewConductCaliPresenter> implements NewConductCaliContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_slope)
    TextView tv_slope;
    @BindView(R.id.tv_cali_time)
    TextView tv_cali_time;
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_conduct_cali;
    }

    @Override
    protected void initInject() {
        // Supplies mPresenter, which initEventAndData calls.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.ec_calibration));
        name = getIntent().getStringExtra("name");
        mPresenter.selectCoeff(name);
    }

    @OnClick({R.id.tv_change})
    public void OnClick(View v) {
        startActivityForResult(new Intent(this, NewEcCalibrationParamActivity.class).putExtra("name", name), 263);
    }

    /**
     * The presenter's message and progress callbacks have no visible effect on this screen.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showCircleProgress(int titleId, int contentId) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void resetView(double slope, String caliTime) {
        // The all-zero timestamp is matched literally and shown as "not calibrated".
        if ("0000-00-00 00:00:00".equals(caliTime)) {
            tv_cali_time.setText(getString(R.string.s3_not_calibrated));
        } else {
            // Drops the last three characters, so a time ending in ":ss", such as "... 12:30:45",
            // shows as "... 12:30".
            tv_cali_time.setText(caliTime.substring(0, caliTime.length() - 3));
        }
        // Only an exact 0 counts as no slope. Any other value prints in Java's default double
        // form, so 1.05 shows as "1.05".
        if (slope == 0) {
            tv_slope.setText(getString(R.string.s3_nothing));
        } else {
            tv_slope.setText(slope + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
