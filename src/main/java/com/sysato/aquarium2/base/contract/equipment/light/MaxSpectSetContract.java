/*
 * An MVP contract for a light's settings screen, addressed by mac. The presenter renames, deletes,
 * and looks up a version using a mac type and a type. The view shows nick, ver, version and url,
 * or navigates back.
 */
package com.sysato.aquarium2.base.contract.equipment.light;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface MaxSpectSetContract {
    interface View extends BaseView{
        void refreshView(String nick,String ver,String version,String url);
        void backView();
    }
    interface Presenter extends BasePresenter<View>{
        void setNick(String mac,String nick);
        void searchVer(String mac,int macType,int type);
        void deleteMaxSpect(String mac);
    }
}
