/*
 * Pairs a video-feed presenter, which pages, refreshes and sends follow, like and collection
 * actions by int id, with a view that fills a header from two string lists and a body from video
 * entries.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface DynamicContract {
    interface Presenter extends BasePresenter<View> {
        public void   loadMoreData();
        public void   refreshData();
        public void   setFollow(int videouserId);   //关注或取消关注
        public void setLike(int videoId); //点赞
        public void setCollection(int videoId); //收藏
    }

    interface View extends BaseView {
        /**
         * Both lists share one type, so swapping val1 and val2 still compiles.
         */
        void notifyHeadView(ArrayList<String> val1, ArrayList<String> val2);
        void finishRefresh();  //完成刷新
        void  notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> val1,int val2);  //刷新
        int  getState ();
    }
}
