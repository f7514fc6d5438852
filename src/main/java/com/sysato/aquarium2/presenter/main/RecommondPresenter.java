/*
 * Drives a recommended-video feed and its header carousel: refreshData and loadMoreData only send
 * queries through DataManager, and the replies come back later as ChatEvents on the RxBus
 * subscription made in attachView. Video replies build the body list on background threads, one
 * per item, that copy each item and add a signed head-image URL. File-info replies produce
 * carousel URLs that another background thread presigns. Both results return to the view through
 * Handlers bound to the Looper of the thread that attached the view, so attachView must run before
 * any query. Like, favourite and follow toggles change the local item at once and then redraw that
 * row.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.RecommondContract;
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommondPresenter extends RxPresenter<RecommondContract.View> implements RecommondContract.Presenter {
    /**
     * Gets the presigned carousel URL list from getURL's worker thread and hands it to the view on
     * the Looper thread.
     */
    Handler messageHandler;
    /**
     * Signalled by the getImageURL thread whose copy completes the expected count; it then sorts
     * and publishes the body list.
     */
    Handler openrefreshHandler;
    /**
     * Paging start: 0 after refreshData, then raised by size on each loadMoreData.
     */
    int offset = 0;
    int channeid;
    String dirpath;
    String userName;
    /**
     * Page size; only refreshData sets it (to 5), so before a refresh loadMoreData would add 0 to
     * offset.
     */
    int size;
    int isDigest = 1;
    /**
     * Raw "bucket:key" file entries from file-info replies, stored in reverse of their order in
     * the received array.
     */
    List<String> aiLiImgurlList = new ArrayList<>();
    /**
     * Presigned URLs filled by getURL; only refreshData clears it, so a later getURL call adds
     * nothing once it holds totalcount entries.
     */
    List<String> imageUrlList = new ArrayList<>();
    /**
     * File descriptions in the same reversed order as aiLiImgurlList; titleList is rebuilt from it
     * in the array's original order.
     */
    List<String> mtitleList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Raw video items from every page since the last refresh; the source that getImageURL copies
     * from.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videolist = new ArrayList<>();
    /**
     * The list shown in the body view, filled by worker threads. Every add and the stale-batch
     * check synchronize on this list.
     */
    List<VideoInfoBean.DetailBean.VideosBean> mVideolist = new ArrayList<>();
    private Flowable<String> flowable;
    protected DataManager mDataManager;
    Gson gson;
    /**
     * totalCount from the most recent file-info reply; it decides when the carousel lists are
     * complete.
     */
    int totalcount;
    String fileUrl;
    boolean isRefresh = true;
    /**
     * Sum of the totalCount values of all video replies since refreshData reset it to 0; items are
     * only built once videolist.size() equals it.
     */
    int count;
    String url = "";
    Response resp;
    int refrshCount;
    /**
     * Index of the first videolist item that has no loader thread yet; 0 means the next build
     * starts from an empty mVideolist.
     */
    int builtCount;
    /**
     * Build generation; raised each time mVideolist is cleared so that threads from an earlier
     * build discard their copies.
     */
    int batch;
    /**
     * mVideolist size at which the last loader thread signals openrefreshHandler; set to
     * videolist.size() when a build starts.
     */
    int expected;

    @Inject
    public RecommondPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(RecommondContract.View view) {
        super.attachView(view);
        // Re-reads preferences, clears the lists and creates the handlers and subscription each
        // time a view attaches.
        registerEvent();
    }

    /**
     * Must run on a thread that has a Looper, such as the main thread, because both handlers are
     * bound to Looper.myLooper().
     */
    private void registerEvent() {
        //用户名
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // dirpath is later split on ":" in getImageURL; the part before the colon is the first
        // SignURLSamples argument and the part after it is the key prefix.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "examplebucket:Icon/");
        aiLiImgurlList.clear();
        imageUrlList.clear();
        mtitleList.clear();
        videolist.clear();
        mVideolist.clear();
        titleList.clear();
        // Binding the handlers to this Looper makes handleMessage run here, not on the worker
        // threads that send to them.
        Looper looper = Looper.myLooper();
        messageHandler = new MessageHandler(looper);
        openrefreshHandler = new OpenrefreshHandler(looper);
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {

                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("Recommond_chatEvent:" + chatEvent.getCmd() + "CurrentThread:" + Thread.currentThread().getName());
                        // Every ChatEvent goes to paraseData, which ignores commands it does not
                        // map.
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //出错后重新订阅
                        registerEvent();
                    }
                })
        );
    }

    class OpenrefreshHandler extends Handler {

        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sorting happens here, after all copies have arrived, because the worker threads add
            // them in whatever order they finish.
            listsort();
            // Passes the live mVideolist and the current offset, so the view can tell a first page
            // (0) from an appended one.
            mView.notifyBodyView(mVideolist, offset);
            //重置状态
            mView.finishRefresh();
        }
    }

    class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is the imageUrlList field itself, not a copy, as set in getURL.
            ArrayList<String> imgurl_list = (ArrayList<String>) msg.obj;
            for (int i = 0; i < imgurl_list.size(); i++) {
                Logger.i("imgurl_list:" + imgurl_list.get(i));
            }
            mView.notifyHeadView(imgurl_list, (ArrayList<String>) titleList);
        }
    }

    /**
     * Orders mVideolist by ascending seqNo. If a getter throws, that side's value stays 0.
     */
    private void listsort() {
        Comparator comparator = new Comparator<VideoInfoBean.DetailBean.VideosBean>() {
            @Override
            public int compare(VideoInfoBean.DetailBean.VideosBean o1, VideoInfoBean.DetailBean.VideosBean o2) {
                long n = 0;
                long m = 0;
                try {
                    n = o1.getSeqNo();
                    m = o2.getSeqNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (int) (n - m);

            }
        };
        Collections.sort(mVideolist, comparator);

    }

    /**
     * 刷新
     */

    @Override
    public void refreshData() {
        //轮播图片URL
        aiLiImgurlList.clear();
        mtitleList.clear();
        imageUrlList.clear();
        // Resets paging so the next video reply clears videolist and rebuilds mVideolist from
        // scratch.
        offset = 0;
        size = 5;
        count = 0;
        channeid = 3;
        // Read by paraseVideoData: true clears videolist and builtCount before adding the new
        // page.
        isRefresh = true;
        // Asks for the first page (offset 0, size 5); the reply arrives later as a
        // "cmd.search.video.info.result." ChatEvent.
        if (AppUtils.isNickVist()) {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
        AppUtils.getCurrentLanguage().contains("zh");
        //精选轮播图片
        mDataManager.QuestPublicInfoByNickName(6, 0, 6, 0, 1);
    }

    @Override
    public void loadMoreData() {
        // After refreshData, successive calls request offset 5, then 10, and so on; isRefresh
        // false makes the reply append to videolist.
        offset += size;
        isRefresh = false;
        if (AppUtils.isNickVist()) {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        } else {
            mDataManager.QueryDianBoSpInformation(userName, channeid, isDigest, offset, size, 0, 1);
        }
    }

    @Override
    public void setLike(int position) {
        // position must be a valid mVideolist index. The request is sent first, then the local
        // item is updated optimistically: liked 1→0 with likes−1, or 0→1 with likes+1. Any other
        // value sends nothing but still redraws the row.
        if (mVideolist.get(position).getIsliked() == 1) {
            mDataManager.QuestCancelLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(0);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() - 1);
        } else if (mVideolist.get(position).getIsliked() == 0) {
            mDataManager.QuestAddLike(userName, mVideolist.get(position).getVid());
            mVideolist.get(position).setIsliked(1);
            mVideolist.get(position).setLikes(mVideolist.get(position).getLikes() + 1);
        }
        mView.refreshItemView(position, mVideolist.get(position));
    }

    @Override
    public void setCollection(int position) {
        //isFavored: 1已收藏  0未收藏
        if (mVideolist.get(position).getIsFavored() == 1) {
            mDataManager.cancelShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(0);
        } else {
            mDataManager.QuestAddShoucang(mVideolist.get(position).getVid());
            mVideolist.get(position).setIsFavored(1);
        }
        mView.refreshItemView(position, mVideolist.get(position));
    }

    @Override
    public void setFollow(int position) {
        //"isFollowed": 1已经  0未关注
        int isFollowed = mVideolist.get(position).getIsFollowed();
        // Only 0 and 1 trigger a request; any other value just redraws the row with no change.
        if (isFollowed == 0) {
            mVideolist.get(position).setIsFollowed(1);
            mDataManager.FoucusOnUser(mVideolist.get(position).getUserID());
        } else if (isFollowed == 1) {
            mVideolist.get(position).setIsFollowed(0);
            mDataManager.CancelFoucusOnUser(mVideolist.get(position).getUserID());
        }
        mView.refreshItemView(position, mVideolist.get(position));
    }

    /**
     * Maps the command string to an index. Only 0 (video page) and 1 (file info) are processed;
     * like and follow results (2 to 5) and unknown commands fall to default and are ignored.
     */
    private void paraseData(String type, String resultMsq) {
        int index;
        switch (type) {
            //视频文件信息
            case "cmd.search.video.info.result.":
                index = 0;
                break;
            //公共信息
            case "cmd.search.file.info.result.":
                index = 1;
                break;
            case "cmd.add.video.like.result.":
                //点赞
                index = 4;
                break;
            case "cmd.cancel.video.like.result.":
                //取消点赞
                index = 5;
                break;
            case "cmd.follow.user.":
                //关注
                index = 3;
                break;
            case "cmd.cancel.follow.":
                //取消关注
                index = 2;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // The reply is parsed only when verify accepts it.
                if (verify(resultMsq)) {
                    paraseVideoData(resultMsq);
                }
                break;
            case 1:
            {
                if (verify(resultMsq)) {
                    try {
                        JSONObject JsonObject = new JSONObject(resultMsq);
                        JSONObject JsonObject1 = JsonObject.getJSONObject("detail");
                        // Expects detail.files and detail.totalCount; a missing key throws
                        // JSONException, which the catch below absorbs, leaving the lists as far
                        // as they got.
                        JSONArray JsonArray = JsonObject1.getJSONArray("files");
                        totalcount = JsonObject1.getInt("totalCount");
                        if (JsonArray == null || JsonArray.length() <= 0) {

                        } else {
                            // Files are collected only when totalCount is at least the array
                            // length and fewer than totalCount entries exist yet; when the array
                            // is longer than totalCount, nothing is added.
                            if (totalcount > JsonArray.length()) {
                                if (aiLiImgurlList.size() < totalcount) {
                                    // Walks the array from last to first, so files [a,b,c] give
                                    // aiLiImgurlList [c,b,a]. All five keys must exist, or
                                    // getString throws and the remaining files are skipped.
                                    for (int i = JsonArray.length() - 1; i >= 0; i--) {
                                        fileUrl = JsonArray.getJSONObject(i).getString("fileUrl");
                                        String linkUrl = JsonArray.getJSONObject(i).getString("linkUrl");
                                        String fileTitle = JsonArray.getJSONObject(i).getString("fileTitle");
                                        String fileDescription = JsonArray.getJSONObject(i).getString("fileDescription");
                                        String tag = JsonArray.getJSONObject(i).getString("tag");
                                        mtitleList.add(fileDescription);
                                        aiLiImgurlList.add(fileUrl);
                                    }
                                }
                            } else if (totalcount == JsonArray.length()) {
                                if (aiLiImgurlList.size() < totalcount) {
                                    for (int i = JsonArray.length() - 1; i >= 0; i--) {
                                        fileUrl = JsonArray.getJSONObject(i).getString("fileUrl");
                                        String linkUrl = JsonArray.getJSONObject(i).getString("linkUrl");
                                        String fileTitle = JsonArray.getJSONObject(i).getString("fileTitle");
                                        String fileDescription = JsonArray.getJSONObject(i).getString("fileDescription");
                                        String tag = JsonArray.getJSONObject(i).getString("tag");
                                        mtitleList.add(fileDescription);
                                        aiLiImgurlList.add(fileUrl);
                                    }

                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.i("aiLiImgurlList.size():" + aiLiImgurlList.size() + "--totalcount:" + totalcount);
                    // The presigning thread starts only once every announced file has been
                    // collected.
                    if (aiLiImgurlList.size() == totalcount) {
                        getURL();
                    }
                    ArrayList<String> list_imgurl = new ArrayList<>();
                    if (mtitleList.size() == totalcount) {
                        titleList.clear();
                        // Reverses mtitleList back to array order: [C,B,A] becomes [A,B,C].
                        for (int i = mtitleList.size() - 1; i >= 0; i--) {
                            titleList.add(mtitleList.get(i));
                        }
                        for (int i = 0; i < aiLiImgurlList.size(); i++) {
                            list_imgurl.add(aiLiImgurlList.get(i));
                        }
                        // This first header update carries the raw entries in aiLiImgurlList
                        // order; the signed ones follow later through messageHandler.
                        mView.notifyHeadView(list_imgurl, (ArrayList<String>) titleList);
                    }
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs on a new thread because presigning and the HTTP check block. It walks aiLiImgurlList
     * from the end, so [c,b,a] yields imageUrlList [a,b,c], the same order as titleList.
     */
    public void getURL() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = aiLiImgurlList.size() - 1; i >= 0; i--) {
                        // Stops adding once imageUrlList holds totalcount entries; entries without
                        // a ":" are skipped.
                        if (imageUrlList.size() < totalcount) {
                            if (HomePresenter.oss != null && aiLiImgurlList.get(i).split(":").length > 1 && aiLiImgurlList.get(i).split(":")[1] != null) {
                                String object1 = aiLiImgurlList.get(i).split(":")[1];
                                // Presigns bucket (before the colon) and object key (after it)
                                // with a 300-second expiry. url keeps the last one signed, which
                                // comes from index 0.
                                url = HomePresenter.oss.presignConstrainedObjectURL(aiLiImgurlList.get(i).split(":")[0], object1, 300);
                                imageUrlList.add(HomePresenter.oss.presignConstrainedObjectURL(aiLiImgurlList.get(i).split(":")[0], object1, 300));
                            }
                        }
                    }
                    // With no client, nothing was signed above; the client is built from stored
                    // preferences so later calls can sign.
                    if (HomePresenter.oss == null) {
                        HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                    }
                    try {
                        Request request = new Request.Builder()
                                .url(url)
                                .build();
                        // Probes only the last signed url. If url is still empty, building the
                        // request throws and the inner catch absorbs it, so no message is sent.
                        resp = new OkHttpClient().newCall(request).execute();
                        if (resp.code() == 200) {
                            if (!TextUtils.isEmpty(url)) {
                                // The list goes to the view only after a 200 response and once all
                                // totalcount URLs are signed.
                                if (imageUrlList.size() == totalcount) {
                                    Message message = Message.obtain();
                                    message.obj = imageUrlList;
                                    messageHandler.sendMessage(message);
                                }
                            }
                        } else {
                            // 请求异常
                            Log.e("RECOMMEND_URL", "get object failed, error code: " + resp.code() + "error message: " + resp.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (resp != null) {
                            resp.body().close();
                        }
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void paraseVideoData(String jsonStr) {
        // count sums each reply's totalCount. For example, a refresh reply with totalCount 5 and 5
        // videos gives count 5 and videolist size 5, so a build starts. With totalCount 20 and 5
        // videos, nothing is built until the sizes match.
        VideoInfoBean videoInfoBean = gson.fromJson(jsonStr, VideoInfoBean.class);
        int count1 = videoInfoBean.getDetail().getTotalCount();
        count += count1;
        if (isRefresh) {
            videolist.clear();
            builtCount = 0;
        }
        if (videoInfoBean.getDetail().getVideos().size() > 0) {
            videolist.addAll(videoInfoBean.getDetail().getVideos());
            // A refresh rebuilds mVideolist from scratch; later pages add one thread per new item.
            if (videolist.size() == count) {
                synchronized (mVideolist) {
                    // Example: after a refresh, builtCount 0 clears mVideolist, batch becomes 1,
                    // expected 5, and threads start for items 0–4. The next page of 5 (count 10)
                    // keeps the list, sets expected 10 and starts threads for items 5–9.
                    if (builtCount == 0) {
                        mVideolist.clear();
                        batch++;
                    }
                    expected = videolist.size();
                }
                refrshCount = 0;
                for (int i = builtCount; i < videolist.size(); i++) {
                    getImageURL(i);
                }
                // Marks all current items as dispatched, so the next page starts its threads after
                // them.
                builtCount = videolist.size();
            }
        } else {
            // An empty page ends loading at once. With nothing loaded since the refresh it reports
            // no data and empties the body list; otherwise it reports no more data.
            if (videolist.size() == 0) {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                mVideolist.clear();
            } else {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
            }
            // -1 as the offset tells the view this update comes from an empty reply, not a new
            // page.
            mView.notifyBodyView(mVideolist, -1);
            //重置状态
            mView.finishRefresh();
        }
    }

    /**
     * 获取用户头像URL
     *
     * @param position
     */
    public void getImageURL(final int position) {
        // Reads the source item on the calling thread, before the worker starts, so a later
        // videolist.clear() does not affect this copy.
        final VideoInfoBean.DetailBean.VideosBean source = videolist.get(position);
        // Captures the build generation; if a refresh raises batch before this thread finishes,
        // its copy is dropped.
        final int myBatch = batch;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds a fresh copy instead of changing the videolist item. imgHead is set only
                // when the shared OSS client already exists.
                VideoInfoBean.DetailBean.VideosBean videosBean = new VideoInfoBean.DetailBean.VideosBean();
                if (HomePresenter.oss != null) {
                    // Key is the dirpath prefix plus "u" and the user ID. dirpath must contain a
                    // ":", or indexing [1] throws on this thread.
                    SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + source.getUserID());
                    videosBean.setImgHead(signURLSamples.getHeadURL());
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
                // several loader threads add to the same list
                synchronized (mVideolist) {
                    // Discards results from an older build so they never mix into a list cleared
                    // by a refresh.
                    if (myBatch != batch) {
                        return;
                    }
                    mVideolist.add(videosBean);
                    // Only the thread whose add reaches expected sends the message; obj is not
                    // read by the handler.
                    if (mVideolist.size() == expected) {
                        Message message = openrefreshHandler.obtainMessage();
                        message.obj = 0;
                        openrefreshHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the live list that worker threads add to under its own lock, not a copy.
     */
    public List<VideoInfoBean.DetailBean.VideosBean> getList() {
        return mVideolist;
    }
}
