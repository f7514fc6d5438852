/*
 * Drives the tube settings screen for a cloud pump device. Requests go out through XMPPService,
 * and their results return as ChatEvent objects on the RxBus, routed by command string to
 * paraseData once attachView has opened the subscription. A tube parameter search empties mList
 * and sends the query. On a verified reply, the injected Gson decodes the JSON into TubeParmModel,
 * its channel list is appended to mList, and the view is refreshed with that same list, which
 * getList also returns. Resetting work hours and setting tube life only report success through a
 * toast.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpTubeSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TubeParmModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Sp04PumpTubeSetPresenter extends RxPresenter<Sp04PumpTubeSetContract.View> implements Sp04PumpTubeSetContract.Presenter {
    Gson gson;
    /**
     * Shared with the view through getList and refreshView. The same list object is kept for the
     * presenter's lifetime and changed in place, so a reference the view holds sees every update.
     */
    List<TubeParmModel.ChansBean> mList = new ArrayList<>();

    @Inject
    public Sp04PumpTubeSetPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(Sp04PumpTubeSetContract.View view) {
        super.attachView(view);
        registerEvent();
    }


    @Override
    public void searchTubeParm(String compId) {
        mView.showCircleProgress(0, 3000);
        // Emptied before the request so the reply's channels replace the previous search's
        // channels rather than adding to them.
        mList.clear();
        mXMPPService.searchYunPumpChannelWorkParm(compId);
    }

    @Override
    public List<TubeParmModel.ChansBean> getList() {
        return mList;
    }

    @Override
    public void clearWorkTime(String compId) {
        mView.showCircleProgress(12, 3000);
        mXMPPService.setYunPumpChannelWorkhourZero(compId);
    }

    @Override
    public void setTubeLife(String compId, long life) {
        // life is already in seconds, as the device expects: the screen converts the hours typed.
        mView.showCircleProgress(8, 3000);
        mXMPPService.setYunPumpChannelTubeLife(compId,life);
    }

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
                        // Subscribes again after an error, since an errored stream delivers
                        // nothing more.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.yun-pump.channel.tubeparm.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // Precondition: the reply must decode to a model whose getChans is non-null,
                    // since ArrayList.addAll throws NullPointerException on null.
                    TubeParmModel tubeParmModel = gson.fromJson(resultMsg, TubeParmModel.class);
                    mList.addAll(tubeParmModel.getChans());
                    mView.refreshView(mList);
                }
                break;
            case "cmd.zero.yun-pump.channel.tube.workhours.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // Results here are shown with ToastUtil rather than the view's showMsg. The
                    // progress is dismissed whether or not verify passes.
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.clear_successs));
                }
                break;
            case "cmd.set.yun-pump.channel.tube.life.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

        }
    }

}
