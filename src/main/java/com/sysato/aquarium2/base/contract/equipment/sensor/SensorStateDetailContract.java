/*
 * Shows a sensor's state history. The Presenter searches history by group id or by id over a start
 * and end string, and refreshView takes an isHour flag. The View shows normal and alarm counts
 * with a rate, then a bottom list, and supplies getName and getId.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;

import java.util.ArrayList;

public interface SensorStateDetailContract {
    interface View extends BaseView{
        void setHeadView(int normal,int alarm,double rate);
        void setButtomView(ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> list);
        String getName();
        int getId();
    }
    interface Presenter extends BasePresenter<SensorStateDetailContract.View>{
        void refreshView(boolean isHour);
        void searchSensorHistoryState(String groupId, String start, String end);
        void searchHistoryData(String id, String start,String end);
    }
}
