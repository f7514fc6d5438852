/*
 * Pairs a view and presenter for dosing plans: the presenter declares calls for channel plans,
 * group plans, total volume, removeGroup and removeSingePlan, and exposes a SubPlan and a
 * GroupInfo list. The view callbacks pass no data and only signal a refresh or success.
 */
package com.sysato.aquarium2.base.contract.f4pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.model.f4pro.SubPlan;

import java.util.List;

public interface F4ProPlanContract {
    interface View extends BaseView {
        void refreshView();

        void removeSingePlanSuccess();

        void refreshSubView();
    }

    interface Presenter extends BasePresenter<View> {
        void channelPlan(String topic, int count);


        void removeGroup(String parm);

        void removeSingePlan(String topic, int count);

        void totalVol(String topic, double size);

        void planGroup(String parm);

        SubPlan getSubPlan();

        List<GroupInfo> getGroupInfo();


    }
}
