/*
 * Loads a pump channel's custom dosing plan entries, keeps them sorted by start time, and saves
 * new plans through XMPP. searchChannel empties datas and asks for the channel. The reply's first
 * channel's customParams become CustomerModel rows, which listSort orders and numbers before the
 * view receives them. addPlan sends the plan, and a valid save reply shows a toast and returns the
 * view. Replies arrive through the RxBus subscription set up in attachView.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPlanListContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.CustomerModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitrationPlanListPresenter extends RxPresenter<TitrationPlanListContract.View> implements TitrationPlanListContract.Presenter {

    /**
     * Plan rows shown by the view. listSort rewrites them in place, so the reference given out by
     * getPlanList stays valid.
     */
    ArrayList<CustomerModel> datas = new ArrayList<>();

    @Inject
    public TitrationPlanListPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);

    }

    @Override
    public void attachView(TitrationPlanListContract.View view) {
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
                        // Subscribes again after an error so that later replies still arrive.
                        registerEvent();
                    }
                }));

    }

    private void paraseData(String cmd, String jsonMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();
                if (verify(jsonMsg)) {
                    setCustomParams(jsonMsg);
                }
                break;
            case "cmd.set.titration-pump.channel-custom-params.result.":
                mView.dismissProgress();
                if (verify(jsonMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.save_success));
                    mView.backView();
                }
                break;
        }
    }

    /**
     * Uses only the first channel in detail.titrationPumpChannels. Each entry's int fluid is
     * stored as a string, together with its index and its startTime as given.
     */
    private void setCustomParams(String message) {
        try {
            JSONObject result = new JSONObject(message);

            JSONArray titrationPumpChannels = result.getJSONObject("detail").getJSONArray("titrationPumpChannels");
            if (titrationPumpChannels != null && titrationPumpChannels.length() > 0) {
                JSONObject titrationPumpChannelsBean = titrationPumpChannels.getJSONObject(0);
                JSONArray customParams = titrationPumpChannelsBean.getJSONArray("customParams");
                if (customParams.length() > 0) {
                    for (int i = 0; i < customParams.length(); i++) {
                        CustomerModel customerModel = new CustomerModel();
                        customerModel.setFluid(customParams.getJSONObject(i).getInt("fluid") +"");
                        customerModel.setIndex(customParams.getJSONObject(i).getInt("index"));
                        customerModel.setstartTime(customParams.getJSONObject(i).getString("startTime"));
                        datas.add(customerModel);
                    }
                }
                // Sorting here also sets index and sn, so the view always gets rows that are
                // ordered and numbered.
                listSort(datas);

                mView.refreshView(datas);

            }else{
                // With no channels, the view is still refreshed so that it shows the list emptied
                // by searchChannel.
                ToastUtil.show(MyApplication.getInstance().getString(R.string.no_channel));
                mView.refreshView(datas);
            }

        } catch (JSONException e) {
            // A missing key or a wrong type stops the parse; entries added before the failure stay
            // in datas but the view is not refreshed.
            e.printStackTrace();
        }
    }

    @Override
    public void searchChannel(String name, String channame, int parmKey, int resultkey) {
        // Cleared first because setCustomParams appends to datas.
        datas.clear();
        mView.showCircleProgress(0, 2000);
        mXMPPService.titrationPumpChannel(name, channame, parmKey, resultkey);
    }

    @Override
    public void sort() {
        listSort(datas);
        mView.refreshView(datas);
    }



    /**
     * 根据提醒时间排序
     *
     * @param planList
     */
    private void listSort(List<CustomerModel> planList) {

        // Sorting works on a copy because planList is usually datas itself, which is cleared
        // below; without the copy, the rows would be lost.
        List<CustomerModel> newplanList = new ArrayList<>();
        newplanList.addAll(planList);

        Collections.sort(newplanList, new Comparator<CustomerModel>() {
            @Override
            public int compare(CustomerModel o1, CustomerModel o2) {
                // Times are compared as minutes since midnight taken from "HH:mm"; "07:45" gives
                // 465 and "08:30" gives 510, so 07:45 sorts first.
                int hour = Integer.parseInt(o1.getstartTime().split(":")[0]) * 60;
                int hour2 = Integer.parseInt(o2.getstartTime().split(":")[0]) * 60;

                int m1 = Integer.parseInt(o1.getstartTime().split(":")[1]);
                int m2 = Integer.parseInt(o2.getstartTime().split(":")[1]);

                hour += m1;
                hour2 += m2;

                return hour - hour2;
            }
        });
           // 遍历集合
        for (int i = 0; i < newplanList.size(); i++) {
            CustomerModel schedule = newplanList.get(i);
            // After sorting, index is renumbered from 0 in time order.
            schedule.setIndex(i);
        }
        datas.clear();
        datas.addAll(newplanList);

        for (int i = 0; i < datas.size(); i++) {
            CustomerModel model = datas.get(i);
            // sn is the 1-based position, so the earliest start time gets sn 1.
            model.setSn(i + 1);
        }

    }

    @Override
    public ArrayList<CustomerModel> getPlanList() {
        return datas;
    }

    @Override
    public void addPlan(String channelName, String customParams) {
        mView.showCircleProgress(20,2000);
        // The result arrives as the channel-custom-params reply, which shows a toast and calls
        // backView when verify accepts it.
        mXMPPService.SetChannelCustom_Params(channelName,customParams);
    }
}
