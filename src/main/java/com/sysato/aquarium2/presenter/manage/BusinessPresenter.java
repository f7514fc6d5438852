/*
 * Lists a controller's maintenance staff and removes staff members over XMPP. searchStaff clears
 * both lists and sends the query. The reply arrives as a ChatEvent, and parseData builds
 * BusinessBeans from it. A worker thread then attaches signed head image URLs using
 * ControllerHomePresenter's static OSS client, and a Handler on the attaching thread's Looper
 * passes tempList to the view. removeMaint remembers a row index so the removal reply can report
 * which row went. attachView must run first, because it creates the lists and the handler.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.BusinessContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.manage.BusinessBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.aliyun.SignURLSamples;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPresenter extends RxPresenter<BusinessContract.View> implements BusinessContract.Presenter {

    /**
     * Holds the index from the latest removeMaint call; an earlier index is overwritten if a
     * second removal is requested before the first reply.
     */
    private int position;

    @Inject
    public BusinessPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    /**
     * This handler is bound to the Looper of the thread that ran registerEvent, so handleMessage
     * runs there and not on the signing thread.
     */
    private Handler openrefreshHandler;

    @Override
    public void attachView(BusinessContract.View mView) {
        super.attachView(mView);
        registerEvent();
    }

    private void registerEvent() {
        // Both lists are recreated on every registerEvent, including the resubscription after an
        // error, which drops any beans collected so far.
        beanList = new ArrayList<>();
        tempList = new ArrayList<>();

        // Looper.myLooper() returns the calling thread's looper, so if attachView runs on the main
        // thread, the view updates also happen on the main thread.
        openrefreshHandler = new OpenrefreshHandler(Looper.myLooper());

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mChatEvent) {
                        parseData(mChatEvent.getCmd(), mChatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        registerEvent();
                    }
                }));
    }

    private List<BusinessBean> beanList;
    /**
     * tempList collects the finished beans and is the list object the view receives; beanList is
     * only ever cleared.
     */
    private List<BusinessBean> tempList;

    private void parseData(String cmd, String data) {
        switch (cmd) {
            case "cmd.search.maint.staff.result.":
                if (verify(data)) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(data);
                        // A reply missing "arr" or any bean field throws JSONException, which is
                        // only logged, and then no dismissProgress runs for this search.
                        JSONArray arrs = jsonObject1.getJSONArray("arr");
                        List<BusinessBean> list = new ArrayList<>();
                        for (int i = 0; i < arrs.length(); i++) {
                            JSONObject jsonObject = arrs.getJSONObject(i);
                            BusinessBean bean = new BusinessBean();
                            bean.setUserID(jsonObject.getString("userID"));
                            bean.setNick(jsonObject.getString("nick"));
                            bean.setGroup(jsonObject.getString("group"));
                            list.add(bean);
                        }
                        // The part of dirPath before ':' goes to SignURLSamples and the part after
                        // prefixes the object key: "x:p/" with userID 42 gives "p/u42". Without a
                        // ':' (none stored yet) or an OSS client the staff is listed without head
                        // images.
                        String dirPath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "");
                        // Sign the head image URLs off the main thread, then refresh the view through the handler
                        new Thread(() -> {
                            if (dirPath != null) {
                                if (ControllerHomePresenter.oss != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        String thumbnailurl = null;
                                        if (dirPath.split(":").length > 1) {
                                            String objectKey = dirPath.split(":")[1] + "u" + list.get(i).getUserID();
                                            thumbnailurl = new SignURLSamples(ControllerHomePresenter.oss, dirPath.split(":")[0], objectKey).getHeadURL();
                                        }
                                        BusinessBean bean = list.get(i);
                                        bean.setImgUrl(thumbnailurl);
                                        tempList.add(bean);
                                    }
                                } else {
                                    tempList.addAll(list);
                                }
                            }
                            // The view refreshes only when every bean went through.
                            if (list.size() == tempList.size()) {
                                Message message = openrefreshHandler.obtainMessage();
                                // The message contents are never read; handleMessage always shows
                                // whatever tempList holds.
                                message.obj = 0;
                                openrefreshHandler.sendMessage(message);
                            }
                        }).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.remove.maint.staff.result.":
                // Progress is dismissed on every removal reply, whether or not verify accepts it.
                mView.dismissProgress();
                if (verify(data)) {
                    // The row comes from the last removeMaint call: removeMaint(params, 3)
                    // followed by a successful reply gives removeMaintSuccess(3).
                    mView.removeMaintSuccess(position);
                }
                break;
        }
    }

    class OpenrefreshHandler extends Handler {

        public OpenrefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mView.dismissProgress();
            // The tempList object itself is passed, and a later searchStaff clears that same
            // object.
            mView.business(tempList);
        }
    }


    @Override
    public void searchStaff() {
        mView.showCircleProgress(0, 60 * 1000);
        beanList.clear();
        tempList.clear();
        // The request body is built by string concatenation: controller ID "7" gives
        // {"ctrID":"7"}.
        mXMPPService.searchStaff("{\"ctrID\":\"" + AppUtils.getControllerID() + "\"}");
    }

    @Override
    public void removeMaint(String params, int position) {
        mView.showCircleProgress(0, 60 * 1000);
        // The index is stored before the request goes out, so the reply handler can read it.
        this.position = position;
        mXMPPService.removeStaff(params);
    }
}
