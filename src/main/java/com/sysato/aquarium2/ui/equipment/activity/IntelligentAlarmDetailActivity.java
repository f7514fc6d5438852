/*
 * Shows one automation alarm passed in through the intent, with a paged history of the related
 * automation's log entries grouped by month. On start it fills the header from the alarm, sets a
 * window from seven days before the alarm time up to the alarm time, asks XMPPService for the
 * first ten entries, and subscribes to ChatEvents on RxBus. Each time-log result is parsed into
 * per-entry LogModels and per-day IntelligentLogModels. These are merged by month name into the
 * singleLogs and filter lists, which persist across pages and are handed to the adapter. Pulling
 * the footer raises offset by ten and requests the next page with the same window.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.FilterLogModel;
import com.sysato.aquarium2.model.intelligent.FilterSingleLog;
import com.sysato.aquarium2.model.intelligent.IntelligentLogModel;
import com.sysato.aquarium2.model.intelligent.LogModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.mian.adapter.IntelligentLogAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.MyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentAlarmDetailActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.tv_scene)
    TextView tv_scene;
    /**
     * Not bound by annotation; initEventAndData assigns it with findViewById before anything
     * writes to it.
     */
    TextView tv_value;
    /**
     * Looked up with findViewById in initEventAndData, like tv_value, and used only to register
     * the paging listener.
     */
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    private NewAlarmBean alarmBean;
    private IntelligentLogAdapter mAdapter;
    private boolean flag;
    /**
     * True until the first result entry with isReachMax equal to 1 is handled, so tv_value is set
     * at most once per activity instance.
     */
    private boolean firstTime;
    /**
     * rptIndex of the first entry that reached its maximum, shown in tv_value followed by the
     * intell_times text.
     */
    private int rptIndex;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * One instance is used both to send the time-log requests and to build the presenter.
     */
    private final XMPPService xmpp = new XMPPService();
    /**
     * Lower bound of the request window, seven days before the alarm's createTime in "yyyy-MM-dd
     * HH:mm:ss" form; null when createTime does not parse, and then no "begin" key is sent.
     */
    private String startTime;
    /**
     * Upper bound of the request window: the alarm's createTime as given.
     */
    private String endTime;
    /**
     * Month groups of individual log entries, accumulated over every page received; each page's
     * entries are appended to the group with the same month name.
     */
    private final List<FilterSingleLog> singleLogs = new ArrayList<>();
    /**
     * Month groups of day headers, accumulated over every page and passed to the adapter with
     * setNewData after each result.
     */
    private final List<FilterLogModel> filter = new ArrayList<>();
    /**
     * Paging position sent as "offset"; it starts at 0 and grows by 10 per footer load, matching
     * the fixed "count" of 10.
     */
    private int offset = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligent_alarm_deatil;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.alarm_auto_detail));

        tv_value = findViewById(R.id.tv_value);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        flag = true;
        firstTime = true;

        // Starts with no data; the result handler in presenter() fills it through addList and
        // setNewData.
        mAdapter = new IntelligentLogAdapter(this, R.layout.item_intelligent_log, null, true);
        recyclerView.setAdapter(mAdapter);

        //获取intent
        Intent intent = getIntent();
        // The alarm arrives as a Serializable extra under "model"; when it is absent the header
        // views keep their layout values.
        alarmBean = (NewAlarmBean) intent.getSerializableExtra("model");
        if (alarmBean != null) {
            // createTime is split on a space into a date part and a time part; when there is no
            // space, neither tv_date nor tv_time is set.
            String[] temp = alarmBean.getCreateTime().split(" ");
            if (temp.length > 1) {
                // When the date part equals AppUtils.getDate of the current moment, the localized
                // "today" text is shown instead of the date.
                if (temp[0].equals(AppUtils.getDate(new Date()))) {
                    tv_date.setText(getString(R.string.alarm_today));
                } else {
                    tv_date.setText(temp[0]);
                }
                tv_time.setText(temp[1]);
            }
            // getDate(-7, ...) moves the alarm time back seven calendar days and keeps the clock
            // time.
            startTime = getDate(-7, alarmBean.getCreateTime());
            endTime = alarmBean.getCreateTime();
            tv_alert.setText(alarmBean.getUnitName());
            tv_scene.setText(getString(R.string.alarm_auto_contrl) + alarmBean.getCtrNick());
        }

        // First page: offset is 0 here. The controller name is sent with a "d" prefix as ctrID,
        // and the alarm's unit type is sent as autoID.
        initData("d" + alarmBean.getCtrName(), alarmBean.getUnitType(), offset, startTime, endTime);
        // Registers the RxBus handler that turns the time-log replies into list data.
        presenter();

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                // Shows a toast each time the pull-down header finishes.
                ToastUtil.show(getString(R.string.REFRESH_HEADER_FINISH));

            }
            // Left empty, so releasing the header adds no action of its own here.
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
                // Without a network connection only a toast is shown and offset stays the same, so
                // the next footer pull asks for the same page again.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Each footer load moves the window by one page of 10: offset goes 0, 10, 20 and
                // so on, while begin and end stay fixed.
                offset += 10;
                initData("d" + alarmBean.getCtrName(), alarmBean.getUnitType(), offset, startTime, endTime);
            }

        });

    }

    /**
     * Builds the time-log request as JSON and passes its string form to xmpp.timeLog. For offset
     * 10 with both bounds set, the keys are ctrID, autoID, begin, end, offset = 10 and count = 10.
     * A null begin or end is left out, not sent as null. If a put throws, the stack trace is
     * printed and whatever was already added is still sent.
     */
    private void initData(String ctrID, int autoID, int offset, String begin, String end) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ctrID", ctrID);
            jsonObject.put("autoID", autoID);
            if (begin != null) {
                jsonObject.put("begin", begin);
            }
            if (end != null) {
                jsonObject.put("end", end);
            }
            jsonObject.put("offset", offset);
            jsonObject.put("count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xmpp.timeLog(jsonObject.toString());
    }

    /**
     * Parses date as "yyyy-MM-dd HH:mm:ss", adds days through Calendar.DATE so month and year roll
     * over correctly, and formats the result in the same pattern. A negative days moves backward.
     * A string that fails to parse prints the ParseException and returns null.
     */
    private String getDate(int days, String date) {
        Calendar calendar = Calendar.getInstance();
        Date dateTime = null;
        String dateDf = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdf.parse(date);
            calendar.setTime(d1);
            calendar.add(Calendar.DATE, days);
            dateTime = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            dateDf = df.format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateDf;
    }

    /**
     * Creates the presenter once, then adds the ChatEvent subscription to it. The same subscriber
     * is also kept in chatSubscriber so onDestroy can dispose of it.
     */
    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }

        // Listens for every ChatEvent on RxBus through RxUtil.rxSchedulerHelper; only the time-log
        // result command is handled below.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>() {
            @Override
            public void onNext(ChatEvent chatEvent) {
                // Any other cmd value falls through to the default branch and is ignored.
                switch (chatEvent.getCmd()) {
                    case "cmd.search.auto.log.time.result.":
                        // flag starts true in initEventAndData and only onPause sets it to false.
                        // onResume sets it back, so log results are dropped only while the
                        // screen is paused.
                        if (flag) {
                            try {
                                JSONObject jsonObject = new JSONObject(chatEvent.getResultMsg());
                                // A state other than 0 ends onNext at once, leaving the lists, the
                                // adapter and firstTime unchanged.
                                int state = jsonObject.getInt("state");
                                if (state != 0) {
                                    return;
                                }
                                // Entries are read from detail.logs; an empty array leaves the
                                // shared lists as they were but still refreshes the adapter below.
                                JSONObject detailObject = jsonObject.getJSONObject("detail");
                                JSONArray logs = detailObject.getJSONArray("logs");
                                List<LogModel> models = new ArrayList<>();
                                List<IntelligentLogModel> monthList = new ArrayList<>(); //数据源

                                for (int i = 0; i < logs.length(); i++) {
                                    JSONObject log = logs.getJSONObject(i);
                                    // st is expected as "yyyy-MM-dd HH:mm:ss": splitting on a
                                    // space gives the date and time, and splitting the date on "-"
                                    // gives year, month and day as zero-padded strings.
                                    String st = log.getString("st");//日期
                                    String date[] = st.split(" ");
                                    String daters[] = date[0].split("-");
                                    String year = daters[0];
                                    String month = daters[1];
                                    String day = daters[2];
                                    final LogModel model = new LogModel();
                                    model.setAutoID(log.getInt("autoID"));
                                    model.setLogID(log.getInt("logID"));
                                    model.setName(log.getString("name"));
                                    model.setCode(log.getInt("code"));
                                    model.setIsReachMax(log.getInt("isReachMax"));
                                    model.setRptIndex(log.getInt("rptIndex"));
                                    // Only the first entry with isReachMax equal to 1, over all
                                    // pages, sets rptIndex and tv_value; later ones are ignored
                                    // because firstTime is then false.
                                    if (log.getInt("isReachMax") == 1 && firstTime) {
                                        rptIndex = log.getInt("rptIndex");
                                        firstTime = false;
                                        tv_value.setText(rptIndex + getString(R.string.intell_times));
                                    }
                                    // Keeps only the time-of-day part; the day and the localized
                                    // month name are stored separately below.
                                    model.setSt(date[1]);
                                    // Month "01" to "12" picks the localized month name. A month
                                    // outside that range matches no case, so the entry gets no
                                    // month or day and no day header is created for it.
                                    switch (month) {
                                        case "01":
                                            // Tries every day 1 to 31, zero-padded to "01".."31",
                                            // against the parsed day. For day "05" only j = 5
                                            // matches, so exactly one IntelligentLogModel is added
                                            // for the entry. A day outside "01".."31" adds none
                                            // and leaves the entry's day unset.
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.january));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.january));
                                            break;
                                        case "02":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.february));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.february));
                                            break;
                                        case "03":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.march));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.march));
                                            break;
                                        case "04":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.april));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.april));
                                            break;
                                        case "05":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.may));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.may));
                                            break;
                                        case "06":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.june));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.june));
                                            break;
                                        case "07":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.july));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.july));
                                            break;
                                        case "08":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.august));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.august));
                                            break;
                                        case "09":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.september));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.september));
                                            break;
                                        case "10":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.october));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.october));
                                            break;
                                        case "11":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.november));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.november));
                                            break;
                                        case "12":
                                            for (int j = 1; j < 32; j++) {
                                                final IntelligentLogModel iModel = new IntelligentLogModel();
                                                if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                    iModel.setDay(day);
                                                    iModel.setWeek(AppUtils.dateToWeek(date[0]));
                                                    iModel.setMonth(getString(R.string.december));
                                                    monthList.add(iModel);
                                                    model.setDay(day);
                                                }
                                            }
                                            model.setMonth(getString(R.string.december));
                                            break;
                                    }
                                    // Every parsed entry is kept here, whether or not its month
                                    // matched a case; grouping below picks entries by month name.
                                    models.add(model);
                                }
                                // Removes repeated day headers from this page using
                                // IntelligentLogModel's equals and hashCode, for example several
                                // entries on the same day. Going through a HashSet does not keep
                                // the original order.
                                Set<IntelligentLogModel> models1 = new HashSet<>(monthList);
                                monthList.clear();
                                monthList.addAll(models1);
                                // Distinct month names present in this page; each becomes one
                                // group in filter and one in singleLogs.
                                Set<String> gNames = new HashSet<>();
                                for (IntelligentLogModel model : monthList) {
                                    gNames.add(model.getMonth());
                                }
                                for (String gName : gNames) {

                                    List<IntelligentLogModel> children = new ArrayList<>();
                                    FilterLogModel logModel = new FilterLogModel();
                                    List<LogModel> children1 = new ArrayList<>();
                                    FilterSingleLog logModel1 = new FilterSingleLog();
                                    // Collects this month's day headers into a new FilterLogModel
                                    // titled with the month name.
                                    for (IntelligentLogModel log : monthList) {
                                        if (gName.equals(log.getMonth())) {
                                            children.add(log);
                                            logModel.setTitle(gName);
                                            logModel.setList(children);
                                        }
                                    }

                                    // When filter already holds a group with the same title, this
                                    // page's days are appended to that group's existing list
                                    // object, and the new group takes over that list.
                                    for (int i = 0; i < filter.size(); i++) {
                                        if (filter.get(i).getTitle().equals(logModel.getTitle())) {
                                            List<IntelligentLogModel> intelligentLogModels = filter.get(i).getList();
                                            intelligentLogModels.addAll(logModel.getList());
                                            logModel.setList(intelligentLogModels);
                                            break;
                                        }
                                    }
                                    // Drops repeated days after the merge using contains, which
                                    // relies on equals, and keeps the first occurrence of each in
                                    // order.
                                    List<IntelligentLogModel> iModels = new ArrayList<>(logModel.getList().size());
                                    for (IntelligentLogModel model : logModel.getList()) {
                                        if (!iModels.contains(model)) {
                                            iModels.add(model);
                                        }
                                    }
                                    logModel.setList(iModels);
                                    // A filter entry whose title matches is replaced by the merged
                                    // group; an empty filter simply receives the group.
                                    if (filter.size() > 0) {
                                        for (int i = 0; i < filter.size(); i++) {
                                            if (filter.get(i).getTitle().equals(logModel.getTitle())) {
                                                filter.set(i, logModel);
                                            } else {
                                                filter.add(logModel);
                                            }
                                        }
                                    } else {
                                        filter.add(logModel);
                                    }

                                    // Gathers this page's entries for the month into a new
                                    // FilterSingleLog named after the month.
                                    for (LogModel log : models) {
                                        if (gName.equals(log.getMonth())) {
                                            logModel1.setMonth(gName);
                                            children1.add(log);
                                            logModel1.setList(children1);
                                        }
                                    }

                                    FilterSingleLog urlData = null;
                                    int index1 = -1;
                                    // Looks for an earlier group with the same month; its list
                                    // gets this page's entries appended, and its index is
                                    // remembered so it can be written back.
                                    for (int i = 0; i < singleLogs.size(); i++) {
                                        if (singleLogs.get(i).getMonth().equals(logModel1.getMonth())) {
                                            urlData = singleLogs.get(i);
                                            List<LogModel> models2 = urlData.getList();
                                            models2.addAll(logModel1.getList());
                                            urlData.setList(models2);
                                            index1 = i;
                                        }
                                    }
                                    // With no earlier group for this month, the new group is
                                    // appended, so months appear in the order they were first
                                    // received.
                                    if (index1 == -1 || urlData == null) {
                                        singleLogs.add(logModel1);
                                    } else {
                                        singleLogs.set(index1, urlData);
                                    }
                                }
                                // flag is always true at this point, because the handler runs only
                                // inside the flag check.
                                mAdapter.setFlag(flag);

                                // Rebuilds singleLogs without repeated groups, compared with
                                // equals and keeping the first occurrence in order.
                                List<FilterSingleLog> singleLogList = new ArrayList<>(singleLogs.size());
                                for (FilterSingleLog log : singleLogs) {
                                    if (!singleLogList.contains(log)) {
                                        singleLogList.add(log);
                                    }
                                }
                                singleLogs.clear();
                                singleLogs.addAll(singleLogList);
                                Logger.e("aabbcc12:" + singleLogs.toString());

                                // Passes the full accumulated month groups, not only this page's
                                // entries, to the adapter.
                                mAdapter.addList(singleLogs);


                                // Same order-keeping removal of repeated groups as for singleLogs,
                                // here for filter.
                                List<FilterLogModel> filterList = new ArrayList<>(filter.size());
                                for (FilterLogModel data : filter) {
                                    if (!filterList.contains(data)) {
                                        filterList.add(data);
                                    }
                                }
                                filter.clear();
                                filter.addAll(filterList);

                                // The adapter's data is replaced with the accumulated day-header
                                // groups after every result.
                                mAdapter.setNewData(filter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }

            }

            // Errors go to the CommonSubscriber default handling.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    /**
     * Stops result handling until the screen resumes. See the flag check in onNext.
     */
    @Override
    protected void onPause() {
        super.onPause();
        flag = false;
    }

    @Override
    protected void onResume() {
        // Re-enables handling of time-log results that arrive after the screen returns to the
        // foreground.
        super.onResume();
        flag = true;
    }

    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription and clears the reference, so this activity handles no
        // ChatEvents after it is destroyed.
        super.onDestroy();
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }

}
