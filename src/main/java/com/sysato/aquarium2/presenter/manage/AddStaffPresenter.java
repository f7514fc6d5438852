/*
 * Requests an invite token over XMPP and hands the returned token to the view. attachView
 * subscribes to ChatEvent on the RxBus. inviteToken shows a progress indicator and sends the
 * request. The reply comes back later as a ChatEvent, and parseData picks it out by its command
 * string. The subscription is rebuilt after any error, so later replies are still received.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.AddStaffContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStaffPresenter extends RxPresenter<AddStaffContract.View> implements AddStaffContract.Presenter {

    @Inject
    public AddStaffPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(AddStaffContract.View mView) {
        super.attachView(mView);
        // The listener has to exist before inviteToken is called, because the reply only ever
        // arrives as a bus event.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mChatEvent) {
                        // Each event is routed by its command string, and commands that parseData
                        // does not match are ignored.
                        parseData(mChatEvent.getCmd(), mChatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A subscriber receives nothing more after onError, so a fresh
                        // subscription is added to keep listening.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd, String data) {
        switch (cmd) {
            case "cmd.query.invite.token.result.":
                // Progress is dismissed for every reply with this command, even one that verify
                // then rejects.
                mView.dismissProgress();
                if (verify(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A reply without a "token" key leaves the view unchanged, and malformed
                        // JSON is only logged.
                        if (jsonObject.has("token")) {
                            String mToken = jsonObject.getString("token");
                            mView.certificate(mToken);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @Override
    public void inviteToken(String params) {
        mView.showCircleProgress(0, 6 * 1000);
        mXMPPService.invite(params);
    }
}
