/*
 * Pairs a presenter that exposes two video entries of different bean types, one from VideoInfoBean
 * and one from CollectionVideoInfoBean's favorites, with a view that adds nothing to BaseView.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoBean;

public interface VideoDetailContract {
    interface Presenter extends BasePresenter<View> {
            VideoInfoBean.DetailBean.VideosBean getVideosBean1();
            CollectionVideoInfoBean.DetailBean.FavoritesBean getVideosBean2();
    }

    interface View extends BaseView {
    }
}
