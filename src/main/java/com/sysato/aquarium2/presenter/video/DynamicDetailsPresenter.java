/*
 * Drives a video detail screen: it sends requests through XMPPService and receives every reply as
 * a ChatEvent on RxBus, which paraseData dispatches by command string. For comments,
 * searchComments clears state and queries. Replies pile up in collectList, and one thread per
 * comment signs an avatar URL and appends a copy to mList. The thread that completes mList sorts
 * it and posts to OpenrefreshHandler, which links replies to their parents and refreshes the view.
 * Video info follows searchVideoDetail, then the by-id reply, then getHeadImg, then refreshView.
 * attachView must run before any reply, since it sets dirpath and the handler.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.DynamicDetailsContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoById;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.util.aliyun.SignURLSamples;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailsPresenter extends RxPresenter<DynamicDetailsContract.View> implements DynamicDetailsContract.Presenter {
    /**
     * Last parsed video detail, null until the by-id reply arrives. setFollow, setLike,
     * setCollection and deleteComment change it in place, so they need it loaded first.
     */
    VideoInfoById videoInfoById;
    /**
     * Comments shown by the view, rebuilt with avatar URLs. Loader threads add to it under
     * synchronized(mList), and getComments hands out this same instance.
     */
    ArrayList<VideoCommentInfoBean.CommentsBean> mList = new ArrayList<>();
    /**
     * Raw comments gathered across result pages. Its size is the count mList must reach before the
     * list refresh fires.
     */
    ArrayList<VideoCommentInfoBean.CommentsBean> collectList = new ArrayList<>();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Together with rcid, comment and repalyuserid, this holds the last QuestAddComment arguments,
     * which the add-comment reply uses to build the local entry.
     */
    int vid;
    Gson gson;
    /**
     * Bound to the looper of the thread that called attachView, so the final merge runs there
     * rather than on a loader thread.
     */
    Handler openrefreshHandler;
    int rcid;//评论的Cid
    /**
     * Holds a "bucket:prefix" pair split at ':'. The avatar key is the prefix plus "u" plus the
     * user ID, so the default with user 42 gives bucket examplebucket and key Icon/u42.
     */
    String dirpath;
    String comment;
    String repalyuserid;
    @Inject
    public DynamicDetailsPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    @Override
    public void attachView(DynamicDetailsContract.View view) {
        // registerEvent runs after super so that mView is already set when the subscriber is
        // built.
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "examplebucket:Icon/");
        // Every ChatEvent goes to paraseData on the schedulers chosen by rxSchedulerHelper.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An errored Flowable delivers nothing more, so a fresh subscription is
                        // made to keep receiving replies.
                        registerEvent();
                    }
                }));

        // myLooper returns the calling thread's looper, which is the main one only when attachView
        // is called on the UI thread.
        Looper mainLooper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(mainLooper);

    }

    /**
     * Command types that match no case are ignored.
     */
    private void paraseData(String type, String data) {
        switch (type) {
            case "cmd.search.video.comment.result."://获取评论
                if (verify(data)) {
                    mView.dismissProgress();//关闭对话框
                    VideoCommentInfoBean bean = gson.fromJson(data, VideoCommentInfoBean.class);
                    if (bean.getTotalCount() == 0) {//无评论
                        mView.showMsg(MyApplication.getInstance().getString(R.string.no_comment));
                    } else {//有评论
                        // When totalCount exceeds this page's size, pages accumulate until
                        // collectList holds them all. With 25 in total sent as 20 then 5, the
                        // first page leaves 20≠25 and waits, and the second reaches 25 and starts
                        // 25 loaders.
                        if (bean.getTotalCount() > bean.getComments().size()) {//分页加载
                            collectList.addAll(bean.getComments());
                            //所有分页都收到后再请求图片URL
                            if (collectList.size() == bean.getTotalCount()) {
                                mList.clear();//防止重复添加
                                //请求详情页面各个子条目的URL
                                for (int i = 0; i < collectList.size(); i++) {
                                    // Each loader gets the index so it can copy the rest of that
                                    // comment's fields from collectList.
                                    getImageURL(collectList.get(i).getUserID(), i);
                                }
                            }
                        } else {//不分页
                            // This is the single-page case, where all comments arrived at once and
                            // loading starts immediately.
                            mList.clear();//防止重复添加
                            collectList.addAll(bean.getComments());//把所有的数据加载进来
                            //请求详情页面各个子条目的URL
                            for (int i = 0; i < collectList.size(); i++) {
                                getImageURL(collectList.get(i).getUserID(), i);
                            }
                        }
                    }
                }
                break;
            case "cmd.search.video.by.id.result."://获取视频数据
                if (verify(data)) {
                    videoInfoById = gson.fromJson(data, VideoInfoById.class);
                    if (videoInfoById != null) {
                        getHeadImg();//获取头像URL
                    }
                } else {
                    // A failed lookup closes the progress here, since getHeadImg and its refresh
                    // will not run.
                    mView.dismissProgress();
                }

                break;
            case "cmd.add.video.comment.result."://发送评论
                if (verify(data)) {
                    //弹吐司
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.send_success));

                    //A.更新当前页数据:
                    //1.如果当前没有评论（mList.size==0）,则调用获取评论接口来获取
                    //2.如果当前有评论则创建一个评论对象并且添加到mList
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // With nothing shown yet, the whole list is reloaded instead of inserting
                        // one local entry.
                        if (mList.size() == 0) {
                            searchComments(vid);//查询评论接口获取评论数据
                        } else {
                            //B.更新当前页数据：
                            final VideoCommentInfoBean.CommentsBean bean = new VideoCommentInfoBean.CommentsBean();
                            //设置用户ID
                            String userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                            // The stored user name carries a leading "u" that comment user IDs
                            // lack, so "u42" becomes "42".
                            if (userName.substring(0, 1).equals("u")) {
                                userName = userName.substring(1, userName.length());
                            }
                            //设置昵称和头像

                            bean.setCreateTime(AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                            //遍历列表
                            for (int i = 0; i < mList.size(); i++) {
                                //如果当前用户存在
                                if (mList.get(i).getUserID().equals(userName)) {
                                    // Nick and avatar are reused from an existing comment by the
                                    // same user, and the last match in the list wins.
                                    bean.setHeadUrl(mList.get(i).getHeadUrl());
                                    bean.setNick(mList.get(i).getNick());
                                    bean.setParentNick(mList.get(i).getParentNick());
                                }
                            }
                            bean.setUserID(userName);
                            bean.setVid(vid);
                            // The new comment's cid is taken from the server reply, and the rest
                            // comes from the fields QuestAddComment stored.
                            bean.setCid(jsonObject.getInt("cid"));
                            bean.setComment(comment);
                            bean.setRcid(rcid);
                            bean.setReplayUserID(repalyuserid);
                            for (int i = 0; i < mList.size(); i++) {
                                // A reply (rcid not 0) takes its parent's nick and text from the
                                // shown comment whose cid equals rcid.
                                if (bean.getRcid() != 0) {//如果是回复别人的评论
                                    if (bean.getRcid() == mList.get(i).getCid()) {//如果当前列表有该评论的回复
                                        bean.setParentNick(mList.get(i).getNick());//设置评论昵称
                                        bean.setParentComment(mList.get(i).getComment());//设置评论内容
                                    }
                                }
                            }

                            // New entries always go to index 0. When no avatar was found, signing
                            // runs on a worker thread and the insert is posted to the UI thread.
                            // Otherwise the insert happens here directly.
                            if (TextUtils.isEmpty(bean.getHeadUrl())) {
                                // Signing runs off the UI thread, and the list update is posted
                                // back to the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(bean.getUserID()) && HomePresenter.oss != null) {
                                            //如果头像链接为空则获取头像链接
                                            Logger.i("dyna_userid:" + bean.getHeadUrl());
                                            SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + bean.getUserID());
                                            bean.setHeadUrl(signURLSamples.getHeadURL());
                                        } else {
                                            bean.setHeadUrl("");
                                        }
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                synchronized (mList) {
                                                    mList.add(0, bean);
                                                }
                                                mView.refreshCommentThread(mList);
                                            }
                                        });
                                    }
                                }).start();

                            } else {
                                mList.add(0, bean);
                                mView.refreshComments(mList);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.delete.video.comment.result."://删除评论
                // Progress is closed whatever the outcome, because deleteComment already removed
                // the item locally.
                mView.dismissProgress();
                if (verify(data)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }

                break;
        }
    }

    /**
     * With an OSS client present, this signs the uploader's avatar into videoInfoById. Without
     * one, it only builds the client from stored endpoint and key settings, leaving the avatar
     * unset. Either way the view refreshes on the UI thread, and an exception also closes the
     * progress.
     */
    private void getHeadImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (HomePresenter.oss != null) {
                        String dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "examplebucket:Icon/");
                        SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + videoInfoById.getUserID());
                        videoInfoById.setImgHead(signURLSamples.getHeadURL());
                    } else {
                        //为null的时候
                        String implet = SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", "");
                        String key_id = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", "");
                        String key_secret = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", "");
                        HomePresenter.oss = AppUtils.initOSS(implet, key_id, key_secret);
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // Exceptions raised by the view during refresh are swallowed.
                                mView.refreshView(videoInfoById);//刷新视频控件
                            }catch (Exception e){

                            }

                        }
                    });
                } catch (Exception e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.dismissProgress();
                            mView.refreshView(videoInfoById);//刷新视频控件
                        }
                    });

                }


            }
        }).start();
    }

    /**
     * This builds a fresh bean from collectList[i] plus the signed URL. Its parent nick and
     * comment stay unset until OpenrefreshHandler fills them.
     */
    private void getImageURL(final String userID, final int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoCommentInfoBean.CommentsBean bean = new VideoCommentInfoBean.CommentsBean();
                if (!TextUtils.isEmpty(userID) && HomePresenter.oss != null) {
                    Logger.i("dyna_userid:" + userID);
                    SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + userID);
                    bean.setHeadUrl(signURLSamples.getHeadURL());
                } else {
                    bean.setHeadUrl("");
                }
                Logger.i("dyna_imgurl:" + bean.getHeadUrl());
                bean.setCid(collectList.get(i).getCid());
                bean.setRcid(collectList.get(i).getRcid());
                bean.setReplayUserID(collectList.get(i).getReplayUserID());
                bean.setSeqNo(collectList.get(i).getSeqNo());
                bean.setTipoff(collectList.get(i).getTipoff());
                bean.setComment(collectList.get(i).getComment());
                bean.setNick(collectList.get(i).getNick());
                bean.setCreateTime(collectList.get(i).getCreateTime());
                bean.setUserID(collectList.get(i).getUserID());
                bean.setVid(collectList.get(i).getVid());
                // several loader threads add to the same list
                synchronized (mList) {
                    mList.add(bean);
                    if (mList.size() == collectList.size()) {
                        listSort();//排序
                        //获取本页所有item之后刷新列表
                        Message message = openrefreshHandler.obtainMessage();
                        // handleMessage never reads obj.
                        message.obj = 0;
                        openrefreshHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }


    /**
     * Sorts by createTime in whole minutes, newest first. The first argument gives time1 and the
     * result is time2 - time1, so for a at 10:00 and b at 10:05, comparing a with b yields 5 and b
     * comes before a. A parse failure leaves that time at 0.
     */
    private void listSort() {
        Comparator cmp = new Comparator<VideoCommentInfoBean.CommentsBean>() {
            @Override
            public int compare(VideoCommentInfoBean.CommentsBean advertInfo2, VideoCommentInfoBean.CommentsBean advertInfo1) {
                long time1 = 0;
                long time2 = 0;
                try {
                    time1 = (simpleDateFormat.parse(advertInfo2.getCreateTime() + " " + advertInfo2.getCreateTime()).getTime() / 1000) / 60;
                    time2 = (simpleDateFormat.parse(advertInfo1.getCreateTime() + " " + advertInfo1.getCreateTime()).getTime() / 1000) / 60;
                    Log.i("rock", "time1-time2:" + time1 + "-" + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return (int) (time2 - time1);
            }
        };
        Collections.sort(mList, cmp);//排序加载
    }

    //给每条回复设置被回复评论的内容和昵称，然后刷新列表
    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(android.os.Looper looper) {
            super(looper);
        }

        /**
         * For each comment, this finds the comment whose cid equals its rcid and copies that
         * comment's text and nick as the parent, an n×n scan. The view refreshes only when the
         * list is non-empty.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.i("collectList.size:" + collectList.size() + "--mlist.size:" + mList.size());
            try {
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(i).getRcid() == mList.get(j).getCid()) {
                            mList.get(i).setParentComment(mList.get(j).getComment());
                            mList.get(i).setParentNick(mList.get(j).getNick());
                        }
                    }
                }
                if (mList.size() > 0) {
                    mView.refreshComments(mList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The video data arrives later as the by-id event, which paraseData handles.
     */
    @Override
    public void searchVideoDetail(int vid) {
        //显示弹框
        mView.showCircleProgress(0, 3500);
        //调用接口请求视频数据
        mXMPPService.SearchVideoByVid(vid, 0, 1);
    }


    @Override
    public void searchComments(int vid) {
        // Clearing collectList too makes the paging count in paraseData start from zero.
        mList.clear();//防止重复添加数据
        collectList.clear();
        //查询评论
        if (AppUtils.isNickVist()) {
            mXMPPService.QueryDbSpLiuyanInformationByNickname(vid);
        } else {
            mXMPPService.QueryDbSpLiuyanInformation(SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""), vid);
        }

    }

    @Override
    public VideoInfoById getData() {
        return videoInfoById;
    }

    @Override
    public void reportVideo(int vid) {

    }

    /**
     * 设置关注或取消关注
     */
    @Override
    public void setFollow(String userID, int isFollowed) {
        // Local state changes before the request, with no reply checked. Values other than 0 or 1
        // are stored but send nothing.
        videoInfoById.setIsFollowed(isFollowed);

        if (isFollowed == 0) {
            mXMPPService.CancelFoucusOnUser(userID);
        } else if (isFollowed == 1) {
            mXMPPService.FoucusOnUser(userID);
        }

    }

    /**
     * 设置点赞或取消点赞
     *
     * @param userID
     * @param isLiked
     */
    @Override
    public void setLike(String userID, int isLiked, int vid) {
        // The like counter is adjusted locally, and isLiked values other than 0 or 1 change
        // nothing.
        if (isLiked == 1) {
            mXMPPService.QuestAddLike(userID, vid);
            //点赞数加一
            videoInfoById.setIsliked(1);
            videoInfoById.setLikes(videoInfoById.getLikes() + 1);
        } else if (isLiked == 0) {
            mXMPPService.QuestCancelLike(userID, vid);
            //点赞数减一
            videoInfoById.setIsliked(0);
            videoInfoById.setLikes(videoInfoById.getLikes() - 1);
        }
    }




    /**
     * 设置收藏或取消收藏
     *
     * @param vid
     */
    @Override
    public void setCollection(int vid) {
        //如果已收藏
        if (videoInfoById.getIsFavored() == 1) {
            // The flag toggles on its current value, and the matching request is sent after the
            // flip.
            videoInfoById.setIsFavored(0);
            mXMPPService.cancelShoucang(vid);
        } else {
            videoInfoById.setIsFavored(1);
            mXMPPService.QuestAddShoucang(vid);
        }
    }

    @Override
    public ArrayList<VideoCommentInfoBean.CommentsBean> getComments() {
        return mList;
    }

    /**
     * 删除视频
     */
    @Override
    public void deleteVideo(int vid) {
        mXMPPService.DeletImgOrVideo(vid);
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(final int cposition, int vid, int cid) {
        //显示加载条
        mView.showCircleProgress(7, 2000);
        //删除mlist中对应的评论条目
        mList.remove(cposition);
        //刷新列表
        mView.refreshComments(mList);
        //评论数减1
        videoInfoById.setComments(videoInfoById.getComments() - 1);
        // Removal uses the list position given and the count drops locally before the server
        // confirms, so the header shows the new count right away.
        mView.refreshView(videoInfoById);
        //请求删除评论接口
        mXMPPService.deleteComment(vid, cid);
    }


    @Override
    public void QuestAddComment(int vid, String comment, int mCid, String mrepalyuserid) {
        // The arguments are kept after sending because the add-comment reply handler reads them to
        // build the local entry.
        mXMPPService.QuestAddComment(vid, comment, mCid, mrepalyuserid);
        this.vid = vid;
        this.rcid = mCid;
        this.comment = comment;
        this.repalyuserid = mrepalyuserid;
    }
}
