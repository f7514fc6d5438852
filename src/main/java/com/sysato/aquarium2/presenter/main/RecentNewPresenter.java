/*
 * Drives a recent-video list screen from chat events. attachView sets up the lists and a Handler,
 * then subscribes to ChatEvent on RxBus. refreshData and loadMoreData send paged queries through
 * DataManager, and video-search results come back as events. They are parsed with Gson and
 * accumulated in videolist. Once the list is complete, one thread per video builds a copy with a
 * signed head-image URL into mVideolist. The last thread to finish posts to the Handler, which
 * sorts the list newest first and hands it to the view.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.RecentNewContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.aliyun.SignURLSamples;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RecentNewPresenter extends RxPresenter<RecentNewContract.View> implements RecentNewContract.Presenter {

    protected DataManager mDataManager;
    Gson gson;
    /**
     * Start index of the next query: refreshData resets it to 0 and loadMoreData advances it by
     * size.
     */
    int offset = 0;
    int channeid;//视频分类id
    int size;//需要查询的数量
    int isDigest = 0;
    /**
     * Running sum of the totalCount of every search result since the last refresh; the result set
     * counts as complete only when videolist.size() equals it.
     */
    int count;
    int totalcount;
    String userName;
    /**
     * videolist holds the parsed videos of the current cycle; mVideolist holds the rebuilt copies
     * given to the view and is also the lock that guards batch.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videolist, mVideolist;
    /**
     * While true, each search result replaces videolist instead of being appended to it.
     */
    boolean isRefresh = true;
    List<String> aiLiImgurlList, mtitleList;
    List<String> imageUrlList, titleList;
    String dirpath;
    String fileUrl;
    boolean isFirst = true;
    int refrshCount = 0;
    /**
     * Generation counter, incremented under the mVideolist lock whenever mVideolist is cleared;
     * loader threads compare it to the value they captured so results from an older cycle are
     * dropped.
     */
    int batch;
    /**
     * Bound to the looper of the thread that called attachView, so completion messages from loader
     * threads are handled there.
     */
    Handler openrefreshHandler;
    @Inject
    public RecentNewPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(RecentNewContract.View view) {
        super.attachView(view);
        // registerEvent creates all the lists and the Handler, so the other methods depend on
        // attachView having run first.
        registerEvent();
    }

    private void registerEvent() {
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        aiLiImgurlList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        mtitleList = new ArrayList<>();
        videolist = new ArrayList<>();
        mVideolist = new ArrayList<>();
        titleList = new ArrayList<>();
        // Looper.myLooper() is null on a thread without a looper, so attachView has to run on a
        // looper thread such as the main thread.
        openrefreshHandler = new OpenrefreshHandler(Looper.myLooper());

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {


                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Events that arrive while the view reports any state other than 1 are
                        // dropped.
                        if (mView.getState() == 1) {
                            Logger.i("Recent-chatEvent" + ":" + chatEvent.getCmd());
                            paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again after an error; registerEvent also recreates the lists
                        // and Handler, so any data gathered so far is discarded.
                        registerEvent();
                    }
                }));
    }

    /**
     * Sorts mVideolist in place by createTime, newest first.
     */
    private void listsort() {
        Comparator<VideoInfoBean.DetailBean.VideosBean> comparator = new Comparator<VideoInfoBean.DetailBean.VideosBean>() {
            @Override
            public int compare(VideoInfoBean.DetailBean.VideosBean o1, VideoInfoBean.DetailBean.VideosBean o2) {
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = null;
                Date date2 = null;
                long time1 = 0;
                long time2 = 0;
                try {
                    date1 = ft.parse(o1.getCreateTime());
                    date2 = ft.parse(o2.getCreateTime());
                    time1 = date1.getTime() / 1000;
                    time2 = date2.getTime() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }            //注意：time2比time1多则降序（即时间最近的排在前面）

                // Both times are in seconds, e.g. o1 at 10:00:00 and o2 at 10:00:05 on the same
                // day give 5, which puts o2 first; if either parse fails both stay 0 and the pair
                // compares equal.
                return (int) (time2 - time1);
            }
        };
        Collections.sort(mVideolist, comparator);

    }

    @Override
    public void refreshData() {

        // Clearing both lists and bumping batch makes threads still loading from the previous
        // cycle discard their results.
        videolist.clear();
        synchronized (mVideolist) {
            mVideolist.clear();
            batch++;
        }
        offset = 0;
        // size is set only here, so loadMoreData before any refresh keeps offset at 0.
        size = 5;
        count = 0;
        channeid = 3;
        isRefresh = true;
        mView.showCircleProgress(0, 5000);

        if (AppUtils.isNickVist()) {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);

        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
    }

    @Override
    public void loadMoreData() {
        // With size 5, successive calls request offsets 5, 10, 15; count is not reset, so each
        // page's totalCount adds to the previous total.
        offset = offset + size;
        isRefresh = false;
        if (AppUtils.isNickVist()) {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);

        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
    }

    @Override
    public void setLike(int position) {
        // Updates the item locally before any reply arrives, e.g. likes 7 with isliked 1 sends a
        // cancel and leaves isliked 0 and likes 6; any other isliked value changes nothing, though
        // the view is still notified.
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
        // Any isFavored value other than 1 is treated as not favored and triggers an add.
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
        // Only follow states 0 and 1 are toggled; the view is notified in every case.
        int followstate = mVideolist.get(position).getIsFollowed();
        if (followstate == 0) {
            mVideolist.get(position).setIsFollowed(1);
            mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
        } else if (followstate == 1) {
            mVideolist.get(position).setIsFollowed(0);
            mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
        }
        mView.notifyBodyView(mVideolist, -1);
    }


    /**
     * Maps the command string to a code, but only code 0 (video search result) is acted on; the
     * follow and like commands and unknown ones fall to the default and do nothing.
     */
    private void paraseData(String cmd, String resultBean) {
        int type = -1;
        switch (cmd) {
            case "cmd.search.video.info.result.":
                type = 0;
                break;
            case "cmd.cancel.follow.":
                type = 1;
                break;
            case "cmd.follow.user.":
                type = 2;
                break;
            case "cmd.add.video.like.result.":
                type = 3;
                break;
            case "cmd.cancel.video.like.result.":
                type = 4;
                break;

        }
        switch (type) {
            case 0:
                // The progress indicator is dismissed for every search result, including ones that
                // verify rejects.
                mView.dismissProgress();
                if (verify(resultBean)) {
                    paraseVideoData(resultBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For example, a refresh page with totalCount 5 and 5 videos makes count and videolist.size()
     * both 5, which starts 5 loaders. A load-more page with totalCount 3 and 3 videos brings both
     * to 8, so mVideolist is cleared and all 8 are rebuilt. If the sizes differ, nothing is loaded
     * and the view is not updated.
     */
    private void paraseVideoData(String resultBean) {
        VideoInfoBean videoInfoBean = gson.fromJson(resultBean, VideoInfoBean.class);
        int seqNo = videoInfoBean.getDetail().getTotalCount();

        count = count + seqNo;
        if (isRefresh) {
            videolist.clear();
        }
        if (videoInfoBean.getDetail().getVideos().size() > 0) {
            videolist.addAll(videoInfoBean.getDetail().getVideos());
            if (videolist.size() == count) {
                synchronized (mVideolist) {
                    mVideolist.clear();
                    batch++;
                }
                refrshCount = 0;
                for (int i = 0; i < videolist.size(); i++) {
                    getImageURL(i);
                }
            }

        } else {
            // An empty page shows "no data" when nothing has been loaded this cycle and "no more
            // data" otherwise.
            if (videolist.size() == 0) {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                mVideolist.clear();
            } else {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
            }
            mView.notifyBodyView(mVideolist, -1);
            mView.finishRefresh();
        }


    }

    /**
     * Runs on a new thread and builds a fresh item copying the fields of videolist[position], plus
     * a head-image URL signed for that item's user. dirpath is split at ':', e.g. "a:b/" with user
     * 42 gives "a" and "b/u42"; a dirpath without ':' throws inside the thread.
     */
    public void getImageURL(final int position) {
        // the loader reads a copy taken now, so later changes to the field do not reach it
        final List<VideoInfoBean.DetailBean.VideosBean> videolist = new ArrayList<>(this.videolist);
        // Captured now; if a refresh or a newly complete result bumps batch before this thread
        // adds its item, the item is dropped.
        final int myBatch = batch;
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoInfoBean.DetailBean.VideosBean videosBean = new VideoInfoBean.DetailBean.VideosBean();
                int i = position;
                // The shared client is created on first use from the endpoint and key values
                // stored in preferences.
                if (HomePresenter.oss != null) {

                    String headURL = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + videolist.get(i).getUserID()).getHeadURL();
                    videosBean.setImgHead(headURL);
                } else {
                    HomePresenter.oss = AppUtils.initOSS(
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));

                    String headURL = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + videolist.get(i).getUserID()).getHeadURL();
                    videosBean.setImgHead(headURL);
                }
                Logger.i("setImgHead:" + videosBean.getImgHead());
                videosBean.setUserID(videolist.get(position).getUserID());
                videosBean.setCreateTime(videolist.get(position).getCreateTime());
                videosBean.setComments(videolist.get(position).getComments());
                videosBean.setImgUrl(videolist.get(position).getImgUrl());
                videosBean.setSeqNo(videolist.get(position).getSeqNo());
                videosBean.setVideoUrl(videolist.get(position).getVideoUrl());
                videosBean.setNick(videolist.get(position).getNick());
                videosBean.setIsFavored(videolist.get(position).getIsFavored());
                videosBean.setVideoTitle(videolist.get(position).getVideoTitle());
                videosBean.setVid(videolist.get(position).getVid());
                videosBean.setFileType(videolist.get(position).getFileType());
                videosBean.setLikes(videolist.get(position).getLikes());
                videosBean.setTag(videolist.get(position).getTag());
                videosBean.setUploadLocation(videolist.get(position).getUploadLocation());
                videosBean.setVideoDescription(videolist.get(position).getVideoDescription());
                videosBean.setChannelID(videolist.get(position).getChannelID());
                videosBean.setIsliked(videolist.get(position).getIsliked());
                videosBean.setIsFollowed(videolist.get(position).getIsFollowed());
                // several loader threads add to the same list
                synchronized (mVideolist) {
                    if (myBatch != batch) {
                        return;
                    }
                    mVideolist.add(videosBean);
                    if (mVideolist.size() == videolist.size()) {
                        Message message = openrefreshHandler.obtainMessage();
                        message.obj = 0;
                        openrefreshHandler.sendMessage(message);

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
            super.handleMessage(msg);
            // Only 0 is sent in this class; any other value is ignored.
            switch ((Integer) msg.obj) {
                case 0:
                    listsort();

                    // Passes the current offset, unlike the toggle methods, which pass -1.
                    mView.notifyBodyView(mVideolist, offset);

                    mView.finishRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the live list that loaders fill and listsort reorders, so callers see later changes.
     */
    public List<VideoInfoBean.DetailBean.VideosBean> getList() {
        return mVideolist;
    }

}
