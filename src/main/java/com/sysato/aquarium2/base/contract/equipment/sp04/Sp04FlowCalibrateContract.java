/*
 * The presenter runs one unit's channel manually at a speed for a time, sets that unit's flow
 * coefficient and sends work parameters; its only call back to the view is backView.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the flow calibration of one SP04 channel.
 */
public interface Sp04FlowCalibrateContract {
    interface View extends BaseView {
        void backView();
    }

    interface Presenter extends BasePresenter<View> {
        void setWorkParam(String name);

        void manualRun(String unitName, int chanState, double speed, int emptyTime);

        void setFlowCoefficient(String unitName);
    }
}
