/*
 * Step-by-step network setup guide on one screen. num holds the current step from 0 to 3, and each
 * step shows one of the line_* panels with a matching title and button text. Tapping line_flicker
 * advances a step; at step 3 it opens AddControllerNameActivity for request 17 with the
 * scan_result extra instead. Back moves num down and rebuilds the previous panel, finishing the
 * screen when it goes below 0. A RESULT_OK for request 17 is passed on to this screen's caller.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;

public class ConfigNetworkActivity extends SimpleActivity {

    /**
     * Current step, starting at 0. It stays within 0 to 3 during the flow and reaches -1 only on
     * the way to finish.
     */
    private int num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_help)
    ImageView btn_help;
    @BindView(R.id.line_config)
    LinearLayout line_config;
    @BindView(R.id.tv_signal)
    TextView tv_signal;
    @BindView(R.id.line_conn_wifi)
    LinearLayout line_conn_wifi;
    @BindView(R.id.line_conn_routing)
    LinearLayout line_conn_routing;
    @BindView(R.id.line_success)
    LinearLayout line_success;
    @BindView(R.id.iv_controller)
    ImageView iv_controller;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_flicker)
    TextView tv_flicker;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;

    @Override
    protected void initEventAndData() {
        addActivity(ConfigNetworkActivity.class.getSimpleName(), this);
        tv_title.setText(getString(R.string.configure));
        btn_help.setVisibility(View.VISIBLE);
        Glide.with(mContext).asGif().load(R.mipmap.distribution_network).into(iv_controller);
        // Underlines the Wi-Fi settings link, with anti-aliasing turned on for the drawn text.
        tv_set.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_set.getPaint().setAntiAlias(true);

    }

    @OnClick({R.id.iv_back, R.id.line_flicker, R.id.tv_set, R.id.btn_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // num is decremented first, then the panel for the new step is chosen. Going from
                // 1 to 0 restores the first panel, 2 to 1 hides routing, and 3 to 2 hides the
                // success panel. From 0, num becomes -1 and the screen finishes.
                num--;
                if (num == 0) {//第一步
                    tv_title.setText(getString(R.string.configure));
                    tv_flicker.setText(getString(R.string.flashing));
                    iv_qr.setVisibility(View.GONE);
                    line_conn_wifi.setVisibility(View.GONE);
                    line_config.setVisibility(View.VISIBLE);
                } else if (num == 2) {//第三步
                    tv_title.setText(getString(R.string.routing));
                    tv_flicker.setText(getString(R.string.always_on));
                    iv_qr.setVisibility(View.GONE);
                    line_success.setVisibility(View.GONE);
                    line_conn_routing.setVisibility(View.VISIBLE);
                } else if (num == 1) {//第二步
                    tv_title.setText(getString(R.string.device_wifi));
                    tv_flicker.setText(getString(R.string.device_step));
                    iv_qr.setVisibility(View.GONE);
                    line_conn_routing.setVisibility(View.GONE);
                    line_conn_wifi.setVisibility(View.VISIBLE);

                } else {
                    finish();
                }
                break;
            case R.id.line_flicker:
                // At the last step num stays 3, so the step-3 block below runs again and the panel
                // stays put while the naming screen opens. Otherwise num goes up by one; for
                // example 1 becomes 2 and the routing panel shows.
                if (num == 3) {
                    num = 3;
                    String scanResult = getIntent().getStringExtra("scan_result");
                    startActivityForResult(new Intent(this, AddControllerNameActivity.class).putExtra("scan_result", scanResult).putExtra("addCtrl", true), 17);
                } else {
                    num++;
                }
                if (num == 1) {//第二步
                    tv_title.setText(getString(R.string.device_wifi));
                    tv_flicker.setText(getString(R.string.device_step));
                    iv_qr.setVisibility(View.GONE);
                    btn_help.setVisibility(View.VISIBLE);
                    line_config.setVisibility(View.GONE);
                    line_conn_wifi.setVisibility(View.VISIBLE);
                    // The quoted name is wrapped in a red font tag and parsed by Html.fromHtml, so
                    // only that part of the signal_named format string is colored.
                    tv_signal.setText(Html.fromHtml(String.format(getString(R.string.signal_named), "<font color=\"#FF0000\">" + "\"controller_5035410095\"" + "</font>")));

                } else if (num == 2) {//第三步
                    tv_title.setText(getString(R.string.routing));
                    tv_flicker.setText(getString(R.string.always_on));
                    iv_qr.setVisibility(View.GONE);
                    btn_help.setVisibility(View.VISIBLE);
                    line_config.setVisibility(View.GONE);
                    line_conn_wifi.setVisibility(View.GONE);
                    line_conn_routing.setVisibility(View.VISIBLE);

                } else if (num == 3) {//添加控制器
                    tv_title.setText(getString(R.string.configure));
                    iv_qr.setVisibility(View.GONE);
                    tv_flicker.setText(getString(R.string.code_add));
                    btn_help.setVisibility(View.GONE);
                    line_config.setVisibility(View.GONE);
                    line_conn_wifi.setVisibility(View.GONE);
                    line_conn_routing.setVisibility(View.GONE);
                    line_success.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_set:
                // Opens the system Wi-Fi settings, leaving this screen on the back stack at its
                // current step.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 17 closes this screen. A cancel leaves it on step 3.
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_config_network;
    }
}
