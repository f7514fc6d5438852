/*
 * Shows a paged alarm list for one controller, or for all controllers when monitorId is empty, and
 * lets the user narrow it by unit or channel, date range and read category. The filter state lives
 * in shared fields (unitType, unitName, chanName, intellId, startTime, endTime, unread,
 * monitorId). Each filter change clears alarmList, resets offset to 0 and calls searchHistory,
 * which turns that state into a JSON query for mPresenter.historyAlarm. refreshView appends
 * mPresenter.getData() to alarmList and hands the same list to the adapter, so pages build up in
 * alarmList until the next reset. The same filter fields also scope the bulk mark-read and
 * delete-displayed requests.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.alarm.NewAlarmContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.equipment.activity.FilterDeviceActivity;
import com.sysato.aquarium2.ui.equipment.activity.IntelligentAlarmDetailActivity;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmDetailActivity;
import com.sysato.aquarium2.ui.equipment.adapter.NewAlarmAdapter;
import com.sysato.aquarium2.ui.equipment.adapter.NewAlarmIsReadAdapter;
import com.sysato.aquarium2.ui.mian.adapter.SortAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类功能说明 警报模块
 */
public class AlertFragment extends BaseFragment<NewAlarmPresenter> implements NewAlarmContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.iv_class)
    ImageView iv_class;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Label of the category selector; it switches between the unread text and the category text
     * when the category popup picks position 1 or any other position.
     */
    @BindView(R.id.tv_unread)
    TextView tv_unread;
    /**
     * Empty-state view that refreshView shows in place of refreshLayout whenever alarmList is
     * empty.
     */
    @BindView(R.id.line_no_alarm)
    LinearLayout line_no_alarm;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Controller picker anchored under fl_select; it is created once in initTitle and reused on
     * every open.
     */
    private ListPopupWindow listPopupWindow = null;
    /**
     * Read-category picker anchored at view_line; it is created once in classTitle.
     */
    private ListPopupWindow classPopupWindow = null;
    //控制器列表
    private final List<MonitorInfoBean> monitorInfoBeanList = new ArrayList<>();
    //当前实体类
    private MonitorInfoBean monitorInfo;
    /**
     * Backed by monitorInfoBeanList, which showListPopupWindow refills from MyApplication before
     * each show.
     */
    private SortAdapter sortAdapter;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.fl_select)
    FrameLayout fl_select;
    private NewAlarmIsReadAdapter classAdapter;
    //警报列表
    private NewAlarmAdapter mAdapter;

    /**
     * Every loaded page accumulates here; the adapter receives this same instance through
     * setNewData, and both the item click and the swipe delete index into it by adapter position.
     */
    private final List<NewAlarmBean> alarmList = new ArrayList<>();
    /**
     * Controller id sent as ctrID or controllerID; the display-all listener sets it to "" for all
     * controllers, which also disables the device filter button.
     */
    private String monitorId;
    @BindView(R.id.view_line)
    View view_line;
    private ChoosePickerDialog pickerDialog;

    /**
     * True when no date range is set; it is passed to FilterTimeActivity so the current choice can
     * be shown there.
     */
    private boolean isAll = true;
    /**
     * Day strings, or null for no bound; searchHistory pads startTime with " 00:00:00" and endTime
     * with " 23:59:59".
     */
    private String startTime;
    private String endTime;
    /**
     * -1 means no filter; searchHistory sends it as autoID, while the delete request sends it as
     * id.
     */
    private int intellId = -1;
    //单元类型
    private int unitType = -1;
    private String unitName;
    private String chanName;
    /**
     * Row offset of the next page; load-more adds 10, matching the fixed count of 10 in
     * searchHistory.
     */
    private int offset;
    //是否已读
    private int unread;

    /**
     * Popup labels; their order must match the position checks in classTitle, where index 1 means
     * unread.
     */
    private List<String> readList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.alert_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Passes endSubscribe to dismissDelayDialog (every call here uses 90000) and also ends any
     * running load-more footer, so it is safe to call from onFooterStartAnimator.
     */
    @Override
    public void showCircleProgress(int requestCode, int endSubscribe) {
        showProgressDialog(mActivity, requestCode);
        dismissDelayDialog(endSubscribe);
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void dismissProgress() {
        refreshLayout.finishLoadmore(true);
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Runs the setup in order: find the current controller, build the adapters and popups, reset
     * every filter, and then request the first page.
     */
    @Override
    protected void initEventAndData() {
        iv_back.setVisibility(View.GONE);
        //从推送进入时做标记
        if (mActivity.getIntent().getBooleanExtra("is_getui_push", false)) {
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
        }
        monitorId = AppUtils.getControllerID();
        tv_title.setText(getString(R.string.alert));
        // Looks up the current controller by id; if none matches, monitorInfo stays null, and null
        // is treated like a non-"access" role below.
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(monitorId)) {
                monitorInfo = MyApplication.getMonitorInfoBeanList().get(i);
                break;
            }
        }
        // The bulk action icon is made visible only for a null monitorInfo or a role other than
        // "access"; the item click uses the same test before marking an alarm read.
        if (monitorInfo == null || !monitorInfo.getRole().equals("access")) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setBackgroundResource(R.mipmap.icon_delete_daily_record);
        }

        readList.clear();
        readList.add(getString(R.string.alarm_categories));
        readList.add(getString(R.string.alarm_unread));

        // Starts with no data; the first searchHistory result arrives through refreshView.
        mAdapter = new NewAlarmAdapter(mActivity, R.layout.item_alarm_list, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(mAdapter);
        // The size check stops a click from indexing an empty alarmList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (alarmList.size() > 0) {
                if (monitorInfo == null || !monitorInfo.getRole().equals("access")) {
                    // Marks an unread alarm read both locally and on the server, and then redraws
                    // so the row loses its unread look before the detail screen opens.
                    if (alarmList.get(position).getIsread() == 0) {
                        alarmList.get(position).setIsread(1);
                        mPresenter.readSingle(alarmList.get(position).getId());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                Intent intent;
                // Type 2 alarms open the intelligent-alarm detail screen; every other type opens
                // the standard detail screen. The alarm is passed as the "model" extra.
                if (alarmList.get(position).getType() == 2) {
                    intent = new Intent(mActivity, IntelligentAlarmDetailActivity.class);
                } else {
                    intent = new Intent(mActivity, NewAlarmDetailActivity.class);
                }
                intent.putExtra("model", alarmList.get(position));
                startActivity(intent);
            }
        });

        // Both popups must be built here, because showListPopupWindow and classListPopupWindow use
        // their adapters without a null check.
        initTitle();
        classTitle();
        //不止一个控制器时才能弹出列表
        if (MyApplication.getMonitorInfoBeanList() != null && MyApplication.getMonitorInfoBeanList().size() != 1) {
            tv_title.setOnClickListener(v -> showListPopupWindow(fl_select));
            arrow.setOnClickListener(v -> showListPopupWindow(fl_select));
        }

        // The first query always starts unfiltered: page 0, all categories, no dates.
        alarmList.clear();
        isAll = true;
        unitName = null;
        chanName = null;
        intellId = -1;
        unitType = -1;
        offset = 0;
        startTime = null;
        endTime = null;
        showCircleProgress(0, 90000);
        searchHistory(unitType, null, null, -1, offset, 0, null, null);
        refresh();

    }

    /**
     * 刷新操作
     */
    private void refresh() {
        // The spinner auto-finishes after 90 s as a fallback; the reload itself runs in
        // onHeaderReleased, and refreshView finishes the refresh after 100 ms once data arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshlayout.finishRefresh(90000));
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline, the list is left as it is and no request is sent.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                refreshLayout.finishLoadmore(90000, false);
                // Clearing and resetting the offset makes the response replace the list instead of
                // being appended to it.
                alarmList.clear();
                offset = 0;
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                // Next page: the offset goes 0 → 10 → 20. The request keeps every current filter,
                // so the rows are appended to the same query.
                offset = offset + 10;
                showCircleProgress(0, 90000);
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (!SystemUtil.isNetworkConnected()) {
                }
            }
        });
    }

    @OnClick({R.id.line_filter, R.id.line_time, R.id.iv_right, R.id.line_unread})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.line_filter:
                // The device filter opens only when one controller is selected, not in
                // all-controllers mode, where monitorId is "".
                if (!TextUtils.isEmpty(monitorId)) {
                    startActivityForResult(new Intent(mActivity, FilterDeviceActivity.class), 1);
                }
                break;
            case R.id.line_time:
                // Request code 2 pairs with the time branch in onActivityResult.
                startActivityForResult(new Intent(mActivity, FilterTimeActivity.class).putExtra("isAll", isAll).putExtra("startTime", startTime).putExtra("endTime", endTime), 2);
                break;
            case R.id.iv_right:
                // The dialog is built once, but its listener is replaced on every click; this is
                // harmless because it only refers to fields.
                if (pickerDialog == null) {
                    pickerDialog = new ChoosePickerDialog(mActivity, false, new String[]{getResources().getString(R.string.alarm_read_all), getResources().getString(R.string.alarm_del_current_display)}, new int[]{getResources().getColor(R.color.emphasize_function), getResources().getColor(R.color.bg_F04844)});
                }

                pickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        // When AppUtils.isAccess() is true, neither option does anything and the
                        // dialog stays open.
                        if (AppUtils.isAccess()) {
                            return;
                        }
                        //全部已读
                        if (position == 0) {
                            // Marks the loaded rows read locally, then asks the server to mark
                            // read by controller and unit filters, with the last two arguments
                            // null.
                            if (alarmList != null) {
                                for (int i = 0; i < alarmList.size(); i++) {
                                    alarmList.get(i).setIsread(1);
                                }
                                mAdapter.setNewData(alarmList);
                                mPresenter.allRead(monitorId, unitType, unitName, chanName, null, null);
                            }
                            pickerDialog.dismiss();
                        } else if (position == 1) {
                            //删除当前页面
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                            rxDialogSureCancel.setTitle(getString(R.string.alarm_del_all));
                            rxDialogSureCancel.setSure(getString(R.string.delete));
                            rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.bg_F04844));
                            rxDialogSureCancel.show();
                            rxDialogSureCancel.setCancelListener(v -> rxDialogSureCancel.dismiss());
                            rxDialogSureCancel.setSureListener(v -> {
                                try {
                                    // end takes the last row's createTime and is sent as begin,
                                    // and begin takes the first row's time and is sent as end, so
                                    // with newest-first rows the span covers exactly the loaded
                                    // alarms.
                                    String end = null;
                                    String begin = null;
                                    if (alarmList.size() > 0) {
                                        end = alarmList.get(alarmList.size() - 1).getCreateTime();
                                        begin = alarmList.get(0).getCreateTime();
                                    }
                                    // The screen empties immediately; the list is not fetched
                                    // again after the delete.
                                    alarmList.clear();
                                    mAdapter.setNewData(alarmList);
                                    JSONObject jsonObject = new JSONObject();
                                    // The keys differ from searchHistory: controllerID instead of
                                    // ctrID, and id instead of autoID.
                                    jsonObject.put("controllerID", monitorId);
                                    if (unitType != -1) {
                                        jsonObject.put("unitType", unitType);
                                    }
                                    if (unitName != null) {
                                        jsonObject.put("unitName", unitName);
                                    }
                                    if (chanName != null) {
                                        jsonObject.put("chanName", chanName);
                                    }
                                    if (intellId != -1) {
                                        jsonObject.put("id", intellId);
                                    }
                                    // The category key as searchHistory sends it, so that
                                    // "unread" deletes no read alarm it did not show.
                                    jsonObject.put("parmKey", unread);
                                    // An explicit date range takes precedence over the loaded
                                    // span. With no range and an empty list, begin and end stay
                                    // null, and org.json's put(name, null) removes the key, so
                                    // neither bound is sent.
                                    if (startTime != null) {
                                        jsonObject.put("begin", startTime + " 00:00:00");
                                    } else {
                                        jsonObject.put("begin", end);
                                    }
                                    if (endTime != null) {
                                        jsonObject.put("end", endTime + " 23:59:59");
                                    } else {
                                        jsonObject.put("end", begin);
                                    }
                                    // Sent as a string, whereas historyAlarm receives the
                                    // JSONObject itself.
                                    mPresenter.delByTime(jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Both dialogs close even if building the JSON threw.
                                rxDialogSureCancel.dismiss();
                                pickerDialog.dismiss();
                            });
                        }
                    }

                    @Override
                    public void cancel() {
                        pickerDialog.dismiss();
                    }
                });
                pickerDialog.show();
                break;
            case R.id.line_unread:
                classListPopupWindow(view_line);
                break;
            default:
                break;
        }
    }

    //标题title
    private void initTitle() {
        // Lazy and idempotent: the listeners are registered only the first time sortAdapter is
        // created.
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mContext);
        }
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(mContext, R.layout.home_list_pop_window_scene, monitorInfoBeanList, 50);
            listPopupWindow.setAdapter(sortAdapter);
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                // Ignores a click whose position is outside the current list.
                if (monitorInfoBeanList.size() <= position) {
                    return;
                }
                // An empty name keeps the previous subtitle.
                if (!TextUtils.isEmpty(monitorInfoBeanList.get(position).getName())) {
                    tv_sub_title.setText(monitorInfoBeanList.get(position).getName());
                }
                // Switching to one controller keeps the unit, channel, category and date filters;
                // only the display-all path clears the unit filters.
                mAdapter.setDisplay(false);
                monitorId = monitorInfoBeanList.get(position).getMoitorId();
                offset = 0;
                alarmList.clear();
                showCircleProgress(0, 90000);
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
                listPopupWindow.dismiss();
            });
            // Undoes the 180° arrow rotation that showListPopupWindow applies.
            listPopupWindow.setOnDismissListener(() -> {
                arrow.animate().setDuration(500).rotation(0).start();
            });
            // Clears the controller and unit filters, but keeps the read category and the date
            // range, and then reloads page 0 for all controllers.
            sortAdapter.setDisplayAllListener(() -> {
                monitorId = "";
                unitName = null;
                chanName = null;
                intellId = -1;
                unitType = -1;
                tv_sub_title.setText(getString(R.string.alarm_scene_all));
                mAdapter.setDisplay(true);
                offset = 0;
                alarmList.clear();
                showCircleProgress(0, 90000);
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
                listPopupWindow.dismiss();
            });
        }
    }

    /**
     * 展开列表
     */
    public void showListPopupWindow(View view) {
        // Copies the global controller list on every open, so the popup reflects controllers added
        // or removed since the last open.
        monitorInfoBeanList.clear();
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
        }
        sortAdapter.notifyDataSetChanged();
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        arrow.animate().setDuration(500).rotation(180).start();
    }

    private void classTitle() {
        if (classPopupWindow == null) {
            classPopupWindow = new ListPopupWindow(mContext);
        }

        if (classAdapter == null) {
            classAdapter = new NewAlarmIsReadAdapter(mContext, R.layout.item_alarm_class, readList);
            classPopupWindow.setAdapter(classAdapter);
            classPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                // Lets the adapter mark the chosen row before the list reloads.
                classAdapter.setRead(position);
                if (position == 1) {
                    tv_unread.setText(getString(R.string.alarm_unread2));
                } else {
                    tv_unread.setText(getString(R.string.intell_category));
                }
                alarmList.clear();
                offset = 0;
                // The position becomes parmKey directly: 0 for all categories, 1 for unread.
                unread = position;
                showCircleProgress(0, 90000);
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
                classPopupWindow.dismiss();
            });
            classPopupWindow.setOnDismissListener(() -> {
                iv_class.animate().setDuration(500).rotation(0).start();
            });
        }
    }

    /**
     * 展开已读/未读分类列表
     */
    public void classListPopupWindow(View view) {
        // Rotates iv_class to 90°; the dismiss listener in classTitle turns it back to 0.
        classAdapter.notifyDataSetChanged();
        classPopupWindow.setAnchorView(view);
        classPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        classPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        classPopupWindow.setModal(true);
        classPopupWindow.show();
        iv_class.animate().setDuration(500).rotation(90).start();
    }

    /**
     * Builds the history query. The controller comes from the monitorId field, and the other
     * parameters shadow the fields of the same name. A -1 type or autoID and a null name or date
     * are omitted. Example: type -1, offset 20, parmKey 1, no dates gives {"ctrID":…, "offset":20,
     * "count":10, "parmKey":1, "resKey":0}.
     */
    private void searchHistory(int type, String unitName, String chanName, int autoID, int offset, int parmKey, String begin, String end) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctrID", monitorId);
            if (type != -1) {
                jsonObject.put("unitType", type);
            }
            if (unitName != null) {
                jsonObject.put("unitName", unitName);
            }
            if (chanName != null) {
                jsonObject.put("chanName", chanName);
            }
            if (autoID != -1) {
                jsonObject.put("autoID", autoID);
            }
            jsonObject.put("offset", offset);
            jsonObject.put("count", 10);
            jsonObject.put("parmKey", parmKey);
            jsonObject.put("resKey", 0);
            if (begin != null) {
                jsonObject.put("begin", begin + " 00:00:00");
            }
            if (end != null) {
                jsonObject.put("end", end + " 23:59:59");
            }
            mPresenter.historyAlarm(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result code that each filter screen sets on confirm is acted on; any other
        // result, such as a cancel, leaves the filters unchanged.
        if (requestCode == 1 && resultCode == 1) {
            // unitType is taken in both branches; "isAll" decides only whether the name, channel
            // and id filters are cleared or read from the result.
            unitType = intent.getIntExtra("unitType", -1);
            alarmList.clear();
            offset = 0;
            if (intent.getBooleanExtra("isAll", true)) {
                unitName = null;
                chanName = null;
                intellId = -1;
                showCircleProgress(0, 90000);
                searchHistory(unitType, null, null, -1, offset, unread, startTime, endTime);
            } else {
                unitName = intent.getStringExtra("unitName");
                chanName = intent.getStringExtra("chanName");
                // The device screen returns the id as "autoID", which is stored in intellId.
                intellId = intent.getIntExtra("autoID", -1);
                showCircleProgress(0, 90000);
                searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            isAll = intent.getBooleanExtra("isAll", true);
            if (isAll) {
                tv_time.setText(getString(R.string.time));
                startTime = null;
                endTime = null;
            } else {
                startTime = intent.getStringExtra("startTime");
                endTime = intent.getStringExtra("endTime");
                // Shows the range on two lines, start above end.
                tv_time.setText(startTime + "\n" + endTime);

            }
            alarmList.clear();
            offset = 0;
            showCircleProgress(0, 90000);
            searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
        }
    }

    @Override
    public void refreshView() {
        // Appends instead of replacing, which relies on each reset path clearing alarmList first;
        // after two pages of 10, the list holds 20 rows.
        alarmList.addAll(mPresenter.getData());
        if (alarmList.size() == 0) {
            line_no_alarm.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            line_no_alarm.setVisibility(View.GONE);
        }
        // Ends a pull-to-refresh that the 90 s fallback would otherwise keep running.
        refreshLayout.finishRefresh(100);
        mAdapter.setNewData(alarmList);
    }

    //侧滑删除
    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        // 删除
        SwipeMenuItem addItem = new SwipeMenuItem(mActivity)
                .setBackground(R.color.red)
                .setWidth(150)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setText(getString(R.string.delete))
                .setTextColor(Color.WHITE)
                .setTextSize(17);
        swipeRightMenu.addMenuItem(addItem);
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        int adapterPosition = menuBridge.getAdapterPosition();
        // When AppUtils.isAccess() is true, nothing is deleted and the menu stays open.
        if (AppUtils.isAccess()) {
            return;
        }
        // Reads the id before removing the row, because removal shifts the positions;
        // notifyItemRemoved then animates only that row.
        mPresenter.delSingle(alarmList.get(adapterPosition).getId());
        alarmList.remove(adapterPosition);
        //通知RecyclerView的Item被删除。
        mAdapter.notifyItemRemoved(adapterPosition);
        //关闭
        menuBridge.closeMenu();
    };
}
