/*
 * The settings presenter declares email push toggling, logout, log upload and a push test. The
 * view declares nothing beyond BaseView.
 */
package com.sysato.aquarium2.base.contract.set;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SetContract {


    interface Presenter extends BasePresenter<View> {
        void emailPush(String email, boolean isOpen);

        void logout();

        void uploadLog(int report, int userId, int after, int startIndex);

        void pushTest();

    }

    interface View extends BaseView {

    }

}
