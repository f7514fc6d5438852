/*
 * Loads the scene-pet entries for an account. refreshView clears the list, shows progress and
 * sends a search through XMPPService. The reply arrives later as a ChatEvent on the RxBus
 * subscription made when the view attaches. A verified reply is parsed with Gson, and its detail
 * arr entries are appended to biologicalList, which the view then renders. getData hands out that
 * same list.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.MyBiologicalContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.BiologicalBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyBiologicalPresenter extends RxPresenter<MyBiologicalContract.View> implements MyBiologicalContract.Presenter {
    List<BiologicalBean.DetailBean.ArrBean> biologicalList = new ArrayList<>();
    Gson gson;
    @Inject
    public MyBiologicalPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(MyBiologicalContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    // The subscription stops after an error, so registering again restores reply
                    // handling, adding one more subscription each time.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    /**
     * Only the scene-pet search reply is handled. Progress is dismissed before verify, so the
     * indicator closes even on rejected replies.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.search.scene.pet.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    BiologicalBean bean = gson.fromJson(resultMsg, BiologicalBean.class);
                    // getDetail and getArr must both return non-null here. Entries append to
                    // whatever refreshView left, which is normally an empty list.
                    biologicalList.addAll(bean.getDetail().getArr());
                    mView.refreshView(biologicalList);
                }

                break;
        }
    }

    @Override
    public void refreshView(String account) {
        // Clearing first means a reply replaces the previous account's results instead of adding
        // to them.
        biologicalList.clear();
        mView.showCircleProgress(0,5000);
        mXMPPService.searchScenePet(account);
    }

    @Override
    public List<BiologicalBean.DetailBean.ArrBean> getData() {
        return biologicalList;
    }

}
