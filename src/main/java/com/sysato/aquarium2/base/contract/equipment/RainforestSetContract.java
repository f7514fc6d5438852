/*
 * An MVP contract for a unit's settings screen. The presenter renames, deletes, looks up a version
 * and pushes a version update, passing a page number on most calls. The view receives nick, mac,
 * version and the field named ur, a new-version signal, a back navigation and an unbind reminder
 * carried as a JSONArray.
 */
package com.sysato.aquarium2.base.contract.equipment;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;

public interface RainforestSetContract {
    interface View extends BaseView{
        void setView(String nick, String mac, String ver, String ur);
        void setNewVer();
        void backView();
        void unBindReminder(JSONArray arr);
    }
    interface Presenter extends BasePresenter<View>{
        void setNick(String mac, String nick,int page);
        void DeleteRainforestUnit(String mac, int page);
        void searchVer(String moudle,int page);
        void updateVer(String x,String mac,String url,int page);
    }
}
