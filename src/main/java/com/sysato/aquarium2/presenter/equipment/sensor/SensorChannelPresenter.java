/*
 * Presents the sensor channels of a search as grouped lists and keeps their live values current
 * over XMPP. searchSensor clears the cached state and sends a query. Replies arrive as ChatEvents
 * on the RxBus, and paraseData dispatches them by command string. Each sensor page is appended to
 * mList, makeGroup rebuilds groupList from it, the view is refreshed, and a live-state query for
 * every cached channel follows. Live-state replies write values into the beans of mList, which are
 * the same objects held in groupList, so the view can redraw without regrouping.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorChannelContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorChannelPresenter extends RxPresenter<SensorChannelContract.View> implements SensorChannelContract.Presenter{

    /**
     * Every sensor received since the last searchSensor, in arrival order, and the only source
     * from which groupList is rebuilt.
     */
    List<SensorChannleBean.DetailBean.SensorsBean> mList=new ArrayList<>();
    /**
     * Groups shown by the view; each inner list holds the same bean objects as mList, so a change
     * to a bean shows through both.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList=new ArrayList<>();
    /**
     * type, st and liveValue take the values of the first entry of the latest live-state reply.
     */
    int type;
    int st;
    Double liveValue;
    Gson gson;

    @Inject
    public SensorChannelPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    @Override
    public void attachView(SensorChannelContract.View view) {
        super.attachView(view);
        registerEvent();
    }


    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the Rx stream, so a new subscription is added to keep
                        // receiving later replies.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {

        switch (cmd){
            case "cmd.search.sensor.self.result.":
                if (verify(resultMsg)) {
                    SensorChannleBean notifyEntity = gson.fromJson(resultMsg, SensorChannleBean.class);

                    int SensorAlertTotal = notifyEntity.getDetail().getTotalCount();
                    // A page is taken only if it holds sensors and the cache is still below the
                    // server's totalCount; e.g. with totalCount 5 and 5 cached sensors, a further
                    // page is ignored.
                    if(notifyEntity.getDetail().getSensors().size()>0&&mList.size()<SensorAlertTotal) {
                        mList.addAll(notifyEntity.getDetail().getSensors());

                        String names = "";
                        for (int i = 0; i < mList.size(); i++) {
                            // Builds the channel list for the live-state query, e.g. sensors 7.1
                            // and 7.2 with id 4 give
                            // {"name":"7.1","unitID":4},{"name":"7.2","unitID":4} once the
                            // trailing comma is cut.
                            names += ("{\"name\":\"" + mList.get(i).getName() + "\",\"unitID\":" + mList.get(i).getId() + "},");
                        }
                        // Every entry ends in a comma, so this cuts the last one; with no entries
                        // the string stays empty.
                        if (names.contains(",")) {
                            names = names.substring(0, names.length() - 1);
                        }
                        // mList holds every page so far, so the groups are built again from it.
                        groupList.clear();
                        makeGroup(mList);
                        mView.refreshView(groupList);
                        mXMPPService.searchSensorLiveState(names);
                    }
                }else {
                    // A failed search reply only hides the progress; the cache and groups are left
                    // as they were.
                    mView.dismissProgress();
                }

                break;

            case "cmd.search.sensor.live-state.result.":

                // Progress is hidden before verify, so it hides on both success and failure.
                mView.dismissProgress();
                if (verify(resultMsg)){
                    try {
                        JSONObject jb = new JSONObject(resultMsg);
                        JSONObject js = jb.getJSONObject("detail");
                        JSONArray jsonArray=js.getJSONArray("sensors");

                        // Only index 0 feeds these fields; an empty sensors array makes
                        // getJSONObject(0) throw, and the catch below logs it.
                        liveValue=jsonArray.getJSONObject(0).getDouble("liveValue");
                        type=jsonArray.getJSONObject(0).getInt("type");

                        if(jsonArray.getJSONObject(0).toString().contains("st"))
                            st=jsonArray.getJSONObject(0).getInt("st");

                        // Reply entries are matched to cached sensors by name; every match takes
                        // the entry's liveValue, and its st as rtState, while sensors not in the
                        // reply keep their old values.
                        for (int i=0;i<jsonArray.length();i++){
                            for (int j=0;j<mList.size();j++){
                                if(jsonArray.getJSONObject(i).getString("name").equals(mList.get(j).getName())){
                                    mList.get(j).setLiveValue(jsonArray.getJSONObject(i).getDouble("liveValue"));
                                    mList.get(j).setRtState(jsonArray.getJSONObject(i).getInt("st"));
                                }
                            }
                        }
                        // No regrouping is needed because groupList shares the updated beans.
                        mView.refreshView(groupList);
                    } catch (JSONException e) {
                        // A malformed reply is only logged; values written before the error stay
                        // in place.
                        Logger.i("JSONException："+e.getMessage());
                    }
                }
                break;

            case "cmd.set.sensor.switch.state.result.":

                mView.dismissProgress();
                if (verify(resultMsg)){
                    // setAlarm already wrote the new switch state into the beans, so success only
                    // redraws.
                    mView.refreshView(groupList);
                }

                break;

            case "cmd.rm.sensor.group.result.":
                // The removal reply only goes through verify; nothing is refetched or redrawn
                // here.
                verify(resultMsg);
                break;

        }

    }

    /**
     * 根据获取到的数据分类分组
     * @param mList
     */
    private void makeGroup(List<SensorChannleBean.DetailBean.SensorsBean> mList) {

        // Fills groupList, which the caller must have cleared. Channels whose name prefix is 7 go
        // into fixed type groups, and the rest go into groups by their own group name. As a side
        // effect, it sets the group name on type-grouped beans.
        List<SensorChannleBean.DetailBean.SensorsBean> IntellHumidityList=new ArrayList<>();
        List<SensorChannleBean.DetailBean.SensorsBean> LiquidList=new ArrayList<>();
        int intellCount=0;
        int liquidCount=0;

        for (int i=0;i<mList.size();i++) {

            // The prefix is the text before the first dot, e.g. 7.12 gives 7; a name without a dot
            // is compared whole.
            if (mList.get(i).getName().split("\\.")[0].equals("7")){//名称前缀为7的传感器通道按类型分组
                // Only types 8, 5 and 1 are placed; a prefix-7 sensor of any other type is left
                // out of groupList.
                if(mList.get(i).getType()==8){//将湿度传感器单独分成一组
                    mList.get(i).setGroup(MyApplication.getInstance().getString(R.string.humidity));
                    List<SensorChannleBean.DetailBean.SensorsBean> humidityList=new ArrayList<>();
                    humidityList.add(mList.get(i));
                    groupList.add(humidityList);
                }else if(mList.get(i).getType()==5){//智能湿度两个一组分组
                    // All type 5 sensors share one list, which enters groupList when the second
                    // one is seen; later ones join that same list, and a single one is never
                    // added.
                    mList.get(i).setGroup(MyApplication.getInstance().getString(R.string.intell_humidity));//设置组名
                    intellCount++;
                    IntellHumidityList.add(mList.get(i));
                    if(intellCount==2){
                        groupList.add(IntellHumidityList);
                    }
                }else if(mList.get(i).getType()==1){//液位三个一组分组
                    // Type 1 sensors share one list the same way, entering groupList at the third
                    // one.
                    mList.get(i).setGroup(MyApplication.getInstance().getString(R.string.liquid));
                    liquidCount++;
                    LiquidList.add(mList.get(i));
                    if(liquidCount==3){
                        groupList.add(LiquidList);
                    }
                }
            }else {//其他传感器通道按组名分组
                // Each remaining sensor joins the first group whose first member has the same
                // group name; if none matches, it opens a new one-member group.
                boolean isAddNewGroup=false;
                for (int j=0;j<groupList.size();j++){
                    String group="";
                    if(groupList.get(j).size()>0){
                        group=groupList.get(j).get(0).getGroup();
                    }
                    // isEmpty is true for both null and "", so sensors lacking a group name all
                    // share one group.
                    if(TextUtils.isEmpty(group)&&TextUtils.isEmpty(mList.get(i).getGroup())){
                        groupList.get(j).add(mList.get(i));
                        isAddNewGroup=true;
                        break;
                    }else if(TextUtils.equals(group, mList.get(i).getGroup())){
                        groupList.get(j).add(mList.get(i));
                        isAddNewGroup=true;
                        break;
                    }else {
                        isAddNewGroup=false;
                    }
                }

                // Reached when nothing matched, e.g. group names A, null, A, "" give the groups
                // [A, A] and [null, ""], in that order.
                if(!isAddNewGroup){
                    List<SensorChannleBean.DetailBean.SensorsBean> list=new ArrayList<>();
                    list.add(mList.get(i));
                    groupList.add(list);
                }
            }

        }
        //将没有组的放在一起
        List<SensorChannleBean.DetailBean.SensorsBean> emptyGrouplList=new ArrayList<>();
        // Moves the unnamed group to the end; all unnamed sensors were merged into one group
        // above, so stopping after the first removal is enough.
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).size() > 0 && TextUtils.isEmpty(groupList.get(i).get(0).getGroup())) {
                emptyGrouplList.addAll(groupList.get(i));
                groupList.remove(i);
                break;
            }
        }
        if (emptyGrouplList.size() > 0) {
            groupList.add(emptyGrouplList);
        }

    }

    @Override
    public void searchSensor(String name) {
        // Both caches are cleared first, because search replies append to mList and are accepted
        // only while its size is below totalCount.
        mList.clear();
        groupList.clear();

        mXMPPService.QuerySensor(name, "", 0, 0);
    }

    @Override
    public void refreshData() {

        String names="";
        for (int i=0;i<mList.size();i++){
            names+=("{\"name\":\""+mList.get(i).getName()+"\",\"unitID\":"+mList.get(i).getId()+"},");
        }
        if(names.contains(",")) {
            names = names.substring(0, names.length() - 1);
        }

        // Groups are rebuilt before the query, but refreshView is not called here; the view
        // redraws when the live-state reply arrives.
        groupList.clear();
        makeGroup(mList);

        mXMPPService.searchSensorLiveState(names);
    }

    @Override
    public void setAlarm(String name, int switchstate) {
        // Writes the new state into every grouped bean with that name before the command is sent;
        // a sensor outside every group is not updated.
        for (int i=0;i<groupList.size();i++){
            for (int j=0;j<groupList.get(i).size();j++){
                if(name.equals(groupList.get(i).get(j).getName())){
                    groupList.get(i).get(j).setSwitchState(switchstate);
                }
            }
        }
        mXMPPService.SetSensorState(name,switchstate);
    }

    @Override
    public void removeFromgroup(String Sgroup, String Sname) {
        mView.showCircleProgress(17, 2000);

        // Only the channel name is wrapped as JSON, e.g. 7.1 becomes {"name":"7.1"}; the group
        // name goes as a plain string.
        String name="{\"name\":\""+Sname+"\"}";

        mXMPPService.RemoveSensorFromGroup(Sgroup,name);
    }
}
