/*
 * The presenter holds the follow list and returns it from getLiveData. It toggles attention by
 * list position, refreshes and pages. The view renders the list, ends refresh, and supplies the
 * username and the isMe flag.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.FansBean;

import java.util.ArrayList;

public interface AttentionContract {


    interface Presenter extends BasePresenter<View> {
        ArrayList<FansBean.DetailBean.ArrBean> getLiveData();

        void setAttention(int position);

        void refreshData();

        void loadMoreData();


    }

    interface View extends BaseView {

        void refreshView(ArrayList<FansBean.DetailBean.ArrBean> arr);

        /**
         * This returns a boxed Boolean, so an implementation may return null, and unboxing that
         * null throws.
         */
        Boolean getIsMe();

        String getUsername();

        void finishRefresh();
    }

}
