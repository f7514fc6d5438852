/*
 * Runs a video's comment screen: it reads the video ID from the activity intent, asks DataManager
 * for the comments, and handles replies that arrive as ChatEvent commands on RxBus. Comment
 * results collect in collectList until the reported total has arrived. Then each entry is copied
 * on its own thread into mList, with a signed head-image URL. The thread whose add completes mList
 * sorts it and posts to a Handler, which hands the list to the view. attachView must run first,
 * because it creates the lists, the handler and the subscription. After a successful add, the
 * comments are queried again.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.CommentContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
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

public class CommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {

    /**
     * Bound to the looper of the thread that calls attachView, so refreshView runs there rather
     * than on the worker threads.
     */
    Handler openrefreshHandler;
    /**
     * Used only by the comparator in listSort, which is called inside the synchronized block.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DataManager mDataManager;
    /**
     * Display list filled by the worker threads in getImageURL, so before listSort its order
     * follows thread completion, not server order.
     */
    ArrayList<VideoCommentInfoBean.CommentsBean> mList;
    /**
     * Raw comments gathered across one or more result messages; cleared once every entry has been
     * copied into mList.
     */
    ArrayList<VideoCommentInfoBean.CommentsBean> collectList;
    int vid;
    Gson gson;
    /**
     * 0 until the first complete comment load, then 1; only later loads scroll the view to the
     * bottom.
     */
    int first = 0;
    /**
     * Index into mList of the last head click, read when the follow-check result arrives.
     */
    int mposition;
    String accessKeyId, accessKeySecret, endpoint, dirpath;

    ArrayList<VideoCommentInfoBean.CommentsBean> commentList;

    @Inject
    public CommentPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(CommentContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Reads the storage settings and the video ID, then subscribes to ChatEvent; initData runs
     * after the subscription is in place, so the query's reply is not missed.
     */
    private void registerEvent() {
        // The value is later split on ':'; the part before it and the part after it, plus "u" and
        // the user ID, are passed to SignURLSamples.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        accessKeyId = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", "");
        endpoint = SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", "");
        accessKeySecret = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", "");
        vid = mActivity.getIntent().getIntExtra("comentvid", 0);

        // The Handler needs a looper, so this must run on a thread that has one, such as the main
        // thread.
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("Comment-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes after an error; this also reruns initData, which replaces
                        // the lists and queries the comments again.
                        registerEvent();
                    }
                }));
        initData();
    }

    /**
     * Dispatches on the command string; commands not listed are ignored.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.video.comment.result.":
                if (verifyresult(resultMsg)) {
                    VideoCommentInfoBean Videocommentinfobean = gson.fromJson(resultMsg, VideoCommentInfoBean.class);
                    if (Videocommentinfobean.getTotalCount() != 0) {
                        // The total exceeds what this message carries, so accumulate until
                        // collectList reaches the total: a total of 25 delivered as 20 then 5
                        // starts the 25 threads only after the second message.
                        if (Videocommentinfobean.getTotalCount() > Videocommentinfobean.getComments().size()) {
                            collectList.addAll(Videocommentinfobean.getComments());
                            if (collectList.size() == Videocommentinfobean.getTotalCount()) {
                                // mList is emptied before the worker threads start, so the size
                                // check in getImageURL counts only this load.
                                mList.clear();
                                for (int i = 0; i < collectList.size(); i++) {
                                    getImageURL(collectList.get(i).getUserID(), i);
                                }
                                if (first != 0) {
                                    mView.scrollToBottomListItem();
                                }
                                first = 1;
                            }
                        } else {
                            // Everything arrived in one message.
                            mList.clear();
                            collectList.addAll(Videocommentinfobean.getComments());
                            for (int i = 0; i < collectList.size(); i++) {
                                getImageURL(collectList.get(i).getUserID(), i);
                            }
                            if (first != 0) {
                                mView.scrollToBottomListItem();
                            }
                            first = 1;
                        }
                    } else {
                        // A total of 0 shows a message and leaves the current list untouched.
                        mView.showMsg(MyApplication.getInstance().getString(R.string.no_comment));
                    }
                }
                break;
            case "cmd.add.video.comment.result.":
                if (verifyresult(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.comment_success));
                    // Reloads the comments the same way initData does, so the new one appears; if
                    // a load has completed before, first is 1 and the view scrolls to the bottom.
                    if (AppUtils.isNickVist()) {
                        mDataManager.QueryDbSpLiuyanInformationByNickname(vid);
                    } else {
                        mDataManager.QueryDbSpLiuyanInformation(SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""), vid);
                    }
                }
                break;
            case "cmd.check.follow.result.":
                try {
                    JSONObject jb = new JSONObject(resultMsg);
                    String state = jb.getString("state");
                    // Any state other than "0" is dropped without a message; the result value is
                    // passed on as the follow flag.
                    if (state.equals("0")) {
                        int isfollocw = jb.getInt("result");
                        Intent intent = new Intent(MyApplication.getInstance(), HomepageActivity.class);
                        // mposition was set by setHeadClick before CheckAttentionState was sent.
                        intent.putExtra("userID", mList.get(mposition).getUserID());
                        intent.putExtra("headurl", mList.get(mposition).getHeadUrl());
                        intent.putExtra("userid_state", 2);
                        intent.putExtra("isFollowed", isfollocw);
                        intent.putExtra("nickname", mList.get(mposition).getNick());
                        mActivity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Copies the comment at position in collectList into a new bean on a background thread, adding
     * a signed head URL when the user ID is set and HomePresenter.oss exists.
     */
    private void getImageURL(final String userID, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoCommentInfoBean.CommentsBean commentsBean = new VideoCommentInfoBean.CommentsBean();
                if (!TextUtils.isEmpty(userID) && HomePresenter.oss != null) {
                    SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + userID);
                    String imageUrl = signURLSamples.getHeadURL();
                    commentsBean.setHeadUrl(imageUrl);
                } else {
                    // With no client or no user ID, the shared client is created from the stored
                    // settings; this entry keeps no head URL.
                    HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                }
                commentsBean.setComment(collectList.get(position).getComment());
                commentsBean.setNick(collectList.get(position).getNick());
                commentsBean.setCreateTime(collectList.get(position).getCreateTime());
                commentsBean.setUserID(collectList.get(position).getUserID());
                commentsBean.setVid(collectList.get(position).getVid());
                // Locking the presenter makes each add and the completion check one step; the
                // thread whose add makes the sizes equal sorts, clears collectList and posts.
                synchronized (CommentPresenter.this) {
                    mList.add(commentsBean);
                    if (mList.size() == collectList.size()) {
                        listSort();
                        collectList.clear();
                        Message message = openrefreshHandler.obtainMessage();
                        message.obj = 0;
                        openrefreshHandler.sendMessage(message);
                    }
                }

            }
        }).start();
    }

    /**
     * Runs on the looper captured in registerEvent and passes the whole mList to the view;
     * exceptions from refreshView are swallowed.
     */
    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                mView.refreshView(mList);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sorts mList newest first by comparing creation times in whole minutes; a time that fails to
     * parse counts as 0.
     */
    private void listSort() {
        Comparator c = new Comparator<VideoCommentInfoBean.CommentsBean>() {
            @Override
            public int compare(VideoCommentInfoBean.CommentsBean O1, VideoCommentInfoBean.CommentsBean O2) {//倒序
                long time1 = 0;
                long time2 = 0;
                try {
                    time1 = simpleDateFormat.parse(O1.getCreateTime() + " " + O1.getCreateTime()).getTime() / 1000 / 60;
                    time2 = simpleDateFormat.parse(O2.getCreateTime() + " " + O2.getCreateTime()).getTime() / 1000 / 60;
                    Log.i("rock", "time1-time2:" + time1 + "-" + time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Positive when O2 is later, so O2 sorts ahead of O1; entries in the same minute
                // compare equal.
                return (int) (time2 - time1);
            }
        };
        Collections.sort(mList, c);
    }

    /**
     * Creates fresh lists and asks for the comments, by nickname when AppUtils.isNickVist() holds,
     * otherwise by the stored userName; the reply comes back as the search-result command.
     */
    private void initData() {
        mList = new ArrayList<>();
        commentList = new ArrayList<>();
        collectList = new ArrayList<>();
        if (AppUtils.isNickVist()) {
            mDataManager.QueryDbSpLiuyanInformationByNickname(vid);
        } else {
            mDataManager.QueryDbSpLiuyanInformation(SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""), vid);
        }
    }

    @Override
    public void addComment(String content, int rcid, String repalyuserid) {
        // The reply arrives as the add-result command.
        mDataManager.QuestAddComment(vid, content, rcid, repalyuserid);
    }

    /**
     * Remembers the clicked row and asks for its follow state; HomepageActivity opens when the
     * result command arrives.
     */
    @Override
    public void setHeadClick(int position) {
        this.mposition = position;
        mDataManager.CheckAttentionState(mList.get(position).getUserID());
    }

    @Override
    public ArrayList<VideoCommentInfoBean.CommentsBean> getData() {
        return null;
    }

    /**
     * Returns false and shows the error for a state other than "0". Unparseable JSON or a missing
     * "state" is printed and also returns false.
     */
    public boolean verifyresult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String state = json.getString("state");
            if (!state.equals("0")) {
                mView.showMsg(AppUtils.getErrorDescription(state, MyApplication.getInstance()));
                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
