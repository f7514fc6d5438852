/*
 * Shows a month-grouped list of automation run logs for the current controller. Logs are requested
 * over XMPP, and the replies come back as ChatEvent objects on RxBus. initEventAndData wires the
 * list, subscribes to replies, sends the first page request and builds the refresh listener and
 * the two filter popups. Every query goes through initData, which reads the shared filter state:
 * autoID, fail, limit, the time range and offset. The reply handler merges each page into
 * singleLogs and filter by month title and hands both lists to the adapter. A filter change resets
 * offset and both lists before it asks again, so the merge starts from empty.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.FilterLogModel;
import com.sysato.aquarium2.model.intelligent.FilterSingleLog;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.intelligent.IntelligentLogModel;
import com.sysato.aquarium2.model.intelligent.LogModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.mian.adapter.IntelligentLogAdapter;
import com.sysato.aquarium2.ui.mian.adapter.IntelligentLogFilterAdapter;
import com.sysato.aquarium2.ui.mian.adapter.IntelligentLogSortAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the query state and the merged page results for one log screen, and is driven by clicks,
 * popup choices, time-picker results and XMPP reply events.
 */
public class IntelligentLogActivity extends SimpleActivity {

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_intell_icon)
    ImageView iv_intell_icon;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.line_list)
    LinearLayout line_list;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Lists the automations in the automation popup and can also raise a display-all callback. It
     * is built once in intelligent().
     */
    private IntelligentLogFilterAdapter filterAdapter;
    /**
     * Backs the sort popup and reports the upper-limit and failure toggles. It is built once in
     * logSort().
     */
    private IntelligentLogSortAdapter sortAdapter;

    /**
     * Starts with null data and is filled from the reply handler with both the per-month log rows
     * and the month groups.
     */
    private IntelligentLogAdapter mAdapter;

    /**
     * Created once in initEventAndData with the same XMPPService used for requests, and holds the
     * reply subscription.
     */
    private SimpleRxPresenter presenter;
    /**
     * Kept so onDestroy can dispose the reply subscription directly.
     */
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * Sends both the log query (timeLog) and the delete request (clearLog) for this screen.
     */
    private XMPPService xmpp = new XMPPService();

    /**
     * Accumulated log rows, one FilterSingleLog per month title. Later pages are appended to the
     * matching month, and every filter change or refresh empties it.
     */
    private List<FilterSingleLog> singleLogs = new ArrayList<>();
    /**
     * Accumulated month groups of day headers, built alongside singleLogs and sorted by month
     * before each adapter update.
     */
    private List<FilterLogModel> filter = new ArrayList<>();
    /**
     * Looked up with findViewById in initEventAndData rather than bound, so it is null until that
     * method runs.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Index of the first record to request. It moves in steps of 10 to match the count of 10 sent
     * by initData, and it returns to 0 whenever the query changes.
     */
    private int offset = 0;

    private ListPopupWindow listPopupWindow = null;
    private ListPopupWindow sortPopupWindow = null;
    /**
     * Automation id as text. It is parsed back to an int in initData, and null means no autoID is
     * sent, so the query covers all automations.
     */
    private String autoID;
    /**
     * Null while no range is chosen. After a pick in FilterTimeActivity it holds the start day
     * with " 00:00:00" appended, and endTime holds the end day with " 23:59:59" appended.
     */
    private String startTime;
    private String endTime;
    /**
     * -1 keeps isReachMax out of the request. 1 is set when the sort popup's upper-limit toggle is
     * on.
     */
    private int limit = -1;
    /**
     * -1 keeps isFailed out of the request. 1 is set when the sort popup's failure toggle is on.
     */
    private int fail = -1;
    /**
     * 是否为全部数据
     */
    private boolean isAll = true;
    /**
     * Created on the first delete click only. Its listener is replaced on every click.
     */
    private ChoosePickerDialog delDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligent_log;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.intell_log));

        // The right-hand icon is repurposed as the delete-logs button handled in OnClick.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.icon_delete_daily_record);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Null initial data: rows only arrive after the first reply event is handled.
        mAdapter = new IntelligentLogAdapter(this, R.layout.item_intelligent_log, null);
        recyclerView.setAdapter(mAdapter);

        // Guarded so the presenter is only built once for this activity instance.
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }
        // A missing "autoId" extra yields "0", so the first request always carries autoID 0 in
        // that case rather than omitting it.
        autoID = "" + getIntent().getIntExtra("autoId", 0);
        // The reply subscription is set up in presenter() before the first page is requested.
        presenter();
        // Uses the initial state: offset 0, fail and limit at -1, and no time range, so only
        // ctrID, autoID, offset and count are sent.
        initData(autoID, fail, limit, offset, startTime, endTime);
        // Pull-down restarts paging from offset 0 with empty lists. Pull-up asks for the next 10
        // records, which the reply handler appends to the existing months.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Without a network the gesture only shows a toast, so offset and the lists are
                // left untouched.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Resetting offset together with both lists means the next reply is merged into
                // empty state rather than into earlier pages.
                offset = 0;
                singleLogs = new ArrayList<>();
                singleLogs.clear();
                filter = new ArrayList<>();
                filter.clear();
                initData(autoID, fail, limit, offset, startTime, endTime);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Advances by the page size. For example, after the first page (offset 0) and one
                // load-more (offset 10), the next pull-up requests offset 20.
                offset = offset + 10;
                initData(autoID, fail, limit, offset, startTime, endTime);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                // Shows a toast each time the header finishes, whatever the value of success.
                ToastUtil.show(getString(R.string.REFRESH_HEADER_FINISH));
            }
        });
        // Both popups must be built here before showListPopupWindow or showSortPopupWindow runs,
        // because those methods use the adapters without a null check.
        intelligent();
        logSort();
    }

    /**
     * Builds the query JSON from the given filters and sends it with xmpp.timeLog. Sentinels drop
     * a key: -1 for isFailed or isReachMax, and null for autoId, begin or end. The answer is
     * handled in presenter() under "cmd.search.auto.log.time.result.". With autoId "5", isFailed
     * 1, isReachMax -1, offset 10 and no range, the body holds ctrID, autoID 5, isFailed 1, offset
     * 10 and count 10.
     */
    private void initData(String autoId, int isFailed, int isReachMax, int offset, String begin, String end) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ctrID", AppUtils.getControllerID());
            if (autoId != null) {
                // The text id is turned back into a number, so autoId must hold digits whenever it
                // is not null.
                obj.put("autoID", Integer.parseInt(autoId));
            }
            if (isFailed != -1) {
                obj.put("isFailed", isFailed);
            }

            if (isReachMax != -1) {
                obj.put("isReachMax", isReachMax);
            }

            if (begin != null) {
                obj.put("begin", begin);
            }

            if (end != null) {
                obj.put("end", end);
            }
            obj.put("offset", offset);
            // The page size is fixed at 10, which is the same step the load-more handler adds to
            // offset.
            obj.put("count", 10);
        } catch (JSONException e) {
            // A JSONException only prints a trace, and whatever was put before it is still sent.
            e.printStackTrace();
        }
        xmpp.timeLog(obj.toString());
    }

    /**
     * Subscribes to ChatEvent on RxBus and applies RxUtil.rxSchedulerHelper before handling. Only
     * two command strings are acted on: the search result, which is merged into the lists, and the
     * delete result, which empties them. Any other command passes through the switch untouched.
     */
    private void presenter() {
        presenter.addSubscribe(
                chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<ChatEvent>() {
                            @Override
                            public void onNext(ChatEvent cmdEvent) {
                                // Holds the "logs" array of a search reply.
                                JSONArray arr;
                                String cmd = cmdEvent.getCmd();
                                switch (cmd) {
                                    case "cmd.search.auto.log.time.result.":
                                        try {
                                            JSONObject obj = new JSONObject(cmdEvent.getResultMsg());
                                            int state = obj.getInt("state");
                                            // A non-zero state ends handling without touching the
                                            // lists or the adapter, so the screen keeps what it
                                            // already shows.
                                            if (state != 0) {
                                                return;
                                            }
                                            JSONObject jsonObject = obj.getJSONObject("detail");
                                            arr = jsonObject.getJSONArray("logs");
                                            // list collects one day header per log whose month and
                                            // day match. logList collects one LogModel per log in
                                            // this reply.
                                            List<IntelligentLogModel> list = new ArrayList<>();
                                            List<LogModel> logList = new ArrayList<>();
                                            for (int i = 0; i < arr.length(); i++) {
                                                JSONObject jo = arr.getJSONObject(i);
                                                // "st" is split on a space into a date part, which
                                                // is then split on "-" into year, month and day, and
                                                // a time part. This means st must contain both parts
                                                // and a date with three hyphen-separated fields.
                                                String st = jo.getString("st");
                                                String[] s = st.split(" ");
                                                String[] s1 = s[0].split("-");
                                                String year = s1[0];
                                                String month = s1[1];
                                                String day = s1[2];

                                                LogModel singleLog = new LogModel();
                                                singleLog.setAutoID(jo.getInt("autoID"));
                                                singleLog.setLogID(jo.getInt("logID"));
                                                singleLog.setName(jo.getString("name"));
                                                singleLog.setCode(jo.getInt("code"));
                                                singleLog.setIsReachMax(jo.getInt("isReachMax"));
                                                singleLog.setRptIndex(jo.getInt("rptIndex"));
                                                // Only the time part is stored on the row, because
                                                // the date is carried by the day and month fields
                                                // set below.
                                                singleLog.setSt(s[1]);

                                                // Each two-digit month from "01" to "12" picks the
                                                // matching localized month name. A month outside
                                                // these twelve matches no case, so the log gets no
                                                // month and no day header. It is still added to
                                                // logList, but the per-month loop below never picks
                                                // it up.
                                                switch (month) {
                                                    case "01":
                                                        // Only the j whose zero-padded form equals day adds
                                                        // a header, so each log adds at most one. For
                                                        // example, day "07" matches j=7 as "07". A day
                                                        // written without the leading zero, such as "7",
                                                        // matches nothing, and neither the header nor the
                                                        // row's day is set.
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.january));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.january));
                                                        break;
                                                    case "02":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.february));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.february));
                                                        break;
                                                    case "03":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.march));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.march));
                                                        break;
                                                    case "04":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.april));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.april));
                                                        break;
                                                    case "05":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.may));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.may));
                                                        break;
                                                    case "06":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.june));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.june));

                                                        break;
                                                    case "07":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.july));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.july));

                                                        break;

                                                    case "08":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.august));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.august));

                                                        break;
                                                    case "09":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.september));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.september));

                                                        break;
                                                    case "10":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.october));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.october));

                                                        break;
                                                    case "11":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.november));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.november));

                                                        break;
                                                    case "12":
                                                        for (int j = 1; j < 32; j++) {
                                                            IntelligentLogModel logModel = new IntelligentLogModel();
                                                            if ((j < 10 ? "0" + j : j + "").equals(day)) {
                                                                logModel.setDay(day);
                                                                logModel.setWeek(AppUtils.dateToWeek(s[0]));
                                                                logModel.setMonth(getString(R.string.december));
                                                                list.add(logModel);
                                                                singleLog.setDay(day);
                                                            }
                                                        }
                                                        singleLog.setMonth(getString(R.string.december));

                                                        break;
                                                }
                                                logList.add(singleLog);
                                            }

                                            // Collapses headers that IntelligentLogModel's equals
                                            // and hashCode treat as the same. Because this goes
                                            // through a HashSet, list order afterwards follows the
                                            // set, not the order of the reply.
                                            HashSet set = new HashSet(list);
                                            list.clear();
                                            list.addAll(set);
                                            Logger.e("aabbcc:" + list.toString());

                                            // The distinct month titles in this reply. Each one
                                            // yields a month group and a row block below.
                                            Set<String> months = new HashSet<>();
                                            for (IntelligentLogModel log : list) {
                                                months.add(log.getMonth());
                                            }

                                            // For each month of this reply, a FilterLogModel of
                                            // day headers and a FilterSingleLog of log rows are
                                            // built. Each is then merged with what earlier pages
                                            // left in filter and singleLogs.
                                            for (String month : months) {
                                                List<IntelligentLogModel> logModels = new ArrayList<>();
                                                FilterLogModel filterLogModel = new FilterLogModel();
                                                List<LogModel> logModelList = new ArrayList<>();
                                                FilterSingleLog singleLog = new FilterSingleLog();

                                                // Every title in months came from list, so at least
                                                // one model matches and title and list are always
                                                // set before the merge below.
                                                for (IntelligentLogModel model : list) {
                                                    if (month.equals(model.getMonth())) {
                                                        logModels.add(model);
                                                        filterLogModel.setTitle(month);
                                                        filterLogModel.setList(logModels);
                                                    }
                                                }

                                                /**
                                                 * 这里是把不同拉取来的日志添加到同一个月里
                                                 */
                                                for (int i = 0; i < filter.size(); i++) {
                                                    if (filter.get(i).getTitle().equals(filterLogModel.getTitle())) {
                                                        // The earlier page's own list object gets this
                                                        // page's days appended. Because it is then reused as
                                                        // filterLogModel's list, the stored group and the
                                                        // new one share that list.
                                                        List<IntelligentLogModel> list2 = filter.get(i).getList();
                                                        list2.addAll(filterLogModel.getList());
                                                        filterLogModel.setList(list2);
                                                        break;
                                                    }
                                                }
                                                /**
                                                 * 这里是单个月内查询时查询到相同天数的数据，去重
                                                 */
                                                List<IntelligentLogModel> timeModelList = new ArrayList<>(filterLogModel.getList().size());
                                                for (IntelligentLogModel m : filterLogModel.getList()) {
                                                    if (!timeModelList.contains(m)) {
                                                        timeModelList.add(m);
                                                    }
                                                }
                                                filterLogModel.setList(timeModelList);
                                                if (filter.size() > 0) {
                                                    for (int i = 0; i < filter.size(); i++) {
                                                        if (filter.get(i).getTitle().equals(filterLogModel.getTitle())) {
                                                            filter.set(i, filterLogModel);
                                                        } else {
                                                            filter.add(filterLogModel);
                                                        }
                                                    }
                                                } else {
                                                    filter.add(filterLogModel);
                                                }
                                                /**
                                                 * singlelogModel
                                                 */
                                                for (LogModel model : logList) {
                                                    if (month.equals(model.getMonth())) {
                                                        singleLog.setMonth(month);
                                                        logModelList.add(model);
                                                        singleLog.setList(logModelList);
                                                    }
                                                }

                                                FilterSingleLog needAdd = null;
                                                int index = -1;

                                                // Finds the stored block for the same month and
                                                // appends this reply's rows to its list in place. If
                                                // no block exists, index stays -1 and the new block
                                                // is appended.
                                                for (int i = 0; i < singleLogs.size(); i++) {
                                                    if (singleLogs.get(i).getMonth().equals(singleLog.getMonth())) {
                                                        needAdd = singleLogs.get(i);
                                                        List<LogModel> logList1 = needAdd.getList();
                                                        logList1.addAll(singleLog.getList());
                                                        needAdd.setList(logList1);
                                                        index = i;
                                                    }
                                                }
                                                if (index != -1 && needAdd != null) {
                                                    singleLogs.set(index, needAdd);
                                                } else {
                                                    singleLogs.add(singleLog);
                                                }
                                            }

                                            // Keeps the first occurrence of each block by
                                            // FilterSingleLog.equals, preserving order, then
                                            // writes the result back into the same list object.
                                            List<FilterSingleLog> single = new ArrayList<>(singleLogs.size());
                                            for (FilterSingleLog model : singleLogs) {
                                                if (!single.contains(model)) {
                                                    single.add(model);
                                                }
                                            }
                                            singleLogs.clear();
                                            singleLogs.addAll(single);

                                            Logger.e("aabbcc12:" + singleLogs.toString());

                                            // The row data is handed to the adapter before the
                                            // month groups are deduplicated and sorted below.
                                            mAdapter.addList(singleLogs);

                                            // Keeps the first occurrence of each month group by
                                            // FilterLogModel.equals, preserving order, and writes
                                            // the result back into filter.
                                            List<FilterLogModel> logModelList1 = new ArrayList<>(filter.size());
                                            for (FilterLogModel model : filter) {
                                                if (!logModelList1.contains(model)) {
                                                    logModelList1.add(model);
                                                }
                                            }
                                            filter.clear();
                                            filter.addAll(logModelList1);

                                            // With no groups the refresh layout, and the list
                                            // inside it, is hidden, so pull gestures are
                                            // unavailable. Filter and time changes still send new
                                            // requests.
                                            if (filter.size() == 0) {
                                                refreshLayout.setVisibility(View.GONE);
                                            } else {
                                                refreshLayout.setVisibility(View.VISIBLE);
                                            }

                                            // Titles are compared by their month number. Passing
                                            // f2 before f1 reverses that order, so groups appear
                                            // in descending month order.
                                            Collections.sort(filter, (f1, f2) -> {
                                                return Integer.compare(monthIndex(f2.getTitle()), monthIndex(f1.getTitle()));
                                            });
                                            // The sorted groups are set after addList, so the
                                            // adapter last receives filter in month order.
                                            mAdapter.setNewData(filter);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "cmd.del.auto.log.time.result.":
                                        // Both shared lists are emptied and the adapter redrawn,
                                        // so the next request or page starts from empty state.
                                        singleLogs.clear();
                                        filter.clear();
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        })
        );
    }

    /**
     * Routes the sort, time, automation and delete controls. Each popup is anchored to line_list.
     */
    @OnClick({R.id.line_sort, R.id.line_time, R.id.line_intell, R.id.iv_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.line_sort:
                showSortPopupWindow(line_list);
                break;
            case R.id.line_time:
                // The current isAll flag and range are passed out. After an earlier pick,
                // startTime and endTime already carry the appended " 00:00:00" and " 23:59:59"
                // times.
                startActivityForResult(new Intent(IntelligentLogActivity.this, FilterTimeActivity.class)
                        .putExtra("isAll", isAll)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", endTime), 2);
                break;
            case R.id.line_intell:
                showListPopupWindow(line_list);
                break;
            case R.id.iv_right:
                if (null == delDialog) {
                    delDialog = new ChoosePickerDialog(mContext, false,
                            new String[]{getResources().getString(R.string.intell_del_log),},
                            new int[]{getResources().getColor(R.color.bg_F04844)});
                }
                delDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int pos) {
                        // When AppUtils.isAccess() is true, nothing is sent and the dialog stays
                        // open.
                        if (AppUtils.isAccess()) return;
                        clearLog();
                        delDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        delDialog.dismiss();
                    }
                });
                delDialog.show();
                break;
        }
    }

    /**
     * Sends the delete request with ctrID and the current begin and end, if any. autoID and the
     * failure and upper-limit filters are not included. The reply is handled in presenter() under
     * "cmd.del.auto.log.time.result.".
     */
    private void clearLog() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ctrID", AppUtils.getControllerID());
            if (null != startTime) {
                obj.put("begin", startTime);
            }

            if (null != endTime) {
                obj.put("end", endTime);
            }
        } catch (JSONException e) {
            // A JSONException only prints a trace, and the request is still sent with the keys put
            // so far.
            e.printStackTrace();
        }
        xmpp.clearLog(obj.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts when FilterTimeActivity returns result code 2 for request 2. Other results
        // leave the query and the lists untouched.
        if (requestCode == 2) {
            if (resultCode == 2) {
                // Paging and both lists restart because the time range has changed.
                offset = 0;
                singleLogs.clear();
                filter.clear();
                // When the extra is missing this defaults to true, which clears the range.
                isAll = data.getBooleanExtra("isAll", true);

                if (isAll) {
                    tv_time.setText(getString(R.string.time));
                    startTime = null;
                    endTime = null;
                } else {
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    // The label shows the two picked days on separate lines before the full-day
                    // times are appended. For example, the start day becomes that day at 00:00:00
                    // and the end day becomes 23:59:59, so the range covers both days whole.
                    tv_time.setText(startTime + "\n" + endTime);
                    startTime = startTime + " 00:00:00";
                    endTime = endTime + " 23:59:59";
                }
                initData(autoID, fail, limit, offset, startTime, endTime);
            }
        }
    }

    /**
     * Builds the automation popup once from the application's home models and installs its item,
     * dismiss and display-all listeners. Picking an item or display-all resets paging and both
     * lists before sending a new query.
     */
    private void intelligent() {
        List<IntelligentHomeModel> homeModels = MyApplication.getInstance().getHomeModels();
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mContext);
        }
        if (filterAdapter == null) {
            filterAdapter = new IntelligentLogFilterAdapter(mContext, R.layout.include_intelligent_log, homeModels);
            listPopupWindow.setAdapter(filterAdapter);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same homeModels list given to the adapter, so the
                    // chosen row's id becomes the new autoID.
                    autoID = homeModels.get(position).getId() + "";
                    offset = 0;
                    singleLogs.clear();
                    filter.clear();
                    initData(autoID, fail, limit, offset, startTime, endTime);
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back to 0 degrees, undoing the 180-degree turn applied when
                    // the popup was shown.
                    iv_intell_icon.animate().setDuration(500).rotation(0).start();
                }
            });
            filterAdapter.setDisplayAllListener(new IntelligentLogFilterAdapter.OnDisplayAllListener() {
                @Override
                public void displayAll(boolean isAll) {
                    // A null autoID makes initData leave autoID out, so logs of all automations
                    // are queried. The isAll parameter here is not read.
                    autoID = null;
                    offset = 0;
                    singleLogs.clear();
                    filter.clear();
                    initData(null, fail, limit, offset, startTime, endTime);
                    listPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Needs intelligent() to have run, because filterAdapter and listPopupWindow are only created
     * there. Refreshes the rows, then shows the popup at full width under the anchor and turns the
     * arrow 180 degrees.
     */
    public void showListPopupWindow(View view) {
        // 刷新数据
        filterAdapter.notifyDataSetChanged();
        listPopupWindow.setAnchorView(view);
        // 设置弹窗的宽高，可根据实际需要进行适当的设置
        listPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置是否为模态，设为false之后，弹窗后其他地方可以响应点击事件
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        iv_intell_icon.animate().setDuration(500).rotation(180).start();
    }

    /**
     * Builds the sort popup once. Each toggle from the adapter sets the matching sentinel field,
     * resets paging and both lists, and sends a new query with every other filter unchanged.
     */
    private void logSort() {
        if (sortPopupWindow == null) {
            sortPopupWindow = new ListPopupWindow(mContext);
        }
        if (sortAdapter == null) {
            sortAdapter = new IntelligentLogSortAdapter(mContext, R.layout.include_intelligent_log_sort);
            sortAdapter.setLogClassListener(new IntelligentLogSortAdapter.OnLogClassListener() {
                @Override
                public void upperLimit(boolean isUpperLimit) {
                    if (isUpperLimit) {
                        // 1 makes initData send isReachMax 1. -1 removes the key from the request.
                        limit = 1;
                    } else {
                        limit = -1;
                    }
                    offset = 0;
                    singleLogs.clear();
                    filter.clear();
                    initData(autoID, fail, limit, offset, startTime, endTime);
                }

                @Override
                public void failure(boolean isFailure) {
                    if (isFailure) {
                        // 1 makes initData send isFailed 1. -1 removes the key from the request.
                        fail = 1;
                    } else {
                        fail = -1;
                    }
                    offset = 0;
                    singleLogs.clear();
                    filter.clear();
                    initData(autoID, fail, limit, offset, startTime, endTime);
                }
            });
            sortPopupWindow.setAdapter(sortAdapter);
            sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_sort.animate().setDuration(500).rotation(0).start();
                }
            });
        }
    }

    /**
     * Needs logSort() to have run, because sortAdapter and sortPopupWindow are only created there.
     * Shows the popup the same way as the automation popup, with the sort arrow turned 180 degrees
     * until dismissal.
     */
    public void showSortPopupWindow(View view) {
        sortAdapter.notifyDataSetChanged();
        sortPopupWindow.setAnchorView(view);
        // 设置弹窗的宽高，可根据实际需要进行适当的设置
        sortPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置是否为模态，设为false之后，弹窗后其他地方可以响应点击事件
        sortPopupWindow.setModal(true);
        sortPopupWindow.show();
        iv_sort.animate().setDuration(500).rotation(180).start();
    }

    /**
     * Maps a month title back to 0 for January through 11 for December by comparing it with the
     * same localized strings used to build the titles, and returns -1 when nothing matches. In the
     * descending sort, a December group (11) comes before a March group (2), and an unmatched
     * title (-1) comes last.
     */
    private int monthIndex(String title) {
        int[] ids = {R.string.january, R.string.february, R.string.march, R.string.april,
                R.string.may, R.string.june, R.string.july, R.string.august,
                R.string.september, R.string.october, R.string.november, R.string.december};
        for (int i = 0; i < ids.length; i++) {
            if (getString(ids[i]).equals(title)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }

}
