/*
 * Holds the video that the detail screen was opened with, taken from the Activity's intent when
 * the view attaches. The int extra "video_adapter_num" decides the type of the "video_detail"
 * extra. With 1 or 2 it is read as a VideosBean, and with 3 as a FavoritesBean. Each getter
 * returns its own field, and at most one of the two is filled.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.VideoDetailContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class VideoDetailPresenter extends RxPresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter {

    private DataManager mDataManager;
    int num;
    VideoInfoBean.DetailBean.VideosBean videosBean1;
    CollectionVideoInfoBean.DetailBean.FavoritesBean videosBean2;
    int vid;

    boolean isNotShowReport;

    /**
     * 构造函数注入
     */
    @Inject
    public VideoDetailPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(VideoDetailContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        initData();
    }

    private void initData() {

        // Defaults to 0 when the extra is absent; 0 and any value besides 1, 2 or 3 leave both
        // beans null.
        num = mActivity.getIntent().getIntExtra("video_adapter_num", 0);
        switch (num) {
            case 1:
            case 2:
                // The cast assumes the extra's type matches num; a mismatch throws
                // ClassCastException here.
                videosBean1 = (VideoInfoBean.DetailBean.VideosBean) mActivity.getIntent().getSerializableExtra("video_detail");
                break;
            case 3:
                videosBean2 = (CollectionVideoInfoBean.DetailBean.FavoritesBean) mActivity.getIntent().getSerializableExtra("video_detail");
                break;
        }
    }

    @Override
    public VideoInfoBean.DetailBean.VideosBean getVideosBean1() {
        return videosBean1;
    }

    @Override
    public CollectionVideoInfoBean.DetailBean.FavoritesBean getVideosBean2() {
        return videosBean2;
    }


}
