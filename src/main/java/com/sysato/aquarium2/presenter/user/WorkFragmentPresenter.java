/*
 * Loads and maintains the video list shown by the works fragment. Queries go out through
 * DataManager with offset and size paging, and their answers come back asynchronously as ChatEvent
 * messages on RxBus, which paraseData dispatches by command string. Search results collect in
 * videolist until the expected count is reached. Each entry is then copied on its own worker
 * thread, with a signed avatar URL, into mVideolist, and the last thread to finish posts to a
 * Handler that sorts by sequence number and refreshes the view. Like, favourite, follow and delete
 * actions change mVideolist in place and ask the view to redraw.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.WorkFragmentContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class WorkFragmentPresenter extends RxPresenter<WorkFragmentContract.View> implements
        WorkFragmentContract.Presenter {

    /**
     * Raw entries from search results, accumulated across pages until their number reaches count.
     */
    ArrayList<VideoInfoBean.DetailBean.VideosBean> videolist;
    /**
     * Display list handed to the view. getImageURL worker threads fill it while holding its own
     * lock, and getLiveData and getList return this same list object.
     */
    ArrayList<VideoInfoBean.DetailBean.VideosBean> mVideolist;
    String userName;
    String accessKeyId;
    String accessKeySecret = "";
    String endpoint;
    String dirpath;
    int size = 5;
    /**
     * When true, the next search result replaces videolist instead of being appended to it.
     */
    boolean isRefresh = true;

    /**
     * Running sum of totalCount over the result pages received, compared with videolist.size() to
     * decide when copying starts.
     */
    int count;
    int refrshCount = 0;
    int isDigest = 0;
    Gson gson;
    private DataManager mDataManager;
    Handler openrefreshHandler;
    /**
     * Index recorded by deleteVideo and used when the delete result arrives.
     */
    int deletePosition;
    int channeid;
    /**
     * Paging offset that starts at 0 on refresh and grows by size with each load-more; it is also
     * passed to refreshView once the worker threads finish.
     */
    int offset;

    @Inject
    public WorkFragmentPresenter(DataManager dataManager, XMPPService xmppService, Activity activity, Gson gson) {
        super(xmppService, activity);
        this.mDataManager = dataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(WorkFragmentContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // The stored path is later split on ':' into two parts, so the value must contain a colon
        // for getImageURL's split()[1] to exist.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        accessKeyId = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", "");
        endpoint = SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", "");
        accessKeySecret = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", "");
        // The view must already be attached at this point, because the user name is read from it.
        userName = mView.getUsername();
        Logger.i("getArguments:" + userName);
        videolist = new ArrayList<>();
        mVideolist = new ArrayList<>();

        initData();
        initView();
    }

    private void initData() {
        videolist.clear();
        mVideolist.clear();
        // The Handler is bound to the looper of the thread running attachView, so its messages are
        // handled there and not on the worker threads.
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);
        // Every ChatEvent goes through paraseData, whose switch ignores any command other than its
        // two cases.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.<ChatEvent>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                Logger.i("WorkFragment-chatEvent:" + chatEvent.getCmd());
                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the whole setup runs again: preferences are reread, the lists are
                // replaced, a new subscription is added and a fresh query is sent.
                registerEvent();
            }
        }));
        refreshData();
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.video.info.result.":
                if (verify(resultMsg)) {
                    VideoInfoBean videoInfoBean = gson.fromJson(resultMsg, VideoInfoBean.class);
                    // totalCount is added to count rather than assigned to it. For example, a
                    // refresh with totalCount 5 gives count 5, and 5 videos bring videolist.size()
                    // to 5, which starts copying.
                    int len = videoInfoBean.getDetail().getTotalCount();
                    count += len;
                    if (isRefresh) {
                        videolist.clear();
                    }
                    if (videoInfoBean.getDetail().getVideos().size() > 0) {
                        videolist.addAll(videoInfoBean.getDetail().getVideos());
                        // Copying starts only when the collected size equals count exactly, and
                        // mVideolist is then rebuilt from all of videolist, not just from the new
                        // page.
                        if (videolist.size() == count) {
                            mVideolist.clear();
                            refrshCount = 0;
                            for (int i = 0; i < videolist.size(); i++) {
                                getImageURL(i);
                            }
                        }
                    } else {
                        // An empty page ends the listing: the message depends on whether anything
                        // was shown before, and the view is refreshed with -1 instead of offset.
                        if (mVideolist.size() != 0) {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        } else if (mVideolist.size() == 0) {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                        }
                        listSort();
                        mView.refreshView(mVideolist, -1);
                    }
                }
                break;
            case "cmd.delete.video.info.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // Removal uses the index saved by deleteVideo, so the list must not be
                    // reordered or shortened between the request and this result.
                    mVideolist.remove(deletePosition);
                    mView.refreshView(mVideolist, -1);
                }
                break;
        }
    }

    public void getImageURL(final int i) {

        // source and total are captured before the thread starts. total is videolist's size at
        // call time, which lets each thread recognise when it has added the last entry.
        final VideoInfoBean.DetailBean.VideosBean source = videolist.get(i);
        final int total = videolist.size();
        // Builds a copy of the video entry with a signed avatar URL on a worker thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoInfoBean.DetailBean.VideosBean videosBean = new VideoInfoBean.DetailBean.VideosBean();
                // HomePresenter.oss is a shared static client. When it is null it is built from
                // the stored endpoint and key values and stored back for later calls.
                if (HomePresenter.oss != null) {

                    // The first part of dirpath goes to SignURLSamples as its second argument, and
                    // the second part followed by "u" and the user ID forms the third; for example
                    // a:b/ with user 42 gives a and b/u42.
                    videosBean.setImgHead(new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + source.getUserID()).getHeadURL());

                } else {
                    HomePresenter.oss = AppUtils.initOSS(
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""),
                            SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                    videosBean.setImgHead(new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + source.getUserID()).getHeadURL());
                }
                videosBean.setUserID(source.getUserID());
                videosBean.setCreateTime(source.getCreateTime());
                videosBean.setComments(source.getComments());
                videosBean.setImgUrl(source.getImgUrl());
                videosBean.setSeqNo(source.getSeqNo());
                videosBean.setVideoUrl(source.getVideoUrl());
                videosBean.setNick(source.getNick());
                videosBean.setIsFavored(source.getIsFavored());
                videosBean.setVideoTitle(source.getVideoTitle());
                videosBean.setVid(source.getVid());
                videosBean.setFileType(source.getFileType());

                videosBean.setLikes(source.getLikes());
                videosBean.setTag(source.getTag());
                videosBean.setUploadLocation(source.getUploadLocation());
                videosBean.setVideoDescription(source.getVideoDescription());
                videosBean.setChannelID(source.getChannelID());
                videosBean.setIsliked(source.getIsliked());
                videosBean.setIsFollowed(source.getIsFollowed());

                // Threads finish in any order, so entries land in mVideolist unsorted. The lock
                // keeps each add and its size check together, so that a thread sees the size equal
                // to total and posts the refresh.
                synchronized (mVideolist) {
                    mVideolist.add(videosBean);

                    //判断是否刷新最后一次了
                    if (mVideolist.size() == total) {
                        Message msg = openrefreshHandler.obtainMessage();
                        msg.obj = 0;
                        openrefreshHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    class OpenrefreshHandler extends Handler {

        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's looper thread and passes the sorted, completed list to the
            // view together with the current offset.
            super.handleMessage(msg);
            listSort();
            try {
                mView.refreshView(mVideolist, offset);
            } catch (Exception e) {
            }
        }
    }

    private void listSort() {
        Comparator comparator = new Comparator<VideoInfoBean.DetailBean.VideosBean>() {
            @Override
            public int compare(VideoInfoBean.DetailBean.VideosBean videosBean1, VideoInfoBean.DetailBean.VideosBean videosBean2) {
                int seqNo1 = 0;
                int seqNo2 = 0;
                try {
                    seqNo1 = videosBean1.getSeqNo();
                    seqNo2 = videosBean2.getSeqNo();
                    Log.i("dev", "seqNo1-seqNo2:" + seqNo1 + "-" + seqNo2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return seqNo1 - seqNo2;
            }
        };
        // Sorts mVideolist in place rather than making a sorted copy.
        Collections.sort(mVideolist, comparator);
    }

    @Override
    public void refreshData() {
        // Resets paging and both lists before asking for the first page. The results arrive later
        // through the ChatEvent subscription.
        videolist.clear();
        mVideolist.clear();
        isRefresh = true;
        offset = 0;
        size = 5;
        count = 0;
        mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
    }

    @Override
    public void loadMoreData() {
        isRefresh = false;
        // Advances by one page, for example 0, then 5, then 10 with size 5. isRefresh false makes
        // the next result append to videolist.
        offset += size;
        mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
    }

    @Override
    public ArrayList<VideoInfoBean.DetailBean.VideosBean> getLiveData() {
        return mVideolist;
    }

    @Override
    public void setLike(int position) {
        // A position at or past the end returns without sending a request or redrawing.
        if (mVideolist.size() <= position) {
            return;
        }
        // Toggles 1 and 0 and moves the local like count by one to match, without waiting for a
        // server reply. Any other isliked value leaves the item unchanged, but the item is still
        // redrawn.
        if (mVideolist.get(position).getIsliked() == 1) {

            mDataManager.QuestCancelLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(0);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() - 1);
        } else if (mVideolist.get(position).getIsliked() == 0) {
            mDataManager.QuestAddLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(1);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() + 1);
        }

        mView.refreshItem(position, mVideolist.get(position));
    }

    @Override
    public void setCollection(int position) {
        if (mVideolist.size() <= position) {
            return;
        }
        // Any isFavored value other than 1 is treated as not favoured and becomes 1.
        if (mVideolist.get(position).getIsFavored() == 1) {
            mDataManager.cancelShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(0);
        } else {
            mDataManager.QuestAddShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(1);
        }
        mView.refreshItem(position, mVideolist.get(position));
    }

    @Override
    public void setFollow(int position) {
        if (mVideolist.size() <= position) {
            return;
        }
        int i = mVideolist.get(position).getIsFollowed();
        // Only 0 and 1 are toggled; other values match neither case, and only the redraw happens.
        switch (i) {
            case 0:
                mVideolist.get(position).setIsFollowed(1);
                mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
                break;
            case 1:
                mVideolist.get(position).setIsFollowed(0);
                mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
                break;
        }
        mView.refreshItem(position, mVideolist.get(position));
    }

    @Override
    public void deleteVideo(int position, int vid) {
        // The position is kept for paraseData, which removes that entry and dismisses the progress
        // indicator when the delete result arrives.
        deletePosition = position;
        mView.showCircleProgress(7, 2000);
        mXMPPService.DeletImgOrVideo(vid);
    }

    public List<VideoInfoBean.DetailBean.VideosBean> getList() {
        return mVideolist;
    }

    private void initView() {

    }

}
