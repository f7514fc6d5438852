/*
 * Presents the personal notification list. refreshData and loadMoerData ask DataManager for pages
 * of ten, and replies arrive as ChatEvent commands on the RxBus. Each page is appended to msgList;
 * once msgList reaches the accumulated count, one background thread per item builds a copy with
 * signed URLs into mList. The last thread to finish posts to OpenrefreshHandler, which sorts mList
 * and refreshes the view on the attaching thread's looper. Clicks and deletes index into mList,
 * and a follow-check reply reuses the position kept in mposition, so attachView must run first to
 * create the lists, handler and subscription.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.PersonalMessageContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.NotificationMsgModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人消息
 */
public class PersonalMessagePresenter extends RxPresenter<PersonalMessageContract.View> implements PersonalMessageContract.Presenter {

    private DataManager mDataManager;
    /**
     * offset is the first index of the next page and size its length; count is the sum of
     * totalCount over every page received since the last refresh.
     */
    int offset = 0, count = 0, size = 10;
    boolean isRefresh;


    /**
     * msgList keeps items as received, while mList holds the copies built by getImageUrl and is
     * the list the view shows and that positions refer to.
     */
    List<NotificationMsgModel.DetailBean.ArrBean> msgList;
    List<NotificationMsgModel.DetailBean.ArrBean> mList;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created on the looper of the thread that calls attachView, so handleMessage runs on that
     * thread.
     */
    public Handler openrefreshHandler;
    Gson gson;
    String dirpath;
    String username;
    /**
     * Set by checkAttentionState and read when the matching follow-check reply arrives.
     */
    int mposition;
    int msgId;

    @Inject
    public PersonalMessagePresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(PersonalMessageContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // This method also runs again after a bus error, which replaces both lists and the handler
        // and reloads from the first page.
        mList = new ArrayList<>();
        msgList = new ArrayList<>();
        openrefreshHandler = new OpenrefreshHandler(Looper.myLooper());
        // The stored value holds two parts separated by ':'; getImageUrl passes the first part to
        // SignURLSamples and uses the second as a prefix of the object name.
        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath",
                "kamoertest20160825:Icon/");
        username = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("PersonalMessage-chatEvent:" + chatEvent.getCmd());

                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));

        // Requests the first page at once; its reply comes back through the subscription above.
        refreshData();
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.msg.result.":
                if (verify(resultMsg)) {
                    pareResult(resultMsg);
                }
                break;
            case "cmd.check.follow.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONObject json = new JSONObject(resultMsg);
                        // Only state "0" opens the homepage; other states, and JSON that fails to
                        // parse, leave the view unchanged.
                        if (json.getString("state").equals("0")) {
                            int isFollowed = json.getInt("result");
                            Intent intent = new Intent(MyApplication.getInstance(), HomepageActivity.class);
                            intent.putExtra("userID", mList.get(mposition).getFrom());
                            intent.putExtra("headurl", mList.get(mposition).getHeadUrl());
                            // username was read when registerEvent ran, so a later change to the
                            // stored name is not seen until it runs again.
                            if (mList.get(mposition).getFrom().equals(username)) {//判断消息发送者是否是登录账号
                                intent.putExtra("userid_state", 1);
                            } else {
                                intent.putExtra("userid_state", 2);
                            }
                            intent.putExtra("isFollowed", isFollowed);
                            intent.putExtra("nickname", mList.get(mposition).getNick());
                            mView.toNextPage(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.delete.msg.result.":
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    // deleteMsg has already removed the item locally, so this refresh shows the
                    // list as it stands.
                    mView.refreshView(mList);
                }
                break;
        }
    }

    private void pareResult(String resultMsg) {
        Logger.i("here:" + resultMsg);
        NotificationMsgModel mNotificationMsgModel = gson.fromJson(resultMsg, NotificationMsgModel.class);
        // count grows by each page's totalCount; e.g. two pages each reporting 10 give count 20,
        // and the rebuild below starts only when msgList holds exactly 20 items.
        int total = mNotificationMsgModel.getDetail().getTotalCount();
        count += total;
        if (mNotificationMsgModel.getDetail().getArr().size() > 0) {
            msgList.addAll(mNotificationMsgModel.getDetail().getArr());

            if (msgList.size() == count) {
                mList.clear();
                // mList is cleared and then refilled from threads that may finish in any order, so
                // its order is only settled when listSort runs in the handler.
                for (int i = 0; i < msgList.size(); i++) {
                    getImageUrl(msgList.get(i).getFrom(), i);
                }
            }
        } else {
            // An empty page ends paging: with nothing loaded it reports no data and clears mList,
            // otherwise it reports no more data and shows the current list again.
            if (msgList.size() == 0) {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                mList.clear();
            } else {
                mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
            }
            listSort();
            mView.refreshView(mList);
        }
    }

    private void listSort() {//按照时间大小排序
        // Each time is parsed with simpleDateFormat and reduced to whole minutes, with newer items
        // first; a value that fails to parse stays 0 and the error is printed.
        Comparator cmp = new Comparator<NotificationMsgModel.DetailBean.ArrBean>() {
            @Override
            public int compare(NotificationMsgModel.DetailBean.ArrBean e1, NotificationMsgModel.DetailBean.ArrBean e2) {
                long a = 0, b = 0;
                try {
                    a = simpleDateFormat.parse(e1.getTime() + " " + e1.getTime()).getTime() / 1000 / 60;
                    b = simpleDateFormat.parse(e2.getTime() + " " + e2.getTime()).getTime() / 1000 / 60;

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                return (int) (b - a);//降序排列，从高到低
            }
        };

        // Collections.sort is stable, so items in the same minute keep their current order.
        Collections.sort(mList, cmp);
    }

    private void getImageUrl(final String from, final int position) {
        // One thread runs per item; building the copy reads msgList without locking, and only the
        // add to mList and the completion check are synchronized on mList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (msgList.size() > 0) {
                        NotificationMsgModel.DetailBean.ArrBean mArrBean = new NotificationMsgModel.DetailBean.ArrBean();
                        NotificationMsgModel.DetailBean.ArrBean.DescBean desc = msgList.get(position).getDesc();

                        // A signed head URL is made only when the sender is non-empty and the
                        // shared oss handle exists; if the handle is null this pass creates it
                        // from stored preferences, and the item is still added without URLs.
                        if (!TextUtils.isEmpty(from) && HomePresenter.oss != null) {
                            SignURLSamples mSignURLSamples = new SignURLSamples(HomePresenter.oss,
                                    dirpath.split(":")[0], dirpath.split(":")[1] + "u" + from);
                            mArrBean.setHeadUrl(mSignURLSamples.getHeadURL());

                            // An image URL is made only for types 4 and 5 whose str2 contains ':',
                            // and str2 is split there into the two SignURLSamples arguments.
                            if (desc.getStr2() != null && desc.getStr2().contains(":")) {
                                if (msgList.get(position).getType() == 4 || msgList.get(position).getType() == 5) {
                                    SignURLSamples mSignURLSamples1 = new SignURLSamples(HomePresenter.oss, desc.getStr2().split(":")[0], desc.getStr2().split(":")[1]);
                                    mArrBean.setImgUrl(mSignURLSamples1.getImageURL());
                                }
                            }

                        } else if (HomePresenter.oss == null) {
                            HomePresenter.oss = AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", ""),
                                    SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", ""),
                                    SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", ""));
                        }
                        // Skips the copy if a refresh cleared msgList while this thread was
                        // running.
                        if (msgList.size() > position) {
                            mArrBean.setFrom(from);
                            mArrBean.setDesc(msgList.get(position).getDesc());
                            mArrBean.setId(msgList.get(position).getId());
                            mArrBean.setIsread(msgList.get(position).getIsread());
                            mArrBean.setNick(msgList.get(position).getNick());
                            mArrBean.setSeqNo(msgList.get(position).getSeqNo());
                            mArrBean.setTime(msgList.get(position).getTime());
                            mArrBean.setType(msgList.get(position).getType());
                            synchronized (mList) {
                                mList.add(mArrBean);
                                // Only the thread that brings mList up to msgList's size posts to
                                // the handler, so the view refreshes once per finished batch;
                                // msg.obj is not read by handleMessage.
                                if (msgList.size() == mList.size()) {
                                    Message msg = openrefreshHandler.obtainMessage();
                                    msg.obj = 0;
                                    openrefreshHandler.sendMessage(msg);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure is logged and that item is not added, so mList stays short of
                    // msgList and no completion message is posted for the batch.
                    Logger.i("错误信息：" + e.getMessage());
                }

            }
        }).start();
    }

    @Override
    public void refreshData() {
        // Resets paging to the first page; mList keeps its contents until the new page is rebuilt.
        msgList.clear();
        offset = 0;
        size = 10;
        count = 0;
        isRefresh = true;
        mDataManager.SearchMessage(0, offset, size);
    }

    @Override
    public void loadMoerData() {

        // Advances by one page, e.g. offset 0 becomes 10 with size 10; msgList is not cleared, so
        // the new items are appended.
        offset = offset + size;
        isRefresh = false;
        mDataManager.SearchMessage(0, offset, size);

    }

    @Override
    public void checkAttentionState(int position) {
        // Positions at or past the end of mList are ignored; callers must pass a non-negative
        // position.
        if (position >= mList.size()) {
            return;
        }
        mposition = position;
        mDataManager.CheckAttentionState(mList.get(position).getFrom());// 查询该条消息发布者是否是我关注的
    }

    @Override
    public void msgContentClick(int position) {
        if (position >= mList.size()) {
            return;
        }
        // Type 2 does nothing extra, type 3 goes through the follow check, and types 4 and 5 open
        // the details screen with request code 196; every type, listed or not, is then marked read
        // locally and on the server.
        switch (mList.get(position).getType()) {
            case 2:
                break;
            case 3:
                checkAttentionState(position);
                break;
            case 4:
            case 5:
                Intent intent = new Intent(MyApplication.getInstance(), DynamicDetailsActivity.class);
                intent.putExtra("vid", mList.get(position).getDesc().getId1());
                intent.putExtra("to_work_detail_type", 1);
                mView.toNextPage(intent,196);
                break;
        }

        mList.get(position).setIsread(1);
        mView.refreshView(mList);
        mDataManager.ReadMsg(mList.get(position).getId());
    }

    @Override
    public void imgShowClick(int position) {
        if (position >= mList.size()) {
            return;
        }
        // Opens the details screen without a request code, unlike the type 4 and 5 path in
        // msgContentClick, and then marks the item read.
        Intent intent = new Intent(MyApplication.getInstance(), DynamicDetailsActivity.class);
        intent.putExtra("vid", mList.get(position).getDesc().getId1());
        intent.putExtra("to_work_detail_type", 1);
        mView.toNextPage(intent);
        mList.get(position).setIsread(1);
        mView.refreshView(mList);
        mDataManager.ReadMsg(mList.get(position).getId());
    }

    @Override
    public void deleteMsg(int position) {
        // There is no bounds check here, so an out-of-range position throws from remove; the id is
        // taken from the removed item before the server call.
        NotificationMsgModel.DetailBean.ArrBean removed = mList.remove(position);
        mView.refreshView(mList);
        mDataManager.DeleteMessage(removed.getId());
    }

    class OpenrefreshHandler extends Handler {

        public OpenrefreshHandler(Looper myLooper) {
            super(myLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the attaching looper after a batch finishes: it sorts the rebuilt mList and
            // shows it only when it is non-empty.
            super.handleMessage(msg);
            listSort();
            Logger.i("refreshView:" + mList.size());
            if (mList.size() > 0) {
                mView.refreshView(mList);
            }
        }
    }
}
