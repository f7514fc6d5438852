/*
 * An MVP contract in which the presenter looks up a version by page and mac and the view shows the
 * resulting version string.
 */
package com.sysato.aquarium2.base.contract.equipment;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface DeviceVerInfoContract {
    interface View extends BaseView{
        void setView(String ver);
    }
    interface Presenter extends BasePresenter<View>{
        void searchVersion(int page, String mac);
    }
}
