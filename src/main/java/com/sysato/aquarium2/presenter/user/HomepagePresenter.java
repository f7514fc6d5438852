/*
 * Drives a user's home page. When a view attaches, it builds an OSS client from stored endpoint
 * and key settings and subscribes to ChatEvent messages on the RxBus. Requests for user info,
 * follow, unfollow and follow-state checks go out through XMPPService and return immediately.
 * Replies come back later as ChatEvents, and their cmd string picks a branch in paraseData, which
 * parses the JSON and pushes the values to the view. The OSS client is kept in a static field, so
 * all instances share whichever client was built last.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.HomepageContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepagePresenter extends RxPresenter<HomepageContract.View> implements HomepageContract.Presenter{
    private DataManager mDataManager;
    /**
     * Static, so it outlives this presenter and is overwritten by every instance that calls
     * registerEvent.
     */
    public static OSS oss;
    String sdCardImage;
    String userName;
    File file;

    @Inject
    public HomepagePresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(HomepageContract.View view) {
        super.attachView(view);
        registerEvent();

    }


    private void registerEvent() {
        // Runs on every registerEvent call, including the re-registration after a subscriber
        // error, so the static client is rebuilt each time.
        oss = initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(),"endpoint",""),
                SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeyId",""),
                SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeySecret",""));
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("HomePage-chatEvent:"+chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    // An Rx subscriber gets no more items after onError, so subscribing again
                    // keeps replies flowing. Each retry adds another subscription through
                    // addSubscribe.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));

    }


    /**
     * Builds a fresh client from the given values and returns it without storing it. The caller
     * assigns the static field.
     */
    public OSS initOSS(String endpoint, String accessKeyId, String accessKeySecret) {
        // 使用阿里云账号AccessKeyId和AccessKeySecret的方式
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        // The timeouts are in milliseconds, so 15 * 1000 means 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // enableLog is a static switch, so it turns on logging for the whole OSS SDK, not only for
        // this client.
        OSSLog.enableLog();
        OSS oss = new OSSClient(MyApplication.getInstance(), endpoint, credentialProvider, conf);
        return oss;
    }


    /**
     * Branches on the reply's cmd, and any other cmd is ignored. cmd must not be null, because a
     * string switch calls hashCode on it. Each branch acts only when verify accepts resultMsg. A
     * JSONException, such as a missing key, is printed, and the view is then left unchanged.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.check.follow.result.":
                if(verify(resultMsg)){
                    int isFoucs = 0;
                    try {
                        JSONObject obj = new JSONObject(resultMsg);
                        // The result integer is passed to setFollowState unchanged, and the view
                        // decides what each value means.
                        isFoucs = obj.getInt("result");
                        mView.setFollowState(isFoucs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.search.user.info.result.":
                if(verify(resultMsg)){
                    try {
                        JSONObject obj = new JSONObject(resultMsg);
                        // All ten keys must be present, because getString and getInt throw on a
                        // missing key, so one absent field drops the whole update.
                        String nickname = obj.getString("nickname");
                        int myCount = obj.getInt("myCount");
                        int favCount = obj.getInt("favCount");
                        int followerCount = obj.getInt("followerCount");
                        int fanCount = obj.getInt("fanCount");
                        int sex = obj.getInt("sex");
                        String province = obj.getString("province");
                        String city = obj.getString("city");
                        String signature = obj.getString("signature");
                        String tag = obj.getString("tag");

                        // For example, province "A" with city "A" gives "A", and province "A" with
                        // city "B" gives "A B". An empty or null province gives the
                        // default_location string whatever the city is.
                        String location;
                        if(TextUtils.isEmpty(province)){
                            location = MyApplication.getInstance().getString(R.string.default_location);
                        }else if(province.equals(city)){
                            location = province;
                        }else {
                            location = province+" "+city;
                        }

                        mView.setuserInfo(nickname,myCount,favCount,followerCount,fanCount,sex,location,signature,tag);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.i(e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Only sends the query. The answer arrives later as a cmd.search.user.info.result. ChatEvent
     * and is handled in paraseData.
     */
    @Override
    public void searchUserInfo(String user_id, int parmKey, int resKey){
        mXMPPService.QueryUserInfo(user_id,parmKey,resKey);
    }

    /**
     * A value of 1 sends a follow and 0 sends an unfollow. Any other value sends nothing.
     */
    @Override
    public void setAttention(String userName, int isAttention) {
        if(isAttention==1){
            mXMPPService.FoucusOnUser(userName);
        }else if(isAttention==0){
            mXMPPService.CancelFoucusOnUser(userName);
        }
    }

    /**
     * The reply is handled by the cmd.check.follow.result. branch of paraseData.
     */
    @Override
    public void checkFollowState(String userName) {
        mXMPPService.CheckAttentionState(userName);
    }
}
