/*
 * Shows one sensor's stored calibration value and time, and lets the user start a new calibration
 * or clear the stored one. The "name" and "type" extras pick the sensor, and they choose between
 * the temperature flow (type 5) and the salinity flow. On start, the presenter's selectCoeff loads
 * the stored value, which comes back through resetView. Returning from a calibration screen with
 * RESULT_OK reloads it the same way.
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
import com.sysato.aquarium2.base.contract.equipment.sensor.SalinityContract;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class SalinityActivity extends BaseActivity<SalinityPresenter> implements SalinityContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_cali_time)
    TextView tv_cali_time;
    @BindView(R.id.line_clear)
    LinearLayout line_clear;
    /**
     * Sensor type from the launching intent, 0 when absent; type 5 changes the title, the
     * calibration screen opened and how resetView treats the value.
     */
    private int type;

    /**
     * Created on the first clear tap and reused for every later one.
     */
    private ChoosePickerDialog pickerDialog;
    private String name;
    /**
     * Last calibrated value reported to resetView for type 5, passed on to TempCaliActivity; it
     * stays 0 until resetView has run with a real time.
     */
    private double coeff;

    @Override
    protected int getLayout() {
        return R.layout.activity_salinity;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        if(type == 5)
            tv_title.setText(getString(R.string.temp_cali));
        else
            tv_title.setText(getString(R.string.salinity_cali));

        mPresenter.selectCoeff(name);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int loadingTip, int delayed) {
        showProgressDialog(this, loadingTip);
        dismissDelayDialog(delayed);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show( msg);
    }




    @OnClick({R.id.line_clear, R.id.line_cali})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.line_cali:

                Intent intent;
                // Type 5 opens TempCaliActivity with the current coefficient, and every other type
                // opens SalinityCaliReadyActivity. Both get name and type, and their result comes
                // back in onActivityResult.
                if(type == 5)
                {
                    intent = new Intent(this, TempCaliActivity.class);
                    intent.putExtra("coeff", coeff);
                }else{
                    intent = new Intent(this, SalinityCaliReadyActivity.class);
                }
                intent.putExtra("name", name);
                intent.putExtra("type", type);
                startActivityForResult(intent, 0x12e);
                break;
            case R.id.line_clear:
                if(pickerDialog == null)
                {
                    pickerDialog = new ChoosePickerDialog(this, true, new String[]{getResources().getString(R.string.clear)},
                            new int[]{getResources().getColor(R.color.bg_F04844)});
                }
                pickerDialog.setTitle(getString(R.string.clear_cali_data));

                // The listener is set again on every tap, replacing the previous one on the reused
                // dialog.
                pickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int positon) {
                        // When AppUtils.isAccess() returns true, the choice is ignored and the
                        // dialog stays open.
                        if(AppUtils.isAccess())
                            return;
                        // Position 0 is the single "clear" entry. The value label is reset to "0"
                        // at once, without waiting for the presenter's reply.
                        if(positon == 0)
                        {
                            mPresenter.salinityTarget(name, type, true);
                            pickerDialog.dismiss();
                            tv_value.setText("0");
                        }else if(positon == 1)
                        {
                            pickerDialog.dismiss();
                        }
                    }
                    @Override
                    public void cancel() {
                        pickerDialog.dismiss();
                    }
                });
                pickerDialog.show();
                break;
        }

    }

    @Override
    public void resetView(double salinity, String time) {
        // The all-zero timestamp marks a sensor with no calibration: the clear row is hidden and
        // the value label is left as it was.
        if("0000-00-00 00:00:00".equals(time)) {
            tv_cali_time.setText(getString(R.string.s3_not_calibrated));
            line_clear.setVisibility(View.GONE);
        } else {
            // Drops the last three characters, so a time ending in ":SS" is shown without its
            // seconds.
            tv_cali_time.setText(time.substring(0, time.length() - 3));
            // Only non-temperature sensors get the clear row shown. For type 5 the value is kept
            // in coeff for the next calibration, and the row's visibility is not touched.
            if(type != 5)
                line_clear.setVisibility(View.VISIBLE);
            else
                coeff = salinity;
            tv_value.setText(AppUtils.getSensorValue(salinity, type));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The request code is not checked, so any child screen finishing
        // successfully triggers a reload.
        if(resultCode == -1)
        {
            mPresenter.selectCoeff(name);
        }
    }


}
