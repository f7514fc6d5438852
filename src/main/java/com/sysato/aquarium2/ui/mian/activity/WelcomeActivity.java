/*
 * Startup screen that resets three shared-preference flags, asks the presenter to check
 * permissions, then routes the user on from jumpToMain. When a privacy dialog is due, accepting it
 * initialises the SDK and requests seven permissions, while backing out exits the app. Each
 * permission outcome ends in toNext. toNext opens LoginActivity when offline and ImportantActivity
 * when online, forwarding the push flag, then finishes this screen.
 */
package com.sysato.aquarium2.ui.mian.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.main.WelcomeContract;
import com.sysato.aquarium2.presenter.main.WelcomePresenter;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.widget.PrivacyPolicyDialog;
import com.orhanobut.logger.Logger;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity<WelcomePresenter>
    implements WelcomeContract.View, EasyPermissions.PermissionCallbacks {
  /**
   * Push flag read from the launching intent; toNext overwrites it from the nested "bundle" extra
   * when that extra is present.
   */
  boolean isGetui;

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initEventAndData() {
    isGetui = getIntent().getBooleanExtra("is_getui_push", false);
    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", false);
    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isneedrefresh", false);
    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
    mPresenter.judegePermisssion();
  }

  @Override
  public void jumpToMain() {
    // A true privacy result shows the dialog first; false skips straight to routing.
    if(SharedPreferencesUtil.getInstance(mContext).getPrivacy()){
      PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(WelcomeActivity.this);
      dialog.show();
      dialog.setOnLater(new PrivacyPolicyDialog.OnLaterListener() {
        @Override
        public void onBack() {
          MyApplication.getInstance().removeActivity(WelcomeActivity.this);
          // 退出App
          MyApplication.getInstance().exitApp();
        }

        @Override
        public void sure() {
          // The SDK is initialised only after the user accepts, and before any permission is
          // requested.
          MyApplication.getInstance().initSDK();
          String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE};

          // Request code 0 is used; whatever the user answers, the callbacks below each call
          // toNext, so a denial still moves on.
          if (!EasyPermissions.hasPermissions(WelcomeActivity.this, perms)) {
            EasyPermissions.requestPermissions(WelcomeActivity.this,
                getString(R.string.open_permissions), R.string.sure, R.string.cancel,
                0, perms);
          } else {
            toNext();
          }
        }
      });
    }else{
      toNext();
    }
  }

  /**
   * Offline goes to LoginActivity with no extras. Online goes to ImportantActivity, and carries
   * is_getui_push only when the launching intent held a "bundle" extra. finish() removes this
   * screen from the back stack.
   */
  private void toNext(){
    Intent intent = new Intent();
    if (!SystemUtil.isNetworkConnected()) {
      intent.setClass(this, LoginActivity.class);
    } else {
      intent = new Intent(this, ImportantActivity.class);
      Bundle bundle = getIntent().getBundleExtra("bundle");
      if (bundle != null) {
        isGetui = bundle.getBoolean("is_getui_push");
        intent.putExtra("is_getui_push", isGetui);
        Logger.i("Here——NMv`:"+isGetui);
      }
    }
    startActivity(intent);
    finish();
  }

  @Override
  public void showMsg(String msg) {

  }

  @Override
  protected int getLayout() {
    return R.layout.view_welcome;
  }

  @Override
  public void showCircleProgress(int msg, int percent) {

  }

  @Override
  public void dismissProgress() {

  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> list) {
    toNext();
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> list) {
    // A denial logs, then proceeds. This covers a cancelled rationale dialog, where no system
    // permission result follows.
    Logger.i("权限被拒");
    toNext();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // grantResults are not checked; routing proceeds whatever the result.
    toNext();
  }
}
