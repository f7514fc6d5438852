/*
 * The presenter and the view both declare no members of their own beyond the base interfaces.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface HomePageAdoutContract {


    interface Presenter extends BasePresenter<HomePageAdoutContract.View> {

    }

    interface View extends BaseView {

    }

}
