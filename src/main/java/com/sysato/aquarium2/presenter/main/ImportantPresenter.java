/*
 * Decides how the main screen signs in once a view attaches. The login status and user name from
 * shared preferences, together with the "islogin" intent extra, pick one of three outcomes:
 * anonymous login, a DataManager login, or reuse of a connection that is already authenticated. A
 * successful login is announced by posting a LoginEvent on the RxBus, and an account or password
 * error falls back to anonymous login. The class also computes the app's SHA-1 signing fingerprint
 * and can drop the shared XMPP connection.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.ImportantContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.inject.Inject;

public class ImportantPresenter extends RxPresenter<ImportantContract.View> implements ImportantContract.Presenter {
    /**
     * Pending login stream; it stays null when no login is needed, so the subscription step at the
     * end of registerEvent is skipped.
     */
    private Flowable<String> flowable;
    protected DataManager dataManager;
    /**
     * Status read from preferences; only 0 and 1 select a branch, and any other value just shows
     * progress with nothing started.
     */
    private int login_status;

    @Inject
    public ImportantPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ImportantContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        String islogin = mActivity.getIntent().getStringExtra("islogin");
        login_status = SharedPreferencesUtil.getLoginStatus(mActivity, "loginStatus");
        Logger.i("islogin:" + islogin + "'login_status:" + login_status);
        String name = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // Progress is shown before branching, so every path, including the early anonymous return,
        // starts with it visible.
        mView.showCircleProgress(0, 3000);
        if (login_status == 0 || name.equals("kaq_anonymous_user")) {//未设置账号密码
            mView.anonymousLogin();
            return;
        } else if (login_status == 1) {//已有账号密码，进行登录操作
            // TextUtils.isEmpty treats a missing extra and an empty one alike, so both take this
            // branch.
            if (TextUtils.isEmpty(islogin)) {
                Logger.i("已有账号，首页登录");
                final String useName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                final String pwd = SharedPreferencesUtil.getString(MyApplication.getInstance(), "password", "");
                // A login is started only when both stored credentials are present; otherwise
                // flowable is not set here, yet "anonymous" is still set to false.
                if (!TextUtils.isEmpty(useName) && !TextUtils.isEmpty(pwd)) {
                    flowable = dataManager.login(mActivity, useName, pwd);
                }
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "anonymous", false);

            } else {
                Logger.i("已有账号，登录界面登录");
                String useName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                String pwd = SharedPreferencesUtil.getString(MyApplication.getInstance(), "password", "");

                // When the connection is already authenticated, no request is sent; fragment 11 is
                // selected and the success event is posted at once.
                if (!XMPPService.isAuthenticated()) {
                    flowable = dataManager.login(mActivity, useName, pwd);
                } else {
                    mView.setCuurentFrgament(11);
                    RxBus.getDefault().post(new LoginEvent("login_result", "success"));
                }
            }
            // Runs for both status 1 branches, whether or not a login request was started.
            mView.checkUpdate();
        }
        if (flowable != null) {
            addSubscribe(flowable
                    .compose(RxUtil.<String>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<String>(mView) {
                        @Override
                        public void onNext(String s) {
                            Logger.e("login:" + s);
                            // The result is compared with localized resource text, so only an
                            // exact match counts; any other string is only logged.
                            if (MyApplication.getInstance().getString(R.string.login_success).equals(s)) {
                                RxBus.getDefault().post(new LoginEvent("login_result", "success"));
                            } else if (MyApplication.getInstance().getString(R.string.login_account_pwd_error).equals(s)) {
                                mView.anonymousLogin();
                            }
                        }
                    }));
        }
    }
    /**
     * Always reports item 0; the setter below stores nothing.
     */
    @Override
    public int getCurrentItem() {
        return 0;
    }

    @Override
    public void setCurrentItem(int item) {

    }

    /**
     * Hashes the first signing certificate with SHA-1 and writes each byte as two uppercase hex
     * digits joined by colons. Bytes 0x0A, 0xFF give "0A:FF". Returns null if the package or
     * algorithm cannot be found.
     */
    public String sHA1(Context context) {
        try {

            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = null;
            md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Integer.toHexString drops leading zeros, so 0x0A gives "A" and is padded to
                // "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the trailing colon; a 20-byte SHA-1 digest gives 59 characters.
            return result.substring(0, result.length() - 1);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always false, and setVersionPoint ignores its argument.
     */
    @Override
    public boolean getVersionPoint() {
        return false;
    }



    @Override
    public void setVersionPoint(boolean isVersionPoint) {

    }


    /**
     * Acts on the static connection held by XMPPService, so every user of that connection is
     * disconnected.
     */
    @Override
    public void disConnect() {
        XMPPService.mXMPPTCPConnection.disconnect();
    }


}
