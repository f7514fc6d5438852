/*
 * Manages which sensors belong to a group: the Presenter searches a group's sensors and adds or
 * removes one by group and sensor id, while the View redraws the nested sensor list or handles
 * backView.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

import java.util.List;

public interface GroupManageContract {
    interface View extends BaseView{
        void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> sensors);
        void backView();
    }
    interface Presenter extends BasePresenter<GroupManageContract.View>{
        void searchSensor(String groupId);
        //移除sensor
        void removeSensorFromGroup(String groupId,String sensorId);
        //添加sensor
        void addSensorToGroup(String groupId,String sensorId);
    }
}
