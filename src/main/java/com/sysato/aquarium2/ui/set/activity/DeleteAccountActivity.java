/*
 * Shows the signed-in account name and, once the user confirms in a dialog, asks the presenter to
 * delete the account and then wipes local login state: preferences, the local database tables, the
 * application's cached list and all tracked activities, before opening the login screen. The
 * presenter reports back through showCircleProgress, dismissProgress and showMsg, which map onto
 * the base activity's progress dialog and a toast.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.set.DeleteAccountContract;
import com.sysato.aquarium2.model.db.DBDataListHelper;
import com.sysato.aquarium2.presenter.set.DeleteAccountPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.util.ysf.YSFPreferences;

public class DeleteAccountActivity extends BaseActivity<DeleteAccountPresenter> implements DeleteAccountContract.View {
    @BindView(R.id.tv_account)
    TextView tv_account;

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.delete_account));
        String userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // The stored "userName" has its first character dropped before it fills the
        // current_account format string; for example, a stored "x123" is shown as "123".
        tv_account.setText(String.format(getString(R.string.current_account), userName.substring(1)));
    }

    @Override
    protected void initInject() {
        // Dagger sets mPresenter here through DeleteAccountActivity_MembersInjector, and the
        // confirm handler below relies on it.
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int type, int value) {
        showProgressDialog(this, type);
        // The same value is passed to dismissDelayDialog, so the dialog closes by itself after
        // that delay even if dismissProgress is never called.
        dismissDelayDialog(value);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String str) {
        ToastUtil.show(str);
    }

    @OnClick({R.id.tv_del})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_del:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                rxDialogSureCancel.setSure(getString(R.string.account_del));
                rxDialogSureCancel.setTitle(getString(R.string.is_delete_account));
                rxDialogSureCancel.setCancelListener(v -> rxDialogSureCancel.dismiss());
                // The handler does not read any result from deleteAccount before it clears local
                // state, so the local wipe happens whatever the remote call returns.
                rxDialogSureCancel.setSureListener(v -> {
                    mPresenter.deleteAccount();
                    // Resets the login flags to loginStatus 0, isLogout and isneedrefresh true,
                    // and an empty dcontroller, so later screens read a logged-out state.
                    SharedPreferencesUtil.setLoginStatus(this,"loginStatus",0);
                    SharedPreferencesUtil.setBoolean(this,"isLogout",true);
                    SharedPreferencesUtil.setBoolean(this,"isneedrefresh",true);
                    SharedPreferencesUtil.setUserId(this,"dcontroller","");
                    DBDataListHelper dbDataListHelper = new DBDataListHelper(this);
                    dbDataListHelper.getDeleteTable();
                    MyApplication.clearList();
                    setResult(RESULT_OK,new Intent());
                    MyApplication.finishAll();
                    startActivity(new Intent(this, LoginActivity.class));
                    // The stored YSF user name is cleared only when one exists.
                    if(YSFPreferences.getYsfUserName() != null){
                        YSFPreferences.saveYsfUserName(null);
                    }
                    rxDialogSureCancel.dismiss();
                });
                rxDialogSureCancel.show();
                break;
        }
    }
}
