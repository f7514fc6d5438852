/*
 * Declares the View and Presenter pair for a switch list: the Presenter fetches data, toggles a
 * switch by mac and state, and re-queries live state by group id, and the View gets results as a
 * raw JSONArray.
 */
package com.sysato.aquarium2.base.contract.equipment.multipleswitch;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;

public interface DCSwitchContract {
    interface View extends BaseView {
        void refreshData(JSONArray data);
    }

    interface Presenter extends BasePresenter<View> {
        void refreshData();

        /**
         * 开关切换
         *
         * @param mac
         * @param state
         */
        void manualSwitch(String mac, int state);


        /**
         * 列表中刷新数据
         *
         * @param groupId
         */
        void searchSwitchLiveState(String groupId);
    }
}
