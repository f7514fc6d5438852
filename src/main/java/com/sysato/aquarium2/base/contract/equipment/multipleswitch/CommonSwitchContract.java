/*
 * Pairs a View that is given switch data as a raw JSONArray with a Presenter that reloads the
 * data, toggles a switch and re-queries live state.
 */
package com.sysato.aquarium2.base.contract.equipment.multipleswitch;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;

public interface CommonSwitchContract {
    interface View extends BaseView{
        void refreshData(JSONArray jsonArray);
    }

    interface Presenter extends BasePresenter<View>{
        void refreshData();

        /**
         * Takes a detail id and an int index, unlike the mac-and-state toggle in DCSwitchContract.
         */
        void manualSwitch(String detaileId , int index);

        /**
         * 列表中刷新数据
         *
         * @param groupId
         */
        void searchSwitchLiveState(String groupId);

    }
}
