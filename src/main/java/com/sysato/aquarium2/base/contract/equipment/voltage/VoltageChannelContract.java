/*
 * Pairs a view and presenter for a unit's voltage channel plans. The presenter declares calls to
 * search, add, copy, edit and delete plans and to set a work mode or its parameter. The view
 * receives the plan list, supplies a name and is told when a mode change succeeds.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VoltagePlanBean;

import java.util.List;

public interface VoltageChannelContract {
    interface View extends BaseView {
        void refreshView(List<VoltagePlanBean.DetailBean.PlansBean> list);

        String getName();

        void modeChangeSuccess();
    }


    interface Presenter extends BasePresenter<View> {
        void searchChannelPlan( String unitId);

        /**
         * Returns plans of the same element type that View.refreshView receives.
         */
        List<VoltagePlanBean.DetailBean.PlansBean> getPlanList();

        void addPlan(String planName, int channelNum, String parm );

        void copyPlan(String unitId, String planId, int intensity);

        void setWorkMode(String mode);

        void  setWorkModeParm(String parm);

        void deletePlan(String unitId, String planId);

        void editPlan(String parm, String unitId);
    }
}
