/*
 * The presenter queries the sensor by unit and name with parameter and result keys, reads live
 * values for a names string, switches the sensor, sets limits and fetches history between two time
 * strings. The view draws with setLineData and refreshRecycler, while getLineList exposes sensor
 * points. Note that setLimit takes low before high, but refreshView receives high before low.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.HistorySensorBean;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;

import java.util.ArrayList;

/**
 * Contract for the temperature tab: the live value, the thresholds and the history of the day.
 */
public interface TitrationTempContract {
    interface View extends BaseView {
        void setLineData(int count, int range);

        void refreshRecycler(ArrayList<HistorySensorBean> list);

        void refreshLive(double live);

        void refreshView(int state, double high, double low);
    }

    interface Presenter extends BasePresenter<View> {
        void searchSensor(String sensorUnitName, String sensorName, int parmKey, int resKey);

        void searchLive(String names);

        void setSensorState(String name, int state);

        void searchHistory(String name, String beginTime, String endTime);

        ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> getLineList();

        void setLimit(String name, double low, double high);
    }
}
