/*
 * Edits one sensor. The Presenter sets the nickname, conductivity scope, a pair of threshold
 * doubles and the alarm switch, and searchData loads the sensor by unit id, mac and three ints.
 * The View redraws that sensor or a conductivity value.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

public interface SensorChannelSetContract {
    interface View extends BaseView{
        void refreshView(SensorChannleBean.DetailBean.SensorsBean sensor);
        void refreshConduct(double conduct);
    }
    interface Presenter extends BasePresenter<SensorChannelSetContract.View>{
        void setSensorNick(String mac,String name);
        void setConduct(String scope);
        void setSensorThreshold(String mac,double low,double min);
        void setAlarmSwitch(String id,boolean open);
        void searchData(String unitId,String mac,int type,int init,int key);
    }
}
