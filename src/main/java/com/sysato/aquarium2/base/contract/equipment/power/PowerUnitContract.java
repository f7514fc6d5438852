/*
 * Links a View that renders a list of channel beans from the power value model with a Presenter
 * that reloads that data or clears the charge.
 */
package com.sysato.aquarium2.base.contract.equipment.power;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.PowerValueModel;

import java.util.List;

public interface PowerUnitContract {
    interface View extends BaseView {
        void refreshView(List<PowerValueModel.DetailBean.ChansBean> model);

        String getName();
    }

    interface Presenter extends BasePresenter<PowerUnitContract.View> {
        void refreshData();

      void chargeClear();


    }

}
