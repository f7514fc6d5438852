/*
 * The presenter keeps the plan list returned by getPlanList and offers sort() on it, while
 * refreshView passes a list to the view; addPlan sends a channel name with the plan parameters
 * string, and backView is the view's other hook.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.CustomerModel;

import java.util.ArrayList;

/**
 * Contract for the custom plan list of one channel. addPlan sends the whole list as one JSON
 * array.
 */
public interface TitrationPlanListContract {
    interface View extends BaseView {
        void refreshView(ArrayList<CustomerModel> datas);

        void backView();
    }

    interface Presenter extends BasePresenter<View> {
        void searchChannel(String name, String channame, int parmKey, int resultkey);

        void sort();

        ArrayList<CustomerModel> getPlanList();

        void addPlan(String channelName, String customParams);
    }
}
