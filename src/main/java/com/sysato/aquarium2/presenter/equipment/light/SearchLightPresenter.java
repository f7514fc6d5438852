/*
 * Searches for MaxSpect MMC controllers through the XMPP service and shows the results. searchMMC
 * shows a progress indicator and sends the query. The reply arrives as a ChatEvent on the RxBus
 * and is matched by command string; its detail array is copied into MMCList, which is then handed
 * to the view. getList returns that same list instance, so it reflects the latest accepted reply.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.light.SearchLightContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MaxSpectMMCModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLightPresenter extends RxPresenter<SearchLightContract.View> implements SearchLightContract.Presenter {
    @Inject
    public SearchLightPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void attachView(SearchLightContract.View view) {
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
                        // Subscribes again after an error so later search replies are still
                        // handled.
                        registerEvent();
                    }
                }));
    }

    /**
     * Filled only from search replies, and cleared at the start of each accepted reply before it
     * is refilled.
     */
    ArrayList<MaxSpectMMCModel.DetailBean> MMCList = new ArrayList<>();

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.maxspect.mmc.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    MMCList.clear();
                    JSONArray jsonArray = null;
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        jsonArray = jsonObject.getJSONArray("detail");
                        // Each element must hold ip, mac and ver. If one is missing, the loop
                        // stops there, the entries read so far stay in MMCList, and the view still
                        // gets that partial list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MaxSpectMMCModel.DetailBean detailBean = new MaxSpectMMCModel.DetailBean();
                            detailBean.setIp(jsonArray.getJSONObject(i).getString("ip"));
                            detailBean.setMac(jsonArray.getJSONObject(i).getString("mac"));
                            detailBean.setVer(jsonArray.getJSONObject(i).getString("ver"));
                            MMCList.add(detailBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mView.refreshView(MMCList);
                }
                break;

        }
    }

    @Override
    public void searchMMC(int parmKey, int resKey) {
        // The search waits 5000 ms, longer than any action in the other presenters here.
        mView.showCircleProgress(24, 5000);
        mXMPPService.SearchMMC(parmKey, resKey);
    }

    @Override
    public ArrayList<MaxSpectMMCModel.DetailBean> getList() {
        return MMCList;
    }


}
