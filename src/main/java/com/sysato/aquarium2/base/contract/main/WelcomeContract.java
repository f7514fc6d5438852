/*
 * Pairs a view and presenter for the launch screen: the presenter declares judegePermisssion and
 * disConnect, and the view jumps to the main screen.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface WelcomeContract {
    interface View extends BaseView{
        void jumpToMain();
    }


    interface Presenter extends BasePresenter<View>{
        void judegePermisssion();

        void disConnect();
    }
}
