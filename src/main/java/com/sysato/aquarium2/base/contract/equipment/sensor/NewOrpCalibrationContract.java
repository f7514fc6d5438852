/*
 * The Presenter selects a coefficient for a unit id; the View's resetView takes only a string.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface NewOrpCalibrationContract {
    interface View extends BaseView{

        void resetView(String text);

    }

    interface Presenter extends BasePresenter<View> {
        void selectCoeff(String unitId);
    }
}
