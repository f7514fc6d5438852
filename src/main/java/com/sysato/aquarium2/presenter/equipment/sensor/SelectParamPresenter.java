/*
 * Lets the user pick sensors that belong to no group and add one to a group. searchSensor clears
 * the shared list mList and sends a query through XMPPService. When the reply arrives on the
 * RxBus, it is parsed with Gson, and the ungrouped sensors are appended to mList and shown in the
 * view. addGroup sends the chosen sensor and group, and a verified reply shows a toast and returns
 * the view.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SelectParamContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectParamPresenter extends RxPresenter<SelectParamContract.View> implements SelectParamContract.Presenter{

    Gson gson;
    /**
     * The list accumulates across replies and is emptied only by searchSensor, so a search should
     * come before its reply is handled.
     */
    List<SensorChannleBean.DetailBean.SensorsBean> mList = new ArrayList<>();

    @Inject
    public SelectParamPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(SelectParamContract.View view) {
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
                        // The stream terminates on error, so the presenter subscribes again to
                        // keep getting replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd,String result){
        switch (cmd){
            case "cmd.search.sensor.self.result.":
                mView.dismissProgress();
                if (verify(result)){
                    SensorChannleBean sensorChannleBean = gson.fromJson(result, SensorChannleBean.class);
                    int totalCount = sensorChannleBean.getDetail().getTotalCount();
                    List<SensorChannleBean.DetailBean.SensorsBean> list = new ArrayList<>();
                    // Because list starts empty, the sensors are copied only when totalCount is
                    // positive. A count of 0 leaves list empty, so the view is refreshed with
                    // mList as it stood.
                    if (list.size() < totalCount){
                        list.addAll(sensorChannleBean.getDetail().getSensors());
                    }
                    // keep only sensors that are not yet in a group
                    for (int i = 0; i < list.size(); i++) {
                        // TextUtils.isEmpty is true for both null and "", so sensors with either
                        // value are kept.
                        if (TextUtils.isEmpty(list.get(i).getGroup())){
                            mList.add(list.get(i));
                        }
                    }
                    mView.refreshView(mList);
                }
                break;
            case "cmd.add.sensor.group.result.":
                mView.dismissProgress();
                if (verify(result)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                    mView.backView();
                }
                break;
        }
    }

    @Override
    public void searchSensor(String name) {
        // The list is cleared first so that entries from an earlier reply are not shown twice.
        mList.clear();
        mView.showCircleProgress(0,10 * 1000);
        mXMPPService.QuerySensor(name,"",0,0);
    }

    @Override
    public void addGroup(String group, String name) {
        // The progress indicator is dismissed when the add-group reply is handled in paraseData.
        mView.showCircleProgress(15,10 * 1000);
        mXMPPService.AddSensorToGroup(group,name);
    }
}
