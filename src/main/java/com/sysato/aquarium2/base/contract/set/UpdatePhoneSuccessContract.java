/*
 * The presenter offers only a no-argument logout; the view declares no members beyond those it
 * inherits from BaseView.
 */
package com.sysato.aquarium2.base.contract.set;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface UpdatePhoneSuccessContract {


    interface Presenter extends BasePresenter<View> {

        void logout();

    }

    interface View extends BaseView {

    }

}
