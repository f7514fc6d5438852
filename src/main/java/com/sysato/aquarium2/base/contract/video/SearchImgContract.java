/*
 * Pairs an image-search presenter with its view: the presenter takes a keyword, pages and
 * refreshes results, sends like, attention and collection actions by int id and exposes its list,
 * while the view shows a list with an int, an error drawable, or the end of a refresh.
 */
package com.sysato.aquarium2.base.contract.video;

import android.graphics.drawable.Drawable;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.List;

public interface SearchImgContract {
    interface Presenter extends BasePresenter<View> {
        public void loadMoreData();
        public void   refreshData();
        public void   setLike(int  videoId);
        public void   setKeyword(String  keyword);
        public void   setAttention(int  userId);
        public  List<VideoInfoBean.DetailBean.VideosBean> getLiveData();
        public void   setCollection(int  videoId);
    }

    interface View extends BaseView {
        void showErrorImg(Drawable val1);
        void  notifyView(List<VideoInfoBean.DetailBean.VideosBean> val1,int val2);   //刷新
        void  finishRefresh();   //完成刷新操作
    }
}
