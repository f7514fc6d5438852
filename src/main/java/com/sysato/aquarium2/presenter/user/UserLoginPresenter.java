/*
 * Drives the login screen by asking DataManager for a Flowable of result messages, running it
 * through the shared scheduler helper and handing the subscription to addSubscribe from the
 * RxPresenter base. Each emitted string is compared with the localized success text. A match
 * writes the login state to shared preferences and closes the screen. Any other text is shown as
 * the title of a one-button dialog.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.UserLoginContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserLoginPresenter extends RxPresenter<UserLoginContract.View> implements
        UserLoginContract.Presenter {

    private DataManager mDataManager;
    /**
     * Holds the most recent login stream, and each login call replaces it.
     */
    private Flowable<String> flowable;

    @Inject
    public UserLoginPresenter(DataManager dataManager, XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(UserLoginContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void login(final String userName, final String pwd) {
        // onNext dismisses this indicator before it looks at the message.
        mView.showCircleProgress(5, 15000);
        flowable = mDataManager.login(mActivity, userName, pwd);
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<String>(mView) {
            @Override
            public void onNext(String msg) {

                mView.dismissProgress();
                // Success is detected only by exact text equality with the login_success string
                // resource, so DataManager.login must emit that same localized string. Any other
                // text, including an empty one, takes the error branch.
                if (TextUtils.equals(MyApplication.getInstance().getString(R.string.login_success), msg)) {
                    mView.showMsg(msg);
                    SharedPreferencesUtil.setLoginStatus(MyApplication.getInstance(), "loginStatus", 1);
                    // The userName key stores the name exactly as it was passed to login, while
                    // lastUserName below stores the view's current name with a "u" prefix, so 1234
                    // becomes u1234.
                    SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "userName", userName);
                    Logger.i("dev-userId:" + "u" + mView.getUserName());
                    SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "lastUserName", "u" + mView.getUserName());
                    SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "lastPassWord", mView.getPwd());
                    SharedPreferencesUtil.getClientId(MyApplication.getInstance(), "cid");
                    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "anonymous", false);
                    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "LOGINSUCCESS", true);
                    mXMPPService.logout();
                    mView.finishActivity();
                } else {
                    Logger.i("登录错误信息：" + msg);
                    try {
                        // The dialog dismisses itself from its sure button, and any exception
                        // while building or showing it is caught so that onNext still returns
                        // normally.
                        final RxDialogSure rxDialogSure = new RxDialogSure(mActivity);
                        rxDialogSure.setTitle(msg);
                        rxDialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSure.dismiss();
                            }
                        });
                        rxDialogSure.show();
                    } catch (Exception e) {

                    }
                }
            }
        }));
    }

    private void registerEvent() {

    }
}
