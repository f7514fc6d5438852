/*
 * Shows the phone number passed in the "phone" extra after a phone change, and decides what the
 * back view does. When the "isFirst" preference is true it simply closes. Otherwise it asks the
 * presenter to log out, turns network actions off, resets the stored login and refresh flags,
 * clears the shared lists and the local database table, finishes the activities tracked by
 * MyApplication and opens the login screen. The progress and message methods let the presenter
 * drive the dialog and toasts.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.set.UpdatePhoneSuccessContract;
import com.sysato.aquarium2.model.db.DBDataListHelper;
import com.sysato.aquarium2.presenter.set.UpdatePhoneSuccessPresenter;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.util.ysf.YSFPreferences;

public class UpdatePhoneSuccessActivity extends BaseActivity<UpdatePhoneSuccessPresenter> implements UpdatePhoneSuccessContract.View {

    @BindView(R.id.btn_back)
    TextView btn_back;
    @BindView(R.id.phone_txt)
    TextView phone_txt;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_phone_success;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives null, which setText displays as empty text.
        String phone = getIntent().getStringExtra("phone");
        phone_txt.setText(phone);
        btn_back.setOnClickListener(view -> {
            // The preference defaults to false, so when it has never been written the full logout
            // branch runs.
            if (SharedPreferencesUtil.getBoolean(UpdatePhoneSuccessActivity.this, "isFirst", false)) {
                finish();
            } else {

                // Login status 0 and the isLogout and isneedrefresh flags are written before
                // MyApplication.finishAll runs. LoginActivity is started only after finishAll.
                SystemUtil.OffNetAction();
                mPresenter.logout();
                SharedPreferencesUtil.setLoginStatus(UpdatePhoneSuccessActivity.this, "loginStatus", 0);
                SharedPreferencesUtil.setBoolean(UpdatePhoneSuccessActivity.this, "isLogout", true);
                SharedPreferencesUtil.setBoolean(UpdatePhoneSuccessActivity.this, "isneedrefresh", true);
                SharedPreferencesUtil.setUserId(UpdatePhoneSuccessActivity.this, "dcontroller", "");
                MyApplication.clearList();
                DBDataListHelper listHelper = new DBDataListHelper(UpdatePhoneSuccessActivity.this);
                listHelper.getDeleteTable();
                MyApplication.finishAll();
                startActivity(new Intent(UpdatePhoneSuccessActivity.this, LoginActivity.class));
                SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);
                // The name in YSFPreferences is cleared only when one is stored.
                if (null != YSFPreferences.getYsfUserName()) {
                    YSFPreferences.saveYsfUserName(null);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int msgId, int dismissTime) {
        // msgId selects the dialog text and dismissTime is handed to dismissDelayDialog, so the
        // dialog can close after that delay even if dismissProgress is never called.
        showProgressDialog(this, msgId);
        dismissDelayDialog(dismissTime);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    // Ignores every key, so the screen can only be left through the back button view.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
