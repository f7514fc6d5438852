/*
 * Pairs a view and presenter for the user profile screen: the presenter declares only initData,
 * and the view receives a red-point flag, a head Bitmap, user details and refresh signals.
 */
package com.sysato.aquarium2.base.contract.main;

import android.graphics.Bitmap;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface MyContract {
    interface View extends BaseView{
        void setRedPoint(boolean isRedpoint);

        void setUserHead(Bitmap bitmap);

        void setUserInfo(String userName, String phoneNmu, int sex, String birth);

        void refreshHeadView(int code);

        void refreshBodyView();

    }


    interface Presenter extends BasePresenter<View>{
        void initData();
    }
}
