/*
 * login takes a user name and a password. The view also exposes getUserName and getPwd, and can be
 * told to finish.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface UserLoginContract {


    interface Presenter extends BasePresenter<View> {
        void login(String userName, String pwd);


    }

    interface View extends BaseView {

        String getUserName();

        void finishActivity();

        String getPwd();
    }

}
