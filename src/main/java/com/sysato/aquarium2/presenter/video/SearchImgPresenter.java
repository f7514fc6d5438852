/*
 * Runs a keyword video search over the chat connection and keeps the result list the view shows.
 * refreshData or loadMoreData sends a paged request through DataManager and sets waiting; the
 * "cmd.keyword.search.video.result." reply arrives later as a ChatEvent on RxBus, and paraseData
 * appends its videos to videolist. Once videolist reaches the running count, it is copied into
 * mVideolist. Items with a usable image URL get a worker thread that fills in the head image, and
 * countFinished tallies workers and skipped items until the handler tells the view to redraw.
 * offset, size, count, isRefresh and waiting are shared between the request methods and the reply
 * handler, so each request must come before its reply.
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
import com.sysato.aquarium2.base.contract.video.SearchImgContract;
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

public class SearchImgPresenter extends RxPresenter<SearchImgContract.View> implements SearchImgContract.Presenter {
    private DataManager mDataManager;
    /**
     * Built in registerEvent on the looper of the thread that called attachView; countFinished
     * posts to it from worker threads, so notifyView runs on that looper.
     */
    OpenrefreshHandler openrefreshHandler;
    /**
     * Paging window: loadMoreData advances offset by size, so successive requests start at 0, 5,
     * 10 with the default size of 5.
     */
    int offset;
    int size = 5;
    boolean isRefresh = true;
    /**
     * True while a search of this tab is unanswered. The other result tab's presenter gets the
     * same "cmd.keyword.search.video.result." replies, which this one must leave alone.
     */
    boolean waiting;
    String content;
    String userName;
    /**
     * Running sum of the totalCount of each accepted page, reset to 0 by refreshData; videolist is
     * published only when its size equals this sum.
     */
    int count;
    /**
     * Read and written only inside countFinished, under the mVideolist lock.
     */
    int refrshCount;
    /**
     * Passed only to the NMSearchVideoInfoByKeyword call; the other branch passes 3 directly.
     */
    int channeid = 3;
    /**
     * Read from preferences in registerEvent; getImageURL splits it at ':' and expects at least
     * two parts.
     */
    String dirpath = "";
    /**
     * Pages accumulate here; mVideolist is the published copy returned by getLiveData and updated
     * in place by the image workers.
     */
    ArrayList<VideoInfoBean.DetailBean.VideosBean> videolist = new ArrayList<>();
    ArrayList<VideoInfoBean.DetailBean.VideosBean> mVideolist = new ArrayList<>();
    Gson gson;
    @Inject
    public SearchImgPresenter(DataManager dataManager, XMPPService XMPPService, Activity activity, Gson gson) {
        super(XMPPService, activity);
        this.mDataManager = dataManager;
        this.gson=gson;
    }


    @Override
    public void attachView(SearchImgContract.View view) {
        super.attachView(view);
        registerEvent();
    }


    private void registerEvent() {
        // Preferences are read once per registration, so later changes are only seen after
        // registerEvent runs again.
        dirpath=SharedPreferencesUtil.getString(MyApplication.getInstance(),"dirPath","kamoertest20160825:Icon/");
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent stringObjectMap) {
                        Logger.i("SearchVideo_chatEvent:" + stringObjectMap.getCmd());
                        // Any exception while decoding a reply is swallowed here, so one bad
                        // message does not end the subscription.
                        try {
                            paraseData(stringObjectMap.getCmd(), stringObjectMap.getResultMsg());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the subscription, so a new one is made; this also rebuilds
                        // the handler and re-reads the preferences.
                        registerEvent();
                    }


                })
        );
    }


    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.keyword.search.video.result.":
                if (!waiting) {
                    break;
                }
                waiting = false;
                // Decoding goes ahead only when verify accepts the message; otherwise waiting
                // stays cleared and nothing reaches the view.
                if (verify(resultMsg)) {
                    VideoInfoBean videoInfoBean = gson.fromJson(resultMsg, VideoInfoBean.class);
                    int totalCout = videoInfoBean.getDetail().getTotalCount();
                    if (isRefresh) {
                        videolist.clear();
                    }
                    // A page is taken only if it has videos and videolist has not yet reached
                    // offset+size; e.g. after loadMoreData with offset 5, a list holding the 5
                    // first-page items is below 10, so the second page is added.
                    if (videoInfoBean.getDetail().getVideos().size() > 0&&videolist.size()<offset+size) {
                        count = count + totalCout;
                        videolist.addAll(videoInfoBean.getDetail().getVideos());
                        // Example: a first page with totalCount 5 and 5 videos gives count 5 and
                        // size 5, so the list is published and images are fetched.
                        if(videolist.size()==count){
                            mVideolist.clear();
                            mVideolist.addAll(videolist);
                            // Each image worker, or each skipped item, counts itself done. The one
                            // that brings refrshCount to videolist.size() triggers the handler.
                            refrshCount=0;
                            // Each item leads to exactly one countFinished call, either from its
                            // worker or directly, so the tally always reaches videolist.size().
                            for (int i = 0; i < videolist.size(); i++) {
                                if(!TextUtils.isEmpty(videolist.get(i).getImgUrl())){
                                    // split drops trailing empty strings, so "a:" gives one part
                                    // and is skipped, while "a:b" gives two and starts a worker.
                                    if(videolist.get(i).getImgUrl().split(":").length>1){
                                        getImageURL(i);
                                    }else {
                                        countFinished();
                                    }

                                }else {
                                    countFinished();
                                }

                            }
                        }


                    } else {
                        // An empty list here means the search found nothing at all; a non-empty
                        // one means paging has run past the last result.
                        if(videolist.size()==0){
                            mVideolist.clear();
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                            mView.notifyView(mVideolist,-1);
                        }else {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        }
                        mView.notifyView(mVideolist,-1);
                        mView.finishRefresh();
                    }
                }

                break;
        }
    }
    /**
     * Synchronized because worker threads and the reply path call it concurrently. Only the call
     * that makes the count equal videolist.size() posts to the handler; message.obj is not read
     * there.
     */
    private void countFinished() {
        synchronized (mVideolist) {
            refrshCount++;
            if(refrshCount==videolist.size()){
                Message message = openrefreshHandler.obtainMessage();
                message.obj=0;
                openrefreshHandler.sendMessage(message);
            }
        }
    }

    /**
     * The worker writes the head URL into mVideolist and reads the userID from videolist; after
     * addAll both lists hold the same item objects. When HomePresenter.oss is null, the worker
     * only builds oss from preferences, and that item keeps no head URL.
     */
    public void getImageURL(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(HomePresenter.oss!=null){
                    mVideolist.get(position).setImgHead(new SignURLSamples(HomePresenter.oss,dirpath.split(":")[0],dirpath.split(":")[1]+"u"+videolist.get(position).getUserID()).getHeadURL());
                }else {
                    HomePresenter.oss= AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(),"endpoint",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeyId",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeySecret",""));
                }

                // several loader threads count here
                countFinished();
            }
        }).start();

    }

    @Override
    public void setKeyword(String keyword) {
        content=keyword;
        // Setting a keyword starts a fresh search immediately.
        refreshData();
    }

    @Override
    public List<VideoInfoBean.DetailBean.VideosBean> getLiveData() {
        return mVideolist;
    }

    @Override
    public void refreshData() {
        offset = 0;
        size = 5;
        count = 0;
        isRefresh = true;
        if (!TextUtils.isEmpty(content)) {
            // waiting is set before sending, so the reply is accepted by paraseData.
            waiting = true;
            // isNickVist chooses between the two DataManager search calls; only the NM variant
            // uses channeid.
            if (!AppUtils.isNickVist()) {
                mDataManager.SearchVideoInfoByKeyword(1, 3, content, offset, size, 0, 1);
                Logger.i("cameraListView{offset:"+offset+",size:"+size+",count:"+count+",isRefresh:"+isRefresh+",content:"+content);
            } else {
                mDataManager.NMSearchVideoInfoByKeyword(1, channeid, content, offset, size, 0, 1);
            }
        } else {
            mView.showMsg(MyApplication.getInstance().getString(R.string.edit_search_is_not_empty));
            mView.finishRefresh();
        }

    }

    @Override
    public void loadMoreData() {
        isRefresh = false;
        // offset moves forward even when the keyword is empty and nothing is sent.
        offset = offset + size;
        if (!TextUtils.isEmpty(content)) {
            waiting = true;
            if (!AppUtils.isNickVist())
                mDataManager.SearchVideoInfoByKeyword(1, 3, content, offset, size, 0, 1);
            else
                mDataManager.NMSearchVideoInfoByKeyword(1, channeid, content, offset, size, 0, 1);
        } else {
            mView.showMsg(MyApplication.getInstance().getString(R.string.edit_search_is_not_empty));
            mView.finishRefresh();
        }
    }

    @Override
    public void setLike(int postion) {
        // Local like state and count change right away, before any server reply. Only values 0 and
        // 1 are toggled; any other value just re-notifies the view.
        if (mVideolist.get(postion).getIsliked() == 1) {
            mDataManager.QuestCancelLike(userName, mVideolist.get(postion).getVid());
            mVideolist.get(postion).setIsliked(0);
            mVideolist.get(postion).setLikes(mVideolist.get(postion).getLikes() - 1);
        } else if (mVideolist.get(postion).getIsliked() == 0) {
            mDataManager.QuestAddLike(userName, mVideolist.get(postion).getVid());
            mVideolist.get(postion).setIsliked(1);
            mVideolist.get(postion).setLikes(mVideolist.get(postion).getLikes() + 1);
        }
        mView.notifyView(mVideolist,-1);
    }

    @Override
    public void setCollection(int postion) {
        // Any value other than 1 is treated as not favoured, so the call adds a favourite.
        if (mVideolist.get(postion).getIsFavored() == 1) {
            mDataManager.cancelShoucang(mVideolist.get(postion).getVid());
            mVideolist.get(postion).setIsFavored(0);
        } else {
            mDataManager.QuestAddShoucang(mVideolist.get(postion).getVid());
            mVideolist.get(postion).setIsFavored(1);
        }
        mView.notifyView(mVideolist,-1);
    }



    @Override
    public void setAttention(int postion) {
        // Only sends the follow or unfollow request; the local isFollowed flag and the view stay
        // unchanged.
        if(mVideolist.get(postion).getIsFollowed()==0){
            mDataManager.FoucusOnUser(mVideolist.get(postion).getUserID());
        }else {
            mDataManager.CancelFoucusOnUser(mVideolist.get(postion).getUserID());

        }
    }

    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view receives the current offset here, while the reply path passes -1.
            mView.notifyView(mVideolist,offset);
        }
    }
}
