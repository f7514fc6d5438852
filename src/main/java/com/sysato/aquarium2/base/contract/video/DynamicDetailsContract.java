/*
 * Pairs a video-detail presenter, which loads a video and its comments, acts on them by id and
 * exposes what it loaded, with a view that redraws the video, its comments or a comment thread, or
 * goes back.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoById;

import java.util.ArrayList;

public interface DynamicDetailsContract {
    interface Presenter extends BasePresenter<View> {
          public void      searchVideoDetail(int videoId);          //获取视频详情
          public void      searchComments(int videoId);             //获取评论
          public  void     reportVideo(int videoId);                //视频举报
          /**
           * Unlike the feed contract's int-only setFollow, this takes a String type beside the id.
           */
          public  void     setFollow(String type,int id);    //关注或取消关注
          public void      QuestAddComment(int top_comment_id, String content, int videoId, String nickname);//发送评论
          public  void    setCollection(int videoId);
          public  void    setLike(String type,int id,int videoId);
          public  void    deleteVideo(int videoId);     //删除视频
          /**
           * Three int arguments in a row, so the compiler cannot catch them being passed in the
           * wrong order.
           */
          public  void    deleteComment(int videoId,int commentId,int floorId);    //删除评论
          public    ArrayList<VideoCommentInfoBean.CommentsBean>  getComments();
          public    VideoInfoById  getData();
    }

    interface View extends BaseView {
         void  refreshView(VideoInfoById val) ;
         void  refreshComments(ArrayList<VideoCommentInfoBean.CommentsBean>val);
         void  backView();
         void  refreshCommentThread(ArrayList<VideoCommentInfoBean.CommentsBean> val);
    }
}
