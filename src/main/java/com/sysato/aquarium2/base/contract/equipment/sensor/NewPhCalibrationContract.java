/*
 * Same shape as NewConductCaliContract: selectCoeff by unit id, and a View reset that takes a
 * double and a string.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface NewPhCalibrationContract {
    interface View extends BaseView {
        void resetView(double s, String string);
    }

    interface Presenter extends BasePresenter<View> {
        void selectCoeff(String unitId);
    }
}
