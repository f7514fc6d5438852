/*
 * The presenter takes a Wi-Fi name and password through setWifi; the view is told only whether the
 * setting succeeded, as a boolean.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface WIFISetContract {

    interface Presenter extends BasePresenter<WIFISetContract.View> {
        void setWifi(String wifiName, String wifiPassword);


    }

    interface View extends BaseView {
        void setWIFIState(boolean success);
    }

}
