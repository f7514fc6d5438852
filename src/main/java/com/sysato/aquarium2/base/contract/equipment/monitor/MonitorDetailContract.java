/*
 * An MVP contract for a monitor's detail screen. The presenter queries info, unbinds, and sets the
 * title, wifi, audio and nick. It updates firmware by serial, uploads logs for a date and syncs
 * the clock. The view shows the SSID, version details and audio level, and has new-version and
 * back callbacks.
 */
package com.sysato.aquarium2.base.contract.equipment.monitor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface MonitorDetailContract {
    interface View extends BaseView{
        void setWIFISSID(String ssid);
        void refreshVersion(int mmc,String ver,String nick,String sn,String url);
        void setAudio(int audio);
        void setNewVer();
        void backView();
    }
    interface Presenter extends BasePresenter<View>{
        void queryMonitorInfo();
        void unBInd();
        void setDisplayTitle(String display);
        void updateVersion(String sn,String version ,String url);
        void setWifi(String sn,String wifi);
        void setAudio(int audio);
        void setMonitorNick(String nick);
        void uploadLog(int year, int month, int day, int page);

        /**
         * The date and time are passed as six separate strings together with a mac, while the
         * other calls that name a device take a serial.
         */
        void synchTime(String year, String month, String day, String hour, String min, String second, String mac);
    }
}
