/*
 * Shows the outcome of a Wi-Fi setting attempt from the "state" and "ssid" extras sent by
 * WIFISetActivity. On success it shows the done image, the success text and the SSID; otherwise it
 * shows the error image and failure texts. The back button only closes the screen.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

public class WIFISetStateActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_wifi_state)
    ImageView iv_wifi_state;
    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.tv_wifi_content)
    TextView tv_wifi_content;
    private String currentSSID;

    @Override
    protected int getLayout() {
        return R.layout.activity_wifiset_state;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.wifi_sets));
        // A missing "state" extra defaults to false, so the failure view is shown.
        boolean state = getIntent().getBooleanExtra("state", false);
        currentSSID=getIntent().getStringExtra("ssid");
        if (state) {
            iv_wifi_state.setBackgroundResource(R.mipmap.wifi_set_done);
            tv_wifi.setText(getString(R.string.set_success));
            // The SSID appears only on success; a missing "ssid" extra shows the word "null".
            tv_wifi_content.setText(getString(R.string.contrl_current_wifi)+currentSSID);
        } else {
            iv_wifi_state.setBackgroundResource(R.mipmap.wifi_set_error);
            tv_wifi.setText(getString(R.string.contrl_wifi_failed));
            tv_wifi_content.setText(getString(R.string.contrl_wifi_state));
        }
    }


    @OnClick({R.id.tv_back})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
