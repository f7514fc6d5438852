/*
 * Loads the favorite videos page by page through DataManager requests, takes each answer from a
 * ChatEvent on RxBus, and hands the view a list sorted by seqNo. attachView runs registerEvent,
 * which must happen before refreshData or loadMoreData because it creates both lists and the
 * handler. Each response is added to videolist. Once videolist's size equals the summed
 * totalCount, getImageURL starts one thread per entry, and each thread copies its entry into
 * mVideolist with a signed head image URL. The last thread to finish posts to OpenrefreshHandler,
 * which sorts and refreshes the view on the looper thread; the set* methods change flags in
 * mVideolist locally and send the matching request.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.CollectionFragmentContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragmentPresenter extends RxPresenter<CollectionFragmentContract.View> implements CollectionFragmentContract.Presenter{
        private DataManager mDataManager;
        /**
         * Start index of the next page request: refreshData sets it to 0 and loadMoreData adds
         * size, so with size 5 it goes 0, 5, 10.
         */
        int offset;
        int size;
        boolean isRefresh;
        int refrshCount;
        /**
         * Sum of the totalCount values from responses since the last refresh; paraseData starts
         * the image pass only when videolist.size() equals it.
         */
        int count;
        /**
         * Favorites as parsed from responses, in arrival order; getImageURL reads its source
         * entries from here by index.
         */
        ArrayList<CollectionVideoInfoBean.DetailBean.FavoritesBean> videolist;
        /**
         * List shown by the view, holding copies of videolist entries with signed head image URLs;
         * worker threads fill it under the presenter's lock and listSort then orders it by seqNo.
         */
        ArrayList<CollectionVideoInfoBean.DetailBean.FavoritesBean> mVideolist;
        int[] types;
        Gson gson;
        String userName;
        Handler openrefreshHandler;
        /**
         * Only accessKeySecret gets the empty-string initializer; registerEvent fills all four
         * from preferences.
         */
        String endpoint,dirpath,accessKeyId,accessKeySecret="";
        /**
         * Dagger calls this through CollectionFragmentPresenter_Factory; the lists and the handler
         * stay null until attachView runs registerEvent.
         */
        @Inject
        public CollectionFragmentPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity, Gson gson){
            super(mXMPPService,mActivity);
            this.mDataManager=dataManager;
            this.gson=gson;
        }
    /**
     * Each attach re-reads the preferences, replaces both lists and the handler, and adds another
     * RxBus subscription.
     */
    @Override
    public void attachView(CollectionFragmentContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * OpenrefreshHandler is bound to the looper of the thread that calls attachView, so the final
     * view update runs on that thread.
     */
    private void registerEvent() {
        // The stored value has parts separated by a colon; getImageURL splits it there.
        dirpath=SharedPreferencesUtil.getString(MyApplication.getInstance(),"dirPath","kamoertest20160825:Icon/");
        userName=SharedPreferencesUtil.getString(MyApplication.getInstance(),"userName","");
        accessKeyId=SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeyId","");
        endpoint=SharedPreferencesUtil.getString(MyApplication.getInstance(),"endpoint","");
        accessKeySecret=SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeySecret","");
        videolist=new ArrayList<>();
        mVideolist=new ArrayList<>();
        openrefreshHandler=new OpenrefreshHandler(Looper.myLooper());
        // Results of requests sent through DataManager come back on this subscription as ChatEvent
        // objects and go to paraseData; addSubscribe registers the subscription with the
        // presenter.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView){
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("CollectionFragment-chatEvent:"+chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error, calling registerEvent again rebuilds the subscription,
                        // but it also replaces both lists and the handler, so rows already loaded
                        // are dropped.
                        registerEvent();
                    }
                }));

    }

    /**
     * Only the favorite-search result command is handled; any other cmd falls through the switch,
     * and results that fail verify are skipped.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.search.favorite.result.":
                if (verify(resultMsg)){
                    CollectionVideoInfoBean vo= gson.fromJson(resultMsg, CollectionVideoInfoBean.class);
                    try {
                        // Gson has already built the beans; this second parse with org.json reads
                        // each entry's fileType into types. A JSONException is only logged, which
                        // leaves types either unchanged or newly allocated and partly filled.
                        JSONObject jsonObject=new JSONObject(resultMsg);
                        JSONArray jsonArray=jsonObject.getJSONObject("detail").getJSONArray("favorites");
                        types=new int[jsonArray.length()];

                        for (int i=0;i<jsonArray.length();i++) {
                            types[i] = jsonArray.getJSONObject(i).getInt("fileType");
                        }
                    }catch (JSONException e){
                        Logger.i("JSONException:"+e);
                    }
                    Logger.i("rock1-resultMsg:"+resultMsg);
                    // totalCount is added on every response. For example, a refresh whose reply
                    // has totalCount 3 and three favorites gives count 3 and a videolist of size
                    // 3, so the image pass starts.
                    int tempcount=vo.getDetail().getTotalCount();
                    count+=tempcount;
                    // While isRefresh is true, each response replaces videolist instead of
                    // appending to it.
                    if (isRefresh){
                        videolist.clear();
                    }
                    if (vo.getDetail().getFavorites().size()>0){
                        videolist.addAll(vo.getDetail().getFavorites());
                        if (videolist.size() == count){//在所有的数据都加载完成后统一刷新
                            // mVideolist must be empty before the threads start, because each
                            // thread detects the last addition by comparing mVideolist.size() with
                            // the videolist size it captured.
                            mVideolist.clear();
                            refrshCount=0;
                            for (int i=0;i<videolist.size();i++){
                                getImageURL(i);
                            }
                        }

                    }else{
                        // An empty page means either no favorites at all, which empties the shown
                        // list, or the end of paging. In both cases the view is refreshed directly
                        // with position -1 instead of through the handler.
                        if (videolist.size()==0) {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                            mVideolist.clear();
                        }else{
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        }
                        listSort();
                        mView.refreshView(mVideolist,-1);
                    }

                }
                break;
        }
    }
    /**
     * Reads the source entry and the total on the calling thread, then builds a fresh
     * FavoritesBean in a new thread. position must be a valid index in videolist.
     */
    public void getImageURL(final int position){
        final CollectionVideoInfoBean.DetailBean.FavoritesBean source=videolist.get(position);
        final int total=videolist.size();

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        CollectionVideoInfoBean.DetailBean.FavoritesBean favoritesBean=new CollectionVideoInfoBean.DetailBean.FavoritesBean();
                        // HomePresenter.oss is a shared static client; when it is null, it is
                        // created here from the endpoint and keys stored in SharedPreferences and
                        // saved back for later threads.
                        if (HomePresenter.oss!=null){
                            // dirpath is split at colons: part 0 goes to SignURLSamples unchanged,
                            // and part 1 gets "u" plus the user ID appended. For example, "X:Y/"
                            // with user 42 gives "X" and "Y/u42".
                            SignURLSamples signURLSamples=new SignURLSamples(HomePresenter.oss,
                                    dirpath.split(":")[0],
                                    dirpath.split(":")[1]+"u"+source.getUserID());
                            favoritesBean.setImgHead(signURLSamples.getHeadURL());
                        }else {
                            HomePresenter.oss =AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(),"endpoint",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeyId",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeySecret",""));
                            SignURLSamples signURLSamples=new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0],
                                    dirpath.split(":")[1]+"u"+source.getUserID());
                            favoritesBean.setImgHead(signURLSamples.getHeadURL());
                        }
                        Logger.i("收藏的imgHead:"+favoritesBean.getImgHead());
                        favoritesBean.setUserID(source.getUserID());
                        favoritesBean.setCreateTime(source.getCreateTime());
                        favoritesBean.setComments(source.getComments());
                        favoritesBean.setImgUrl(source.getImgUrl());
                        favoritesBean.setSeqNo(source.getSeqNo());
                        favoritesBean.setVideoUrl(source.getVideoUrl());
                        favoritesBean.setNick(source.getNick());
                        favoritesBean.setIsFavored(source.getIsFavored());
                        favoritesBean.setVideoTitle(source.getVideoTitle());
                        favoritesBean.setVid(source.getVid());
                        favoritesBean.setFiletype(source.getFiletype());
                        favoritesBean.setLikes(source.getLikes());
                        favoritesBean.setTag(source.getTag());
                        favoritesBean.setUploadLocation(source.getUploadLocation());
                        favoritesBean.setVideoDescription(source.getVideoDescription());
                        favoritesBean.setChannelID(source.getChannelID());
                        favoritesBean.setIsliked(source.getIsliked());
                        favoritesBean.setIsFollowed(source.getIsFollowed());
                        // Adding under the presenter's monitor keeps concurrent threads from
                        // losing entries. The thread whose add brings the size to total posts the
                        // one refresh message; entries sit in completion order until listSort
                        // runs.
                        synchronized (CollectionFragmentPresenter.this) {
                            mVideolist.add(favoritesBean);
                            if (mVideolist.size()==total){
                                Message message=openrefreshHandler.obtainMessage();
                                message.obj=0;
                                openrefreshHandler.sendMessage(message);
                            }
                        }
                    }
                }
        ).start();
    }
    /**
     * Resets paging to offset 0 with pages of 5, zeroes count and marks a refresh; the reply
     * arrives later through paraseData.
     */
    @Override
    public void refreshData() {//刷新数据
        videolist.clear();
        mVideolist.clear();
        offset=0;
        size=5;
        count=0;
        isRefresh=true;
        //查询收藏视频信息
        mDataManager.QueryFavoriteAllVideoIndfo(offset,size,0,1);
    }

    /**
     * Requests the page at offset plus size, and isRefresh false makes paraseData append. Before
     * any refresh size is 0, so offset stays 0.
     */
    @Override
    public void loadMoreData() {//加载更多数据
        isRefresh = false;
        offset += size;
        mDataManager.QueryFavoriteAllVideoIndfo(offset,size,0,1);
    }

    /**
     * Returns null; this screen's rows are read through getList instead.
     */
    @Override
    public ArrayList<VideoInfoBean.DetailBean.VideosBean> getLiveData() {
        return null;
    }

    /**
     * Updates the entry before any reply arrives: the request is sent and the flag and count
     * change at once, so isliked 1 with 10 likes becomes isliked 0 with 9. If isliked is neither 0
     * nor 1, the entry is left as is, but the view still refreshes.
     */
    @Override
    public void setLike(int position) {//更新是否点赞
       if (mVideolist.get(position).getIsliked()==1){
           //取消点赞这个视频
           mDataManager.QuestCancelLike(userName,mVideolist.get(position).getVid());
           mVideolist.get(position).setIsliked(0);
           mVideolist.get(position).setLikes(mVideolist.get(position).getLikes()-1);
       }else if (mVideolist.get(position).getIsliked()==0){
           //点赞这个视频
           mDataManager.QuestAddLike(userName,mVideolist.get(position).getVid());
           mVideolist.get(position).setIsliked(1);
           mVideolist.get(position).setLikes(mVideolist.get(position).getLikes()+1);
       }
       mView.refreshView(mVideolist,-1);
    }

    /**
     * An isFavored of 1 sends the cancel request; any other value sends the add request and sets
     * the flag to 1.
     */
    @Override
    public void setCollection(int position) {//更新是否收藏
        if (mVideolist.get(position).getIsFavored()==1){
            //取消收藏本视频
            mDataManager.cancelShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(0);
        }else{
            //收藏本视频
            mDataManager.QuestAddShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(1);
        }
        mView.refreshView(mVideolist,-1);
    }

    /**
     * Toggles isFollowed between 0 and 1 and sends the follow or cancel request for the entry's
     * user ID; any other value only refreshes the view.
     */
    @Override
    public void setFollow(int position) {//更新关注状态
        int isAtten=mVideolist.get(position).getIsFollowed();
        if (isAtten == 0){//没关注
            mVideolist.get(position).setIsFollowed(1);
            mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
        }else if (isAtten == 1){
            mVideolist.get(position).setIsFollowed(0);
            mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
        }
        mView.refreshView(mVideolist,-1);
    }
    /**
     * Returns the mVideolist object itself, so callers also see later sorting and flag changes.
     */
    public List<CollectionVideoInfoBean.DetailBean.FavoritesBean> getList() {

        return mVideolist;
    }
    /**
     * Ignores the message content; it sorts mVideolist, passes the current offset to refreshView,
     * then calls finishRefresh.
     */
    class OpenrefreshHandler extends Handler{
        public OpenrefreshHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listSort();
            mView.refreshView(mVideolist,offset);
            mView.finishRefresh();
        }
    }
    /**
     * Sorts mVideolist ascending by seqNo: seqNo 7 against 3 gives 4, so 3 comes first. If reading
     * a seqNo throws, any value not yet read stays 0 for that comparison.
     */
    private void listSort(){
        Comparator<CollectionVideoInfoBean.DetailBean.FavoritesBean> comparator=new Comparator<CollectionVideoInfoBean.DetailBean.FavoritesBean>() {
            @Override
            public int compare(CollectionVideoInfoBean.DetailBean.FavoritesBean o1, CollectionVideoInfoBean.DetailBean.FavoritesBean o2) {
                int a=0;
                int b=0;
                try {
                    a= o1.getSeqNo();
                    b=o2.getSeqNo();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return a - b;
            }
        };
        Collections.sort(mVideolist,comparator);
    }
}
