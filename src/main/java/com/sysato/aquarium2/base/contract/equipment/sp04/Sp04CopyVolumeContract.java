/*
 * Pairs a view that adds nothing to BaseView with a presenter that runs one unit's channel at a
 * given speed and time and sends a work parameter string.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for measuring the volume an SP04 channel doses, to copy it into the channel settings.
 */
public interface Sp04CopyVolumeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void manualEmpty(String unitName, int chanState, double speed, int emptyTime);

        void setWorkParam(String workParam);
    }
}
