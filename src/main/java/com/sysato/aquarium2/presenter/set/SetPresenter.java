/*
 * Backs the settings screen. It forwards email-push, push-test and logout requests to DataManager,
 * and it reacts to the replies that arrive as ChatEvent messages on the RxBus once a view is
 * attached. paraseData matches each reply by its exact command string and acts only when verify
 * accepts the result text. uploadLog reads the Smack roster of the static XMPP connection and logs
 * the entries, plus the presence of some contacts.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.set.SetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.Set;

import javax.inject.Inject;

import org.jivesoftware.smack.roster.Roster;

public class SetPresenter extends RxPresenter<SetContract.View> implements SetContract.Presenter {

    private DataManager mDataManager;

    private boolean isEmail;

    @Inject
    public SetPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(final SetContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("SetPresenter-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error ends an Rx stream, so subscribing again after the base handler
                        // keeps bus events flowing to this presenter.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String result) {
        // Command strings must match exactly, trailing dot included; any other command falls
        // through with no effect.
        switch (cmd) {
            // A verified email-push reply only closes the progress indicator and shows no message.
            case "cmd.set.email.push.result.":
                if (verify(result)) {
                    mView.dismissProgress();
                }
                break;
            case "cmd.test.push.result.":
                if (verify(result)) {
                    mView.dismissProgress();
                    mView.showMsg(MyApplication.getInstance().getString(R.string.encrypt_password_open_success));
                }
                break;
            // This case shows the message without dismissing progress, unlike the two cases above.
            case "cmd.upload.controller.log.result.":
                if (verify(result)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.encrypt_password_open_success));
                }
                break;
        }
    }

    @Override
    public void emailPush(String tag, boolean isEmail) {
        // Sends the request through DataManager first and then records the flag; the matching
        // result command is handled in paraseData.
        mDataManager.emailPush(tag);
        this.isEmail = isEmail;
    }

    @Override
    public void uploadLog(int year, int month,  int day, int userType) {
        // Uses the static connection on XMPPService, not the injected instance, so that connection
        // must already be set up when this runs.
        Roster roster = Roster.getInstanceFor(XMPPService.mXMPPTCPConnection);
        Set allEntries = roster.getEntries();
        for (int i = 0; i < allEntries.size(); i++) {
            Logger.i("allEntries:" + allEntries.toArray()[i].toString());
            String user = "";
            // Each entry's text is cut at its first colon, so "abc:xyz" gives "abc"; an entry with
            // no colon leaves user empty and fails both prefix tests below.
            if (allEntries.toArray()[i].toString().contains(":")) {
                user = allEntries.toArray()[i].toString().split(":")[0];
            }
            Logger.i("user:" + user);
            // Presence is looked up and logged only for users whose name starts with "dc" or "d0".
            if (user.startsWith("dc") || user.startsWith("d0")) {
                Logger.i("Presence:" + roster.getPresence(user).isAvailable());
            }
        }
    }

    @Override
    public void pushTest() {
        mDataManager.PushTest();
    }

    @Override
    public void logout() {
        mDataManager.logout();
    }

}
