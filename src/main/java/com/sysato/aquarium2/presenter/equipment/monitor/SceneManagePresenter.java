/*
 * Loads the scene list from the controller and keeps the shared monitor cache in MyApplication in
 * step with it. registerEvent subscribes to ChatEvent replies and then sends a scene query right
 * away. The scene reply is parsed into mList, sorted by no, shown, and copied into the matching
 * cached monitors. That copying may also change the current scene index and the stored default
 * controller. A confirmed common-scene change starts a fresh query.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.monitor.SceneManageContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.SceneInfo;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneManagePresenter extends RxPresenter<SceneManageContract.View>
        implements SceneManageContract.Presenter {
    /**
     * Parsed scenes build up here across replies. It is cleared before the re-query in refreshData
     * and after a confirmed common-scene change, so a new reply replaces the old entries instead
     * of adding to them.
     */
    List<SceneInfo.DetailBean.ArrBean> mList = new ArrayList<>();

    @Inject
    public SceneManagePresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(SceneManageContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("chatEvent:"+chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribing again also sends the scene query again, because
                        // registerEvent always ends with QuerySceneInfo.
                        registerEvent();
                    }
                }));

        // The query is sent only after the subscription exists, so a listener is in place before
        // any reply arrives.
        mXMPPService.QuerySceneInfo();
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.controller.scene.result."://查询场景
                if (verify(resultMsg)) {
                    try {
                        //解析
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONArray jsonArray = jsonObject.getJSONObject("detail").getJSONArray("arr");
                        jsonObject.getJSONObject("detail").getInt("totalCount");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SceneInfo.DetailBean.ArrBean mBean = new SceneInfo.DetailBean.ArrBean();
                            // The "d" prefix makes the name comparable with cached monitor ids
                            // below. For example, a scene named "7" is matched against a monitor
                            // whose id is "d7".
                            mBean.setName("d" + jsonArray.getJSONObject(i).getString("name"));
                            if (TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("nick"))) {
                                mBean.setNick(MyApplication.getInstance().getString(R.string.default_scene));
                            } else {
                                mBean.setNick(jsonArray.getJSONObject(i).getString("nick"));
                            }
                            mBean.setNo(jsonArray.getJSONObject(i).getInt("no"));
                            mBean.setScene(jsonArray.getJSONObject(i).getInt("scene"));
                            mList.add(mBean);
                        }
                        // Sorting runs before refreshView, so the view gets scenes in ascending no
                        // order. It also runs before the cache loop, so when several scenes
                        // qualify as current, the one later in that order wins.
                        listSort();//按no值升序排列
                        mView.refreshView(mList);
                        List<MonitorInfoBean> mMonitorList = MyApplication.getMonitorInfoBeanList();
                        // Each scene is compared with each cached monitor by id. Every match
                        // copies scene and no into the monitor and renames it from the scene nick.
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < mMonitorList.size(); j++) {
                                if (mMonitorList.get(j).getMoitorId().equals(mList.get(i).getName())) {
                                    mMonitorList.get(j).setScene(mList.get(i).getScene());//把Scenes值写入到缓存
                                    mMonitorList.get(j).setNo(mList.get(i).getNo());//把场景号存入到缓存
                                    // A no of 1 or -1 marks the scene as current. sceneIndex takes
                                    // the monitor's position j in the cache list, and that
                                    // monitor's id and online flag are stored. If scenes with no
                                    // -1 and no 1 both match, sorting puts -1 first, so the no 1
                                    // entry is written last and stays.
                                    if (mList.get(i).getNo() == 1||mList.get(i).getNo() == -1) {
                                        MyApplication.sceneIndex = j;//常用场景设为当前场景
                                        SharedPreferencesUtil.setUserId(MyApplication.getInstance(),
                                                "dcontroller", mMonitorList.get(j).getMoitorId());
                                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", mMonitorList.get(j).isOnLine());
                                        Logger.i("默认常用场景："+mMonitorList.get(j).getName());
                                    }
                                    if (TextUtils.isEmpty(mList.get(i).getNick())) {
                                        mMonitorList.get(j).setName(MyApplication.getInstance().getString(R.string.default_scene));
                                    } else {
                                        try {
                                            mMonitorList.get(j).setName(mList.get(i).getNick());
                                        } catch (Exception e) {
                                            Logger.i("SceneMangePresenter异常："+e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a missing key, stops the parse here. Entries
                        // added before the failure stay in mList, and refreshView is skipped if it
                        // had not yet been reached.
                        Logger.i("JSONException:"+e.getMessage());
                    }
                }
                break;
            case "cmd.set.common.controller.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    // The list is emptied before the re-query, so the coming reply rebuilds it.
                    // That reply then updates the cache and the current scene.
                    mList.clear();
                    mXMPPService.QuerySceneInfo();
                }
                break;
            case "cmd.set.controller.nick.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }

    private void listSort() {
        //按no值从小到大排序
        Comparator<SceneInfo.DetailBean.ArrBean> comparator = new Comparator<SceneInfo.DetailBean.ArrBean>() {
            @Override
            public int compare(SceneInfo.DetailBean.ArrBean o1, SceneInfo.DetailBean.ArrBean o2) {
                long diff = 0;
                try {
                    // The difference of the two no values gives ascending order. For example, no 3
                    // against no 1 yields 2, which places the first after the second.
                    // Collections.sort is stable, so equal values keep their reply order.
                    diff = o1.getNo()  - o2.getNo() ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (int) diff;
            }
        };
        Collections.sort(mList, comparator);//升序排列
    }

    @Override
    public void refreshData() {
        // Clearing first keeps the coming reply from adding to the old entries.
        mList.clear();
        mXMPPService.QuerySceneInfo();
    }

    @Override
    public void setSceneNick(String oldName, String newName) {

    }

    @Override
    public void setCommonScene(String strCommon) {
        // No progress indicator is opened here, although the reply case for this command dismisses
        // one. An accepted reply starts a fresh scene query.
        mXMPPService.SetCommonScene(strCommon);
    }
}
