/*
 * The presenter queries pump channels and sensors by name with parameter and result keys and
 * exposes the channel list through getList, which the view gets in refreshView; getName lets the
 * presenter read the name from the view.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;

/**
 * Contract for the liquid level tab: each channel's container with its level sensor.
 */
public interface TitrationLiquidContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);

        String getName();
    }

    interface Presenter extends BasePresenter<View> {
        void searchPumpChannel(String name, String chanName, int parmKey, int resultKey);

        void searchSensor(String name, String SensorName, int parmKey, int resultKey);

        ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList();
    }
}
