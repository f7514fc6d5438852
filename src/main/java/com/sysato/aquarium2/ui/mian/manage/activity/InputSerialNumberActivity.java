/*
 * Lets the user type a device serial number instead of scanning one, and passes it to the next
 * step of adding a device. The "mode" extra, a supported-device entry, supplies the model shown in
 * the prompt and appended to the result, and the "scanDevice" extra chooses between the
 * network-setup help screen and AddingDeviceActivity. When either screen returns RESULT_OK for
 * request 17, this screen also returns RESULT_OK and closes.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.ui.equipment.monitor.activity.DistributionNetworkHelpActivity;
import com.sysato.aquarium2.util.ToastUtil;

public class InputSerialNumberActivity extends SimpleActivity {

    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.et_input)
    EditText et_input;
    private SupportDeviceBean.DetailBean.DevicesBean bean;

    @Override
    protected void initEventAndData() {
        bean = (SupportDeviceBean.DetailBean.DevicesBean) getIntent().getSerializableExtra("mode");
        if (bean != null) {
            tv_serial_number.setText(String.format(getString(R.string.kicc_to_2), bean.getModel()));
        } else {
            // "KICC 2" is only used for the label here; in the non-scan path a missing bean adds
            // an empty model.
            tv_serial_number.setText(String.format(getString(R.string.kicc_to_2), "KICC 2"));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_enter})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_enter) {
            if (TextUtils.isEmpty(et_input.getText())) {
                ToastUtil.show(getString(R.string.input_empty));
                return;
            }
            if (getIntent().getBooleanExtra("scanDevice", false)) {
                Intent intent = new Intent(this, DistributionNetworkHelpActivity.class);
                if (et_input.getText().toString().split("\\.").length > 3) {
                    intent.putExtra("scan_result", et_input.getText().toString() + "\nKICC2");
                } else {
                    intent.putExtra("scan_result", et_input.getText().toString() + "\nKICC1");
                }
                startActivityForResult(intent, 17);
            } else {
                // The result is the serial, a newline, then the bean's model or nothing, which is
                // the same serial-newline-model form used in the scan path.
                startActivityForResult(new Intent(this, AddingDeviceActivity.class).putExtra("result", et_input.getText().toString() + "\n" + (bean != null ? bean.getModel() : "")), 17);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                // Success is passed back to whichever screen started this one, and this screen
                // closes.
                setResult(Activity.RESULT_OK);
                finish();
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_serial_number;
    }
}
