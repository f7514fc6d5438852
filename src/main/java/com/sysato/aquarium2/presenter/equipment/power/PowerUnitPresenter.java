/*
 * Shows power-monitor channels for the device named by the view, using two request stages over the
 * XMPP service. A channel search returns the channel list, and the channel names are then sent in
 * a live-value query whose reply fills the view. Replies arrive as ChatEvent objects on the RxBus
 * and are routed by command string in paraseData. mList holds channel definitions across search
 * replies, pList holds the live values shown, and toatalPowerName records the channel that
 * chargeClear resets. attachView must run first, since it subscribes and sends the first search.
 */
package com.sysato.aquarium2.presenter.equipment.power;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.power.PowerUnitContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.PowerMonitorModel;
import com.sysato.aquarium2.model.bean.PowerValueModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PowerUnitPresenter extends RxPresenter<PowerUnitContract.View>
        implements PowerUnitContract.Presenter {

    Gson gson;
    /**
     * Channel definitions gathered from search replies; grows until it reaches the reply's
     * totalCount and is emptied before each new search.
     */
    List<PowerMonitorModel.DetailBean.ChansBean> mList = new ArrayList<>();
    String chans = "";
    /**
     * Live values last sent to the view; replaced by each non-empty live reply and edited in place
     * after a clear.
     */
    List<PowerValueModel.DetailBean.ChansBean> pList = new ArrayList<>();
    /**
     * Name of the last channel with type 1 seen while building the live query; stays null until a
     * search reply has been handled.
     */
    String toatalPowerName;

    @Inject
    public PowerUnitPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(PowerUnitContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // The subscription goes through addSubscribe, so the base presenter holds it; on error it
        // is built again so later replies still reach paraseData.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
        // The lists are cleared before the search so that replies from an earlier attach do not
        // mix in; this also runs each time onError re-registers.
        mList.clear();
        pList.clear();
        mXMPPService.SearchPowerMonitorChannel(mView.getName(),"",0,0);
    }

    private void paraseData(String cmd, String resultMsg){
        switch (cmd){
            case "cmd.search.power-monitor.channel.live.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    PowerValueModel model = gson.fromJson(resultMsg,PowerValueModel.class);
                    // Live results replace the contents of pList. A reply with an empty chans array leaves
                    // the view unchanged.
                    if(model.getDetail().getChans().size()>0){
                        pList.clear();
                        pList.addAll(model.getDetail().getChans());
                        Logger.i("电量监测长度："+pList.size());
                        mView.refreshView(pList);
                    }
                }
                break;

            case "cmd.clear.power-monitor.channel.sum.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                   mView.showMsg(MyApplication.getInstance().getString(R.string.clear_successs));
                   // After the success message, every channel of type 1 or 5 in pList has its live
                   // value set to 0.0 locally, without a new live query.
                   for (int i = 0; i < pList.size(); i++) {
                       if(pList.get(i).getType()==1){
                           pList.get(i).setLive(0.0);
                       }
                       if(pList.get(i).getType()==5){
                           pList.get(i).setLive(0.0);
                       }
                   }
                   mView.refreshView(pList);
                }
                break;

            case "cmd.search.power-monitor.channel.result.":
                if (verify(resultMsg)) {
                    PowerMonitorModel model = gson.fromJson(resultMsg,PowerMonitorModel.class);
                    // A reply is appended only while fewer channels are held than totalCount; e.g.
                    // with totalCount 3 and 3 channels held, a repeated reply is ignored.
                    if(model.getDetail().getChans().size()>0 && mList.size()<model.getDetail().getTotalCount()){
                        mList.addAll(model.getDetail().getChans());
                        // The query string is rebuilt from all of mList, not only this reply, so
                        // each live query covers every channel gathered so far; for names A and B
                        // it becomes {"name":"A"},{"name":"B"}.
                        chans = "";
                        for (int i = 0; i < mList.size(); i++) {
                            chans += "{\"name\":\"" + mList.get(i).getName() + "\"},";
                            if(mList.get(i).getType()==1){
                                toatalPowerName = mList.get(i).getName();
                            }
                        }
                        // Drops the trailing comma left by the loop; mList is never empty here
                        // because a non-empty reply was just appended.
                        if (chans.contains(",")) {
                            chans = chans.substring(0, chans.length() - 1);
                        }
                        mXMPPService.SearchPowerMonitorChannelLive(chans);

                    }
                }
                break;


        }
    }

    @Override
    public void refreshData() {
        // Both lists are reset before the channel search is repeated, so the new replies rebuild
        // them from scratch.
        mList.clear();
        pList.clear();
        mXMPPService.SearchPowerMonitorChannel(mView.getName(),"",0,0);
    }

    @Override
    public void chargeClear() {
        // Clears the total of the type-1 channel found by the last search; the reply is handled in
        // the clear case of paraseData.
        mView.showCircleProgress(12,3000);
        String chans = "{\"name\":\""+toatalPowerName+"\"}";
        mXMPPService.ClearPowerMonitorChannel(chans);
    }
}
