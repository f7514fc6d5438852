/*
 * Presenter for the TempLiquidContract view. When a view is attached it subscribes to the
 * ChatEvent stream on RxBus and hands each event to paraseData. paraseData has an empty body, so
 * received replies change nothing. No commands are sent from this class.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TempLiquidContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class TempLiquidPresenter extends RxPresenter<TempLiquidContract.View> implements TempLiquidContract.Presenter {

    @Inject
    public TempLiquidPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(TempLiquidContract.View view) {
        super.attachView(view);
        registerEvent();
    }
    /**
     * An RxJava stream stops after its first error, so onError calls this method again to keep
     * events flowing.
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
    }
}
