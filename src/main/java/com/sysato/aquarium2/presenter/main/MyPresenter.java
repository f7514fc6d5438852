/*
 * Drives the user's own page. attachView listens for server replies arriving as ChatEvents,
 * initData sends the user-info and unread-message queries, and parseData turns the matching
 * replies into calls on the view. Requests and replies are linked only by the reply command names,
 * so initData has to run after attachView, or its answers arrive with no listener.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.MyContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.set.activity.FeedbackActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own page (MyFragment, manage/MyActivity): name, number and avatar, and the red point
 * for unread messages.
 */
public class MyPresenter extends RxPresenter<MyContract.View> implements MyContract.Presenter {
    protected DataManager mDataManager;
    /**
     * Whether the page is on screen, as MyFragment reports it.
     */
    private boolean isShow;

    @Inject
    public MyPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(MyContract.View view) {
        super.attachView(view);
        // Every ChatEvent on the bus reaches parseData, which passes over commands it does not
        // handle.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }
                }));
    }

    /**
     * Shows the login prompt for a visitor; otherwise the stored avatar, and asks the server for
     * the user's info and unread messages.
     */
    @Override
    public void initData() {
        // A visitor gets the login header and no requests are sent, so no reply for this page
        // follows.
        if (!isUser()) {
            mView.refreshHeadView(1);
            return;
        }
        mView.refreshHeadView(0);
        String userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        // Reads the avatar from the default path plus image/ plus the user name plus .png, e.g.
        // image/u1.png for user u1; when no file is there, the view keeps its current head image.
        Bitmap head = AppUtils.getDiskBitmap(AppUtils.getDefaultPath() + "image/" + userName + ".png");
        if (head != null) {
            mView.setUserHead(head);
        }
        // The reply arrives later as cmd.search.user.info.result. and is handled in parseData.
        mDataManager.querUserInfo(userName, AppUtils.changeBase("0011111110110", 2), 0);
        // Asks about message type 100, the same type that parseData looks for in the reply.
        mDataManager.CheckIsReadMsg("100");
    }

    private void parseData(String cmd, String resultMsg) {
        // Switching on a String throws NullPointerException for a null cmd. The case labels,
        // trailing dot included, must match the reply names exactly.
        switch (cmd) {
            case "cmd.search.user.info.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONObject json = new JSONObject(resultMsg);
                        String userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                        // An absent userID falls back to the stored userName, isEmailPush to 0 and
                        // pushEmail to empty text.
                        mView.setUserInfo(json.optString("nickname"), json.optString("userID", userName),
                                json.optInt("isEmailPush", 0), json.optString("pushEmail", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.exist.unread.msg.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONArray arr = new JSONObject(resultMsg).getJSONArray("arr");
                        // Example: arr [{type 100, ret 0}, {type 100, ret 1}] gives true; an empty
                        // arr gives false and clears the red point.
                        boolean unread = false;
                        for (int i = 0; i < arr.length(); i++) {
                            // getInt throws on a missing type or ret; that ends the scan without a
                            // call to setRedPoint, so the point stays as it was.
                            if (arr.getJSONObject(i).getInt("type") == 100 && arr.getJSONObject(i).getInt("ret") == 1) {
                                unread = true;
                            }
                        }
                        mView.setRedPoint(unread);
                    } catch (JSONException e) {
                        Logger.i("MyPresenter unread:" + e.getMessage());
                    }
                }
                break;
        }
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    /**
     * True for a logged-in account, false for the visitor.
     */
    public boolean isUser() {
        return !AppUtils.isNickVist();
    }

    /**
     * Opens the customer service. The chat service is not part of this app, so the feedback page
     * takes its place.
     */
    public void consultService(Activity activity, String title, String source) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
