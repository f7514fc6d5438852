/*
 * The presenter reads the channel from the view through getChanName; startCail starts a timed run,
 * set10mlQuantityTime sends a time string, stopChannel sends a switch state, and caliStart is the
 * view's start hook.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the flow calibration of one X4 channel.
 */
public interface FlowCalibrationContract {
    interface View extends BaseView {
        String getChanName();

        void caliStart();
    }

    interface Presenter extends BasePresenter<View> {
        void startCail(String compId, int time);

        void set10mlQuantityTime(String compId, String time);

        void stopChannel(String compId, int switchState);
    }
}
