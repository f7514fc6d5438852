/*
 * Defines a calibration flow. The Presenter sends target values for a unit, channel and step,
 * polls live state, and can stop. The View is reset to a step, is fed live values as a JSONArray,
 * or is told that calibration stopped.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;

public interface ConductCaliContract {
    interface View extends BaseView {
        void resetView(int step);

        void refreshLiveValue(JSONArray array);

        void stopCali();
    }

    interface Presenter extends BasePresenter<View> {
        //设置目标值
        void sensorTarget(String unitId, int channel, int step, double reff, double targets);

        //搜索状态查询
        void searchSensorLive(String unitId);

        //停止HWST
        void stopTarget(String unitId);

        //设置状态
        void setState(boolean noException, boolean d25);

        void orpCali(String unitId, int channel, int step, double reff, double targets);
    }

}
