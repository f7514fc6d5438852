/*
 * Shows when the ORP sensor of the named device was last calibrated. The presenter loads this
 * through selectCoeff(name) and reports it with resetView. A subtype is taken from the device name
 * and sent, with the name, to the parameter screen when tv_change is tapped, using request code
 * 263. A RESULT_OK from that chain is passed up and closes this screen.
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
import com.sysato.aquarium2.base.contract.equipment.sensor.NewOrpCalibrationContract;
import com.sysato.aquarium2.presenter.equipment.sensor.NewOrpCalibrationPresenter;

public class NewOrpCalibrationActivity extends BaseActivity<NewOrpCalibrationPresenter> implements NewOrpCalibrationContract.View {
    @BindView(R.id.tv_cali_time)
    TextView tv_cali_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String subType;
    private String name;
    @Override
    protected int getLayout() {
        return R.layout.activity_new_orp_calibration;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.orp_cali));
        name = getIntent().getStringExtra("name");
        // subType is the last character of the text before the first '-'; for example, "AB3-01"
        // gives "AB3" and then "3". If name has no '-', the whole name is used. When name is null,
        // subType stays null and selectCoeff still receives null.
        if (name != null) {
            subType = name.split("-")[0];
            subType = subType.substring(subType.length() - 1);
        }
        mPresenter.selectCoeff(name);
    }
    @OnClick({R.id.tv_change})
    public void OnClick(View v) {
        startActivityForResult(new Intent(this, NewOrpCalibrationParamActivity.class)
                .putExtra("type", subType).putExtra("name", name), 263);
    }

    /**
     * Messages and progress requests from the presenter are ignored on this screen.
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
    public void resetView(String caliTime) {
        // The all-zero timestamp counts as never calibrated. Any other value loses its last three
        // characters, so "... 08:15:30" shows as "... 08:15".
        if ("0000-00-00 00:00:00".equals(caliTime)) {
            tv_cali_time.setText(getString(R.string.s3_not_calibrated));
        } else {
            tv_cali_time.setText(caliTime.substring(0, caliTime.length() - 3));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK up for any request code, so the whole calibration chain closes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
