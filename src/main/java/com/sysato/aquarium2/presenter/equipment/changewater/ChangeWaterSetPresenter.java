/*
 * Handles the settings screen of a water-change unit: version query, nickname change, firmware
 * update and unit deletion, each sent through the XMPP service. Results arrive as ChatEvents on
 * the RxBus after attachView subscribes, and they are matched by command string. A success shows a
 * toast or refreshes the view, and a deletion also leaves the screen. Unlike the main water-change
 * presenter, it keeps no state between requests.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWaterSetPresenter extends RxPresenter<ChangeWaterSetContract.View> implements ChangeWaterSetContract.Presenter {
    @Inject
    public ChangeWaterSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(ChangeWaterSetContract.View mView) {
        super.attachView(mView);
        registerEvent();
    }

    /**
     * The subscription is renewed after an error, because a terminated stream delivers no more
     * results.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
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
                }));
    }

    /**
     * Every handled case dismisses the progress indicator before verify, so it also closes on
     * failure. Other commands are ignored.
     */
    private void paraseData(String cmd, String xml) {
        switch (cmd) {
            case "cmd.set.awc.nickname.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.del.awc.self.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // After a successful delete the view is closed, since the unit no longer
                    // exists.
                    mView.backView();
                }
                break;
            case "cmd.update.awc.version.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.update_success));
                    mView.updateSuccess();
                }
                break;
            case "cmd.search.awc.version.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    try {
                        // Every key is read from the top level, and a missing key throws, which
                        // shows the exception message as a toast and skips the refresh.
                        JSONObject object = new JSONObject(xml);
                        String hardVer = object.getString("hwVer");
                        String softVer = object.getString("sVer");
                        String curSoftVer = object.getString("cVer");
                        String notice = object.getString("info");
                        // The value under "userID" is what is passed as the first, sysVer,
                        // argument of refreshView.
                        String sysVer = object.getString("userID");
                        mView.refreshView(sysVer, hardVer, softVer, curSoftVer, notice);
                    } catch (JSONException e) {
                        ToastUtil.show(e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void searchVer(String name) {
        mView.showCircleProgress(0, 2000);
        mXMPPService.SearchChangeWaterVer(name);
    }

    @Override
    public void setNick(String name, String nick) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterNick(name, nick);
    }

    @Override
    public void updateVersion(String name, String serverVer, String newVer) {
        mView.showCircleProgress(2, 100000);
        // A successful result shows a toast and calls updateSuccess on the view.
        mXMPPService.UpdateChangeWaterVer(name, serverVer, newVer);
    }

    @Override
    public void deleteSensorUnit(String name) {
        mView.showCircleProgress(7, 2000);
        mXMPPService.DelChangeWater(name);
    }
}
