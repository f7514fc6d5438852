/*
 * An MVP contract for adding a device to a scene. The presenter loads the supported-device list,
 * returned by getDeviceList, and adds a light by scene, mac, counts and offset. It also controls a
 * scene, stores a mac, parses result codes and syncs data a given number of times. The view shows
 * dialogs, reports failures and supplies the scene nick and type.
 */
package com.sysato.aquarium2.base.contract.equipment.monitor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;

import java.util.List;

public interface AddDeviceContract {
    interface View extends BaseView{
        void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> devices);
        void toNextActivity();
        void contrFail(String msg);
        String getSceneNick();
        /**
         * The trailing int varargs may hold zero or more values, so callers can pass only msg and
         * reason.
         */
        void showDialog(String msg,String reason ,int... show);
        void showDialog();
        int getSceneType();
    }
    interface Presenter extends BasePresenter<View>{
        void searchDeviceList();
        void addMaxSpectLight(String sceneId , String mac,int mmcDevice,int lightNum,int offset,String nick);
        List<SupportDeviceBean.DetailBean.DevicesBean> getDeviceList();
        void maintContrl(String sceneId);

        void setMac(String mac);

        void parseResultCode(String str);

        void syncData(int times);

        void verMaxSpect(String sceneId);
    }
}
