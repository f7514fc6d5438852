/*
 * Searches supported devices by keyword. searchSupportDevice clears mList and sends the query
 * through the XMPP service. The reply arrives later as a ChatEvent on the RxBus, is parsed by Gson
 * and appended to mList, and then the whole list goes to the view. attachView starts this
 * listener, so it must run before a search for the reply to be caught.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.TutorialHomeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SearchDeviceBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TutorialHomePresenter extends RxPresenter<TutorialHomeContract.View> implements TutorialHomeContract.Presenter {

    Gson gson;
    /**
     * Collects devices from every verified reply since the last search; only searchSupportDevice
     * empties it.
     */
    private List<SearchDeviceBean.DetailBean.DevicesBean> mList = new ArrayList<>();
    @Inject
    public TutorialHomePresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    @Override
    public void attachView(TutorialHomeContract.View view) {
        super.attachView(view);

        registerEvent();
    }
    private void registerEvent() {
        addSubscribe(
                RxBus.getDefault().toFlowable(ChatEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                            @Override
                            public void onNext(ChatEvent chatEvent) {
                                Logger.i("chatEvent:"+chatEvent.getCmd());
                                paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                            }
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Subscribes again after an error, since onError ends the current
                                // subscription.
                                registerEvent();
                            }
                        })
        );
    }
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.keyword.search.support.device.result.":
                // A reply rejected by the base class's verify leaves mList and the view unchanged.
                if(verify(resultMsg)) {
                    SearchDeviceBean bean = gson.fromJson(resultMsg, SearchDeviceBean.class);
                    mList.addAll(bean.getDetail().getDevices());
                    mView.refreshView(mList);
                }
                break;

        }
    }
    @Override
    public void searchSupportDevice(int appId, String name, int offset, int count, int startPos, int returnPos) {
        // Clearing first means a new keyword starts from an empty list, and later replies for it
        // are appended.
        mList.clear();
        mXMPPService.searchSupportDeviceByKeyWord(appId, name, offset, count, startPos, returnPos);
    }
}
