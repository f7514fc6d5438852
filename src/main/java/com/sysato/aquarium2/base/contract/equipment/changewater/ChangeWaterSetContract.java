/*
 * An MVP contract for water-change device settings, in which the unit is addressed by a String id
 * rather than a mac. The presenter renames, looks up a version, updates firmware from a version
 * and url, and deletes the unit. The view gets refresh, back and update-success callbacks.
 */
package com.sysato.aquarium2.base.contract.equipment.changewater;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface ChangeWaterSetContract {
    interface View extends BaseView{
        void refreshView(String nick,String type,String ver,String id,String url);
        void backView();
        void updateSuccess();
    }
    interface Presenter extends BasePresenter<View>{
        void setNick(String id, String nick);
        void searchVer(String id);
        void updateVersion(String id, String ver , String url);
        void deleteSensorUnit(String id);
    }
}
