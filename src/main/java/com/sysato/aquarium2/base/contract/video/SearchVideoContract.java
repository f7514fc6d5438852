/*
 * Declares the same members as the image-search contract: keyword, paging, refresh, like,
 * attention and collection on the presenter, and a result list with an int, an error drawable and
 * the end of a refresh on the view.
 */
package com.sysato.aquarium2.base.contract.video;

import android.graphics.drawable.Drawable;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.List;

public interface SearchVideoContract {
    interface Presenter extends BasePresenter<View> {
        public void loadMoreData();
        public void   refreshData();
        public void   setLike(int  videoId);
        public void   setKeyword(String  keyword);
        public void   setAttention(int  userId);
        public  List<VideoInfoBean.DetailBean.VideosBean>   getLiveData();
        public void   setCollection(int  videoId);
    }

    interface View extends BaseView {
        void showErrorImg(Drawable val1);
        void  notifyView(List<VideoInfoBean.DetailBean.VideosBean> val1,int val2);   //刷新
        void  finishRefresh();   //完成刷新操作
    }
}
