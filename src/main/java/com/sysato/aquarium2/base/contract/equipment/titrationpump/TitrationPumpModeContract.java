/*
 * Both calls take the pump name, setNick also the new nickname; backView is the view's only hook
 * of its own.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the settings hub of one pump: rename and delete.
 */
public interface TitrationPumpModeContract {
    interface View extends BaseView {
        void backView();
    }

    interface Presenter extends BasePresenter<View> {
        void setNick(String name, String nick);

        void removeDevice(String name);
    }
}
