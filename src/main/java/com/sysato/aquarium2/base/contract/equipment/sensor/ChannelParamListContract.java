/*
 * Pairs a View that shows sensors grouped as a list of lists with a Presenter that searches
 * sensors for a given int channel.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

import java.util.List;

public interface ChannelParamListContract {
    interface View extends BaseView{

        void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> sensors);
        String getUnitName();
    }
    interface Presenter extends BasePresenter<ChannelParamListContract.View>{
        void searchSesnorList(int channel);
    }
}
