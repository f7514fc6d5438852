/*
 * The Presenter sends a temperature calibration value for a unit and polls its live state; the
 * View gets live temperature readings and a success callback.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface TempCaliContract {
    interface View  extends BaseView{
        void tempCaliSuccess();

        void liveValue(double temp);
    }

    interface Presenter extends BasePresenter<View>{
        void tempCali(String unitId,double temp);
        void searchSensorLiveState(String unitId);

    }
}
