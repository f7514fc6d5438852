/*
 * searchData loads the channels, which the presenter exposes through getList and the view receives
 * in refreshView; setTitrationPumpSwitch sends an int state for a channel, and titrationManualDose
 * doses a volume by list position and name.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;

/**
 * Contract for the manual dosing screen: one row per channel, each with a dose toggle.
 */
public interface TitrationPumpManualContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);
    }

    interface Presenter extends BasePresenter<View> {
        void searchData(String name, String chanName, int param, int reskey);

        ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList();

        void setTitrationPumpSwitch(String chanName, int state);

        void titrationManualDose(int pos, String name, double vol);
    }
}
