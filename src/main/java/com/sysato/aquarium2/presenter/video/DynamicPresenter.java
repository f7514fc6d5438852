/*
 * Presents a paged video feed. refreshData and loadMoreData ask DataManager for pages of videos,
 * and the replies come back as ChatEvent messages on RxBus, which attachView subscribes to. A
 * search-result reply is parsed with Gson into videolist and copied to mVideolist once its size
 * matches the running total in count. One thread per item then fills in a signed avatar URL; the
 * threads count themselves in refrshCount, and the last one posts to OpenrefreshHandler, which
 * redraws the view. The like, favourite and follow toggles change mVideolist in place, send the
 * request and redraw. attachView must run before any other call, since it creates the lists and
 * the handler.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.DynamicContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.aliyun.SignURLSamples;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DynamicPresenter extends RxPresenter<DynamicContract.View> implements DynamicContract.Presenter {

    protected DataManager mDataManager;
    /**
     * Collects videos across replies; it is cleared only when a reply arrives after refreshData
     * (isRefresh true).
     */
    List<VideoInfoBean.DetailBean.VideosBean> videolist;
    /**
     * The list the view shows; it is replaced from videolist only when videolist.size() equals
     * count, so between replies it can lag behind videolist.
     */
    List<VideoInfoBean.DetailBean.VideosBean> mVideolist;
    int size;
    /**
     * Paging offset: refreshData resets it to 0 and loadMoreData advances it by size.
     */
    int offset = 0;
    int channeid;
    String userName;
    int isDigest;
    boolean isRefresh = true;
    boolean isFirst = true;
    List<String> aiLiImgurlList;
    List<String> imageUrlList;
    List<String> mtitleList;
    List<String> titleList;
    int totalcount;
    Handler openrefreshHandler;
    String fileUrl;
    Gson gson;
    String dirpath;
    /**
     * Number of avatar threads finished for the current batch; it is read and written only while
     * holding the presenter's monitor.
     */
    int refrshCount;
    /**
     * Sum of the totalCount values of all replies since the last refreshData; paraseVideoData
     * compares it with videolist.size() to decide when a batch is complete.
     */
    int count;

    @Inject
    public DynamicPresenter(DataManager dataManager, XMPPService xmppService, Activity activity, Gson gson) {
        super(xmppService, activity);
        mDataManager = dataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(DynamicContract.View view) {
        super.attachView(view);
        // Runs on every attach, so each attach also recreates the lists and the handler.
        registerEvent();
    }

    private void registerEvent() {
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // getImageURL splits this value on ':' and reads both parts, so a stored dirPath needs a
        // colon.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        aiLiImgurlList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        mtitleList = new ArrayList<>();
        videolist = new ArrayList<>();
        mVideolist = new ArrayList<>();
        titleList = new ArrayList<>();
        // Looper.myLooper() returns the calling thread's looper, so OpenrefreshHandler messages
        // run on whichever thread called attachView, and that thread must have a looper.
        Looper mLooper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(mLooper);
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView){
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Events are handled only while the view reports state 1; all other events
                        // are dropped.
                        if (mView.getState() == 1) {
                            Logger.i("Dynamic-chatEvent:" + chatEvent.getCmd());
                            String cmd = chatEvent.getCmd();
                            paraseData(cmd, chatEvent.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rebuilds the subscription after an error by running registerEvent again,
                        // which also replaces the lists and the handler with empty ones.
                        registerEvent();
                    }
                })
        );
    }


    private void paraseData(String cmd, String resultMsg) {
        int which;
        // Maps the command to a code. Only code 0, the video search result, is acted on below;
        // every other command, listed or not, is ignored.
        switch (cmd) {
            case "cmd.cancel.follow.":
                which = 1;
                break;
            case "cmd.search.video.info.result.":
                which = 0;
                break;
            case "cmd.follow.user.":
                which = 2;
                break;
            case "cmd.cancel.video.like.result.":
                which = 4;
                break;
            case "cmd.add.video.like.result.":
                which = 3;
                break;
            default:
                which = -1;
                break;
        }
        if (which == 0) {
            mView.dismissProgress();
            // The progress is dismissed for every search result, but the result is parsed only if
            // verify accepts the message.
            if (verify(resultMsg))
                paraseVideoData(resultMsg);
        }
    }

    private void paraseVideoData(String json) {
        VideoInfoBean bean = gson.fromJson(json, VideoInfoBean.class);
        // This local variable shadows the totalcount field, which is left unchanged.
        int totalcount = bean.getDetail().getTotalCount();
        // Example: refreshData sets count to 0, and a reply with totalCount 5 and five videos
        // makes count 5 and videolist 5, so the batch is copied and five avatars are signed. A
        // following loadMoreData reply with totalCount 3 and three videos appends, making both
        // values 8.
        count = count + totalcount;
        if (isRefresh) {
            videolist.clear();
        }
        if (bean.getDetail().getVideos().size() > 0) {
            videolist.addAll(bean.getDetail().getVideos());
            if (videolist.size() == count) {
                mVideolist.clear();
                mVideolist.addAll(videolist);
                refrshCount = 0;
                for (int i = 0; i < videolist.size(); i++) {
                    getImageURL(i);
                }
            }
        } else {
            // An empty page means no data if nothing is loaded yet, and no more data otherwise.
            if (videolist.size() == 0) {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                mVideolist.clear();
            } else {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
            }
        }
        // Redraws at once with -1, before any avatar threads finish; OpenrefreshHandler redraws
        // again later with the offset.
        mView.notifyBodyView(mVideolist, -1);
        mView.finishRefresh();
    }

    public List<VideoInfoBean.DetailBean.VideosBean> getList(){
        return mVideolist;
    }
    public void getImageURL(final int i) {
        // Reads the item from mVideolist on the caller's thread, so i must be a valid index there.
        // The thread then writes into that same item.
        final VideoInfoBean.DetailBean.VideosBean mItem = mVideolist.get(i);
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoInfoBean.DetailBean.VideosBean mVideosBean = new VideoInfoBean.DetailBean.VideosBean();
                // Signs the head URL only if the shared HomePresenter.oss client exists. Otherwise
                // it builds that client from the stored endpoint and keys and leaves this item's
                // head URL unchanged, but the thread still counts as finished.
                if (HomePresenter.oss != null) {
                    mItem.setImgHead(new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + mItem.getUserID()).getHeadURL());
                } else {
                    HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""), SharedPreferencesUtil
                            .getString(MyApplication.getInstance(), "accessKeyId", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                }
                // Holding the presenter's monitor makes the increment and the comparison one step,
                // so no increment is lost and the thread that brings the count to videolist.size()
                // posts the message.
                synchronized (DynamicPresenter.this) {
                    refrshCount++;
                    if (refrshCount == videolist.size()) {
                        Message mMessage = openrefreshHandler.obtainMessage();
                        mMessage.obj = 0;
                        openrefreshHandler.sendMessage(mMessage);
                    }
                }
            }
        }).start();
    }

    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(Looper mLooper) {
            super(mLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores the message content: it redraws mVideolist with the current offset, ends the
            // refresh and shows a completion message.
            super.handleMessage(msg);
            mView.notifyBodyView(mVideolist, offset);
            mView.finishRefresh();
            mView.showMsg("加载完成");
        }
    }

    @Override
    public void refreshData() {
        // Starts a first page: offset 0, five items, channel 3, with count cleared so the next
        // reply starts a new batch.
        offset = 0;
        size = 5;
        count = 0;
        channeid = 3;
        isRefresh = true;
        mView.showCircleProgress(0, 5000);
        // The query is chosen by AppUtils.isNickVist(); only the user-name query passes userName.
        if (AppUtils.isNickVist()) {
            mDataManager.SearchVideoInfo(channeid, isDigest, offset, size, 0, 1);
        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
    }

    @Override
    public void loadMoreData() {
        // Uses the size set by refreshData; before any refresh, size is 0 and the offset stays 0.
        // After one refresh, the first call requests offset 5.
        offset += size;
        // isRefresh false makes paraseVideoData append the reply to videolist instead of clearing
        // it.
        isRefresh = false;
        if (AppUtils.isNickVist()) {
            mDataManager.SearchVideoInfo(channeid, isDigest, offset, size, 0, 1);
        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
    }

    /**
     * 点赞
     *
     * @param position
     */
    @Override
    public void setLike(int position) {
        // Changes the item locally before any reply: liked becomes unliked with likes minus 1, and
        // unliked becomes liked with likes plus 1. Any other isliked value leaves the item
        // unchanged, but the view is still redrawn.
        if (mVideolist.get(position).getIsliked() == 1) {
            mDataManager.QuestCancelLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(0);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() - 1);
        } else if (mVideolist.get(position).getIsliked() == 0) {
            mDataManager.QuestAddLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(1);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() + 1);
        }
        mView.notifyBodyView(mVideolist, -1);
    }

    @Override
    public void setCollection(int position) {
        // Any isFavored value other than 1 is treated as not favoured and becomes 1.
        if (mVideolist.get(position).getIsFavored() == 1) {
            mDataManager.cancelShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(0);
        } else {
            mDataManager.QuestAddShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(1);
        }
        mView.notifyBodyView(mVideolist, -1);
    }

    @Override
    public void setFollow(int position) {
        int isFollowed = mVideolist.get(position).getIsFollowed();
        // Only the values 0 and 1 are toggled, each with the matching follow or unfollow request
        // for the item's user ID.
        if (isFollowed == 0) {
            mVideolist.get(position).setIsFollowed(1);
            mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
        } else if (isFollowed == 1) {
            mVideolist.get(position).setIsFollowed(0);
            mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
        }
        mView.notifyBodyView(mVideolist, -1);

    }
}
