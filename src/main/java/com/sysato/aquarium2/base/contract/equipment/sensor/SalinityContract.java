/*
 * The Presenter selects a coefficient and starts a salinity target for a unit and channel with a
 * boolean flag; the View is reset with a double and a string.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SalinityContract {
    interface View extends BaseView{
        void resetView(double s, String string);
    }

    interface Presenter extends BasePresenter<View> {
        void selectCoeff(String unitId);

        void salinityTarget(String unitId,int channel,boolean b);
    }

}
