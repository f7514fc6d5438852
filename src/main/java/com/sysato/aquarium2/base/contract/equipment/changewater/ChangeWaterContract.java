/*
 * An MVP contract for a water-change device screen. The presenter queries the device, its plans
 * and its live state. It adds, edits, deletes and quick-adds plans, sets cycle days, work mode and
 * manual pump control, and addresses most calls by mac plus a plan id. Each getter returns the
 * same type the view is handed by its matching refresh callback.
 */
package com.sysato.aquarium2.base.contract.equipment.changewater;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.AWCLiveParamBean;
import com.sysato.aquarium2.model.bean.ChangeWaterBean;
import com.sysato.aquarium2.model.bean.ChangeWaterPlanBean;

import java.util.List;

public interface ChangeWaterContract {
    interface View extends BaseView {
        void refreshHeadView(ChangeWaterBean.DetailBean.UnitsBean unit);
        void refreshPlan(List<ChangeWaterPlanBean.DetailBean.PlansBean> data);
        void refrshLive(AWCLiveParamBean.DetailBean info);
        String getName();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The page argument here is a String, while changePage and code are ints.
         */
        void searchChangeWater(String page, int code, int changePage);
        void searchPlan(String mac);
        void addPlan(String mac, int cycle, String startHour, String earsePumpTime);
        ChangeWaterBean.DetailBean.UnitsBean getChangeWaterBean();
        List<ChangeWaterPlanBean.DetailBean.PlansBean>  getPlanList();
        void deletePlan(String mac, int id);
        void setCycleDay(String mac, int cycle,String days, int number);
        void quickAddPlan(String mac, String erasePumpTime);
        void setPlan(String mac, int id, String startTime, String erasePumpTime);
        void setWorkMode(int mode, String mac, int id);
        void manualControlPump(String mac, int id ,int doStop ,int doFlow);

        /**
         * Returns the same AWCLiveParamBean.DetailBean type that refrshLive delivers to the view.
         */
        AWCLiveParamBean.DetailBean getLiveValue();

        void searhLiveState(String id, int page);
    }
}
