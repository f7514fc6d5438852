/*
 * Drives a temperature-sensor page by sending sensor queries over the XMPP service and turning the
 * replies, which arrive as ChatEvent objects on the RxBus, into view updates. attachView starts
 * the bus listener, and searchSensor clears the cached lists and sends the sensor query. That
 * reply, handled in setSensor, picks type-5 sensors, updates the switch and threshold display,
 * then requests the live value and roughly the last day of history. History replies may come in
 * batches and are gathered until the announced total is reached, then matched to twelve two-hourly
 * times for the chart and the table.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationTempContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.HistorySensorBean;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
import com.sysato.aquarium2.model.bean.SensorLiveModel;
import com.sysato.aquarium2.model.bean.SensorModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TitrationTempPresenter extends RxPresenter<TitrationTempContract.View> implements TitrationTempContract.Presenter {
    /**
     * Grows with every type-5 sensor from sensor.self replies; entry 0 feeds the switch and
     * threshold display and names the history query.
     */
    ArrayList<SensorModel.DetailBean.SensorsBean> SensordetailList = new ArrayList<>();//温度传感器详情
    ArrayList<SensorLiveModel.DetailBean.SensorsBean> sensorLiveList = new ArrayList<>();//传感器实时值
    /**
     * getLineList hands this list out directly, so the view sees it rebuilt and sorted by time of
     * day on each complete history reply.
     */
    ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> lineDataList = new ArrayList<>();//折线图数据
    ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> sensorHistoryList = new ArrayList<>();//传感器历史值
    /**
     * Holds the batches of a split history reply until their count equals totalCount, then is
     * copied into sensorHistoryList and emptied.
     */
    ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> cSensorHistoryList = new ArrayList<>();//分批收到的传感器历史值
    ArrayList<HistorySensorBean> historyList = new ArrayList<>();//今日传感器历史值
    /**
     * Holds one JSON object with the name of the last type-5 sensor seen; it stays null until a
     * sensor.self reply lists one, and while null, searchLive does nothing.
     */
    StringBuffer livevaluename;//实时值查询参数
    /**
     * End bound of the latest history query, in yyyy-MM-dd HH:mm:ss form, set in setSensor.
     */
    String requestTime;

    /**
     * Matched against the first five characters of a sample's time, so 02:0 matches 02:00 to
     * 02:09. Index j here lines up with row j of historyList.
     */
    String[] normalNum = {"00:0", "02:0", "04:0", "06:0", "08:0", "10:0", "12:0", "14:0", "16:0", "18:0", "20:0", "22:0"};//每2小时的时刻
    /**
     * Formats only the date part, used to build the start bound of the history query.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Gson gson;

    @Inject
    public TitrationTempPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    /**
     * Resets historyList to twelve placeholder rows, one per even hour from 00:00 to 22:00, each
     * showing the no_data string. Rows are later filled by index, so their order must match
     * normalNum.
     */
    private void initHistory() {
        historyList.clear();
        HistorySensorBean bean1 = new HistorySensorBean();
        bean1.setTime("AM 00:00");
        bean1.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean1);
        HistorySensorBean bean2 = new HistorySensorBean();
        bean2.setTime("AM 02:00");
        bean2.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean2);
        HistorySensorBean bean3 = new HistorySensorBean();
        bean3.setTime("AM 04:00");
        bean3.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean3);
        HistorySensorBean bean4 = new HistorySensorBean();
        bean4.setTime("AM 06:00");
        bean4.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean4);
        HistorySensorBean bean5 = new HistorySensorBean();
        bean5.setTime("AM 08:00");
        bean5.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean5);
        HistorySensorBean bean6 = new HistorySensorBean();
        bean6.setTime("AM 10:00");
        bean6.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean6);
        HistorySensorBean bean7 = new HistorySensorBean();
        bean7.setTime("PM 12:00");
        bean7.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean7);
        HistorySensorBean bean8 = new HistorySensorBean();
        bean8.setTime("PM 14:00");
        bean8.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean8);
        HistorySensorBean bean9 = new HistorySensorBean();
        bean9.setTime("PM 16:00");
        bean9.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean9);
        HistorySensorBean bean10 = new HistorySensorBean();
        bean10.setTime("PM 18:00");
        bean10.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean10);
        HistorySensorBean bean11 = new HistorySensorBean();
        bean11.setTime("PM 20:00");
        bean11.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean11);
        HistorySensorBean bean12 = new HistorySensorBean();
        bean12.setTime("PM 22:00");
        bean12.setValue(MyApplication.getInstance().getString(R.string.no_data));
        historyList.add(bean12);
    }

    @Override
    public void attachView(TitrationTempContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Listens for every ChatEvent on the RxBus on the schedulers set by rxSchedulerHelper and
     * passes its command and result to paraseData; the subscription is kept through addSubscribe.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.<ChatEvent>rxSchedulerHelper()).
                subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the Flowable, so the listener subscribes again to keep
                        // receiving replies.
                        registerEvent();
                    }
                }));
    }

    /**
     * Dispatches on the reply command string and ignores commands not listed. Each branch acts
     * only when verify accepts the result, and every branch except sensor.self also closes the
     * progress dialog.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.sensor.self.result.":
                if (verify(resultMsg)) {
                    setSensor(resultMsg);
                }
                break;
            case "cmd.search.sensor.live-state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    sensorLiveList.clear();
                    SensorLiveModel sensorLiveModel = gson.fromJson(resultMsg, SensorLiveModel.class);
                    sensorLiveList.addAll(sensorLiveModel.getDetail().getSensors());
                    // Only the first entry's live value reaches the view.
                    if (sensorLiveList != null && sensorLiveList.size() > 0) {
                        Logger.i("温度传感器实时值：" + sensorLiveList.get(0).getLiveValue());
                        mView.refreshLive(sensorLiveList.get(0).getLiveValue());
                    }
                }
                break;
            case "cmd.set.sensor.switch.state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.sensor.threshold.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.search.sensor.history-state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    setSensorHistorystate(resultMsg);
                }
                break;
        }
    }

    /**
     * Starts from twelve no_data rows on every call. The chart and the table values are filled
     * only once the gathered history size equals totalCount.
     */
    private void setSensorHistorystate(String resultMsg) {
        initHistory();
        SensorHistoryStatusModel sensorHistoryStatusModel = gson.fromJson(resultMsg,
                SensorHistoryStatusModel.class);
        int totalCount = sensorHistoryStatusModel.getDetail().getTotalCount();//总数据
        // A split reply carries more than zero but fewer sensors than totalCount. For example, a
        // totalCount of 300 sent as three batches of 100 fills cSensorHistoryList to 300 on the
        // third batch, which then replaces sensorHistoryList.
        if (totalCount > sensorHistoryStatusModel.getDetail().getSensors().size()
                && sensorHistoryStatusModel.getDetail().getSensors().size() > 0) {//数据分批返回
            cSensorHistoryList.addAll(sensorHistoryStatusModel.getDetail().getSensors());
            if (cSensorHistoryList.size() == totalCount) {
                sensorHistoryList.clear();
                sensorHistoryList.addAll(cSensorHistoryList);
                cSensorHistoryList.clear();
            }
        } else {
            // A single complete reply replaces the list: every sensor.self reply on the bus (the
            // level page asks too) sends a new history query, whose reply would else be appended.
            sensorHistoryList.clear();
            sensorHistoryList.addAll(sensorHistoryStatusModel.getDetail().getSensors());
        }

        Logger.i("sensorHistoryList:" + sensorHistoryList.size());
        lineDataList.clear();
        // After a partial batch the sizes differ, so the chart stays empty and the table keeps its
        // placeholders; an empty history also skips this block.
        if (sensorHistoryList.size() == totalCount && sensorHistoryList.size() > 0) {//数据全部传完
            for (int i = 0; i < sensorHistoryList.size(); i++) {//24小时折线
                for (int j = 0; j < normalNum.length; j++) {
                    // createTime is split at its space, so a value of the form yyyy-MM-dd 14:05:30
                    // gives 14:05, which contains 14:0. Every sample in a matching window is added
                    // to the chart.
                    if (sensorHistoryList.get(i).getCreateTime().split(" ")[1].substring(0, 5).
                            contains(normalNum[j])) {
                        SensorHistoryStatusModel.DetailBean.SensorsBean sensorsBean = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                        lineDataList.add(sensorHistoryList.get(i));
                    }
                }
            }
            // The view is told to draw only when at least one sample fell in a two-hour window.
            if (lineDataList.size() > 0) {
                listSort(lineDataList);//升序排列
                mView.setLineData(12,50);
            }
            for (int i = 0; i < sensorHistoryList.size(); i++) {//今日各时刻的历史值
                for (int j = 0; j < normalNum.length; j++) {
                    if (sensorHistoryList.get(i).getCreateTime().split(" ")[1].substring(0, 5).
                            contains(normalNum[j])) {
                        // Index j ties the value to its placeholder row; if several samples share
                        // a window, the later one in the list sets the value.
                        historyList.get(j).setValue(sensorHistoryList.get(i).getLive() + "℃");
                    }
                }
            }
        }
        // Runs on every history reply, partial or not, so a split reply first shows the
        // placeholder rows.
        mView.refreshRecycler(historyList);
    }

    //传感器Name和状态
    private void setSensor(String resultMsg) {
        // Parses the sensor list and keeps the type-5 sensors, then starts the live and history
        // queries for them.
        SensorModel sensorModel = gson.fromJson(resultMsg, SensorModel.class);
        StringBuffer stringName = new StringBuffer();
        if (sensorModel.getDetail().getSensors().size() > 0) {
            for (int i = 0; i < sensorModel.getDetail().getSensors().size(); i++) {
                if (sensorModel.getDetail().getSensors().get(i).getType() == 5) {//5温度传感器类型
                    SensordetailList.add(sensorModel.getDetail().getSensors().get(i));
                    stringName.append("{\"name\":\"" + sensorModel.getDetail().getSensors().get(i).getName() + "\"},");
                    String name = sensorModel.getDetail().getSensors().get(i).getName();
                    // Recreated on each match, so it ends up holding only the name of the last
                    // type-5 sensor in the reply.
                    livevaluename = new StringBuffer();
                    livevaluename.append("{\"name\":\"" + name + "\"}");
                }
            }
        }
        // Entry 0 supplies the switch state and the high and low limits shown in the view.
        if (SensordetailList != null && SensordetailList.size() > 0) {
            mView.refreshView(SensordetailList.get(0).getSwitchState(),
                    SensordetailList.get(0).getHigh(),
                    SensordetailList.get(0).getLow());
        }
        // Skipped until some reply has named a type-5 sensor.
        if (livevaluename != null) {
            mXMPPService.searchSensorLiveState("" + livevaluename.toString());//订阅当前最新的值
        }

        Date date = new Date();
        requestTime = AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // The subtracted value, 24 * 3600 * 1000 = 86,400,000 ms, is one day, so the start bound
        // falls on the previous date.
        if (SensordetailList != null && SensordetailList.size() > 0) {
            // Passes 23:58:00 of the day before, then the current time, as the two history time
            // bounds.
            mXMPPService.searchSensorHistoryState(SensordetailList.get(0).getName(),
                    simpleDateFormat.format(new Date(date.getTime() - 24 * 3600 * 1000L)) + " 23:58:00", requestTime);//订阅历史折线图
        }
    }

    /**
     * Begins a fresh query by clearing every cached list except historyList, which is rebuilt on
     * each history reply, then sends QuerySensor. livevaluename is kept, so searchLive still uses
     * the previous name. Replies return through paraseData.
     */
    @Override
    public void searchSensor(String sensorUnitName, String sensorName, int parmKey, int resKey) {
        mView.showCircleProgress(0, 5000);
        SensordetailList.clear();
        sensorLiveList.clear();
        lineDataList.clear();
        sensorHistoryList.clear();
        cSensorHistoryList.clear();
        mXMPPService.QuerySensor(sensorUnitName, sensorName, parmKey, resKey);
    }

    @Override
    public void searchLive(String names) {
        if (livevaluename == null) {
            return;
        }
        mView.showCircleProgress(23, 2000);
        mXMPPService.searchSensorLiveState(livevaluename.toString());
    }

    /**
     * Appends -0 to the name before sending, so T1 is sent as T1-0. The switch result comes back
     * through paraseData as a success toast.
     */
    @Override
    public void setSensorState(String name, int state) {
        mView.showCircleProgress(8, 1000);
        mXMPPService.SetSensorState(name + "-" + "0", state);
    }

    @Override
    public void searchHistory(String name, String beginTime, String endTime) {

    }

    /**
     * Returns the field itself rather than a copy, so its contents change with each complete
     * history reply.
     */
    @Override
    public ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> getLineList() {
        return lineDataList;
    }

    /**
     * Sends the low and high limits under the name with -0 appended, as setSensorState does. The
     * threshold result is handled in paraseData.
     */
    @Override
    public void setLimit(String name, double low, double high) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SensorAlertValueSet(name + "-" + "0", low, high);
    }

    //折线图数据按升序排列
    private void listSort(List<SensorHistoryStatusModel.DetailBean.SensorsBean> list) {

        //复制到新的 list 排序，然后替换原来的元素
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> arrayList = new ArrayList<>();
        // Whatever list is passed in, the sorted result is written into lineDataList.
        arrayList.addAll(list);
        Collections.sort(arrayList, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
            @Override
            public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1,
                               SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                // Compares minutes since midnight, computed as hours × 60 + minutes, ignoring date
                // and seconds. For example, 02:05 gives 125 and 14:00 gives 840, so 02:05 sorts
                // first.
                return (Integer.parseInt(o1.getCreateTime().split(" ")[1].split(":")[0]) * 60 +
                        Integer.parseInt(o1.getCreateTime().split(" ")[1].split(":")[1])) - (Integer.parseInt(o2.getCreateTime().split(" ")[1].split(":")[0]) * 60 +
                        Integer.parseInt(o2.getCreateTime().split(" ")[1].split(":")[1]));
            }
        });
        lineDataList.clear();
        lineDataList.addAll(arrayList);
    }
}
