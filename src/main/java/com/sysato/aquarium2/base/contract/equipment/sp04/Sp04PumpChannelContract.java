/*
 * The view holds the channel model and hands it out through getSp04Model, so the presenter can
 * read the current channel from the view. Presenter calls take unit or channel name strings;
 * sensorModeSwitch also carries a state and an isClear flag. Results return through refreshView,
 * refreshSensorList or backView.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;

/**
 * Contract for the settings of one SP04 channel: its work mode and the parameters of that mode.
 */
public interface Sp04PumpChannelContract {
    interface View extends BaseView {
        Sp04PumpModel.DetailBeanX.ChannelsBean getSp04Model();

        void refreshSensorList();

        void backView();

        void refreshView();
    }

    interface Presenter extends BasePresenter<View> {
        void getSensorNick(String sensors);

        void setWorkMode(int parmKey, String chans);

        void sensorModeSwitch(String name, int state, int isClear);

        void setWorkParam(String chan);

        void setYunPumpChannelDir(String chans);

        void ClearTotalWorkTimes(String name);

        void searchLibe(String name);
    }
}
