/*
 * Drives sensor calibration: the Presenter polls live state, sends a conductivity, pH or ORP
 * target, or stops, and the View gets int-array readings with the current step, plus resend and
 * stop prompts.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface NewUseAttentionContract {
    interface View extends BaseView {

        void hwst(int[] array, int step);

        void resendCali();

        void stopSensorCali();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 定时器刷新ui上tds
         *
         * @param unitId
         */

        void searchSensorLiveState(String unitId);


        void ConductSensorTarget(String unitId, int channel, int step, double reff, double tds);

        /**
         * Unlike the conductivity and ORP variants, the pH target has no reff argument.
         */
        void PHSensorTarget(String unitId, int channel, int step, double tds);

        void OrpSensorTarget(String unitId, int channel, int step, double reff, double tds);

        void StopSensorCali(String unitId);


    }
}
