/*
 * The Presenter searches the live sensor state for a unit id, and the View receives the readings
 * as an int array through hwst.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface NewPhReadyContract {
    interface View extends BaseView {
        /**
         * 定时器刷新ui上tds
         *
         * @param array
         */

        void hwst(int[] array);

    }

    interface Presenter extends BasePresenter<NewPhReadyContract.View> {
        void searchSensorLiveState(String unitId);
    }
}
