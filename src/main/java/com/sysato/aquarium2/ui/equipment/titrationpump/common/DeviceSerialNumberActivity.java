/*
 * Shows the device serial number passed in the serialNumber extra, and copies it to the clipboard
 * when the number is tapped.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.ToastUtil;

public class DeviceSerialNumberActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_serial_number;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.serial_number));
        // A missing extra is shown as the text null, because null is concatenated onto the empty
        // string.
        tv_serial_number.setText(""+getIntent().getStringExtra("serialNumber"));
    }

    @OnClick({R.id.tv_serial_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_serial_number:
                // Nothing is copied when the view is empty. The copied text is trimmed, and the
                // clip has no label.
                if (!TextUtils.isEmpty(tv_serial_number.getText())){
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, tv_serial_number.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.show(getString(R.string.copy_success));
                }
                break;
        }
    }
}
