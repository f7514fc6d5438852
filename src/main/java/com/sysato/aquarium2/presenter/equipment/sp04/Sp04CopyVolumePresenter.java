/*
 * Handles a pump-channel screen that can run a channel manually and save channel work parameters.
 * Both requests show a progress indicator and go through XMPPService, and their replies come back
 * as ChatEvents on RxBus. paraseData dismisses the progress for either reply and passes the reply
 * to verify. Only a verified work-parameter reply shows the set_success message through the view.
 * The subscription starts in attachView, so requests should be made only after a view is attached.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04CopyVolumeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class Sp04CopyVolumePresenter extends RxPresenter<Sp04CopyVolumeContract.View> implements Sp04CopyVolumeContract.Presenter {

    @Inject
    public Sp04CopyVolumePresenter(XMPPService mXMPPService, Activity activity) {
        super(mXMPPService, activity);
    }

    @Override
    public void attachView(Sp04CopyVolumeContract.View view) {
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
                        // Subscribes again after the error so that later replies are still
                        // handled.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {

            case "cmd.set.yun-pump.channel.workparm.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    // The message text comes from the application's resources rather than from the
                    // Activity.
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));

                }
                break;
            case "cmd.set.yun-pump.channel.manual.result.":
                 mView.dismissProgress();
                 // The return value is ignored here, so a manual run never shows a success
                 // message.
                 verify(resultMsg);
                break;

        }
    }

    @Override
    public void manualEmpty(String unitName, int chanState, double speed, int emptyTime) {
        // The reply to this request is handled in the manual case of paraseData.
        mView.showCircleProgress(8,2000);
        mXMPPService.setYunPumpChannelManual(unitName, chanState, speed, emptyTime);
    }


    @Override
    public void setWorkParam(String workParam) {
        mView.showCircleProgress(8,3000);
        // workParam is forwarded exactly as the caller built it.
        mXMPPService.setYunPumpChannelWorkParm(workParam);
    }
}
