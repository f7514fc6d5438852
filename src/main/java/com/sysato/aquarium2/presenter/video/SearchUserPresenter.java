/*
 * Runs a keyword user search and keeps the list of users the view shows. refreshData or
 * loadMoreData sends a paged request, and the "cmd.keyword.search.user.result." reply arrives as a
 * ChatEvent that pareData decodes into userList. When userList reaches the running count, one
 * worker thread per user builds a copy with a signed head image URL and posts it, tagged with the
 * current batch, to a handler on the attachView looper. The handler gathers the copies in mList,
 * and once mList matches userList it sorts by seqNo and notifies the view. setKeyword only stores
 * the keyword; a separate refreshData call starts the search.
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
import com.sysato.aquarium2.base.contract.video.SearchUserContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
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
import java.util.List;

import javax.inject.Inject;

public class SearchUserPresenter extends RxPresenter<SearchUserContract.View> implements SearchUserContract.Presenter {
    private DataManager mDataManager;
    String content;
    String dirpath = "";
    /**
     * Paging window: loadMoreData advances offset by size, e.g. 0, 5, 10.
     */
    int offset;
    int size = 5;
    /**
     * Running sum of totalCount over replies since the last refreshData; mList is rebuilt when
     * userList reaches it.
     */
    int count;
    /**
     * Generation number, bumped by refreshData and by each rebuild in pareData; workers capture it
     * and the handler drops copies whose number no longer matches.
     */
    int batch;
    String userName;
    boolean isRefresh = true;
    boolean isNeedRefresh;
    OpenrefreshHandler openrefreshHandler;
    List<FansBean.DetailBean.ArrBean> userList = new ArrayList<>();
    List<FansBean.DetailBean.ArrBean> mList = new ArrayList<>();
    Gson gson;

    @Inject
    public SearchUserPresenter(DataManager dataManager, XMPPService XMPPService, Activity activity, Gson gson) {
        super(XMPPService, activity);
        this.mDataManager = dataManager;
        this.gson = gson;
    }


    @Override
    public void attachView(SearchUserContract.View view) {
        super.attachView(view);
        registerEvent();
    }


    private void registerEvent() {
        // Preferences are read once per registration; getImageUrl splits dirpath at ':' and
        // expects at least two parts.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent stringObjectMap) {
                        Logger.i("SearchUser_chatEvent:" + stringObjectMap.getCmd());
                        paraseData(stringObjectMap.getCmd(), stringObjectMap.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failed subscription has ended, so a new one is made; this also
                        // rebuilds the handler and re-reads preferences.
                        registerEvent();
                    }


                })
        );
    }

    /**
     * Sorts mList in ascending order of seqNo; e.g. seqNo 3 and 7 compare as -4, so 3 comes first.
     */
    private void listSort() {
        Comparator comparator = new Comparator<FansBean.DetailBean.ArrBean>() {
            @Override
            public int compare(FansBean.DetailBean.ArrBean o1, FansBean.DetailBean.ArrBean o2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long fourtimems = 0, fivetimems = 0;
                try {
                    fivetimems = o1.getSeqNo();
                    fourtimems = o2.getSeqNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (int) (fivetimems - fourtimems);

            }
        };
        Collections.sort(mList, comparator);
    }


    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.keyword.search.user.result.":
                if (verify(resultMsg)) {
                    try {
                        // Any exception from decoding is swallowed, so a bad reply does not end
                        // the subscription.
                        pareData(resultMsg);
                    } catch (Exception e) {

                    }
                }

                break;
        }
    }

    private void pareData(String resultMsg) {

        FansBean fansBeans = gson.fromJson(resultMsg, FansBean.class);
        int totalCout = fansBeans.getDetail().getTotalCount();
        // Every accepted reply adds its totalCount here, even one with no users.
        count = count + totalCout;
        if (isRefresh) {
            userList.clear();
        }
        if (fansBeans.getDetail().getArr() != null && fansBeans.getDetail().getArr().size() > 0) {
            userList.addAll(fansBeans.getDetail().getArr());
            // The rebuild clears mList and bumps batch, so copies still in flight from an earlier
            // fill are dropped by the handler.
            if (userList.size() == count) {
                mList.clear();
                batch++;
                for (int i = 0; i < userList.size(); i++) {
                    getImageUrl(userList.get(i).getUserID(), i);

                }
            }
            // Sent right after the workers start, so the view may get an empty or partial list;
            // the handler notifies again once all copies arrive.
            mView.notifyView(mList);
        } else {
            // A non-empty mList means paging has passed the end; an empty one means the search
            // found nothing.
            if (mList.size() != 0) {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
            } else {
                if (mList.size() == 0) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                    mView.notifyView(mList);
                }
            }
            mView.finishRefresh();
        }
    }

    /**
     * Runs on a new thread and builds a copy of the user with its follow flag, nick, seqNo and
     * userID, which the handler adds to mList. The image URL is set only when userid is non-empty
     * and HomePresenter.oss is ready.
     * Otherwise oss is built from preferences and the URL stays unset.
     */
    private void getImageUrl(String userid, int postion) {
        // source and batch are taken on the calling thread before the worker starts, so a later
        // clear of userList or bump of batch does not change what this worker copies or how it is
        // tagged.
        final FansBean.DetailBean.ArrBean source = userList.get(postion);
        final int myBatch = batch;
        // 开启新的线程获取Imageurl
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Only the fields set below are carried over to the copy; other fields of source
                // stay at their defaults.
                FansBean.DetailBean.ArrBean fansBean = new FansBean.DetailBean.ArrBean();
                if (!TextUtils.isEmpty(userid) && HomePresenter.oss != null) {
                    //获取图片
                    fansBean.setImgUrl(new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + userid).getHeadURL());
                } else {
                    HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                }
                fansBean.setIsFollowed(source.getIsFollowed());
                fansBean.setNick(source.getNick());
                fansBean.setSeqNo(source.getSeqNo());
                fansBean.setUserID(source.getUserID());
                Logger.i("fansBean.setUserID:" + source.getUserID() + "-imgUrl:" + source.getImgUrl());
                // the handler thread owns mList and adds the copy there
                Message message = openrefreshHandler.obtainMessage();
                message.obj = fansBean;
                message.arg1 = myBatch;
                openrefreshHandler.sendMessage(message);

            }
        }).start();


    }


    @Override
    public void refreshData() {
        // Both lists are cleared and batch is bumped before sending, so copies from the previous
        // search are dropped when they arrive.
        userList.clear();
        mList.clear();
        batch++;
        offset = 0;
        size = 5;
        count = 0;
        isRefresh = true;
        if (!TextUtils.isEmpty(content)) {
            if (!AppUtils.isNickVist()) {
                mDataManager.SearchUserInfoByKeyword(content, offset, size);
            } else {
                mDataManager.SearchUserInfoByKeyword(content, offset, size);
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
            if (!AppUtils.isNickVist()) {
                mDataManager.SearchUserInfoByKeyword(content, offset, size);
            } else {
                mDataManager.SearchUserInfoByKeyword(content, offset, size);
            }
        } else {
            mView.showMsg(MyApplication.getInstance().getString(R.string.edit_search_is_not_empty));
            mView.finishRefresh();
        }

    }

    @Override
    public void setKeyword(String keyword) {
        // Unlike refreshData, this does not send a request.
        content = keyword;

    }

    @Override
    public List<FansBean.DetailBean.ArrBean> getLiveData() {
        return mList;
    }

    @Override
    public void setAttention(int postion) {
        // The local flag changes right away, before any server reply; values other than 0 and 1
        // are left as they are, but the view is still notified.
        if (mList.get(postion).getIsFollowed() == 0) {
            mList.get(postion).setIsFollowed(1);
            mDataManager.FoucusOnUser(mList.get(postion).getUserID());
        } else if (mList.get(postion).getIsFollowed() == 1) {
            mList.get(postion).setIsFollowed(0);
            mDataManager.CancelFoucusOnUser(mList.get(postion).getUserID());
        }

        mView.notifyView(mList);

    }

    /**
     * Runs on the attachView looper, so adding, sorting and notifying happen there rather than on a
     * worker thread. The entry that makes mList as large as userList triggers the sorted refresh.
     */
    class OpenrefreshHandler extends Handler {
        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a copy from before the last refresh or rebuild is dropped
            if (msg.arg1 != batch) {
                return;
            }
            mList.add((FansBean.DetailBean.ArrBean) msg.obj);
            // The copy that fills mList to userList's size triggers one sort and notify; e.g. with
            // 5 users, the fifth arriving copy does it, whatever order the workers finish in.
            if (mList.size() == userList.size()) {
                listSort();
                mView.notifyView(mList);
            }
        }
    }
}
