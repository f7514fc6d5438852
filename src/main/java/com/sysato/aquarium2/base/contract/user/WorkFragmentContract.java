/*
 * The presenter manages a paged video list with like, collect and follow actions by position. It
 * also deletes videos. The view can redraw the whole list with a type code or a single item.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

import java.util.ArrayList;

public interface WorkFragmentContract {


    interface Presenter extends BasePresenter<View> {

        ArrayList<VideoInfoBean.DetailBean.VideosBean> getLiveData();

        void setLike(int position);

        void setCollection(int position);

        void setFollow(int position);

        void refreshData();

        void loadMoreData();

        /**
         * Takes the video id and its list position together; the position matches the int that the
         * view's refreshItem takes.
         */
        void deleteVideo(int videoId, int position);

    }

    interface View extends BaseView {
        String getUsername();

        void refreshItem(int position, VideoInfoBean.DetailBean.VideosBean videoBean);

        void refreshView(ArrayList<VideoInfoBean.DetailBean.VideosBean> videos, int type);

        void finishRefresh();

    }

}
