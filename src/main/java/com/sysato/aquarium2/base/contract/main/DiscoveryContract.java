/*
 * Declares an empty view and presenter pair for the discovery screen, adding nothing beyond the
 * base interfaces.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface DiscoveryContract {
    interface View extends BaseView{

    }


    interface Presenter extends BasePresenter<View>{

    }
}
