/*
 * The same shape as the attention contract: the presenter exposes its list, toggles attention by
 * position, refreshes and pages. The view renders the list, ends refresh, and supplies the
 * username and the boxed isMe flag.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.FansBean;

import java.util.ArrayList;

public interface FansContract {


    interface Presenter extends BasePresenter<View> {

        ArrayList<FansBean.DetailBean.ArrBean> getLiveData();

        void setAttention(int position);

        void refreshData();

        void loadMoreData();


    }

    interface View extends BaseView {

        void refreshView(ArrayList<FansBean.DetailBean.ArrBean> arr);

        Boolean getIsMe();

        String getUsername();
        void finishRefresh();
    }

}
