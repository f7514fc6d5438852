/*
 * Presenter calls are keyed by device name: version query, rename, removal, and update with
 * hardware and new software versions. The view gets three version strings with an info text in
 * refreshview, a new version in unpdate, and a temperature value in refreshTemp.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the settings of a demo pump: version, rename, update and unbind.
 */
public interface TitrationDemoSetContract {
    interface View extends BaseView {
        void backView();

        void refreshview(String hwVer, String sVer, String cVer, String info);

        void unpdate(String newVer);

        void refreshTemp(double liveValue);
    }

    interface Presenter extends BasePresenter<View> {
        void searchVer(String name);

        void setNick(String name, String nick);

        void removeDevice(String name);

        void updateVersion(String name, String hardver, String newsver);
    }
}
