/*
 * Neither the presenter nor the view adds members; both only extend the base contract interfaces.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SendVerCodeContract {


    interface Presenter extends BasePresenter<SendVerCodeContract.View> {

    }

    interface View extends BaseView {

    }

}
