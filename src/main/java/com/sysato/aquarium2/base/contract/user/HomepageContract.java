/*
 * The presenter checks follow state by user name, searches user info by type, id and page, and
 * sets attention. The view receives profile fields and the follow state.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface HomepageContract {


    interface Presenter extends BasePresenter<View> {

        void checkFollowState(String userName);

        void searchUserInfo(String type, int userId, int pageNum);

        void setAttention(String userId, int isUnfollow);


    }

    interface View extends BaseView {

        void setuserInfo(String userName, int gender, int num, int fans, int gz, int dz, String headImg, String about, String address);

        void setFollowState(int isMyFollowing);
    }

}
