/*
 * Handles settings for a sensor unit: nickname, version lookup and update, and deleting units and
 * devices. The View gets version details as four strings, a new-version notice, a JSONArray for
 * unbinding, and delete-success or back callbacks.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface SensorSetContract {
    interface View extends BaseView{
        void backView();
        void unBindReminder(JSONArray array);
        void setVer(String code,String name,String ver,String des);
        void setNewVer();
        void delDPSuccess();
    }
    interface Presenter extends BasePresenter<SensorSetContract.View>{
        void updateVersion(String unitId,String ver,String url);
        void searchVer(String unitId);
        /**
         * The removeDevice method below is overloaded: one version takes a JSONObject model, the
         * other a String.
         */
        void deleteSensorUnit(String unitId);
        /**
         * 删除Explorer
         * @param model
         */
        void removeDevice(JSONObject model);


        /**
         * 删除设备
         *
         * @param model
         */
        void removeDevice(String model);
        void DeleteRainforestUnit(String unitId);
        void setNick(String uintId,String nick);
    }
}
