/*
 * Pairs a plan presenter, which works on channel plans and groups, sets a total volume, removes
 * groups or single plans and exposes its SubPlan, GroupInfo list and F4ProInfo, with a view that
 * refreshes in whole or in part and hears when a single plan is removed.
 */
package com.sysato.aquarium2.base.contract.x1pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.model.f4pro.SubPlan;

import java.util.List;

public interface X1ProPlanContract {
    interface Presenter extends BasePresenter<View> {
        void channelPlan(String deviceId, int channel);

        void totalVol(String deviceId,double totalVal);

        void planGroup(String sn);

        void  removeGroup(String sn);

        void    removeSingePlan(String sn,int planId);

        SubPlan getSubPlan();

        List<GroupInfo>   getGroupInfo();

        void remoteChannelList(String unitName, String chanName);

        F4ProInfo getInfo();

    }

    interface View extends BaseView {

        void    refreshView(); //刷新整体界面

        void    refreshSubView();   //子界面同步刷新

        void   removeSingePlanSuccess();

        void    refreshInfo();

    }
}
