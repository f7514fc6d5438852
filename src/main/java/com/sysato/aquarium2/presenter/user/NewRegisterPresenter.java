/*
 * Drives the register screen's phone and login actions. Replies to phone-change commands sent
 * through XMPPService arrive later as ChatEvent items on the RxBus and are routed by paraseData. A
 * DataManager login whose reply matches the success string stores login state in shared
 * preferences and closes the view. attachView must run before any reply is handled, because it
 * installs the bus subscription.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.NewRegisterContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * 注册
 */
public class NewRegisterPresenter extends RxPresenter<NewRegisterContract.View> implements NewRegisterContract.Presenter{

    /**
     * Holds the stream from the latest login call; each call replaces it.
     */
    private Flowable<String> flowable;
    private DataManager mDataManager;

    @Inject
    public NewRegisterPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(NewRegisterContract.View view) {
        super.attachView(view);
        // Subscribing here means replies are only handled after a view is attached, and each
        // attach adds another subscription.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends an Rx stream, so this subscribes again to keep receiving
                        // replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String ResultMsg) {
        // cmd must match these strings exactly, trailing dot included; other commands are ignored,
        // and a null cmd would throw from the String switch.
        switch (cmd) {
            case "cmd.change.user.phone.result.":
                // Progress is dismissed for this reply whether or not verify passes, while the
                // userid-to-phone branch leaves it as it is.
                mView.dismissProgress();
                if (verify(ResultMsg)) {
                    mView.replacePhoneSuccess();
                }
                break;
            case "cmd.change.userid.to.phone.result.":
                if (verify(ResultMsg)) {
                    mView.modifyPhoneSuccess();
                }
                break;
        }
    }

    @Override
    public void modifyPhone(String params) {
        mXMPPService.modifyPhone(params);
    }

    @Override
    public void login(String userID, final String pwd) {
        // Progress is shown before the request and dismissed on the first onNext, whatever message
        // arrives.
        mView.showCircleProgress(5, 15000);
        flowable = mDataManager.login(mActivity, userID, pwd);
        addSubscribe(flowable.compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String msg) {
                        mView.dismissProgress();
                        // Success is decided only by equality with the localized login_success
                        // string; any other text is logged and the screen stays open.
                        if (TextUtils.equals(MyApplication.getInstance().getString(R.string.login_success),msg)) {
                            mView.showMsg(msg);
                            SharedPreferencesUtil.setLoginStatus(MyApplication.getInstance(), "loginStatus", 1);
                            // Stored user names are "u" plus the view's user name, e.g. 12345 is
                            // stored as u12345, while the password is stored as passed in.
                            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "userName","u" + mView.getUserName());
                            SharedPreferencesUtil.setUserId(MyApplication.getInstance(),"lastUserName","u" + mView.getUserName());
                            SharedPreferencesUtil.setUserId(MyApplication.getInstance(),"lastPassWord", pwd);
                            SharedPreferencesUtil.getClientId(MyApplication.getInstance(),"cid");
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(),"anonymous",false);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(),"LOGINSUCCESS",true);
                            // Once the data-layer login succeeds, the XMPP session is logged out
                            // before the activity is finished.
                            mXMPPService.logout();
                            mView.finishActivity();
                        }else {
                            Logger.i("登录错误信息：" + msg);
                        }
                    }
                }));
    }

    @Override
    public void updatePhone(String phone) {
        // The 60000 ms progress stays up until a reply is handled; paraseData dismisses progress
        // only for cmd.change.user.phone.result.
        mView.showCircleProgress(0,60000);
        mXMPPService.updatePhone(phone);
    }
}
