/*
 * Collects an SSID and password and sends them to the presenter's setWifi. The presenter reports
 * the outcome through setWIFIState, which opens WIFISetStateActivity with the result and SSID and
 * closes this screen. On start, if the phone is on Wi-Fi, the name field is filled with the
 * phone's own network name. The "ssid" extra is only shown after the contrl_current_wifi label.
 * The OK button is enabled only while both fields have text, and the checkbox switches the
 * password between hidden and visible.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.manage.WIFISetContract;
import com.sysato.aquarium2.presenter.manage.WIFISetPresenter;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class WIFISetActivity extends BaseActivity<WIFISetPresenter> implements WIFISetContract.View, TextWatcher, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_ssid)
    TextView tv_ssid;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.cb_show)
    CheckBox cb_show;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Taken from the "ssid" extra; if it is absent, string concatenation shows the word "null" in
     * tv_ssid.
     */
    private String currentSSID;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wifiset;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.wifi_sets));
        currentSSID = getIntent().getStringExtra("ssid");
        if (SystemUtil.isWifiConnected()) {
            onWifiChanged();
        } else {
            ToastUtil.show(getString(R.string.on_wifi));
        }
        tv_ssid.setText(getString(R.string.contrl_current_wifi) + currentSSID);
        et_name.addTextChangedListener(this);
        pwd.addTextChangedListener(this);
        cb_show.setOnCheckedChangeListener(this);
    }


    @OnClick({R.id.tv_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Only an empty name is blocked here; the password is sent as typed.
                if (TextUtils.isEmpty(et_name.getText())) {
                    return;
                }
                mPresenter.setWifi(et_name.getText().toString(),pwd.getText().toString());
                break;
        }
    }

    private void onWifiChanged() {
        String match = getSSid();
        // Removes one pair of surrounding quotes, so "\"Home\"" becomes "Home"; a name without
        // both quotes is kept as it is.
        match = match.startsWith("\"") && match.endsWith("\"") ? match.substring(1, match.length() - 1) : match;
        et_name.setText(match);
    }

    private String getSSid() {
        // From API 27 the SSID comes from WifiManager. Below that it comes from the active
        // network's extra info, with every quote removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //api 27
            WifiManager wifiManager = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String ssid = connectionInfo.getSSID();
                    // Quotes are stripped only when the SSID is longer than 2 characters and both
                    // starts and ends with a quote. "\"\"" is therefore returned unchanged.
                    return ssid.length() <= 2 || (!ssid.startsWith("\"") || !ssid.endsWith("\"")) ? ssid : ssid.substring(1, ssid.length() - 1);
                }
            }
        } else {
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (null != activeNetInfo && activeNetInfo.isConnected() && activeNetInfo.getExtraInfo() != null) {
                return activeNetInfo.getExtraInfo().replace("\"", "");
            }
        }
        // With no connection information, an empty string is returned and the name field is left
        // empty.
        return "";
    }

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
    public void setWIFIState(boolean state) {
       Intent i= new Intent(this,WIFISetStateActivity.class);
        i.putExtra("state",state);
        i.putExtra("ssid",et_name.getText().toString());
        startActivity(i);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Reapplying the default typeface after each input type change keeps the same font in
            // both hidden and visible modes.
            pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        pwd.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so each edit checks both lengths, not only the field
        // that changed.
        if (pwd.getText().length() > 0 && et_name.getText().length() > 0) {
            tv_ok.setEnabled(true);
        } else {
            tv_ok.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
