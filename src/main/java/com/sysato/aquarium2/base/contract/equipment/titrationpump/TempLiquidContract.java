/*
 * Both interfaces are empty, so the view and presenter bring only what BaseView and BasePresenter
 * define.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the host of the liquid level and temperature tabs. It has no calls of its own.
 */
public interface TempLiquidContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
