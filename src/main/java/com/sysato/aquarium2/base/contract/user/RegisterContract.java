/*
 * The presenter registers using an Activity, account, password and code, or resets a password. The
 * view either returns to login or receives the phone after a reset.
 */
package com.sysato.aquarium2.base.contract.user;

import android.app.Activity;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface RegisterContract {


    interface Presenter extends BasePresenter<RegisterContract.View> {
        void register(Activity context, String account, String pwd, String code);

        void resetPwd(String account, String pwd, String code, String reset);




    }

    interface View extends BaseView {

        void backUserLoginAct();

        void resetPwdSuccess(String phone);
    }

}
