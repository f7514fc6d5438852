/*
 * Pairs a view and presenter for a voltage unit's settings: the presenter searches the unit,
 * deletes it, looks up or updates its version and sets its nickname. The view shows a switch state
 * and version details, marks a new version and can go back.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface VoltageSetContract {
    interface View extends BaseView {
        void refreshSwitchState(int state);

        void backView();

        void setVer(String ver, String url, String date, String des);

        void setNewVer();


    }


    interface Presenter extends BasePresenter<View> {
        void searchUnit(String unitId, int ver, int type);

        void deleteDevice(String unitId);

        void searchVer(String unitId);

        void updateVersion(String parm, String url , String fileName);

        void setNick(String unitId, String parm);
    }
}
