/*
 * Shows connection help for adding a device and starts the matching search. The "type" extra,
 * default 1, picks the texts and picture, and types 2 and 3 each choose a Chinese or English
 * picture by the current language. Tapping tv_conn opens SearchDeviceActivity for type 3 or
 * CaptureActivity otherwise, passing the "model" extra along. Any successful result closes this
 * screen with RESULT_OK.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.util.AppUtils;

public class AddDeviceHelpActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_conn)
    TextView tv_conn;
    @BindView(R.id.tv_help1)
    TextView tv_help1;
    @BindView(R.id.tv_help2)
    TextView tv_help2;
    @BindView(R.id.tv_help3)
    TextView tv_help3;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.iv_device)
    ImageView iv_device;

    /**
     * Any other value, including the default 1, keeps the layout's texts.
     */
    private int type; //2 485 3 wifi

    @Override
    protected int getLayout() {
        return R.layout.activity_add_device_help;
    }

    @Override
    protected void initEventAndData() {

        type = getIntent().getIntExtra("type",1);
        tv_title.setText(getString(R.string.add_devices));

        if (type == 2) {
            if(AppUtils.getCurrentLanguage().contains("zh")) {
                iv_device.setBackgroundResource(R.mipmap.pic_rs485_connect);
            }else {
                iv_device.setBackgroundResource(R.mipmap.pic_rs485_connect_en);
            }
            tv_device.setText(getString(R.string.contrl_485));
            tv_help1.setText(getString(R.string.device_content1));
            tv_help2.setText(getString(R.string.router_485));
            tv_help3.setText(getString(R.string.device_content3));
        }else if(type ==3){
            if(AppUtils.getCurrentLanguage().contains("zh")) {
                iv_device.setBackgroundResource(R.mipmap.pic_wifi_connect);
            }else {
                iv_device.setBackgroundResource(R.mipmap.pic_wifi_connect_en);
            }
            tv_device.setText(getString(R.string.same_router));
            tv_help1.setText(getString(R.string.device_content1));
            tv_help2.setText(getString(R.string.router_conn));
            tv_help3.setText(getString(R.string.router_conn2));
            // Only type 3 relabels the connect button, to the search text.
            tv_conn.setText(getString(R.string.search_device));
        }else {
            // Here only non-Chinese languages swap the picture; Chinese keeps the picture set in
            // the layout.
            if(!AppUtils.getCurrentLanguage().contains("zh")) {
                iv_device.setBackgroundResource(R.mipmap.pic_can_connect_en);
            }
        }
    }

    @OnClick({R.id.tv_conn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conn:
                // Both targets get request code 199 and the same "model" extra.
                if(type == 3){//wifi 连接
                    startActivityForResult(new Intent(this, SearchDeviceActivity.class).putExtra("model",
                            getIntent().getSerializableExtra("model")), 199);
                }else {
                    startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("model",
                            getIntent().getSerializableExtra("model")), 199);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so success from either target closes this screen and
        // passes RESULT_OK on to its caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
