/*
 * Loads and shows a user's follow list in pages. refreshData and loadMoreData send a search
 * through DataManager; the reply comes back as a ChatEvent on the RxBus, and paraseData parses it
 * with Gson into fanlist. Once fanlist holds as many entries as the summed totalCount, one worker
 * thread per entry copies it into mList and adds an avatar URL. The thread whose add fills mList
 * posts to OpenrefreshHandler, which sorts by seqNo and hands mList to the view. setAttention
 * follows or unfollows an entry and updates mList at once.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.AttentionContract;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class AttentionPresenter extends RxPresenter<AttentionContract.View> implements AttentionContract.Presenter {

    /**
     * Raw entries from the search replies, in arrival order; the worker threads read it by index.
     */
    List<FansBean.DetailBean.ArrBean> fanlist = new ArrayList<>();
    /**
     * Entries as the view shows them, rebuilt from fanlist with avatar URLs; it is also the lock
     * the worker threads take while adding.
     */
    List<FansBean.DetailBean.ArrBean> mList = new ArrayList<>();
    private DataManager mDataManager;
    Gson gson;
    //    fanlist直接获取的数据，需要通过fanlist获取相应用户的头像地址，然后保存到mList中
    int size = 0;
    /**
     * Offset of the page to request; load-more advances it by 20.
     */
    int offset;
    /**
     * Running sum of totalCount over the replies since the last refresh; it is compared with
     * fanlist.size() to tell when every entry is in.
     */
    int count;

    /**
     * True after refreshData, so the next reply replaces fanlist instead of appending to it.
     */
    boolean isRefresh = true;
    boolean isMe;
    String username;
    /**
     * The signed-in user's name from preferences, later compared with "u" plus each entry's
     * userID.
     */
    String userid;
    /**
     * Two parts joined by a colon; getImageUrl splits it to build each avatar location.
     */
    String dirpath;
    Handler openrefreshHandler;

    @Inject
    public AttentionPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = dataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(final AttentionContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * 初始化数据
     */
    private void registerEvent() {
        // Reads the view's state on every attach, so the view must be able to answer getUsername
        // and getIsMe when attachView is called.
        username = mView.getUsername();
        userid = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        isMe = mView.getIsMe();
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "kamoertest20160825:Icon/");
        // The handler is bound to the looper of the thread that calls attachView, so list
        // refreshes run on that thread.
        Looper looper = Looper.myLooper();
        openrefreshHandler = new OpenrefreshHandler(looper);

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("Fragment-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Resubscribing also reruns the field setup above and builds a new
                        // handler.
                        registerEvent();
                    }
                })
        );
    }

    /**
     * 解析返回的数据
     *
     * @param cmd
     * @param result
     */
    private void paraseData(String cmd, String result) {
        switch (cmd) {
            case "cmd.search.follower.result.":
//                获取所有关注人的信息
                if (verify(result)) {
                    FansBean fansBean = gson.fromJson(result, FansBean.class);
                    int totalCount = fansBean.getDetail().getTotalCount();
                    // Example: after a refresh count is 0; a reply with totalCount 12 and 12
                    // entries makes count 12 and fanlist size 12, so avatar work starts for all
                    // 12.
                    count += totalCount;
                    if (fansBean.getDetail().getArr().size() > 0) {
                        // A refresh clears fanlist before adding; a load-more appends to it.
                        if (isRefresh) {
                            fanlist.clear();
                        }
                        fanlist.addAll(fansBean.getDetail().getArr());
                        if (fanlist.size() == count) {
                            // mList is emptied here and refilled by one thread per entry, each
                            // given the index it must copy.
                            mList.clear();
                            Logger.i("FAN.SIZE:" + fanlist.size());
                            for (int i = 0; i < fanlist.size(); i++) {
                                getImageUrl(fanlist.get(i).getUserID(), i);
                            }
                        }
                    } else {
                        // An empty page shows the no-data message when nothing is listed yet and
                        // the no-more-data message otherwise.
                        if (mList.size() == 0) {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                        }else {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        }
                    }
                }
                break;
            case "cmd.follow.user.result.":
                // Follow and unfollow replies are only logged; setAttention has already updated
                // mList.
                if (verify(result)) {
                    Logger.i("关注成功");
                }
                break;
            case "cmd.cancel.follow.":
                if (verify(result)) {
                    Logger.i("取消关注成功");
                }
                break;
        }
    }

    /**
     * Runs on a new thread for one fanlist index and builds a fresh entry instead of changing the
     * one in fanlist.
     */
    private void getImageUrl(final String userid, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FansBean.DetailBean.ArrBean bean = new FansBean.DetailBean.ArrBean();
                // A URL is built only when the user ID is non-empty and the shared oss client
                // exists; otherwise the client is created from stored endpoint and key values, and
                // this entry gets no image URL.
                if (!TextUtils.isEmpty(userid) && HomePresenter.oss != null) {
                    // dirpath is split at its colon. For example "a:b/" with ID 7 passes "a" and
                    // "b/u7".
                    SignURLSamples signURLSamples = new SignURLSamples(HomePresenter.oss, dirpath.split(":")[0], dirpath.split(":")[1] + "u" + userid);
                    bean.setImgUrl(signURLSamples.getHeadURL());
                } else {
                    HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""), SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                }
                // Copies follow state, nick, seqNo and ID from the raw entry at the same index.
                bean.setIsFollowed(fanlist.get(position).getIsFollowed());
                bean.setNick(fanlist.get(position).getNick());
                bean.setSeqNo(fanlist.get(position).getSeqNo());
                bean.setUserID(fanlist.get(position).getUserID());
                // Adding and checking the size under one lock means only the thread whose add
                // makes the sizes equal sends the refresh message.
                synchronized (mList) {
                    mList.add(bean);
                    if (mList.size() == fanlist.size()) {
                        Message message = openrefreshHandler.obtainMessage();
                        // The handler never reads this payload; the message's arrival alone
                        // triggers the refresh.
                        message.obj = 0;
                        openrefreshHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Resets paging and the running count so the next reply replaces fanlist, with pages of
        // 20.
        isRefresh = true;
        offset = 0;
        size = 20;
        count = 0;
        mDataManager.SearchAttentionUser(username, offset, size);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreData() {
        isRefresh = false;
        // Example: after refreshData, the first load-more asks for offset 20 and the next for 40,
        // with size still 20.
        offset += 20;
        mDataManager.SearchAttentionUser(username, offset, size);
    }

    /**
     * 关注切换
     *
     * @param position
     */
    @Override
    public void setAttention(int position) {
        // For the user's own list, only followed entries react: they are unfollowed and removed,
        // and entries with isFollowed 0 are left as they are.
        if (isMe) {
//            isMe时，用mList去判断，因为私信界面移除了不是好友的用户
            if (mList.get(position).getIsFollowed() == 1) {
//                取消关注
                mDataManager.CancelFoucusOnUser(mList.get(position).getUserID());
                mList.remove(position);
            }
        } else {
            // On another user's list, 0 becomes 1 and a follow is sent; 1 becomes 0, an unfollow
            // is sent and the entry leaves mList.
            if (mList.get(position).getIsFollowed() == 0) {
                mList.get(position).setIsFollowed(1);
//                关注
                mDataManager.FoucusOnUser(mList.get(position).getUserID());
            } else if (mList.get(position).getIsFollowed() == 1) {
                mList.get(position).setIsFollowed(0);
//                取消关注
                mDataManager.CancelFoucusOnUser(mList.get(position).getUserID());
                mList.remove(position);
            }
        }
        // The cast holds because mList is created as an ArrayList; the view gets the same
        // instance, not a copy.
        mView.refreshView((ArrayList<FansBean.DetailBean.ArrBean>) mList);
    }

    /**
     * 返回当前列表
     *
     * @return
     */
    @Override
    public ArrayList<FansBean.DetailBean.ArrBean> getLiveData() {
        // Returns the live list itself, so changes the caller makes show up in the presenter.
        return (ArrayList<FansBean.DetailBean.ArrBean>) mList;
    }

    /**
     * 关注排序
     */
    private void listSort() {
        // Orders entries by ascending seqNo, with the difference of the two longs cast to int as
        // the result.
        Comparator comp = new Comparator<FansBean.DetailBean.ArrBean>() {
            @Override
            public int compare(FansBean.DetailBean.ArrBean data1, FansBean.DetailBean.ArrBean data2) {
                long seqNo1 = 0;
                long seqNo2 = 0;
                try {
                    seqNo1 = data1.getSeqNo();
                    seqNo2 = data2.getSeqNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (int) (seqNo1 - seqNo2);
            }
        };
        Collections.sort(mList, comp);
    }

    class OpenrefreshHandler extends Handler {

        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On the user's own list, clears showAttention on the entry whose "u"-prefixed ID
            // equals userid.
            if (isMe) {
                for (int i = 0; i < mList.size(); i++) {
                    if (userid.equals("u" + mList.get(i).getUserID())) {
                        mList.get(i).setShowAttention(false);
                    }
                }
            }
            // Sorting happens only here, after every worker thread has added its entry.
            listSort();
            mView.refreshView((ArrayList<FansBean.DetailBean.ArrBean>) mList);
        }

    }
}
