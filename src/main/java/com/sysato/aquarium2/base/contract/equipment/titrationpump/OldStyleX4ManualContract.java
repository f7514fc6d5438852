/*
 * The presenter doses by list position and channel name with a volume and isFlag, queries a
 * channel with a value, selfAddr and isFlag, and switches a channel with an int state; refreshView
 * gets the whole channel list.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;

/**
 * Contract for the manual tab of the old-style X4.
 */
public interface OldStyleX4ManualContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);
    }

    interface Presenter extends BasePresenter<View> {
        void titrationManualDose(int position, String chanName, double doseVolume, boolean isFlag);

        void searchChannel(String chanName, String value, int selfAddr, boolean isFlag);

        void setTitrationPumpSwitch(String chanName, int state);
    }
}
