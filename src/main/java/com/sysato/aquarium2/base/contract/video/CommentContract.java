/*
 * Pairs a comment presenter with its view: the presenter takes comment text, a video id and a
 * nickname and hands out its list, which the view redraws from.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;

import java.util.ArrayList;

public interface CommentContract {
    interface Presenter extends BasePresenter<View> {
        void addComment(String content, int videoId, String nickname);

        /**
         * Same concrete ArrayList type that refreshView receives, so the list can be passed
         * straight through.
         */
        public ArrayList<VideoCommentInfoBean.CommentsBean> getData();

        void setHeadClick(int position);
    }

    interface View extends BaseView {
        void refreshView(ArrayList<VideoCommentInfoBean.CommentsBean> data);

        void scrollToBottomListItem();
    }
}
