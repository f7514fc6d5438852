/*
 * Handles settings for a whole pump: renaming it and deleting it. Each request shows progress and
 * sends one XMPP command. When a verified reply arrives on the RxBus as a ChatEvent, a message is
 * shown. A verified delete also closes the screen through backView. The bus subscription starts in
 * attachView, so the view must be attached before any request is sent.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpModeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class TitrationPumpModePresenter extends RxPresenter<TitrationPumpModeContract.View> implements TitrationPumpModeContract.Presenter {
    @Inject
    public TitrationPumpModePresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void attachView(TitrationPumpModeContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Listens for every ChatEvent and passes its command and payload to paraseData.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribing again after an error keeps replies arriving, since the old
                        // stream has ended.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            // Neither case dismisses the progress here, and rejected replies show nothing.
            case "cmd.set.titration-pump.nickname.result.":
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.del.titration-pump.self.result.":
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    // Leaves the screen once the pump has been deleted.
                    mView.backView();
                }
                break;
        }

    }

    @Override
    public void setNick(String name, String nick) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setTrtaionPumpChannelNickName(name, nick);
    }

    @Override
    public void removeDevice(String name) {
        // The reply is handled by the del.titration-pump.self case.
        mView.showCircleProgress(8, 2000);
        mXMPPService.DeleteTitrationPump(name);
    }
}
