/*
 * An MVP contract pairing presenter setters with view setters for the timeout and delay of the
 * salt and fresh sides. The presenter versions add a mac, and the view versions take only the int
 * time.
 */
package com.sysato.aquarium2.base.contract.equipment.changewater;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface ChangeWaterTimeoutContract {
    interface View extends BaseView {
        void setsaltTimeout(int time);
        void setsaltDelay(int time);

        void setfreshTimeout(int time);
        void setfreshDelay(int time);
    }

    interface Presenter extends BasePresenter<View> {
        void setsaltTimeout(String mac,int time);

        void setsaltDelay(String mac,int time);

        void setfreshTimeout(String mac,int time);

        void setfreshDelay(String mac,int time);

    }
}
