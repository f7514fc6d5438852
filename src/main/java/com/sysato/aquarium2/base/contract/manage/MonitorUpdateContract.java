/*
 * The presenter declares no methods of its own; the view is told an update state and OTA progress
 * along with a count.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface MonitorUpdateContract {


    interface Presenter extends BasePresenter<MonitorUpdateContract.View> {

    }

    interface View extends BaseView {

        void updateState(int state);

        void otaProgress(int Progress, int num);
    }

}
