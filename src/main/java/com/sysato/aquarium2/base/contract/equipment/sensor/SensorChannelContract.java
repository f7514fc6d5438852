/*
 * The Presenter refreshes data or searches sensors by group, removes a sensor from a group, and
 * sets an int alarm value for a mac; the View redraws sensors as a list of lists.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

import java.util.List;

public interface SensorChannelContract {
    interface View extends BaseView{
        void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> sensors);
    }
    interface Presenter extends BasePresenter<SensorChannelContract.View>{
        void refreshData();
        void searchSensor(String groupId);
        //从分组移除sensor
        void removeFromgroup(String groupId,String sensorId);
        //设置报警
        void setAlarm(String mac,int alarm);
    }
}
