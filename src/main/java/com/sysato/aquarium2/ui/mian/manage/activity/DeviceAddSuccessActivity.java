/*
 * Shows a success screen after a controller or device has been added, choosing its heading,
 * back-button label and message from the boolean "deviceType" extra; tapping the back label closes
 * it.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.base.SimpleActivity;

public class DeviceAddSuccessActivity extends SimpleActivity {
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_add_success;
    }

    @Override
    protected void initEventAndData() {
        // The "deviceType" extra is true for a device added to the controller (AddingDeviceActivity)
        // and false or missing for an added controller. Both variants insert
        // AppConstants.DEVICE_NAME.
        if(getIntent().getBooleanExtra("deviceType",false)){
            tv_nick.setText(getString(R.string.contrl_added));
            tv_back.setText(getString(R.string.contrl_back));
            // Both message formats take AppConstants.DEVICE_NAME as their only argument, so the
            // device name is read when the screen is created.
            tv_content.setText(String.format(getString(R.string.contrl_check_out), AppConstants.DEVICE_NAME));
        }else {
            tv_nick.setText(getString(R.string.device_add_success));
            tv_back.setText(getString(R.string.ctorl_manage));
            tv_content.setText(String.format(getString(R.string.contrl_appeared), AppConstants.DEVICE_NAME));
        }
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_back) {
            // It sets no result, so a caller that started this screen for a result gets
            // RESULT_CANCELED.
            finish();
        }
    }
}
