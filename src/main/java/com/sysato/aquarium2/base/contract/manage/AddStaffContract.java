/*
 * Pairs a presenter that takes a phone number through inviteToken with a view that receives a
 * certificate code string.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface AddStaffContract {


    interface Presenter extends BasePresenter<AddStaffContract.View> {

        void inviteToken(String phoneNumber);
    }

    interface View extends BaseView {

        void certificate(String certificateCode);
    }

}
