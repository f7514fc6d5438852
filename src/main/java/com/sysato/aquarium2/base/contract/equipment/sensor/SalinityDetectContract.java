/*
 * The Presenter polls live state for a unit and sends salinity targets as varargs doubles, so zero
 * or more values may be passed; the View gets two live doubles and a completion callback.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SalinityDetectContract {
    interface View extends BaseView{
        void liveTemp(double cond25);

        void liveValue(double measureCond);

        void targetCompleted();
    }

    interface Presenter extends BasePresenter<View> {
        void searchSensorLiveState(String unitId);

        void salinityTarget(String unitId, int channel, double... vals);
    }
}
