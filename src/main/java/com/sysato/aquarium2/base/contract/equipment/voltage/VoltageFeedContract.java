/*
 * Pairs a view and presenter for a voltage unit's feeding: searchUnit looks up a unit by id,
 * version and type, and setFeedParm sends plans for one channel. The view is given a switch state,
 * a feed plan list and an int through refrshChannelNum, and can go back.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VoltageUnitBean;

import java.util.List;

public interface VoltageFeedContract {
    interface View extends BaseView {
        void refreshSwitchState(int state);

        void refreshPlan(List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> list);

        void backView();

        void refrshChannelNum(int type);
    }


    interface Presenter extends BasePresenter<View> {
        void searchUnit(String unitId, int ver, int type);

        List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> getPlanList();

        void setFeedParm(String unitId, int type, int channelNum, String plads);
    }
}
