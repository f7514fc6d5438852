/*
 * Pairs a view and presenter for the recommended video feed: the presenter refreshes, loads more
 * and sets follow, collection or like by id. The view shows header contents, a video list with a
 * state, ends refreshing and updates a single item.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface RecommondContract {
    interface View extends BaseView{
        /**刷新头布局使用*/
        void notifyHeadView(ArrayList<String> contents , ArrayList<String> urls);


        void notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> mList, int state)
        ;

        void finishRefresh();
        void refreshItemView(int state, VideoInfoBean.DetailBean.VideosBean videoBean);
    }


    interface Presenter extends BasePresenter<View>{
        void loadMoreData();

        void refreshData();

        void setFollow(int uid);


        void setCollection(int uid);

        void setLike(int vid);
    }
}
