/*
 * Pairs a view and presenter for the home screen. The presenter queries added devices and home
 * sensors, refreshes by topic, and sorts, adds, switches and deletes common sensors. It also reads
 * alarm state and declares exitContr. The view rebuilds its bottom device list, head sensor list
 * and banner, and shows alarm and update marks.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        boolean isDestory();

        void setHomeView(int type);
        void setRedPoint(boolean isAlarm);
        void setViewList();
        void refreshButtomView(List<AddedDeivceModel.DetailBean.UnitsBean> list);
        void refreshHeadView(List<HomeSensorLiveBean.SensorsBean> list);
        /**
         * Takes a raw ArrayList, so its element type is not checked at compile time.
         */
        void initBanner(ArrayList arrayList);
        void setUpdateHint(boolean update);
        void isToAlarmAct();
    }

    interface Presenter extends BasePresenter<View>{
        /**查询已经添加的设备*/
        void QueryData();
        void QueryHomeSensor();
        void refreshHomePage(String topic);
        void setStop(boolean isStop);
        List<AddedDeivceModel.DetailBean.UnitsBean> getAddedDevice();

        /**
         * Takes the same SensorsBean element type that View.refreshHeadView and getSensorList use.
         */
        void sortSensor(List<HomeSensorLiveBean.SensorsBean> sensorList);

        void switchCommonSensor(String unitSn, SensorChannleBean.DetailBean.SensorsBean sensor);

        void addCommonSensor(SensorChannleBean.DetailBean.SensorsBean sensor);

        void deleteCommonSensor(String sensorSn);

        void exitContr(String unitSn);

        List<HomeSensorLiveBean.SensorsBean> getSensorList();

        void readAlarmState();
    }
}
