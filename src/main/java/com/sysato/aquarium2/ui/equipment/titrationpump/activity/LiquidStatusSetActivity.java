/*
 * Edits the settings of one liquid channel: its total volume and the on/off state of its sensor.
 * The starting values come from intent extras; the volume is edited in a dialog and sent with
 * setVolume, and the toggle sends setSensorState. When the "is_f4" extra is true, the switch row
 * is hidden. Back always returns RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.LiquidStatusSetContract;
import com.sysato.aquarium2.presenter.equipment.titrationpump.LiquidStatusSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

public class LiquidStatusSetActivity extends BaseActivity<LiquidStatusSetPresenter> implements LiquidStatusSetContract.View {

    @BindView(R.id.all_volume_layout)
    LinearLayout volumeLayout;
    @BindView(R.id.all_volume_txt)
    TextView volumeTxt;

    @BindView(R.id.sensor_toggleBtn)
    ToggleButton toggleButton;
    @BindView(R.id.switchLayout)
    LinearLayout switchLayout;

    /**
     * The volume is keyed by channel name, while the sensor state is keyed by a separate sensor
     * name.
     */
    String channname;
    String sensorname;
    double volume;
    int state;
    boolean isF4;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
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
    protected int getLayout() {
        return R.layout.view_liquid_status_set_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.sensor_setting));

        channname = getIntent().getStringExtra("channel_name");
        sensorname = getIntent().getStringExtra("sensor_name");
        isF4 = getIntent().getBooleanExtra("is_f4", false);
        // The volume arrives as a string extra and is parsed to a double, so the label shows it in
        // Java double form, for example "100.0ml".
        volume = Double.parseDouble(getIntent().getStringExtra("all_volume"));
        state = getIntent().getIntExtra("switchState", 0);

        if (isF4) {
            switchLayout.setVisibility(View.GONE);
        }

        volumeTxt.setText(volume + "ml");

        // Any non-zero switchState counts as on.
        if (state == 0) {
            toggleButton.setChecked(false);
        } else {
            toggleButton.setChecked(true);
        }

        // The initial checked state is set before the change listener is attached, so showing it
        // does not send a setSensorState call.
        volumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3, 0);
                rxDialogEditSureCancel.setTitle(getString(R.string.set));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }

                        double value;
                        // Text that cannot be parsed shows the same range message as an
                        // out-of-range value.
                        try {
                            value = Double.parseDouble(result);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_value_num_between_zero_and_max));
                            return;
                        }
                        // The accepted range is open at both ends: 0 and 6553.5 are refused, while
                        // 0.1 and 6553.4 pass.
                        if (!(value > 0 && value < 6553.5)) {
                            ToastUtil.show(getString(R.string.input_value_num_between_zero_and_max));
                            return;
                        }

                        // The label shows the text exactly as typed, for example "5.50ml", while
                        // volume holds the parsed number that is sent.
                        volumeTxt.setText(result + "ml");
                        volume = Double.parseDouble(result);
                        mPresenter.setVolume(channname, volume);
                        rxDialogEditSureCancel.dismiss();

                    }
                });
                rxDialogEditSureCancel.show();
            }
        });

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked sends 1 and unchecked sends 0 for the sensor on every change, including
                // each tap that flips it back.
                if (isChecked) {
                    mPresenter.setSensorState(sensorname, 1);
                } else {
                    mPresenter.setSensorState(sensorname, 0);
                }

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // RESULT_OK is set before super so the caller receives it when the activity finishes.
        setResult(Activity.RESULT_OK);
        super.onBackPressedSupport();
    }
}
