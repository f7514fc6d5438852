/*
 * Handles renaming and deleting scenes. A rename is sent over XMPP and confirmed through a
 * ChatEvent reply. A delete is sent and applied to the shared monitor cache in MyApplication at
 * once, without waiting for a reply. The reply subscription is made in attachView, so rename
 * results reach only an attached view.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.monitor.SceneSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class SceneSetPresenter extends RxPresenter<SceneSetContract.View>
        implements SceneSetContract.Presenter {

    @Inject
    public SceneSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(SceneSetContract.View view) {
        super.attachView(view);
        registerEvent();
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the Rx stream, so the subscriber subscribes again to keep
                        // getting later nick replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            // The progress indicator closes first. The view hears of success only when verify
            // accepts the result.
            case "cmd.set.controller.nick.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.setNickSuccess();
                }
                break;
        }
    }

    @Override
    public void setSceneNick(String oldName, String newName) {
        mView.showCircleProgress(0, 2000);
        // oldName goes in the same argument position where MonitorDetailPresenter passes the
        // controller id. The reply is handled in paraseData.
        mXMPPService.SetMonitorNick(oldName, newName);
    }

    /**
     * Sends the delete request and updates the local cache immediately. The stored default and
     * sceneIndex are reset only when the deleted controller is the current one; otherwise
     * sceneIndex shifts down when an earlier entry is removed.
     */
    @Override
    public void deleteScene(String dcontroller) {
        mView.showCircleProgress(0, 2300);
        mXMPPService.DeleteMointor(dcontroller);
        Logger.i("delete-monitor:" + dcontroller);
        List<MonitorInfoBean> mList = MyApplication.getMonitorInfoBeanList();
        // removed keeps the position of the deleted entry. It stays -1 when no cached id matches,
        // so the index shift below is skipped.
        int removed = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMoitorId().equals(dcontroller)) {
                Logger.i("delete-mList:" + AppUtils.getControllerID() + "size:" + mList.size());
                mList.remove(i);
                removed = i;
                break;
            }
        }
        Logger.i("Here:" + AppUtils.getControllerID() + "size:" + mList.size());
        // The new stored default is the entry at position 0, which is why sceneIndex is set to 0
        // to match it.
        if (dcontroller.equals(AppUtils.getControllerID())) {
            if (mList.size() > 0) {
                SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", mList.get(0).getMoitorId());
                Logger.i("删除后的存储本地智控器ID：dcontroller", mList.get(0).getMoitorId());
            } else {
                SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", "");
            }
            MyApplication.sceneIndex = 0;//当前所处场景
        } else if (removed >= 0 && removed < MyApplication.sceneIndex) {
            MyApplication.sceneIndex--;
        }
        // The view is sent back right after the local update. No reply to the delete is handled in
        // this presenter.
        mView.setBack();
    }
}
