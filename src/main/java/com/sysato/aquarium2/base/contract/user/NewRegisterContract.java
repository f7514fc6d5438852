/*
 * The presenter updates or modifies a phone number and logs in. The view supplies the user name
 * and is told of replace or modify success, or told to finish.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface NewRegisterContract {


    interface Presenter extends BasePresenter<View> {

        void updatePhone(String phone);

        void modifyPhone(String phone);

        void login(String phone, String pwd);

    }

    interface View extends BaseView {

        String getUserName();

        void replacePhoneSuccess();

        void finishActivity();

        void modifyPhoneSuccess();
    }

}
