/*
 * Calls are keyed by channel name: setVolume sends the container volume as a double, pumpChannel
 * queries with a volume string and a result key, and changePlan sends a plan string with an
 * activity flag; refreshView gets one channel bean.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

/**
 * Contract for the plan of one old-style channel: its container volume and its custom plans.
 */
public interface OldStyleF4PlanContract {
    interface View extends BaseView {
        void refreshView(TitrationChannelModel.DetailBean.TitrationPumpChannelsBean info);
    }

    interface Presenter extends BasePresenter<View> {
        void setVolume(String chanName, double value);

        void pumpChannel(String chanName, String containerVolume, int resKey);

        void changePlan(String chanName, String value, boolean activity);
    }
}
