/*
 * The presenter queries a pump's plan with parameter and result keys and exposes the channels
 * through getData as a List, while refreshView takes an ArrayList; setPlanMode sends an int mode
 * for one channel, and refreshMode hands a mode back to the view.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the plan mode screen: the channels of one pump, each run automatically or by a
 * custom plan.
 */
public interface TitrationPlanModeContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);

        void refreshMode(int mode);
    }

    interface Presenter extends BasePresenter<View> {
        void searchPumpPlan(String name, String chanName, int parmKey, int reskey);

        List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getData();

        void setPlanMode(String channelName, int mode);
    }
}
