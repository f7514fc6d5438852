/*
 * Mirrors FlowCalibrationContract, except that startCail also takes a state and the view offers
 * refreshView in place of caliStart; getChanName still lets the presenter read the channel from
 * the view.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the flow calibration of the old-style X4 and F4.
 */
public interface OldStyleCalibrationContract {
    interface View extends BaseView {
        void refreshView();

        String getChanName();
    }

    interface Presenter extends BasePresenter<View> {
        void startCail(String compId, int state, int time);

        void set10mlQuantityTime(String compId, String time);

        void stopChannel(String compId, int switchState);
    }
}
