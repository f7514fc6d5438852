/*
 * Drives the control screen of a MaxSpect lamp: run-info queries, run mode, manual light settings,
 * a timed demo and a list of automatic schedule points. Commands go out through the XMPP service,
 * and replies arrive as ChatEvents on the RxBus that paraseData routes by command string. A
 * run-info reply is parsed with Gson into maxspectInfoBean, copied into autoList and sorted by
 * time of day. Replies to set, add and delete of schedule points send a new run-info query instead
 * of editing the list locally, so the list is rebuilt from what the device reports. getData and
 * getAutoList return the live objects, so the view sees later refreshes.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.light.MaxspectLightContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MaxSpectAutoBean;
import com.sysato.aquarium2.model.bean.MaxspectInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class MaxspectLightPresenter extends RxPresenter<MaxspectLightContract.View> implements MaxspectLightContract.Presenter {
    @Inject
    public MaxspectLightPresenter(XMPPService mXMPPService,
                                  Activity mActivity,
                                  Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    Gson gson;
    /**
     * Schedule points rebuilt from each run-info reply. The same list instance goes to the view
     * through refreshList and getAutoList, so it is cleared and refilled rather than replaced.
     */
    List<MaxSpectAutoBean> autoList = new ArrayList<>();

    /**
     * Latest parsed run info; it stays null until the first accepted run-info reply.
     */
    MaxspectInfoBean maxspectInfoBean;

    @Override
    public void attachView(MaxspectLightContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mEvent) {
                        paraseData(mEvent.getCmd(), mEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Registers a new subscription after an error so that replies keep
                        // reaching paraseData.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.maxspect.elamp.runinfo.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // The whole reply is mapped by Gson; the view is redrawn before the schedule
                    // list is rebuilt.
                    maxspectInfoBean = gson.fromJson(resultMsg, MaxspectInfoBean.class);
                    mView.refreshView(maxspectInfoBean);
                    autoList.clear();
                    if (autoList.size() == maxspectInfoBean.getAuto().size()) {
                        autoList.clear();
                    }
                    // Each entry is copied field by field into a new MaxSpectAutoBean, so the
                    // beans in autoList are separate objects from those in maxspectInfoBean's auto
                    // list.
                    for (int i = 0; i < maxspectInfoBean.getAuto().size(); i++) {
                        MaxSpectAutoBean autoBean = new MaxSpectAutoBean();
                        autoBean.setIndex(maxspectInfoBean.getAuto().get(i).getIndex());
                        autoBean.setAtmode(maxspectInfoBean.getAuto().get(i).getAtmode());
                        autoBean.setAtrgb(maxspectInfoBean.getAuto().get(i).getAtrgb());
                        autoBean.setHr(maxspectInfoBean.getAuto().get(i).getHr());
                        autoBean.setMainlamp(maxspectInfoBean.getAuto().get(i).getMainlamp());
                        autoBean.setMin(maxspectInfoBean.getAuto().get(i).getMin());
                        autoList.add(autoBean);
                    }
                    // Sorted before the view gets the list, e.g. points at 18:30 (1110 min) and
                    // 08:00 (480 min) come out with 08:00 first.
                    listSort();
                    mView.refreshList(autoList);
                }
                break;
            case "cmd.set.maxspect.elamp.autodemo.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.maxspect.elamp.auto.result.":
                // On success the progress stays open while a new run-info query runs, and that
                // reply's handler dismisses it and refreshes the list. On failure the progress is
                // dismissed here, because no follow-up query is sent.
                if (verify(resultMsg)) {
                    mXMPPService.SearchMaxElampRuninfo(mView.getName(), 0, 0);
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }else {
                    mView.dismissProgress();
                }
                break;
            case "cmd.set.maxspect.elamp.runmode.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    // Redraws with maxspectInfoBean, whose runmode setMode already changed when
                    // the command was sent.
                    mView.refreshView(maxspectInfoBean);
                }

                break;
            case "cmd.add.maxspect.elamp.auto.result.":
                if (verify(resultMsg)) {
                    // An added point is not inserted locally; the list comes back through the
                    // run-info reply.
                    mXMPPService.SearchMaxElampRuninfo(mView.getName(), 0, 0);
                    mView.showMsg(MyApplication.getInstance().getString(R.string.add_success));
                }else {
                    mView.dismissProgress();
                }
                break;
            case "cmd.del.maxspect.elamp.auto.result.":
                if (verify(resultMsg)) {
                    mXMPPService.SearchMaxElampRuninfo(mView.getName(), 0, 0);
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }else {
                    mView.dismissProgress();
                }
                break;
            case "cmd.clear.maxspect.elamp.auto.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // A clear is applied locally without a new query: the list is emptied and the
                    // same instance is pushed to the view.
                    autoList.clear();
                    mView.refreshList(autoList);
                    mView.showMsg(MyApplication.getInstance().getString(R.string.clear_successs));
                }

                break;
            case "cmd.exit.maxspect.elamp.autodemo.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }

    private void listSort() {
        Comparator comparator = new Comparator<MaxSpectAutoBean>() {
            @Override
            public int compare(MaxSpectAutoBean o1, MaxSpectAutoBean o2) {
                // ascending by time of day in minutes
                long o1Min = 0;
                long o2Min = 0;
                try {
                    // Sort key is minutes since midnight, e.g. 7:45 gives 7 * 60 + 45 = 465.
                    o1Min = o1.getHr() * 60 + o1.getMin();
                    o2Min = o2.getHr() * 60 + o2.getMin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Negative when o1 is earlier in the day, zero for the same minute, positive when
                // later.
                return (int) (o1Min - o2Min);
            }
        };
        Collections.sort(autoList, comparator);
    }


    @Override
    public void searchRuninfo(String name, int parmKey, int resKey) {
        mView.showCircleProgress(0, 3000);
        // The list is emptied before the query so old points are gone even if the reply is
        // rejected.
        autoList.clear();
        mXMPPService.SearchMaxElampRuninfo(name, parmKey, resKey);
    }

    @Override
    public MaxspectInfoBean getData() {
        return maxspectInfoBean;
    }

    @Override
    public List<MaxSpectAutoBean> getAutoList() {
        return autoList;
    }

    @Override
    public void setMode(String name, int runmode) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.SetMaxElampRunmode(name, runmode);
        // runmode is stored locally right after sending, before the device confirms; the runmode
        // reply then redraws with this value.
        maxspectInfoBean.setRunmode(runmode);
    }

    @Override
    public void setQuickDemonstration(String name, int hr, int min, int sec, int ihr, int imin, int isec) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetMaxElampAutoDemo(name, hr, min, sec, ihr, imin, isec);
    }

    @Override
    public void exitQuickDemonstration(String name) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.ExitElampAutoDemo(name);
    }

    @Override
    public void setManualMainLight(String name, String mainLight) {
        // Manual light commands show no progress indicator, and no reply to them is handled in
        // paraseData.
        mXMPPService.SetMaxElampMainmanual(name, mainLight);
    }

    @Override
    public void setManualAmbientLight(String name, int atmode, String atrgb) {
        // Ambient light takes a mode number and an RGB string, both passed through unchanged.
        mXMPPService.SetMaxElampAtmanual(name, atmode, atrgb);
    }

    @Override
    public void setAutoParam(String name, String autoParam) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.SetMaxElampAuto(name, autoParam);
    }

    @Override
    public void addAutoParam(String name, String plans) {
        // The first showCircleProgress argument differs by action (8 set, 15 add, 7 delete, 12
        // clear) and is passed on unchanged; all of them wait 3000 ms.
        mView.showCircleProgress(15, 3000);

        mXMPPService.AddMaxElampAuto(name, plans);
    }

    @Override
    public void delAutoParam(String name, String plans) {
        mView.showCircleProgress(7, 3000);
        mXMPPService.DelMaxElampAuto(name, plans);
    }

    @Override
    public void clearAutoParam(String name) {
        mView.showCircleProgress(12, 3000);
        // Its reply empties the list locally, without the re-query used for add and delete.
        mXMPPService.ClearMaxElampAuto(name);
    }
}
