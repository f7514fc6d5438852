/*
 * getMode lets the presenter learn from the view whether the automatic or custom settings are
 * shown; refreshView receives the queried channel bean. Setters are keyed by channel name: a
 * switch state, a daily amount as a double, start and end time strings, a work time and mode as
 * ints, and a week schedule string.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

/**
 * Contract for the automatic (mode 0) and custom (mode 1) settings of one channel.
 */
public interface TitrationPumpChannelContract {
    interface View extends BaseView {
        void refreshView(TitrationChannelModel.DetailBean.TitrationPumpChannelsBean mBean);

        int getMode();
    }

    interface Presenter extends BasePresenter<View> {
        void searchPumpChan(String name, String chanName, int parmKey, int reskey);

        void switchState(String name, int state);

        void setDayAddValue(String name, double dayvalue);

        void setTitrationTime(String name, String startTime, String endtime);

        void setWorkTime(String name, int worktime);

        void setWorkMode(String name, int workmode);

        void setWeekWorkTime(String channelsName, String weekWorkMode);
    }
}
