/*
 * Shows one sensor's current reading and a day, week or month history chart, reading history from
 * a local database cache and asking the presenter only for days the cache lacks. Intent extras
 * give the sensor key, type and limits. The presenter answers through setHeadView for the header
 * and setButtomView for history rows; those rows are cached first, and handler message 2 then
 * rebuilds the chart from the cache. The arrows, radio buttons and date picker all go through
 * cutDay, which fills dateList and dataAll, turns uncached days into ranges and requests them one
 * at a time, each answer triggering the next request. Rows whose live value is -999999 mark empty
 * slots: they are cached, padded into the chart and kept out of the table.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorStateDetailContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
import com.sysato.aquarium2.model.db.DBDataListHelper;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorStateDetailPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.sensor.adapter.TempSensorAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.MyListView;
import com.sysato.aquarium2.widget.chart.MyLineChart;
import com.sysato.aquarium2.widget.chart.MyXAxis;
import com.sysato.aquarium2.widget.chart.MyYAxis;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 传感器实时状态
 */

public class SensorStateDetailActivity extends BaseActivity<SensorStateDetailPresenter> implements SensorStateDetailContract.View, OnChartGestureListener, OnChartValueSelectedListener, RadioGroup.OnCheckedChangeListener {

    //日-周-月 轴数
    private int label1 = 12;
    /**
     * Highest x index plotted when the day view uses two-hour spacing: indices 0 to 12 cover 00:00
     * to 24:00 in steps of two hours, matching the 13 positions getMinutesCount returns for that
     * case.
     */
    private int label2 = 85;
    private int label3 = 362;
    /**
     * Spacing marker shared by setXLabels, getMinutesCount, dataFilter, dataFill and interval().
     * displayInterval sets it to 2 when samples are hours apart and to 10 when they are minutes
     * apart. The label, size and filter code also has branches for 1 and 30.
     */
    private int interval = 10;

    /**
     * Kept in a field because the submit and cancel buttons, built inside the picker's own layout
     * callback, call back into it.
     */
    private TimePickerView pvTime;
    //自定义头部
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.rb_day)
    RadioButton rb_day;
    @BindView(R.id.rb_week)
    RadioButton rb_week;
    @BindView(R.id.rb_month)
    RadioButton rb_month;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.group)
    RadioGroup group;
    //
    @BindView(R.id.sensor_img)
    ImageView sensorImg;
    @BindView(R.id.sensor_name)
    TextView sensorName;
    @BindView(R.id.live_value)
    TextView liveValue;
    @BindView(R.id.value_unit)
    TextView valueUnit;
    @BindView(R.id.sensor_description)
    TextView sensorDescription;
    @BindView(R.id.lv_temp)
    MyListView lv_temp;
    @BindView(R.id.buttom_value_name)
    TextView buttom_value_name;
    @BindView(R.id.tv_help_time)
    TextView tv_help_time;
    @BindView(R.id.tv_help_normal)
    TextView tv_help_normal;
    @BindView(R.id.tv_help_temp)
    TextView tv_help_temp;
    @BindView(R.id.line_temp_help)
    LinearLayout line_temp_help;
    @BindView(R.id.chart)
    MyLineChart mChart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 修改按钮
     */
    @BindView(R.id.btn_add)
    TextView btnEdit;

    private String nick;

    /**
     * Local cache of history rows, queried by type, date and sensor name. Every chart render reads
     * from it, and presenter answers are written to it before anything is drawn.
     */
    private DBDataListHelper db;
    /**
     * Sensor type from the intent. It selects the image and unit, the value conversion applied to
     * types 4 and 5, and the alert/suitable display used instead of a number for type 1.
     */
    private int type;

    /**
     * Dates that handler message 2 reloads from the cache once no ranges are left to fetch. The
     * handler replaces its contents with lastList or nextList when they are non-empty, and clears
     * it after rendering.
     */
    private Set<String> tempDate;
    /**
     * Window span for the next cutDay: 1, 7 or 30 days. A left click stores it negative, and
     * cutDay receives Math.abs of it. It becomes 0 once a forward move reaches today. Zero, which
     * is also the starting value, makes message 2 load only today's rows in its backward branch.
     */
    private int lastDay;//切换补足以及判断本日是否存在

    /**
     * yyyy-MM-dd dates of the window on screen, sorted ascending at the end of cutDay. Its first
     * and last entries anchor the next backward and forward move, and setXLabels reads week and
     * month labels from it.
     */
    private List<String> dateList;
    private List<String> nameList;
    /**
     * Passed on unchanged to the settings and channel screens.
     */
    private String unitname;
    private String phname;
    private String tempName;
    /**
     * Sensor key used in every cache query and presenter request, and returned by getName. nick is
     * only the text shown as the title.
     */
    private String name;
    /**
     * Limits in raw sensor units. They are compared with raw live values everywhere, and are
     * converted only for the adapter in setHeadView.
     */
    private double high;
    private double low;
    private int id;
    /**
     * Chooses what btn_add does: an edit dialog when true, the channel settings screen when false.
     * It also sets the button's text.
     */
    private boolean isFromHome;

    /*
     *临时数据（若有缺失）
     */
    private List<String> tempList;//缺失的本日以前的数据

    /**
     * Anchor date for cutDay, which moves one day away from it before each load. On first load it
     * holds today's date.
     */
    private String dateRes;
    /**
     * Days with no cached rows found by the latest backward move (lastList) and forward move
     * (nextList). Each move clears the other list, so message 2 normally reloads only the list
     * just filled.
     */
    private List<String> lastList;
    private List<String> nextList;

    /**
     * Runs its callbacks on the thread that created it. Message 2 renders after a fetch, 3 shows
     * the progress dialog, 4 dismisses it through dismissDelayDialog, and 5 reloads the window
     * after the date picker.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    // If both lists held dates, the forward list would win because it is copied
                    // second. cutDay empties the opposite list, so normally only one of them has
                    // entries.
                    if (lastList != null && lastList.size() > 0) {
                        tempDate.clear();
                        tempDate.addAll(lastList);
                    }
                    if (nextList != null && nextList.size() > 0) {
                        tempDate.clear();
                        tempDate.addAll(nextList);
                    }
                    // convertList requests the next pending range and returns the remaining list,
                    // which is non-null, so nothing is drawn on that pass. Rendering happens only
                    // when a pass finds the list empty or null. The null tempList of the first
                    // load renders straight away.
                    if (convertList(tempList) == null) {
                        if (pattern == 0) {
                            // lastDay is 0 on first load and after a forward move reaches today,
                            // so only today's cached rows are needed.
                            if (lastDay == 0) {//若本日存在,加载
                                String date = AppUtils.getCurrentTime("yyyy-MM-dd");
                                List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, date, name);
                                if (list.size() > 0) {
                                    dataAll.addAll(list);
                                    dataFill(dataAll);
                                }
                            } else {//缺省补齐（只为布局使用）,以实体添加
                                // tempDate is a HashSet, so days come in no particular order;
                                // setData sorts the combined rows afterwards.
                                for (String time : tempDate) {
                                    List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, time, name);
                                    if (list.size() > 0) {
                                        displayInterval(dataAll);
                                        dataAll.addAll(list);
                                        dataFill(list);
                                        continue;
                                    }
                                    List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
                                    // Still no rows after the fetch: write 144 placeholders, one
                                    // per ten minutes. Here i*600 seconds gives 00:00:00 through
                                    // 23:50:00. They are stored in the cache so the next visit
                                    // finds the day and does not ask for it again.
                                    for (int i = 0; i < 144; i++) {
                                        SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                                        smodel.setId(i);
                                        smodel.setIndex(i);
                                        smodel.setName(getName());
                                        smodel.setType(type);
                                        smodel.setLive(-999999);
                                        smodel.setLow(-999999);
                                        smodel.setHigh(-999999);
                                        smodel.setCreateTime(time + " " + convertToTime(i * 600));
                                        beans.add(smodel);
                                        dataAll.add(smodel);
                                    }
                                    db.insertData(beans);
                                }
                            }
                        } else {
                            for (String date : tempDate) {
                                // Forward branch: a date after today is replaced by today's rows,
                                // and loading stops there.
                                if (date.compareTo(AppUtils.getDate(new Date())) > 0) {
                                    String currentDate = AppUtils.getCurrentTime("yyyy-MM-dd");
                                    List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, currentDate, name);
                                    if (list.size() > 0) {
                                        dataAll.addAll(list);
                                    }
                                    break;
                                } else {
                                    List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, date, name);
                                    if (list.size() > 0) {
                                        dataAll.addAll(list);
                                    }
                                }
                            }
                        }
                        // This local tempDate shadows the field, which is why the field is cleared
                        // below through SensorStateDetailActivity.this.
                        String tempDate = "";
                        if (dateList.size() > 0) {
                            // The table lists the newest day of the window, or the anchor date
                            // when the window is empty.
                            tempDate = dateList.get(dateList.size() - 1);
                        } else {
                            tempDate = dateRes;
                        }
                        rendering(dataAll, tempDate);
                        displayInterval(dataAll);
                        setChart();
                        setData(dataAll);
                        mHandler.sendEmptyMessage(4);
                        SensorStateDetailActivity.this.tempDate.clear();
                    }
                    break;
                case 3:
                    // Message 3 is posted before each load; message 4 is posted when a load
                    // finishes.
                    showProgressDialog(SensorStateDetailActivity.this, 0);
                    dismissDelayDialog(120000);
                    break;
                case 4:
                    dismissDelayDialog(1000);
                    break;
                case 5:
                    // Message 5 is posted 500 ms after the picker's submit. By then its select
                    // callback has already set dateRes, lastDay and pattern.
                    cutDay(lastDay, pattern);
                    setChart();
                    break;
            }
            return false;
        }
    });

    /**
     * Shows the dialog of the given type, then passes time on to dismissDelayDialog.
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 历史数据
     */
    private List<SensorHistoryStatusModel.DetailBean.SensorsBean> sensorData;
    /**
     * Rows collected for the chart window, placeholders included. setData makes this field refer
     * to the list passed in, so that list is then deduplicated and sorted in place. sensorData
     * above holds the rows actually plotted, in x-index order.
     */
    private List<SensorHistoryStatusModel.DetailBean.SensorsBean> dataAll;

    private MyYAxis leftAxis;

    /**
     * Direction of the last move: 0 for backward (also set by the picker and the radio buttons), 1
     * for forward. Message 2 picks its reload rule by this value.
     */
    private int pattern;

    /**
     * Read by setXLabels, getMinutesCount, setData and onValueSelected, so changing it affects
     * labels, axis length, sorting and the table.
     */
    private int mode = 0;//日0周1月2
    /**
     * Intent value. 0 hides the live value, unit and description and shows the off image.
     * setHeadView fills the header only when it is 1.
     */
    private int switchState;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        addActivity(this.getClass().getSimpleName(), this);
        dataAll = new ArrayList<>();
        //提前加载
        tempDate = new HashSet<>();
        dateList = new ArrayList<>();

        db = new DBDataListHelper(mContext);
        db.getReadableDatabase();

        // Unchecked cast: the caller must pass a Serializable List<String>. It is only forwarded
        // to ChannelParamListActivity.
        nameList = (List<String>) getIntent().getSerializableExtra("name_list");

        tempName = getIntent().getStringExtra("temp_name");
        phname = getIntent().getStringExtra("ph_name");
        unitname = getIntent().getStringExtra("unit_name");
        name = getIntent().getStringExtra("name");
        high = getIntent().getDoubleExtra("high", 0);
        low = getIntent().getDoubleExtra("low", 0);
        isFromHome = getIntent().getBooleanExtra("is_from_home", false);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        switchState = getIntent().getIntExtra("switchState", 0);
        if (switchState == 0) {
            liveValue.setVisibility(View.GONE);
            valueUnit.setVisibility(View.GONE);
            sensorDescription.setVisibility(View.GONE);
            sensorImg.setBackgroundResource(AppUtils.getSensorImgOff(type));
        } else {
            sensorImg.setBackgroundResource(AppUtils.getSensorImg(type));
        }

        Logger.i("name:" + name);
        nick = getIntent().getStringExtra("nick");
        sensorName.setText(nick);
        if (isFromHome) {
            btnEdit.setText(getString(R.string.edit));
        } else {
            btnEdit.setText(getString(R.string.settings));
        }
        btnEdit.setVisibility(View.VISIBLE);
        initMainToolBar(getString(R.string.state_details));
        dateRes = AppUtils.getCurrentTime("yyyy-MM-dd");
        tv_time.setText(getString(R.string.last_date) + dateRes);
        group.setOnCheckedChangeListener(this);
        mHandler.sendEmptyMessage(3);
        mAdapter = new TempSensorAdapter(this);
        mAdapter.setType(type);
        lv_temp.setAdapter(mAdapter);
        mPresenter.refreshView(true);

        refresh();
        // Today's cached rows decide between three paths: a partial fetch, no fetch at all, or a
        // fetch of the whole day.
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, dateRes, name);
        if (list.size() > 0) {
            //查询当前时间和数据库中最后一条记录间隔
            String hour = list.get(list.size() - 1).getCreateTime().split(" ")[1].split(":")[0];
            int h = Integer.parseInt(AppUtils.getCurrentTime("HH:mm:ss").split(":")[0]);
            int hour1 = Integer.parseInt(hour);
            // The cache is more than one hour behind the clock, so ask for the rest of today
            // starting at that hour's :59:00. For example, newest row 08:50 and clock 11:05 gives
            // 11 - 8 = 3, so the request runs from 08:59:00 to 23:59:00. The answer goes through
            // setButtomView and then message 2.
            if (h - hour1 > 1) {
                mPresenter.searchSensorHistoryState(getName(), dateRes + " " + hour + ":59:00", dateRes + " 23:59:00");
            } else {
                // The cache is recent enough, so render it directly. dataFill pads the slots
                // before the first row into dataAll, and those rows are then appended to the list
                // given to rendering and setData.
                displayInterval(list);
                mHandler.sendEmptyMessage(4);
                dataFill(list);
                list.addAll(dataAll);
                rendering(list, dateRes);
                setData(list);
            }
        } else {//数据库中不存在,特殊处理
            // No cache for today: store today as a yyyyMMdd number in both range fields, so that
            // an empty answer still lets setButtomView write placeholders for the day.
            String[] tm = dateRes.split("-");
            tempTimeStart = tempTimeEnd = Long.parseLong(tm[0] + tm[1] + tm[2]);
            mPresenter.searchSensorHistoryState(getName(), dateRes + " 00:00:00", dateRes + " 23:59:00");
        }
    }


    /*时间段转日期*/
    private long tempTimeStart;//开头
    /**
     * tempTimeStart and tempTimeEnd are the yyyyMMdd numbers bounding the range last requested,
     * set by convertList or the first load. setButtomView counts from start to end when an answer
     * comes back empty.
     */
    private long tempTimeEnd;//结尾

    /**
     * 界面初始
     *
     * @return view
     */
    @Override
    public Toolbar initMainToolBar(String title) {
        //顶部
        Toolbar toolbar = (Toolbar) findViewById(com.sysato.aquarium2.R.id.toolbar);
        TextView t = (TextView) toolbar.findViewById(com.sysato.aquarium2.R.id.maintoolbar_title);
        t.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.back);
        // The back arrow goes through onBackPressedSupport, so the RESULT_OK set there reaches the
        // caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        return toolbar;
    }

    private TempSensorAdapter mAdapter;

    /**
     * Reapplies chart settings and rebuilds the x labels from mode, interval and dateList, so it
     * must run after those change. setData calls it again before installing new data.
     */
    private void setChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);

        // Scaling is off: x positions are fixed by getMinutesCount and by the sparse label
        // positions.
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        mChart.setDescription(null);
        mChart.setNoDataText("");

        MyXAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#555555"));

        // Labels are keyed by x index, the same index setData gives each entry.
        SparseArray<String> sparseArray = setXLabels();
        xAxis.setXLabels(sparseArray);
        MyYAxis rightAxis = (MyYAxis) mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        leftAxis = (MyYAxis) mChart.getAxisLeft();
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(0);

        leftAxis.setTextColor(Color.parseColor("#555555"));
        Legend legend = mChart.getLegend();
        // A single empty custom legend entry replaces the legend built from the dataset.
        legend.setCustom(new int[]{0}, new String[]{""});
        legend.setForm(Legend.LegendForm.LINE);
        mChart.invalidate();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Only pull-down is used: load-more is off. A release while offline shows a toast and
        // closes the header without calling the presenter.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override// 在释放的时候执行的回调
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishRefresh();
                    return;
                }
                mPresenter.refreshView(true);
            }

            @Override//在动画开始的时候执行的回调
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
            }


        });
    }

    /**
     * Label keys are x indices and must fall within the axis length from getMinutesCount. For
     * example, the day view at interval 10 has 145 positions (144 ten-minute slots plus the end),
     * so 06:00 sits at 36 = 6 hours * 6 slots.
     */
    private SparseArray<String> setXLabels() {
        SparseArray<String> sparseArray = new SparseArray<>();
        if (mode == 0) {//day
            if (interval == 1) {
                sparseArray.put(0, "00:00");
                sparseArray.put(6, "06:00");
                sparseArray.put(12, "12:00");
                sparseArray.put(18, "18:00");
                sparseArray.put(24, "24:00");
            } else if (interval == 30) {
                sparseArray.put(0, "00:00");
                sparseArray.put(12, "06:00");
                sparseArray.put(24, "12:00");
                sparseArray.put(36, "18:00");
                sparseArray.put(48, "24:00");
            } else if (interval == 10) {
                sparseArray.put(0, "00:00");
                sparseArray.put(36, "06:00");
                sparseArray.put(72, "12:00");
                sparseArray.put(108, "18:00");
                sparseArray.put(144, "24:00");
            } else {
                sparseArray.put(0, "00:00");
                sparseArray.put(3, "06:00");
                sparseArray.put(6, "12:00");
                sparseArray.put(9, "18:00");
                sparseArray.put(12, "24:00");
            }
        } else if (mode == 1) {//week
            // Week dates are used only when the window holds more than six days; otherwise the
            // hour labels are used.
            if (dateList.size() > 6) {
                if (interval == 1) {
                    // substring(5) drops the "yyyy-" part of a date, leaving "MM-dd".
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(28, dateList.get(1).substring(5));
                    sparseArray.put(56, dateList.get(2).substring(5));
                    sparseArray.put(84, dateList.get(3).substring(5));
                    sparseArray.put(112, dateList.get(4).substring(5));
                    sparseArray.put(140, dateList.get(5).substring(5));
                    sparseArray.put(168, dateList.get(6).substring(5));
                } else if (interval == 30) {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(56, dateList.get(1).substring(5));
                    sparseArray.put(112, dateList.get(2).substring(5));
                    sparseArray.put(168, dateList.get(3).substring(5));
                    sparseArray.put(224, dateList.get(4).substring(5));
                    sparseArray.put(280, dateList.get(5).substring(5));
                    sparseArray.put(336, dateList.get(6).substring(5));
                } else if (interval == 10) {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(168, dateList.get(1).substring(5));
                    sparseArray.put(336, dateList.get(2).substring(5));
                    sparseArray.put(504, dateList.get(3).substring(5));
                    sparseArray.put(672, dateList.get(4).substring(5));
                    sparseArray.put(840, dateList.get(5).substring(5));
                    sparseArray.put(1008, dateList.get(6).substring(5));
                } else {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(14, dateList.get(1).substring(5));
                    sparseArray.put(28, dateList.get(2).substring(5));
                    sparseArray.put(42, dateList.get(3).substring(5));
                    sparseArray.put(56, dateList.get(4).substring(5));
                    sparseArray.put(70, dateList.get(5).substring(5));
                    sparseArray.put(85, dateList.get(6).substring(5));
                }
            } else {
                sparseArray.put(0, "00:00");
                sparseArray.put(21, "06:00");
                sparseArray.put(43, "12:00");
                sparseArray.put(65, "18:00");
                sparseArray.put(85, "24:00");
            }
        } else {//month
            // Month labels need at least 29 dates; the last label always uses the final date,
            // whatever the count.
            if (dateList.size() >= 29) {
                if (interval == 1) {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(180, dateList.get(7).substring(5));
                    sparseArray.put(360, dateList.get(15).substring(5));
                    sparseArray.put(540, dateList.get(22).substring(5));
                    sparseArray.put(720, dateList.get(dateList.size() - 1).substring(5));
                } else if (interval == 30) {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(360, dateList.get(7).substring(5));
                    sparseArray.put(720, dateList.get(15).substring(5));
                    sparseArray.put(1080, dateList.get(22).substring(5));
                    sparseArray.put(1440, dateList.get(dateList.size() - 1).substring(5));
                } else if (interval == 10) {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(1080, dateList.get(7).substring(5));
                    sparseArray.put(2160, dateList.get(15).substring(5));
                    sparseArray.put(3240, dateList.get(22).substring(5));
                    sparseArray.put(4320, dateList.get(dateList.size() - 1).substring(5));
                } else {
                    sparseArray.put(0, dateList.get(0).substring(5));
                    sparseArray.put(90, dateList.get(7).substring(5));
                    sparseArray.put(181, dateList.get(15).substring(5));
                    sparseArray.put(272, dateList.get(22).substring(5));
                    sparseArray.put(362, dateList.get(dateList.size() - 1).substring(5));
                }
            } else {
                sparseArray.put(0, "00:00");
                sparseArray.put(90, "06:00");
                sparseArray.put(181, "12:00");
                sparseArray.put(272, "18:00");
                sparseArray.put(362, "24:00");
            }
        }
        return sparseArray;
    }

    /**
     * The array's length sets how many x positions LineData spans. Its slots stay null because
     * labels come from setXLabels. Each size is the last label position plus one, e.g. 13 for the
     * day view at two-hour spacing (00:00 to 24:00) and 145 for the day view at interval 10.
     */
    public String[] getMinutesCount() {
        if (mode == 0) {
            if (interval == 1) {
                return new String[25];
            } else if (interval == 30) {
                return new String[49];
            } else if (interval == 10) {
                return new String[145];
            } else {
                return new String[13];
            }
        } else if (mode == 1) {
            if (interval == 1) {
                return new String[169];
            } else if (interval == 30) {
                return new String[337];
            } else if (interval == 10) {
                return new String[1009];
            } else {
                return new String[86];
            }
        } else {
            if (interval == 1) {
                return new String[721];
            } else if (interval == 30) {
                return new String[1441];
            } else if (interval == 10) {
                return new String[4321];
            } else {
                return new String[363];
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * UI
     *
     * @param value
     */
    @Override
    public void setHeadView(int status, int type, double value) {
        // The adapter gets the limits in the same display unit and format as the values it lists.
        double h = high, l = low;
        // This conversion branches on the field this.type. The rest of the method branches on the
        // parameter type that the presenter passes.
        if (this.type == 4) {
            h = AppUtils.salConversion(MyApplication.getInstance().getSal(), high);
            l = AppUtils.salConversion(MyApplication.getInstance().getSal(), low);
        } else if (this.type == 5) {
            h = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), high);
            l = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), low);
        }
        // Limits go through getSensorValue's formatting and back to double, so the adapter
        // compares them at the precision it shows.
        mAdapter.setLiveValue(Double.parseDouble(AppUtils.getSensorValue(h, this.type)), Double.parseDouble(AppUtils.getSensorValue(l, this.type)));
        mAdapter.notifyDataSetChanged();
        // Header values appear only for an enabled sensor with status 0, or with status -124 on
        // type 2, which this method pairs with the UNIT_ERROR_SENSOR_AGEING text.
        if (switchState == 1 && (status == 0 || (status == -124 && type == 2))) {
            liveValue.setTextColor(Color.parseColor("#333333"));
            liveValue.setTextSize(30);
            liveValue.setVisibility(View.VISIBLE);
            // Type 1 shows alert or suitable instead of a number, comparing the raw value with the
            // raw limits.
            if (type == 1) {
                if (value > high) {
                    liveValue.setTextColor(Color.RED);
                    liveValue.setText(getString(R.string.alert));
                } else {
                    if (value < low) {
                        liveValue.setTextColor(Color.RED);
                        liveValue.setText(getString(R.string.alert));
                    } else {
                        liveValue.setTextColor(Color.parseColor("#333333"));
                        liveValue.setText(getString(R.string.suitable));
                    }
                }
                buttom_value_name.setText(AppUtils.getSensorUnitName(type));
            } else {
                valueUnit.setVisibility(View.VISIBLE);
                valueUnit.setText(AppUtils.getSensorUnit(type));
                if (type == 2) {
                    buttom_value_name.setText(AppUtils.getSensorUnitName(type));
                } else {
                    buttom_value_name.setText(AppUtils.getSensorUnitName(type) + "(" + AppUtils.getSensorUnit(type) + ")");
                }
                // Only the displayed value is converted; the comparisons below still use the raw
                // value and raw limits.
                if (type == 4) {
                    double a1 = AppUtils.salConversion(MyApplication.getInstance().getSal(), value);
                    liveValue.setText(AppUtils.getSensorValue(a1, type));
                } else if (type == 5) {
                    double a1 = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), value);
                    liveValue.setText(AppUtils.getSensorValue(a1, type));
                } else {
                    liveValue.setText(AppUtils.getSensorValue(value, type));
                }
                if (type == 2 && status == -124) {
                    sensorDescription.setTextColor(Color.parseColor("#cff08300"));
                    sensorDescription.setText(getString(R.string.UNIT_ERROR_SENSOR_AGEING) + "\n" + status);
                } else {
                    if (value > high) {
                        sensorDescription.setTextColor(Color.parseColor("#f04844"));
                        sensorDescription.setText(getString(R.string.slant_high));
                    } else {
                        if (value < low) {
                            sensorDescription.setTextColor(Color.parseColor("#85c35f"));
                            sensorDescription.setText(getString(R.string.slant_low));
                        } else {
                            sensorDescription.setTextColor(Color.parseColor("#333333"));
                            sensorDescription.setText(getString(R.string.suitable));
                        }
                    }
                }
            }
        } else if (switchState == 1 && status != 0) {
            // Any other non-zero status on an enabled sensor: the abnormal image, the error code
            // and the status description replace the value.
            sensorImg.setBackgroundResource(AppUtils.getSensorImgAbnormal(type));
            sensorDescription.setTextColor(Color.parseColor("#cff08300"));
            sensorDescription.setText(getString(R.string.ErrorCode) + "\n" + status);
            liveValue.setTextSize(15);
            liveValue.setText(AppUtils.getSensorLiveDescription(status, mContext, 0));
            liveValue.setTextColor(Color.parseColor("#cff08300"));
            valueUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Receives history from the presenter. A null list only dismisses the progress. An empty list
     * means the requested days have no data, so placeholders are stored for each such day not yet
     * cached. Rows are then sorted, cached, and message 2 is posted to continue or render.
     */
    @Override
    public void setButtomView(ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> sensorHistoryList) {
        if (sensorHistoryList != null) {
            //若无数据,为查询区间内缺失的日期补充空记录
            if (sensorHistoryList.size() == 0) {
                // Counts day numbers from tempTimeStart to tempTimeEnd inclusive. The length check
                // skips the value 0, which both fields hold until a range is set.
                for (int i = 0; i < tempTimeEnd - tempTimeStart + 1; i++) {
                    String ts = (tempTimeStart + i) + "";
                    if (ts.length() > 4) {
                        String date =
                                ts.substring(0,
                                        4) + "-" + ts.substring(4,
                                        6) + "-" + ts.substring(6);
                        // Only days with no cached rows get placeholders, so a repeated empty
                        // answer does not store them twice.
                        if (db.getCount(type, date, getName()) == 0) {
                            List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
                            for (int j = 0; j < 144; j++) {
                                String time = convertToTime(j * 600);
                                String date1 = date + " " + time;
                                SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                                smodel.setId(i);
                                smodel.setIndex(i);
                                smodel.setName(getName());
                                smodel.setType(type);
                                smodel.setLive(-999999);
                                smodel.setLow(-999999);
                                smodel.setHigh(-999999);
                                smodel.setCreateTime(date1);
                                beans.add(smodel);
                            }
                            db.insertData(beans);
                        }
                    }
                }
            }
            // Text order equals time order for "yyyy-MM-dd HH:..." values, so this sorts rows
            // chronologically before caching.
            Collections.sort(sensorHistoryList, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
                @Override
                public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1, SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                    return o1.getCreateTime().compareTo(o2.getCreateTime());
                }
            });
            db.insertData(sensorHistoryList);
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        } else {
            mHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Fills the helper panel for the touched point. An entry's x index equals its position in
     * sensorData, which is how the row behind the point is found.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The chart holds one dataset, index 0. The panel opens on the first touch unless the
        // point is a placeholder.
        if (h.getDataSetIndex() == 0) {
            if (line_temp_help.getVisibility() == View.GONE) {
                if (h.getValue() != -999999f) {
                    line_temp_help.setVisibility(View.VISIBLE);
                }
            }
        } else {
            line_temp_help.setVisibility(View.GONE);
        }
        if (sensorData != null && sensorData.size() > h.getXIndex()) {
            String dateTime = sensorData.get(h.getXIndex()).getCreateTime();
            // Shows "MM-dd" above "HH:mm", taken from the row's createTime.
            tv_help_time.setText(dateTime.split(" ")[0].substring(5) + "\n" + dateTime.split(" ")[1].substring(0, 5));
        }
        // In week and month views the table switches to all rows that share the touched point's
        // day.
        if ((mode == 1 || mode == 2) && sensorData != null) {
            List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
            for (SensorHistoryStatusModel.DetailBean.SensorsBean sb : sensorData) {
                if (sensorData.size() > h.getXIndex() && sb.getCreateTime().split(" ")[0].equals(sensorData.get(h.getXIndex()).getCreateTime().split(" ")[0])) {
                    beans.add(sb);
                }
            }
            mAdapter.addData(beans);
            mAdapter.notifyDataSetChanged();
        }
        // Placeholder point: show dashes and the missing text.
        if (h.getValue() == -999999f) {
            tv_help_temp.setText("--/--");
            tv_help_normal.setText(getString(R.string.missing));
            tv_help_temp.setTextColor(getResources().getColor(R.color.right_txt));
            tv_help_normal.setTextColor(getResources().getColor(R.color.right_txt));

        } else {
            // Type 1 has no numeric reading to show, matching its header.
            if (type == 1) {
                tv_help_temp.setText("");
            } else {
                tv_help_temp.setText(AppUtils.getSensorValue(h.getValue(), type) + AppUtils.getSensorUnit(type));
            }
            if (sensorData != null && sensorData.size() > h.getXIndex()) {
                SensorHistoryStatusModel.DetailBean.SensorsBean bean = sensorData.get(h.getXIndex());
                // Status comes from the raw live value and raw limits, while the shown value may
                // be converted for types 4 and 5.
                if (bean.getLive() >= low && bean.getLive() <= high) {//正常
                    tv_help_normal.setText(getString(R.string.suitable));
                    tv_help_temp.setTextColor(getResources().getColor(R.color.body_txt));
                    tv_help_normal.setTextColor(getResources().getColor(R.color.body_txt));
                } else {
                    if (bean.getLive() > high) {//过高
                        if (type == 1) {
                            tv_help_normal.setText(getString(R.string.alert));
                        } else {
                            tv_help_normal.setText(getString(R.string.slant_high));
                        }
                        tv_help_temp.setTextColor(getResources().getColor(R.color.bg_E67F7F));
                        tv_help_normal.setTextColor(getResources().getColor(R.color.bg_E67F7F));
                    } else if (bean.getLive() < low) {//过低
                        if (type == 1) {
                            tv_help_normal.setText(getString(R.string.alert));
                        } else {
                            tv_help_normal.setText(getString(R.string.slant_low));
                        }
                        tv_help_temp.setTextColor(getResources().getColor(R.color.bg_7ACC9A));
                        tv_help_normal.setTextColor(getResources().getColor(R.color.bg_7ACC9A));
                    } else {
                        tv_help_normal.setText(getString(R.string.suitable));
                        tv_help_temp.setTextColor(getResources().getColor(R.color.body_txt));
                        tv_help_normal.setTextColor(getResources().getColor(R.color.body_txt));
                    }
                }
            }
        }
    }

    @OnClick({R.id.btn_add, R.id.iv_last, R.id.iv_next, R.id.tv_time})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // From the home screen a two-item dialog offers two actions. One switches the
                // channel through request 250. The other removes the sensor from the home page,
                // returning state 1 with last_name and finishing.
                if (isFromHome) {
                    final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, new String[]{getString(R.string.switch_params), getString(R.string.remove_homepage)}, new int[]{Color.parseColor("#ff00afff"), Color.RED});
                    choosePickerDialog.setColor(2, Color.RED);
                    choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int position) {
                            choosePickerDialog.dismiss();
                            if (position == 0) {
                                Intent intent = new Intent(SensorStateDetailActivity.this, ChannelParamListActivity.class);
                                intent.putExtra("unit_name", unitname);
                                intent.putExtra("name_list", (Serializable) nameList);
                                startActivityForResult(intent, 250);
                            } else if (position == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("state", 1);
                                intent.putExtra("last_name", name);
                                // -1 is the value of Activity.RESULT_OK.
                                setResult(-1, intent);
                                finish();
                            }
                        }

                        @Override
                        public void cancel() {
                            choosePickerDialog.dismiss();
                        }
                    });
                    choosePickerDialog.show();
                } else {
                    // Otherwise the settings screen opens with the current values; request 251
                    // brings back the nickname and limits.
                    Intent intent = new Intent(this, SensorChannelSetActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("high", high);
                    intent.putExtra("low", low);
                    intent.putExtra("name", name);
                    intent.putExtra("nick", nick);
                    intent.putExtra("unit_name", unitname);
                    intent.putExtra("temp_name", tempName);
                    intent.putExtra("ph_name", phname);
                    intent.putExtra("temp_switch", getIntent().getIntExtra("temp_switch", 0));
                    intent.putExtra("ph_switch", getIntent().getIntExtra("ph_switch", 0));
                    startActivityForResult(intent, 251);
                }
                break;
            // Backward move: the span comes from mode, and cutDay steps back from the earliest
            // date shown. For example, a week window starting at D loads D-1 through D-7.
            case R.id.iv_last:
                mHandler.sendEmptyMessage(3);
                if (mode == 0) {
                    lastDay = -1;
                } else if (mode == 1) {
                    lastDay = -7;
                } else if (mode == 2) {
                    lastDay = -30;
                }
                pattern = 0;
                if (dateList.size() > 0) {
                    dateRes = dateList.get(0);
                }
                // A backward move always leaves a later day to return to, so the forward arrow is
                // shown.
                iv_next.setVisibility(View.VISIBLE);
                cutDay(Math.abs(lastDay), pattern);
                setChart();
                break;
            // Forward move: cutDay steps from the newest date shown, and hides this arrow again
            // when the window reaches today.
            case R.id.iv_next:
                mHandler.sendEmptyMessage(3);
                iv_next.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    lastDay = 1;
                } else if (mode == 1) {
                    lastDay = 7;
                } else if (mode == 2) {
                    lastDay = 30;
                }
                pattern = 1;
                if (dateList.size() > 0) {
                    dateRes = dateList.get(dateList.size() - 1);
                }
                cutDay(lastDay, pattern);
                setChart();
                break;
            case R.id.tv_time:
                timePicker();
                break;
        }
    }

    /**
     * 提供-还有下一天或者今天是否存在,存在则加到dataAll,缺少的保存
     *
     * @param day
     * @param pattern 0向左，1向右
     */
    private void cutDay(int day, int pattern) {
        // Rebuilds the window: clears rows, panel and dates, then walks day by day from dateRes,
        // taking cached rows and recording uncached days. The backward branch renders immediately
        // only when every day was cached. The forward branch always draws what it has. Uncached
        // days become ranges; the first range is requested here and the rest follow through
        // message 2.
        dataAll.clear();
        line_temp_help.setVisibility(View.GONE);
        dateList.clear();
        if (pattern == 0) {//left
            // Emptied so that message 2 reloads only the backward list.
            if (nextList != null) {
                nextList.clear();
            }
            lastList = new ArrayList<>();
            while (day > 0) {
                // Steps first and loads after, so dateRes itself is never loaded; callers set it
                // one day past the newest wanted day.
                dateRes = AppUtils.setDate(-1, dateRes);
                dateList.add(dateRes);
                List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, dateRes, name);
                if (list.size() > 0) {
                    // The day view drops duplicate rows, then checks whether the day is complete
                    // (144 ten-minute rows).
                    if (mode == 0) {
                        Set<SensorHistoryStatusModel.DetailBean.SensorsBean> nonDuplicatedC = new HashSet<>();
                        List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
                        for (SensorHistoryStatusModel.DetailBean.SensorsBean sb : list) {
                            if (nonDuplicatedC.add(sb)) {
                                beans.add(sb);
                            }
                        }
                        list.clear();
                        list.addAll(beans);
                        // Partial day: if its newest row is before 22:00, ask for the rest of that
                        // day, and message 2 reloads it from tempDate. Otherwise pad it and use it
                        // as it is.
                        if (list.size() > 0 && list.size() < 144) {
                            tempDate.clear();
                            String time = list.get(list.size() - 1).getCreateTime().split(" ")[1];
                            int h = Integer.parseInt(time.split(":")[0]);
                            if (h < 22) {
                                tempDate.add(dateRes);
                                mPresenter.searchSensorHistoryState(getName(), dateRes + " " + time + ":00", dateRes + " 23:59:00");
                            } else {
                                displayInterval(list);
                                dataAll.addAll(list);
                                dataFill(list);
                            }
                        } else {
                            dataAll.addAll(list);
                        }
                    } else {
                        dataAll.addAll(list);
                        dataFill(list);
                        // day equals the span only on the first pass, which is the newest day of a
                        // week or month window; that day gets no trailing placeholders from
                        // interval().
                        if (day != 7 && day != 30) {
                            interval(list.get(list.size() - 1));
                        }
                    }
                } else {
                    lastList.add(dateRes);
                }
                day--;
            }
            // yyyy-MM-dd strings sort chronologically, so the label shows the newest day.
            Collections.sort(dateList);
            String tempDate = dateList.get(dateList.size() - 1);
            tv_time.setText(getString(R.string.last_date) + tempDate);
            if (lastList.size() > 0) {
                // lastList was filled newest first, so it is read from the end to give convert
                // ascending yyyyMMdd numbers.
                Long[] datesC = new Long[lastList.size()];
                for (int i = 0; i < lastList.size(); i++) {
                    String[] tm = lastList.get(lastList.size() - 1 - i).split("-");
                    Long time2 = Long.parseLong(tm[0] + tm[1] + tm[2]);
                    datesC[i] = time2;
                }
                // convert ends every range with a comma, which is cut before splitting. The copy
                // into an ArrayList is needed because convertList removes from the list, and a
                // list from Arrays.asList does not support removal.
                String string = convert(datesC, 0);
                if (string.length() > 0) {
                    String[] split = string.substring(0, string.length() - 1).split(",");
                    tempList = Arrays.asList(split);
                    ArrayList<String> tempC = new ArrayList<>(tempList);
                    tempList = convertList(tempC);
                }
            } else {
                // Every day was cached: render now.
                rendering(dataAll, tempDate);
                displayInterval(dataAll);
                setData(dataAll);
                mHandler.sendEmptyMessage(4);
            }
        } else {//right
            if (lastList != null) {
                lastList.clear();
            }
            nextList = new ArrayList<>();
            int i = 0;
            while (i < day) {
                // A forward step loads the day only while it is before today; reaching today ends
                // the walk.
                dateRes = AppUtils.setDate(1, dateRes);
                if (dateRes.compareTo(AppUtils.getCurrentTime("yyyy-MM-dd")) < 0) {
                    dateList.add(dateRes);//滑动的日期
                    List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, dateRes, name);
                    if (list.size() > 0) {
                        dataAll.addAll(list);
                        dataFill(list);
                        // i is 6 or 29 only on the last pass of a week or month window, its newest
                        // day, which gets no trailing placeholders.
                        if (i != 6 && i != 29) {
                            interval(list.get(list.size() - 1));
                        }
                    } else {
                        nextList.add(dateRes);
                    }
                    i++;
                } else {
                    // Today caps the window: it is added, and the days the span still lacks are
                    // taken before the window's earliest date. For example, a week move from E
                    // with today at E+3 loads E+1 and E+2; today gives rest = 7 - (2 + 1) = 4;
                    // then E back to E-3 are loaded, seven days in all.
                    dateRes = AppUtils.getCurrentTime("yyyy-MM-dd");
                    dateList.add(dateRes);
                    int rest = day - (i + 1);
                    if (rest > 0) {
                        List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, dateRes, name);
                        if (list.size() > 0) {
                            dataAll.addAll(list);
                        } else {
                            nextList.add(dateRes);
                        }
                        dateRes = dateList.get(0);
                        for (int j = 0; j < rest; j++) {
                            dateRes = AppUtils.setDate(-1, dateRes);
                            dateList.add(dateRes);//滑动的日期
                            List<SensorHistoryStatusModel.DetailBean.SensorsBean> l = db.getData(type, dateRes, name);
                            if (l.size() > 0) {
                                dataAll.addAll(l);
                            } else {
                                nextList.add(dateRes);
                            }
                        }
                    } else {
                        List<SensorHistoryStatusModel.DetailBean.SensorsBean> list = db.getData(type, dateRes, name);
                        if (list.size() > 0) {
                            dataAll.addAll(list);
                        } else {
                            nextList.add(dateRes);
                        }
                    }
                    break;
                }
            }
            Collections.sort(dateList);
            String tempDate = dateList.get(dateList.size() - 1);
            tv_time.setText(getString(R.string.last_date) + tempDate);
            // The window reaches today, so there is no later day: hide the forward arrow, and set
            // lastDay to 0 and dateRes to today.
            if (tempDate.compareTo(AppUtils.getCurrentTime("yyyy-MM-dd")) >= 0) {
                lastDay = 0;
                dateRes = AppUtils.getCurrentTime("yyyy-MM-dd");
                iv_next.setVisibility(View.INVISIBLE);
            }
            if (nextList.size() > 0) {//缺失
                // Uncached days become numeric ranges, as in the backward branch, and the first
                // range is requested now.
                Long[] datesC = new Long[nextList.size()];
                for (int k = 0; k < nextList.size(); k++) {
                    String[] tm = nextList.get(k).split("-");
                    Long time2 = Long.parseLong(tm[0] + tm[1] + tm[2]);
                    datesC[k] = time2;
                }
                String string = convert(datesC, 0);
                if (string.length() > 0) {
                    String[] split = string.substring(0, string.length() - 1).split(",");
                    tempList = Arrays.asList(split);
                    ArrayList<String> tempC = new ArrayList<>(tempList);
                    tempList = convertList(tempC);
                }
            } else {
                rendering(dataAll, tempDate);
            }
            // Draws what is cached now; message 2 draws again once the fetches finish.
            displayInterval(dataAll);
            setData(dataAll);
            mHandler.sendEmptyMessage(4);
        }
    }

    /**
     * 每二小时一测
     */
    private void displayInterval(List<SensorHistoryStatusModel.DetailBean.SensorsBean> list) {
        // Decides the spacing from the hours of the first two rows. A gap of one hour or more
        // (e.g. 00:00 then 02:00) gives 2; the same hour (e.g. 00:00 then 00:10) gives 10. With
        // fewer than two rows, interval keeps its value.
        if (list != null && list.size() > 1) {
            String time2 = list.get(0).getCreateTime().split(" ")[1];
            String time = time2.split(":")[0];
            String time4 = list.get(1).getCreateTime().split(" ")[1];
            String time3 = time4.split(":")[0];
            if (Integer.parseInt(time3) - Integer.parseInt(time) >= 1) {
                interval = 2;
            } else {
                interval = 10;
            }
        }
    }

    /**
     * 渲染
     */
    private void rendering(List<SensorHistoryStatusModel.DetailBean.SensorsBean> list, String date) {
        // Fills the table with one day's real rows: only that date, one row per createTime, with
        // placeholders dropped.
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
        for (SensorHistoryStatusModel.DetailBean.SensorsBean bean : list) {
            if (bean.getCreateTime().split(" ")[0].equals(date)) {
                beans.add(bean);
            }
        }
        //去重
        for (int i = 0; i < beans.size() - 1; i++) {
            // j runs downward, so a removal never shifts an index still to be checked.
            for (int j = beans.size() - 1; j > i; j--) {
                if (beans.get(j).getCreateTime().equals(beans.get(i).getCreateTime())) {
                    beans.remove(j);
                }
            }
        }
        //去除缺失
        Iterator<SensorHistoryStatusModel.DetailBean.SensorsBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            SensorHistoryStatusModel.DetailBean.SensorsBean bean = iterator.next();
            if (bean.getLive() == -999999) {
                iterator.remove();
            }
        }
        //按小时排序
        Collections.sort(beans, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
            @Override
            public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1, SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                // Compares only the two hour digits; Collections.sort is stable, so rows within
                // the same hour keep their earlier order.
                if (o1.getCreateTime().split(" ")[1].substring(0, 2).compareTo(
                        o2.getCreateTime().split(" ")[1].substring(0, 2)) > 0) {
                    return 1;
                } else if (o1.getCreateTime().split(" ")[1].substring(0, 2).compareTo(
                        o2.getCreateTime().split(" ")[1].substring(0, 2)) < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        mAdapter.addData(beans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 将日期数字拼成区间串,连续的写成"起-止",以逗号分隔
     */
    private String convert(Long[] nums, int start) {
        // Recursively joins ascending yyyyMMdd numbers into ranges. A run n, n+1, … is written
        // "first-last", a lone number stands alone, and each is followed by a comma: d, d+1, d+2,
        // d+4 gives "d-(d+2),(d+4),". Consecutive means a difference of exactly 1, so a month's
        // last day and the next month's first day form separate ranges.
        if (nums.length == start) {
            return "";
        }
        int i = start;
        int k = i;
        for (; i < nums.length; i++) {
            if (i < nums.length - 1) {
                if (nums[i] + 1 != nums[i + 1]) {
                    if (i > start) {//连续多个数字
                        k++;
                    }
                    break;
                } else {
                    k = i;
                }
            } else {
                // The last element is reached and every pair before it was consecutive, so the run
                // extends to the end, as for the two numbers a and a+1.
                if (k == nums.length - 2) {
                    k = nums.length - 1;
                    break;
                }
            }
        }
        if (k == start) {
            String string = String.valueOf(nums[start]);
            return string + "," + convert(nums, k + 1);
        } else {
            String string = String.valueOf(nums[start]) + "-" + String.valueOf(nums[k]);
            return string + "," + convert(nums, k + 1);
        }
    }


    /*
     * 转成访问api
     */
    private List<String> convertList(List<String> tempC) {
        // Requests the first pending range and removes it. "a-b" asks for a's 00:00:00 to b's
        // 23:59:00, and a single "a" asks for that one day; both set tempTimeStart and tempTimeEnd
        // for setButtomView. Returns null for a null or empty list, otherwise the same list, which
        // may now be empty.
        if (tempC != null) {
            if (tempC.size() == 0) {
                return null;
            }
            String[] split1 = tempC.get(0).split("-");

            if (split1.length > 1) {
                tempTimeStart = Long.parseLong(split1[0]);
                // Turns yyyyMMdd into yyyy-MM-dd by cutting after characters 4 and 6.
                String startTime = split1[0].substring(0, 4) + "-" + split1[0].substring(4, 6) + "-" + split1[0].substring(6);
                tempTimeEnd = Long.parseLong(split1[1]);
                String endTime = split1[1].substring(0, 4) + "-" + split1[1].substring(4, 6) + "-" + split1[1].substring(6);
                mPresenter.searchSensorHistoryState(getName(), startTime + " 00:00:00", endTime + " 23:59:00");
            } else {
                tempTimeStart = tempTimeEnd = Long.parseLong(split1[0]);
                String startTime = split1[0].substring(0, 4) + "-" + split1[0].substring(4, 6) + "-" + split1[0].substring(6);
                mPresenter.searchSensorHistoryState(getName(), startTime + " 00:00:00", startTime + " 23:59:00");
            }
            tempC.remove(0);
        }
        return tempC;
    }

    /**
     * @param benn 数据库已经存在的
     */
    private void dataFill(List<SensorHistoryStatusModel.DetailBean.SensorsBean> benn) {
        // Pads the slots before a day's first row into dataAll. benn must be non-empty. Nothing is
        // added when the first row is in hour 00.
        String time = benn.get(0).getCreateTime().split(" ")[1];
        //时
        String h = time.split(":")[0];
        //缺省补齐（只为布局使用）
        if (h.compareTo("00") > 0) {
            List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
            if (interval == 2) {
                // Two-hour spacing: hour/2 points at even hours from 00:00. For example, a first
                // row at 07:xx gives 3 points: 00:00, 02:00 and 04:00.
                int i1 = Integer.parseInt(h) / 2;
                for (int i = 0; i < i1; i++) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                    smodel.setId(i);
                    smodel.setIndex(i);
                    smodel.setName(getName());
                    smodel.setType(type);
                    smodel.setLive(-999999);
                    smodel.setLow(-999999);
                    smodel.setHigh(-999999);
                    int t = i * 2;
                    if (t > 9) {
                        smodel.setCreateTime(benn.get(0).getCreateTime().split(" ")[0] + " " + t + ":00");
                    } else {
                        smodel.setCreateTime(benn.get(0).getCreateTime().split(" ")[0] + " 0" + t + ":00");
                    }
                    beans.add(smodel);
                }
            } else {
                // Ten-minute spacing: one point per ten minutes before the first row. For example,
                // 01:35 gives 95 / 10 = 9 points, from 00:00 to 01:20.
                long m = Integer.parseInt(h) * 60 + Integer.parseInt(time.split(":")[1]);
                long h1 = m / 10;
                for (int i = 0; i < h1; i++) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                    smodel.setId(i);
                    smodel.setIndex(i);
                    smodel.setName(getName());
                    smodel.setType(type);
                    smodel.setLive(-999999);
                    smodel.setLow(-999999);
                    smodel.setHigh(-999999);
                    smodel.setCreateTime(benn.get(0).getCreateTime().split(" ")[0] + " " + convertToTime(i * 600).substring(0, 5));
                    beans.add(smodel);
                }
            }
            dataAll.addAll(beans);
        }
    }

    /**
     * 缺省补齐（只为布局使用）
     *
     * @param tempBenn
     */
    private void interval(SensorHistoryStatusModel.DetailBean.SensorsBean tempBenn) {
        // Adds placeholders to dataAll for a day whose last row is before 22:00; the row's time
        // decides how many.
        String time = tempBenn.getCreateTime().split(" ")[1];
        //时
        int h = Integer.parseInt(time.split(":")[0]);
        if (h < 22) {
            List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
            if (interval == 2) {
                // Two-hour spacing: h/2 points at even hours counted from 00:00. For example, a
                // last row at 09:xx gives 00:00, 02:00, 04:00 and 06:00.
                int i1 = h / 2;
                for (int i = 0; i < i1; i++) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                    smodel.setId(i);
                    smodel.setIndex(i);
                    smodel.setName(getName());
                    smodel.setType(type);
                    smodel.setLive(-999999);
                    smodel.setLow(-999999);
                    smodel.setHigh(-999999);
                    int t = i * 2;
                    if (t > 9) {
                        smodel.setCreateTime(tempBenn.getCreateTime().split(" ")[0] + " " + t + ":00");
                    } else {
                        smodel.setCreateTime(tempBenn.getCreateTime().split(" ")[0] + " 0" + t + ":00");
                    }
                    beans.add(smodel);
                }
            } else {
                // Ten-minute spacing: points start at the last row's time, with i as its seconds
                // into the day. Their count is ((24 - h) * 60 + minutes) / 10, so 20:30 gives 270
                // / 10 = 27 points in ten-minute steps starting at 20:30.
                int i = h * 3600 + Integer.parseInt(time.split(":")[1]) * 60;
                long m = (24 - h) * 60 + Integer.parseInt(time.split(":")[1]);
                long h1 = m / 10;
                for (int j = 0; j < h1; j++) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                    smodel.setId(j);
                    smodel.setIndex(j);
                    smodel.setName(getName());
                    smodel.setType(type);
                    smodel.setLive(-999999);
                    smodel.setLow(-999999);
                    smodel.setHigh(-999999);
                    smodel.setCreateTime(tempBenn.getCreateTime().split(" ")[0] + " " + convertToTime(600 * j + i).substring(0, 5));
                    beans.add(smodel);
                }
            }
            dataAll.addAll(beans);
        }
    }

    private void timePicker() {
        // The wheel shows year, month and day only, between a fixed earliest date and today, with
        // Chinese suffix labels only for zh locales. Choosing a date only sets state; message 5
        // does the reload.
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//终点时间
        String str = AppUtils.getDate(new Date());
        String[] split = str.split("-");
        startDate.set(2015, 0, 1);
        endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));

        pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            dateRes = AppUtils.getDate(date);
            if (dateRes.equals(AppUtils.getDate(new Date()))) {
                iv_next.setVisibility(View.INVISIBLE);
            } else {
                iv_next.setVisibility(View.VISIBLE);
            }
            // One day later than the chosen date, because cutDay steps back before loading. A week
            // window therefore covers the chosen day and the six days before it.
            dateRes = AppUtils.setDate(1, dateRes);
            line_temp_help.setVisibility(View.GONE);
            pattern = 0;
            lastDay = 1;
            if (mode == 1) {
                lastDay = 7;
            } else if (mode == 2) {
                lastDay = 30;
            }
        })
                .setLayoutRes(R.layout.pickerview_time, v -> {
                    Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    btnCancel.setAllCaps(false);
                    btnCancel.setText(getString(R.string.cancel));
                    Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    btnSubmit.setAllCaps(false);
                    btnSubmit.setText(getString(R.string.done));
                    v.findViewById(R.id.rv_topbar).setBackgroundColor(getResources().getColor(R.color.white));

                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            // returnData hands the wheel's date to the select callback above, so
                            // the state is set before the delayed message 5 reloads.
                            pvTime.returnData();
                            pvTime.dismiss();
                            mHandler.sendEmptyMessageDelayed(5, 500);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            pvTime.dismiss();
                        }
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.parseColor("#555555"))
                .setSubmitColor(Color.parseColor("#00afff"))
                .setCancelColor(Color.parseColor("#00afff"))
                .setTitleBgColor(Color.WHITE)
                .setDate(selectedDate)//默认使用当前时间作为滚轮上的起始时间
                .setRangDate(startDate, endDate)
                .setLabel(AppUtils.getCurrentLanguage().startsWith("zh") ? "年" : "", AppUtils.getCurrentLanguage().startsWith("zh") ? "月" : "", AppUtils.getCurrentLanguage().startsWith("zh") ? "日" : "", null, null, null)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Picks the rows to plot according to interval: 10 keeps all rows, 2 and 30 go through
     * historyData, and 1 keeps rows whose difference from the last kept row is 1.
     */
    private List<SensorHistoryStatusModel.DetailBean.SensorsBean> dataFilter(List<SensorHistoryStatusModel.DetailBean.SensorsBean> statusTestModels) {
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> beansT = new ArrayList<>();
        if (interval == 1) {
            beansT.add(statusTestModels.get(0));
            int m = 0;
            for (int i = 1; i < statusTestModels.size(); i++) {
                if (i + 1 < statusTestModels.size()) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean1 = statusTestModels.get(m);
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean = statusTestModels.get(i + 1);
                    long l = AppUtils.timeDifference(bean1.getCreateTime(), bean.getCreateTime(), 1);
                    if (l == 1) {
                        beansT.add(bean);
                        m = i + 1;
                    }
                }
            }
        } else if (interval == 30) {
            return historyData(statusTestModels, 30, 0);
        } else if (interval == 10) {
            beansT.addAll(statusTestModels);
        } else {
            return historyData(statusTestModels, 2, 1);
        }
        return beansT;
    }

    //分时-天
    private List<SensorHistoryStatusModel.DetailBean.SensorsBean> historyData(List<SensorHistoryStatusModel.DetailBean.SensorsBean> statusTestModels, int time, int result) {
        // Keeps the first row, then each row whose timeDifference from the last kept row (in the
        // unit chosen by result) gives 1 when divided by time, i.e. a difference from time to
        // 2*time - 1. With time 2, differences of 2 or 3 are kept and 1 or 4 are skipped.
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> beansT = new ArrayList<>();
        if (statusTestModels.size() > 0) {
            beansT.add(statusTestModels.get(0));
            int m = 0;
            for (int i = 0; i < statusTestModels.size(); i++) {
                if (i + 1 < statusTestModels.size()) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean1 = statusTestModels.get(m);
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean = statusTestModels.get(i + 1);
                    long l = AppUtils.timeDifference(bean1.getCreateTime(), bean.getCreateTime(), result);
                    if (l / time == 1) {
                        beansT.add(bean);
                        m = i + 1;
                    }
                }
            }
        }
        return beansT;
    }

    /**
     * Installs collection as dataAll, so the caller's list is deduplicated and sorted in place. It
     * then builds sensorData, the chart entries and the y range. Chart x index i is position i in
     * sensorData, which onValueSelected relies on.
     */
    private void setData(final List<SensorHistoryStatusModel.DetailBean.SensorsBean> collection) {
        dataAll = collection;
        Set<SensorHistoryStatusModel.DetailBean.SensorsBean> nonDuplicatedC = new HashSet<>();
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans1 = new ArrayList<>();
        for (SensorHistoryStatusModel.DetailBean.SensorsBean bean : dataAll) {
            // Drops entries that the bean's equals treats as repeats, keeping the first
            // occurrences in order.
            if (nonDuplicatedC.add(bean)) {
                beans1.add(bean);
            }
        }
        dataAll.clear();
        dataAll.addAll(beans1);
        //按时间去重
        for (int i = 0; i < dataAll.size() - 1; i++) {
            // Same downward removal as in rendering, here keyed on createTime.
            for (int j = dataAll.size() - 1; j > i; j--) {
                if (dataAll.get(j).getCreateTime().equals(dataAll.get(i).getCreateTime())) {
                    dataAll.remove(j);
                }
            }
        }
        // Week and month sort by the full createTime; the day view sorts by hour only, stable
        // within an hour.
        if (mode == 1 || mode == 2) {
            Collections.sort(dataAll, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
                @Override
                public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1, SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                    if (o1.getCreateTime().compareTo(
                            o2.getCreateTime()) > 0) {
                        return 1;
                    } else if (o1.getCreateTime().compareTo(
                            o2.getCreateTime()) < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } else {
            //按小时排序
            Collections.sort(dataAll, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
                @Override
                public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1, SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                    if (o1.getCreateTime().split(" ")[1].substring(0, 2).compareTo(
                            o2.getCreateTime().split(" ")[1].substring(0, 2)) > 0) {
                        return 1;
                    } else if (o1.getCreateTime().split(" ")[1].substring(0, 2).compareTo(
                            o2.getCreateTime().split(" ")[1].substring(0, 2)) < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        mChart.clear();
        mChart.setData(null);
        ArrayList<Entry> pHData = new ArrayList<>();
        // The day view at two-hour spacing plots dataAll itself. The week view at two-hour spacing
        // filters, then adds points across day changes. All other cases just filter.
        if (interval == 2 && mode == 0) {
            sensorData = dataAll;
        } else {
            if (mode == 1 && interval == 2) {


                sensorData = dataFilter(dataAll);
                List<SensorHistoryStatusModel.DetailBean.SensorsBean> beans = new ArrayList<>();
                int m = 0;
                for (int i = 1; i < sensorData.size(); i++) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean = sensorData.get(m);
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean1 = sensorData.get(i);
                    // The code's comment marks l > 0 as a gap of more than a day. Copies of the
                    // earlier row are then added at even hours j*2, for j from h+1 to (22-h)/2. So
                    // h = 0 gives 02:00 to 22:00, h = 4 gives 10:00 to 18:00, and an h of 7 or
                    // more gives none.
                    long l = AppUtils.timeDifference(bean.getCreateTime(), bean1.getCreateTime());
                    if (l > 0) {//超过一天
                        String[] split = bean.getCreateTime().split(" ");
                        String de = split[0] + " ";
                        String[] split1 = split[1].split(":");
                        int h = Integer.parseInt(split1[0]);
                        int n = (22 - h) / 2;
                        for (int j = h + 1; j <= n; j++) {
                            SensorHistoryStatusModel.DetailBean.SensorsBean smodel = new SensorHistoryStatusModel.DetailBean.SensorsBean();
                            smodel.setId(bean.getId());
                            smodel.setIndex(bean.getIndex());
                            smodel.setName(getName());
                            smodel.setType(type);
                            smodel.setLive(bean.getLive());
                            smodel.setLow(bean.getLow());
                            smodel.setHigh(bean.getHigh());
                            int n1 = j * 2;
                            if (n1 < 10) {
                                smodel.setCreateTime(de + "0" + (n1) + ":00");
                            } else {
                                smodel.setCreateTime(de + n1 + ":00");
                            }
                            beans.add(smodel);
                        }
                    }
                    m = i;
                }
                sensorData.addAll(beans);
                Collections.sort(sensorData, new Comparator<SensorHistoryStatusModel.DetailBean.SensorsBean>() {
                    @Override
                    public int compare(SensorHistoryStatusModel.DetailBean.SensorsBean o1, SensorHistoryStatusModel.DetailBean.SensorsBean o2) {
                        return o1.getCreateTime().compareTo(o2.getCreateTime());
                    }
                });
            } else {
                sensorData = dataFilter(dataAll);
            }
        }
        int nubmer = sensorData.size();
        for (int i = 0; i < nubmer; i++) {
            if (mode == 0 && interval == 2) {
                // Only indices 0 to label1 (12) fit the 13 day positions at two-hour spacing.
                if (i <= label1) {
                    SensorHistoryStatusModel.DetailBean.SensorsBean bean = sensorData.get(i);
                    // Types 4 and 5 are converted through AppUtils.salConversion or
                    // tempConversion, using the app-wide getSal or getTemp setting. Placeholders
                    // keep -999999, which is the value onValueSelected checks for.
                    if (type == 4) {
                        if (bean.getLive() == -999999) {
                            pHData.add(new Entry((float) bean.getLive(), i));
                        } else {
                            double a = AppUtils.salConversion(MyApplication.getInstance().getSal(), bean.getLive());
                            pHData.add(new Entry((float) a, i));
                        }
                    } else if (type == 5) {
                        if (bean.getLive() == -999999) {
                            pHData.add(new Entry((float) bean.getLive(), i));
                        } else {
                            double a = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), bean.getLive());
                            pHData.add(new Entry((float) a, i));
                        }
                    } else {
                        pHData.add(new Entry((float) bean.getLive(), i));
                    }
                }
            } else {
                SensorHistoryStatusModel.DetailBean.SensorsBean bean = sensorData.get(i);
                if (type == 4) {
                    if (bean.getLive() == -999999) {
                        pHData.add(new Entry((float) bean.getLive(), i));
                    } else {
                        double a = AppUtils.salConversion(MyApplication.getInstance().getSal(), bean.getLive());
                        pHData.add(new Entry((float) a, i));
                    }
                } else if (type == 5) {
                    if (bean.getLive() == -999999) {
                        pHData.add(new Entry((float) bean.getLive(), i));
                    } else {
                        double a = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), bean.getLive());
                        pHData.add(new Entry((float) a, i));
                    }
                } else {
                    pHData.add(new Entry((float) bean.getLive(), i));
                }
            }
        }
        setChart();
        mChart.setVisibility(View.VISIBLE);
        LineDataSet set = new LineDataSet(pHData, "");
        set.setDrawValues(false);
        set.setColor(getResources().getColor(R.color.emphasize_function));
        set.setLineWidth(3f);
        set.setValueTextColor(Color.TRANSPARENT);// set the color
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setHighLightColor(getResources().getColor(R.color.emphasize_function));
        set.setHighlightLineWidth(1f);
        set.setDrawHorizontalHighlightIndicator(false);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_chart_gradient);
        set.setFillDrawable(drawable);

        // The y range is scanned over collection, the same list as dataAll with placeholders
        // included. With a positive max the axis runs from 0 to max*1.5, e.g. 8.2 gives 0 to 12.3;
        // otherwise it runs from -999 up to max/1.5.
        float max = 0;
        float min = 0;
        for (int i = 0; i < collection.size(); i++) {
            if (i == 0) {
                if (type == 4) {
                    max = (float) AppUtils.salConversion(MyApplication.getInstance().getSal(), collection.get(i).getLive());
                    min = (float) AppUtils.salConversion(MyApplication.getInstance().getSal(), collection.get(i).getLive());
                } else if (type == 5) {
                    max = (float) AppUtils.tempConversion(MyApplication.getInstance().getTemp(), collection.get(i).getLive());
                    min = (float) AppUtils.tempConversion(MyApplication.getInstance().getTemp(), collection.get(i).getLive());
                } else {
                    max = (float) collection.get(i).getLive();
                    min = (float) collection.get(i).getLive();
                }
            } else {
                if (max < collection.get(i).getLive()) {
                    max = (float) (type == 4 ? AppUtils.salConversion(MyApplication.getInstance().getSal(), collection.get(i).getLive()) : (type == 5 ? AppUtils.tempConversion(MyApplication.getInstance().getTemp(), collection.get(i).getLive()) : collection.get(i).getLive()));
                }
                if (min > collection.get(i).getLive()) {
                    min = (float) (type == 4 ? AppUtils.salConversion(MyApplication.getInstance().getSal(), collection.get(i).getLive()) : (type == 5 ? AppUtils.tempConversion(MyApplication.getInstance().getTemp(), collection.get(i).getLive()) : collection.get(i).getLive()));
                }
            }
        }
        if (max <= 0) {
            leftAxis.setAxisMaxValue(max / 1.5f);
            leftAxis.setAxisMinValue(-999f);
        } else {
            leftAxis.setAxisMaxValue(max * 1.5f);
            leftAxis.setAxisMinValue(0f);
        }
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(set); // add the datasets
        // create a data object with the datasets
        LineData lineData = new LineData(getMinutesCount(), sets);
        // The x range comes from getMinutesCount, whose length must match the label positions from
        // setXLabels for the current mode and interval.
        mChart.setData(lineData);
        mChart.notifyDataSetChanged();//刷新折线
    }

    /**
     * 图表长按
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1,
                             MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // isPressed filters out checks made in code, so only a user tap switches views.
        View checkBtn = radioGroup.findViewById(i);
        if (checkBtn == null || !checkBtn.isPressed()) {
            return;
        }
        switch (i) {
            // Week: the anchor becomes the day after the newest shown date, so the backward cutDay
            // ends the new window on that date. The forward arrow is hidden when that anchor is
            // past today.
            case R.id.rb_week:
                rb_day.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                rb_week.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.emphasize_function));
                rb_month.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                mode = 1;
                pattern = 0;
                lastDay = 7;
                if (dateList.size() > 0) {
                    dateRes = AppUtils.setDate(1, dateList.get(dateList.size() - 1));
                } else {
                    dateRes = AppUtils.setDate(1, dateRes);
                }
                if (dateRes.compareTo(AppUtils.getCurrentTime("yyyy-MM-dd")) > 0) {
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessage(3);
                cutDay(lastDay, pattern);
                setChart();

                break;
            // Month: same anchoring as week, with a 30-day span.
            case R.id.rb_month:
                rb_day.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                rb_week.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                rb_month.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.emphasize_function));
                mode = 2;
                pattern = 0;
                lastDay = 30;
                if (dateList.size() > 0) {
                    dateRes = AppUtils.setDate(1, dateList.get(dateList.size() - 1));
                } else {
                    dateRes = AppUtils.setDate(1, dateRes);
                }
                if (dateRes.compareTo(AppUtils.getCurrentTime("yyyy-MM-dd")) > 0) {
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessage(3);
                cutDay(lastDay, pattern);
                setChart();

                break;
            // Day: same anchoring with a one-day span, so the newest shown day becomes the single
            // day displayed.
            case R.id.rb_day:
                rb_day.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.emphasize_function));
                rb_week.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                rb_month.setTextColor(getResources().getColor(com.sysato.aquarium2.R.color.live_parameter));
                mode = 0;
                iv_next.setVisibility(View.VISIBLE);
                pattern = 0;
                lastDay = 1;
                mHandler.sendEmptyMessage(3);
                if (dateList.size() > 0) {
                    dateRes = AppUtils.setDate(1, dateList.get(dateList.size() - 1));
                } else {
                    dateRes = AppUtils.setDate(1, dateRes);
                }

                if (dateRes.compareTo(AppUtils.getCurrentTime("yyyy-MM-dd")) > 0) {
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                cutDay(lastDay, pattern);
                setChart();

                break;
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 250 returns the chosen channel to this screen's caller as state 2 and finishes.
        // Request 251 takes the edited nickname and limits and asks the presenter to refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == 250) {
                SensorChannleBean.DetailBean.SensorsBean sensor = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                Intent intent = new Intent();
                intent.putExtra("state", 2);
                intent.putExtra("last_name", name);
                intent.putExtra("sensorinfo", sensor);
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == 251) {
                if (data != null) {
                    nick = data.getStringExtra("nickname");
                    sensorName.setText("" + nick);
                    high = data.getDoubleExtra("high", 0);
                    low = data.getDoubleExtra("low", 0);
                    mPresenter.refreshView(true);
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back reports RESULT_OK with no data, unlike the results carrying state 1 or 2.
        setResult(RESULT_OK);
        super.onBackPressedSupport();
    }

    /**
     * @param s 总秒数
     * @return 成时间
     */
    private String convertToTime(long s) {
        // Converts seconds to zero-padded HH:mm:ss. For example, 8400 gives 2 h, 20 min, 0 s, i.e.
        // "02:20:00", and 0 gives "00:00:00". Hours are not wrapped at 24.
        long hours = s / 3600;
        long minutes = (s - hours * 3600) / 60;
        long seconds = s - hours * 3600 - minutes * 60;
        String hh = hours + "";
        String mm = minutes + "";
        String ss = seconds + "";
        if (hours > 0) {
            hh = hours < 10 ? "0" + hh : hh;
            mm = minutes < 10 ? "0" + mm : mm;
            ss = seconds < 10 ? "0" + ss : ss;
            return hh + ":" + mm + ":" + ss;
        }
        if (minutes > 0) {
            mm = minutes < 10 ? "0" + mm : mm;
            ss = seconds < 10 ? "0" + ss : ss;
            return "00" + ":" + mm + ":" + ss;
        }
        ss = seconds < 10 ? "0" + ss : seconds + "";
        return "00:00:" + ss;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sensor_state_detail;
    }

}
