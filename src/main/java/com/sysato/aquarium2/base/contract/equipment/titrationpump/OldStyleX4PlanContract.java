/*
 * The view gets the channel list in refreshView and has useCustom as a second hook; the presenter
 * queries a channel with a value, selfAddr and an isActivity flag, sets a channel's plan mode as
 * an int, and switches its state.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;

/**
 * Contract for the plan tab of the old-style X4: the channels and the plan mode of the pump.
 */
public interface OldStyleX4PlanContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);

        void useCustom();
    }

    interface Presenter extends BasePresenter<View> {
        void searchChannel(String chanName, String value, int selfAddr, boolean isActivity);

        void setPlanMode(String chanName, int mode);

        void switchState(String chanName, int state);
    }
}
