/*
 * Runs keyword video searches and keeps their results as a page list for the search view.
 * refreshData and loadMoreData send a query through DataManager and set waiting; the reply comes
 * back as a ChatEvent, and paraseData gathers its videos into videolist. Once the list is complete
 * it copies the list into mVideolist, which the view reads. It then signs a head-image URL for
 * each item on its own thread. countFinished counts each item, and when the count matches the list
 * size it posts to OpenrefreshHandler, which tells the view to refresh on the looper captured at
 * attachView. The like, favourite and follow methods send a request for one item of mVideolist.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.SearchVideoContract;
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

public class SearchVideoPresenter extends RxPresenter<SearchVideoContract.View> implements SearchVideoContract.Presenter {

    private DataManager mDataManager;
    Gson gson;
    /**
     * True for a first page, so the next reply clears videolist before adding; loadMoreData sets
     * it false so that pages are appended.
     */
    boolean isRefresh = true;
    /**
     * True while a search of this tab is unanswered. The other result tab's presenter gets the
     * same "cmd.keyword.search.video.result." replies, which this one must leave alone.
     */
    boolean waiting;
    String content;
    /**
     * Working list that paraseData fills from replies; item positions here match positions in
     * mVideolist when head URLs are loaded.
     */
    ArrayList<VideoInfoBean.DetailBean.VideosBean> videolist = new ArrayList<>();
    /**
     * List handed to the view. It is also the lock object for both lists and for refrshCount,
     * because loader threads and the event thread touch them at the same time.
     */
    ArrayList<VideoInfoBean.DetailBean.VideosBean> mVideolist = new ArrayList<>();

    int channeid = 3;
    String dirpath = "", userName;
    /**
     * Paging window sent with each query. For example offset 0 and size 5 asks for the first five;
     * each loadMoreData moves offset on by size, giving 5, then 10. count adds up the totalCount
     * of each reply.
     */
    int offset, size = 5, count;
    /**
     * How many items have finished head-URL loading since mVideolist was last filled; paraseData
     * resets it to 0.
     */
    int refrshCount;
    OpenrefreshHandler openrefreshHandler;

    /**
     * 构造函数注入
     */
    @Inject
    public SearchVideoPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(SearchVideoContract.View view) {
        super.attachView(view);
        // The bus subscription is made per attached view and added through addSubscribe.
        registerEvent();
    }

    private void registerEvent() {

        // dirpath is split on ':' in getImageURL, so it needs a part before and after a colon, as
        // in the default shown.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "examplebucket:Icon/");
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // Handler messages run on the looper of the thread that attaches the view, so notifyView
        // is called there and not on a loader thread.
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("SearchVideo_chatEvent:" + chatEvent.getCmd());
                        try {
                            paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Subscribes again after an error so that later replies still arrive. This
                        // also reloads the preferences and replaces the handler.
                        registerEvent();
                    }
                })
        );
    }

    /**
     * 获取发布者头像地址，全部完成后刷新列表
     */
    public void getImageURL(final int position) {

        // Runs one thread per item. The bounds check is made under the lock because refreshData
        // can empty the lists in the meantime; in that case the thread returns without counting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new VideoInfoBean.DetailBean.VideosBean();
                final VideoInfoBean.DetailBean.VideosBean item, source;
                synchronized (mVideolist) {
                    if (position >= mVideolist.size() || position >= videolist.size()) return;
                    item = mVideolist.get(position);
                    source = videolist.get(position);
                }
                if (HomePresenter.oss != null) {
                    // With the default dirpath and userID 42, the signer gets "examplebucket" and
                    // "Icon/u42".
                    item.setImgHead(new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + source.getUserID()).getHeadURL());
                } else {
                    // With no client yet, this only creates the shared OSS client and leaves this
                    // item's head URL unset; the item is still counted as finished.
                    HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                }

                // several loader threads count here
                countFinished();
            }
        }

        ).

                start();
    }

    private void countFinished() {
        synchronized (mVideolist) {
            // Example: three items, one without a usable image URL. That one counts at once and
            // the two threads count as they end, so on the third count one refresh message is
            // sent.
            refrshCount++;
            if (refrshCount == videolist.size()) {
                Message m = openrefreshHandler.obtainMessage();
                m.obj = 0;
                openrefreshHandler.sendMessage(m);
            }
        }
    }

    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Passes the current offset, so the view can tell which page this refresh belongs to.
            mView.notifyView(mVideolist, offset);
        }
    }

    /**
     * 解析数据
     */
    private void paraseData(String cmd, String resultMsg) {

        switch (cmd) {
            //搜索视频，成功返回结果
            case "cmd.keyword.search.video.result.":
                if (!waiting) {
                    break;
                }
                waiting = false;
                // verify comes from RxPresenter; the reply is parsed only when it passes.
                if (verify(resultMsg)) {
                    VideoInfoBean searchVideoBean = gson.fromJson(resultMsg, VideoInfoBean.class);
                    int videosCound = searchVideoBean.getDetail().getTotalCount();
                    if (isRefresh) {
                        synchronized (mVideolist) {
                            videolist.clear();
                        }
                    }

                    // New videos are appended only while fewer than offset + size are held. For
                    // example, with offset 5 and size 5, an append happens while the list holds
                    // under 10.
                    if (searchVideoBean.getDetail().getVideos().size() > 0 && videolist.size() < offset + size) {
                        count += videosCound;
                        videolist.addAll(searchVideoBean.getDetail().getVideos());
                        // The view list is rebuilt only when videolist holds exactly the running
                        // count; until then replies just build up in videolist.
                        if (videolist.size() == count) {
                            synchronized (mVideolist) {
                                mVideolist.clear();
                                mVideolist.addAll(videolist);
                                refrshCount = 0;
                            }
                            // Only items whose image URL contains a colon start a head-image
                            // thread; the others count as finished at once.
                            for (int i = 0; i < videolist.size(); i++) {
                                //视频图片
                                if (!TextUtils.isEmpty(videolist.get(i).getImgUrl()) && videolist.get(i).getImgUrl().split(":").length > 1)
                                    getImageURL(i);
                                else
                                    countFinished();
                            }
                        }
                    } else {

                        // With nothing held at all the view shows "no data", otherwise "no more
                        // data". Both cases end the refresh and redraw with offset -1.
                        if (videolist.size() == 0) {
                            synchronized (mVideolist) {
                                mVideolist.clear();
                            }
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                        } else {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        }
                        mView.finishRefresh();
                        mView.notifyView(mVideolist, -1);
                    }

                }
                break;
        }
    }


    @Override
    public void setKeyword(String content) {
        this.content = content;
        refreshData();
    }

    @Override
    public List<VideoInfoBean.DetailBean.VideosBean> getLiveData() {
        return mVideolist;
    }


    @Override
    public void refreshData() {
        synchronized (mVideolist) {
            videolist.clear();
            mVideolist.clear();
        }
        offset = 0;
        size = 5;
        count = 0;
        isRefresh = true;
        if (!TextUtils.isEmpty(content)) {
            waiting = true;
            if (!AppUtils.isNickVist()) {
                // AppUtils.isNickVist chooses between two DataManager query calls with the same
                // paging arguments; this one passes 3 where the other passes channeid.
                mDataManager.SearchVideoInfoByKeyword(0, 3, content, offset, size, 0, 1);
                Logger.i("cameraListView{" +
                        "offset:" + offset +
                        ",size:" + size +
                        ",count:" + count +
                        ",isRefresh:" + isRefresh +
                        ",content:" + content);
            } else {
                mDataManager.NMSearchVideoInfoByKeyword(0, channeid, content, offset, size, 0, 1);
            }
        } else {
            mView.showMsg(MyApplication.getInstance().getString(R.string.edit_search_is_not_empty));
            mView.finishRefresh();

        }
    }

    @Override
    public void loadMoreData() {
        isRefresh = false;
        offset += size;

        if (!TextUtils.isEmpty(content)) {
            waiting = true;
            if (!AppUtils.isNickVist()) {
                mDataManager.SearchVideoInfoByKeyword(0, 3, content, offset, size, 0, 1);
            } else {
                mDataManager.NMSearchVideoInfoByKeyword(0, channeid, content, offset, size, 0, 1);
            }
        } else {
            mView.showMsg(MyApplication.getInstance().getString(R.string.edit_search_is_not_empty));
            mView.finishRefresh();

        }
    }

    @Override
    public void setLike(int position) {
        if (mVideolist.get(position).getIsliked() == 1) {
            mDataManager.QuestCancelLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(0);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() - 1);
        } else if (mVideolist.get(position).getIsliked() == 0) {
            mDataManager.QuestAddLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(1);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() + 1);
        }

        mView.notifyView(mVideolist, -1);
    }

    @Override
    public void setCollection(int position) {
        if (mVideolist.get(position).getIsFavored() == 1) {
            mDataManager.cancelShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(0);

        } else {
            mDataManager.QuestAddShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(1);
        }
        mView.notifyView(mVideolist, -1);
    }

    @Override
    public void setAttention(int position) {
        if (mVideolist.get(position).getIsFollowed() == 0) {
            //关注
            mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
        } else {
            mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
        }
    }


}
