/*
 * Both presenter calls are keyed by compId: setVolume sends the container volume as a double and
 * setSensorState the level sensor's switch state as an int.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the container settings of one channel: its volume and its level sensor switch.
 */
public interface LiquidStatusSetContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void setVolume(String compId, double volume);

        void setSensorState(String compId, int state);
    }
}
