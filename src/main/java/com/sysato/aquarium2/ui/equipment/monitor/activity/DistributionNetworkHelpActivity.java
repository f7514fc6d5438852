/*
 * Entry screen for network setup that forwards the scan_result extra to one of two paths: the
 * guided ConfigNetworkActivity, or AddControllerNameActivity directly. Both are requested with
 * code 299. A RESULT_OK from either is passed back to this screen's caller, and AddSetNameActivity
 * finishes itself on that result.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;

public class DistributionNetworkHelpActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_help)
    ImageView btn_help;
    private String result;

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.configure));
        btn_help.setVisibility(View.VISIBLE);
        // Used by both buttons. It is null when no extra was sent, as when AddSetNameActivity
        // starts this screen without one.
        result = getIntent().getStringExtra("scan_result");

    }

    @OnClick({R.id.tv_start_net, R.id.tv_add_directly, R.id.btn_help})
    public void OnClick(View view) {
        // btn_help is bound to this method but has no case, so its taps do nothing here.
        switch (view.getId()) {
            // Both paths share request code 299, so onActivityResult handles their results the
            // same way.
            case R.id.tv_start_net:
                startActivityForResult(new Intent(this, ConfigNetworkActivity.class).putExtra("scan_result", result), 299);
                break;
            case R.id.tv_add_directly:
                startActivityForResult(new Intent(this, AddControllerNameActivity.class).putExtra("scan_result", result), 299);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 299) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distribution_network_help;
    }
}
