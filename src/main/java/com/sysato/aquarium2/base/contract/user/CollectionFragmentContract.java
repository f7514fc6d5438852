/*
 * The presenter manages a paged video list with like, collect and follow actions addressed by list
 * position. The view shows favorites with a status code and ends refresh.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.ArrayList;

public interface CollectionFragmentContract {


    interface Presenter extends BasePresenter<View> {

        /**
         * This returns VideoInfoBean videos, while the view's refreshView receives
         * CollectionVideoInfoBean favorites, so the two lists have different element types.
         */
        ArrayList<VideoInfoBean.DetailBean.VideosBean> getLiveData();

        void setLike(int position);

        void setCollection(int position);

        void setFollow(int position);

        void refreshData();

        void loadMoreData();



    }

    interface View extends BaseView {

        String getUsername();

        void refreshView(ArrayList<CollectionVideoInfoBean.DetailBean.FavoritesBean> favorites, int status);

        void finishRefresh();

    }

}
