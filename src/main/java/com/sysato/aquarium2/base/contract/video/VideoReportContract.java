/*
 * Pairs a report presenter with a view that adds nothing; the presenter reports a video, or a
 * comment on one, with an int reason id and a message.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface VideoReportContract {
    interface Presenter extends BasePresenter<View> {
            void   reportVideo(int reasonId,int videoId,String  message);
            void   reportComment(int reasonId,int videoId,int commentId,String message);
    }

    interface View extends BaseView {
    }
}
