/*
 * Declares an empty view and presenter pair for voltage plan editing, adding no methods beyond
 * BaseView and BasePresenter.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface VoltagePlanEditContract {
    interface View extends BaseView {

    }


    interface Presenter extends BasePresenter<View> {

    }
}
