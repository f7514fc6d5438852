/*
 * The presenter takes a picked photo bitmap and saves profile fields, including two about strings.
 * The view shows a head image from a bitmap or a URL, fills profile fields and supplies the
 * entered phone text.
 */
package com.sysato.aquarium2.base.contract.user;

import android.graphics.Bitmap;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface UserInfoContract {


    interface Presenter extends BasePresenter<UserInfoContract.View> {

        void setPicToView(Bitmap photo);

        void saveUserInfo(String name, int gender, String about, String city, String about1, String phone);
    }

    interface View extends BaseView {

        void setHeadImg(Bitmap bt);

        void setHeadImg(String headUrl);

        void setUserInfo(String userName, String account, int gender, String city, String time, String about, String phone);

        String getEditPhoneTxt();

    }

}
