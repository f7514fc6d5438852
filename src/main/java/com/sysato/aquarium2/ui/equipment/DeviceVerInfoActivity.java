/*
 * Shows a device's version notes in a WebView. It reads the device name and type from the
 * launching intent and asks the presenter to look up the version. The presenter answers through
 * setView with a URL to load. The progress and message methods let the presenter show a progress
 * dialog that closes after a delay, and toasts.
 */
package com.sysato.aquarium2.ui.equipment;

import android.webkit.WebView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.DeviceVerInfoContract;
import com.sysato.aquarium2.presenter.equipment.DeviceVerInfoPresenter;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * 设备版本说明
 */
public class DeviceVerInfoActivity extends BaseActivity<DeviceVerInfoPresenter> implements DeviceVerInfoContract.View{

    @BindView(R.id.webview)
    WebView webView;
    /**
     * Defaults to 0 when the launching intent has no "type" extra; the name is null when "name" is
     * absent.
     */
    int type;
    String name;

    @Override
    public void showCircleProgress(int imgType, int duration) {
        showProgressDialog(this, imgType);
        dismissDelayDialog(duration);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.version_introduction));
        webView.getSettings().setJavaScriptEnabled(true);
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        mPresenter.searchVersion(type, name);
    }

    @Override
    public void setView(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_device_ver_info;
    }
}
