/*
 * Pairs a view and presenter for a video feed: the presenter refreshes, loads more and sets
 * collection, follow or like by int, and the view shows header items, a video list with a state
 * and ends refreshing.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface RecentNewContract {
    interface View extends BaseView{
        /**
         * Takes urls before titles, the reverse of the order in RecommondContract's
         * notifyHeadView.
         */
        void notifyHeadView(ArrayList<String> urls,ArrayList<String> titles);
        void notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> list , int state);
        void finishRefresh();
        int getState();
    }


    interface Presenter extends BasePresenter<View>{
        void loadMoreData();
        void refreshData();
        void setCollection(int collection);
        void setFollow(int follow);
        void setLike(int like);
    }
}
