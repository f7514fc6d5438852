/*
 * Shows the paged alarm history for the chosen controller, or for all controllers, and lets the
 * user filter it, mark alarms as read and delete them. Each filter change (controller popup,
 * device filter result, date range result, category popup) resets offset to 0, clears alarmList
 * and calls searchHistory with the current filter fields. A footer pull instead adds 10 to offset,
 * so the new page is appended. searchHistory builds a JSON query for the presenter, and
 * refreshView appends the presenter's data to alarmList and redisplays it. The filter state lives
 * in instance fields plus the static monitorId, and the read-all and delete-by-time requests reuse
 * the same fields.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.alarm.NewAlarmContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAlarmActivity extends BaseActivity<NewAlarmPresenter> implements NewAlarmContract.View{
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_unread)
    TextView tv_unread;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.line_no_alarm)
    LinearLayout line_no_alarm;
    @BindView(R.id.fl_select)
    FrameLayout fl_select;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_class)
    ImageView iv_class;
    /**
     * Created on the first tap of iv_right and reused after that; its click callback is replaced
     * on every tap.
     */
    private ChoosePickerDialog pickerDialog;
    private ListPopupWindow listPopupWindow = null;
    private ListPopupWindow classPopupWindow = null;
    private SortAdapter sortAdapter;
    /**
     * Backs sortAdapter in the controller popup and is refilled from the application-wide list
     * each time the popup opens.
     */
    private List<MonitorInfoBean> monitorInfoBeanList = new ArrayList<>();
    private NewAlarmAdapter mAdapter;
    /**
     * Holds every page loaded since the last reset, and the adapter is given this same list
     * through setNewData. Clearing or removing entries here therefore changes what the adapter
     * shows once it is notified.
     */
    private List<NewAlarmBean> alarmList = new ArrayList<>();
    /**
     * Last isAll flag returned by either filter screen; it is passed back to FilterTimeActivity
     * when that screen is opened.
     */
    private boolean isAll = true;
    private String startTime;
    private String endTime;
    /**
     * Static, so its value is shared by all instances and stays set after this activity closes. It
     * is an empty string after "display all" is chosen.
     */
    public static String monitorId;
    /**
     * -1 means no id filter: searchHistory then omits "autoID" and the delete request omits "id".
     * unitType uses the same -1 sentinel.
     */
    private int intellId = -1;
    private String unitName;
    private int unitType = -1;
    private String chanName;
    /**
     * Offset of the next page to request; it moves in steps of 10 to match the fixed "count" of
     * 10.
     */
    private int offset;
    private boolean isFromGetui;
    /**
     * The position in this list becomes the category key: 0 is all categories and 1 is unread
     * only.
     */
    private List<String> readList = new ArrayList<>();
    private NewAlarmIsReadAdapter classAdapter;
    /**
     * Category index picked in the class popup (0 or 1). It is sent as "parmKey" by both
     * searchHistory and delete-by-time.
     */
    private int unread;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_alarm;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Defaults to false when the launching intent has no such extra.
        isFromGetui = getIntent().getBooleanExtra("is_getui_push", false);
        if (isFromGetui) {//如果是来自推送进来的
            // Writes true to the "is_first" preference only for launches that carry the push flag.
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
        }
        // Starts on the app's current controller; the controller popup or "display all" can change
        // it later.
        monitorId = AppUtils.getControllerID();
        tv_title.setText(getString(R.string.alert));
        arrow.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.icon_delete_daily_record);
        tv_sub_title.setVisibility(View.VISIBLE);

        readList.add(getString(R.string.alarm_categories));
        readList.add(getString(R.string.alarm_unread));

        // Scans every known monitor for the current controller id. If no entry matches or its name
        // is empty, the subtitle keeps its layout text; if several match, the last one wins.
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                if (!TextUtils.isEmpty(MyApplication.getMonitorInfoBeanList().get(i).getName())) {
                    tv_sub_title.setText(MyApplication.getMonitorInfoBeanList().get(i).getName());
                }
            }
        }

        // Starts with no data; rows only appear after refreshView hands over alarmList.
        mAdapter = new NewAlarmAdapter(this, R.layout.item_alarm_list, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(mAdapter);
        // A row child tap opens the alarm's detail screen. Before that, it marks an unread alarm
        // as read both locally and through the presenter.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (alarmList.size()>0){
                    // The flag is set locally at the same moment readSingle is sent, so the row
                    // redraws as read without waiting for a reload.
                    if (alarmList.get(position).getIsread()==0) {
                        alarmList.get(position).setIsread(1);
                        mPresenter.readSingle(alarmList.get(position).getId());
                        mAdapter.notifyDataSetChanged();
                    }
                    Intent intent;
                    // Alarms of type 2 open the intelligent-alarm detail screen; every other type
                    // opens the plain detail screen. Both receive the bean as the "model" extra.
                    if (alarmList.get(position).getType() == 2){
                        intent = new Intent(NewAlarmActivity.this, IntelligentAlarmDetailActivity.class);
                    }else {
                        intent = new Intent(NewAlarmActivity.this, NewAlarmDetailActivity.class);
                    }
                    intent.putExtra("model", (Serializable) alarmList.get(position));
                    startActivity(intent);
                }
            }
        });

        initTitle();
        classTitle();

        // The controller chooser is wired only when the list is non-null and its size is not
        // exactly 1. With one controller there is nothing to switch to, while an empty list still
        // gets the listener.
        if (MyApplication.getMonitorInfoBeanList() != null && MyApplication.getMonitorInfoBeanList().size() != 1) {
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                showListPopupWindow(fl_select);
                }
            });
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                showListPopupWindow(fl_select);
                }
            });
        }
        // First load with no filters: unitType -1, no unit or channel, id -1, offset still 0 from
        // its default, category 0 and no dates.
        searchHistory(unitType, null, null,-1, offset, 0,null,null);
        // Must run after the first search is sent; it only installs the pull-to-refresh and
        // load-more callbacks.
        refresh();
    }
    @OnClick({R.id.iv_right, R.id.line_filter, R.id.line_time, R.id.line_unread})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                if (pickerDialog == null) {
                    pickerDialog = new ChoosePickerDialog(mContext, false, new String[]{getResources().getString(R.string.alarm_read_all), getResources().getString(R.string.alarm_del_current_display)}, new int[]{getResources().getColor(R.color.emphasize_function), getResources().getColor(R.color.bg_F04844)});
                }
                pickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int index) {
                        // Index 0 of the dialog's option array is "read all" and index 1 is
                        // "delete current display".
                        if (index == 0) {//一键已读
                            if (alarmList != null) {
                                for (int i = 0; i < alarmList.size(); i++) {
                                    // Every loaded row is marked read locally first. allRead then
                                    // receives the controller, unit, channel and date filter
                                    // fields, so the request matches the current view.
                                    alarmList.get(i).setIsread(1);
                                }
                                mAdapter.setNewData(alarmList);
                                mPresenter.allRead(monitorId,unitType,unitName,chanName,startTime,endTime);
                            }
                            pickerDialog.dismiss();
                        } else if (index == 1) {//删除当前显示
                            // A second confirmation dialog is shown before anything is deleted.
                            RxDialogSureCancel delDialog = new RxDialogSureCancel(mContext);
                            delDialog.setTitle(getString(R.string.alarm_del_all));
                            delDialog.setSure(getString(R.string.delete));
                            delDialog.getSureView().setTextColor(getResources().getColor(R.color.bg_F04844));
                            delDialog.show();
                            delDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delDialog.dismiss();
                                }
                            });
                            delDialog.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        String begin = null;
                                        String end = null;
                                        // With rows loaded, begin is the createTime of the last
                                        // loaded row and end is that of the first. These bounds
                                        // are used only when no date filter is set. If nothing is
                                        // loaded, both stay null.
                                        if (alarmList.size() > 0) {
                                            begin = alarmList.get(alarmList.size() - 1).getCreateTime();
                                            end = alarmList.get(0).getCreateTime();
                                        }
                                        // The screen is emptied before the request is sent. The
                                        // list is not reloaded here afterwards.
                                        alarmList.clear();
                                        mAdapter.setNewData(alarmList);
                                        JSONObject object = new JSONObject();
                                        // Uses the keys "controllerID" and "id", where
                                        // searchHistory uses "ctrID" and "autoID" for the same
                                        // values.
                                        object.put("controllerID", monitorId);
                                        if (unitType != -1) {
                                            object.put("unitType", unitType);
                                        }
                                        if (unitName != null) {
                                            object.put("unitName", unitName);
                                        }
                                        if (chanName != null) {
                                            object.put("chanName", chanName);
                                        }
                                        if (intellId != -1){
                                            object.put("id", intellId);
                                        }
                                        // The category key as searchHistory sends it, so that
                                        // "unread" deletes no read alarm it did not show.
                                        object.put("parmKey", unread);
                                        // A chosen date range takes precedence over the loaded
                                        // rows' times. Whole days are covered by appending
                                        // 00:00:00 to the start date and 23:59:59 to the end date.
                                        if (startTime != null) {
                                            object.put("begin", startTime + " 00:00:00");
                                        } else {
                                            object.put("begin", begin);
                                        }
                                        if (endTime != null) {
                                            object.put("end", endTime + " 23:59:59");
                                        } else {
                                            object.put("end", end);
                                        }
                                        mPresenter.delByTime(object.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    delDialog.dismiss();
                                    pickerDialog.dismiss();

                                }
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
            case R.id.line_filter:
                // After "display all", monitorId is empty, so the device filter does not open
                // until a single controller is chosen again.
                if (!TextUtils.isEmpty(monitorId)) {
                    startActivityForResult(new Intent(this, FilterDeviceActivity.class), 1);
                }
                break;
            case R.id.line_time:
                // Request code 2 matches the time branch of onActivityResult. The current range
                // and isAll are passed so the filter screen can show them.
                startActivityForResult(new Intent(this, FilterTimeActivity.class).putExtra("isAll", isAll).putExtra("startTime", startTime).putExtra("endTime", endTime), 2);
                break;
            case R.id.line_unread:
                // Anchors the category popup to the divider line below the filter bar.
                classListPopupWindow(view_line);
                break;
        }
    }
    private void refresh() {
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline, releasing the header only shows a toast and returns, so the loaded
                // list and offset stay as they were.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                if (alarmList != null) {
                    alarmList.clear();
                }
                // A pull-down reloads from the first page with every current filter, including
                // category and dates.
                offset = 0;
                searchHistory(unitType, unitName, chanName,intellId, offset, unread,startTime,endTime);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                // Example: after the first page (offset 0), successive footer pulls request
                // offsets 10, 20, 30 and so on. Results are appended because the list is not
                // cleared here.
                offset = offset + 10;
                searchHistory(unitType, unitName, chanName,intellId, offset, unread,startTime,endTime);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                // The finish toast is skipped when offline, which pairs with the early return on
                // header release.
                if (!SystemUtil.isNetworkConnected()) {
                    return;
                }
                ToastUtil.show(getString(R.string.REFRESH_HEADER_FINISH));
            }
        });
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(NewAlarmActivity.this)
                    .setBackground(R.color.red)
                    .setWidth(150)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(17);
            // The right menu has exactly one item, so every menu click handled below is a delete.
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Adapter position of the swiped row, used as an index into alarmList because the
            // adapter shows that same list.
            int position = menuBridge.getAdapterPosition();
            if (alarmList!= null) {
                /**
                 * 删除单条
                 */
                mPresenter.delSingle(alarmList.get(position).getId());
                alarmList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
            // Closing the menu here keeps the swipe menu from staying open on whichever row moves
            // into this position.
            menuBridge.closeMenu();
        }
    };
    /**
     * The popup, its adapter and its listeners are created only once, guarded by the null checks;
     * later calls do nothing.
     */
    private void initTitle() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mContext);
        }
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(mContext, R.layout.home_list_pop_window_scene, monitorInfoBeanList, 50);
            listPopupWindow.setAdapter(sortAdapter);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The size check guards against a click on a position the refilled list no
                    // longer has.
                    if (monitorInfoBeanList != null && monitorInfoBeanList.size() > position) {
                        if (!TextUtils.isEmpty(monitorInfoBeanList.get(position).getName())) {
                            tv_sub_title.setText(monitorInfoBeanList.get(position).getName());
                        }
                        // Turns off the adapter mode that displayAll turns on.
                        mAdapter.setDisplay(false);
                        // Switching controllers keeps the unit, channel, id, category and date
                        // filters and restarts paging at offset 0.
                        monitorId = monitorInfoBeanList.get(position).getMoitorId();
                        offset=0;
                        if (alarmList != null) {
                            alarmList.clear();
                        }
                        searchHistory(unitType, unitName, chanName,intellId, offset, unread,startTime,endTime);
                        listPopupWindow.dismiss();
                    }
                }
            });
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back to 0 degrees, undoing the 180-degree turn made when the
                    // popup opens.
                    arrow.animate().setDuration(500).rotation(0).start();
                }
            });
            sortAdapter.setDisplayAllListener(new SortAdapter.OnDisplayAllListener() {
                @Override
                public void displayAll() {
                    // "Display all" clears the controller id and every unit filter but keeps the
                    // date range and the category. It then reloads from offset 0.
                    monitorId = "";
                    unitName = null;
                    chanName = null;
                    intellId = -1;
                    unitType = -1;
                    tv_sub_title.setText(getString(R.string.alarm_scene_all));
                    mAdapter.setDisplay(true);
                    offset=0;
                    if (alarmList != null) {
                        alarmList.clear();
                    }
                    searchHistory(unitType, unitName, chanName,intellId, offset, unread,startTime,endTime);
                    listPopupWindow.dismiss();
                }
            });
        }
    }
    public void showListPopupWindow(View anchorView) {
        // Copied fresh on each open so the popup reflects the current application-wide monitor
        // list.
        monitorInfoBeanList.clear();
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
        }
        // The adapter must be notified after the refill, before the popup is shown.
        sortAdapter.notifyDataSetChanged();
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        arrow.animate().setDuration(500).rotation(180).start();
    }

    /**
     * Built once, like initTitle. A selected position here sets both the label and the unread
     * field used by later searches.
     */
    private void classTitle() {
        if (classPopupWindow == null) {
            classPopupWindow = new ListPopupWindow(mContext);
        }
        if (classAdapter == null) {
            classAdapter = new NewAlarmIsReadAdapter(mContext, R.layout.item_alarm_class, readList);
            classPopupWindow.setAdapter(classAdapter);

            classPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Lets the adapter mark which category row is selected.
                    classAdapter.setRead(position);
                    if (position == 1) {//未读
                        tv_unread.setText(getString(R.string.alarm_unread2));
                    }else {//全部分类
                        tv_unread.setText(getString(R.string.intell_category));
                    }
                    if (alarmList != null) {
                        alarmList.clear();
                    }
                    offset = 0;
                    // The row position becomes the category key sent as parmKey: 0 is all
                    // categories and 1 is unread.
                    unread = position;
                    searchHistory(unitType, unitName, chanName, intellId, offset, unread, startTime, endTime);
                    classPopupWindow.dismiss();
                }
            });
            classPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_class.animate().setDuration(500).rotation(0).start();
                }
            });
        }
    }
    public void classListPopupWindow(View anchorView) {
        classAdapter.notifyDataSetChanged();
        classPopupWindow.setAnchorView(anchorView);
        classPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        classPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        classPopupWindow.setModal(true);
        classPopupWindow.show();
        // Turns the icon 90 degrees while the popup is open; the dismiss listener turns it back to
        // 0.
        iv_class.animate().setDuration(500).rotation(90).start();
    }

    @Override
    public void showCircleProgress(int s, int delay_dismiss_millis) {
        // Shows the progress dialog, then schedules its dismissal after the given number of
        // milliseconds.
        showProgressDialog(this, s);
        dismissDelayDialog(delay_dismiss_millis);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Builds the history query from the arguments plus the static monitorId. Optional keys are
     * added only when set: unitType other than -1, non-null names, id other than -1, and non-null
     * dates. Example: the first load sends ctrID, offset 0, count 10, parmKey 0 and resKey 0, with
     * no unit, channel, id or date keys.
     */
    private void searchHistory(int unitType, String unitName, String chanName,int id,int offset,int parmKey,String startTime,String endTime) {
        try {
            JSONObject object = new JSONObject();
            object.put("ctrID", monitorId);
            if (unitType != -1) {
                object.put("unitType", unitType);
            }
            if (unitName != null) {
                object.put("unitName", unitName);
            }
            if (chanName != null) {
                object.put("chanName", chanName);
            }
            if (id != -1){
                object.put("autoID", id);
            }
            object.put("offset", offset);
            // Fixed page size; the footer handler steps offset by the same 10.
            object.put("count", 10);
            object.put("parmKey", parmKey);
            object.put("resKey",0);
            // Dates arrive as day strings; the appended times make the range cover whole days.
            if (startTime != null) {
                object.put("begin", startTime + " 00:00:00");
            }
            if (endTime != null) {
                object.put("end", endTime + " 23:59:59");
            }
            // Results come back through refreshView, which appends them to alarmList; callers
            // clear the list first when they want a fresh result.
            mPresenter.historyAlarm(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 1 belong to the device filter. With isAll set, the unit, channel
        // and id filters are cleared; otherwise they are read from the result extras, with -1 used
        // when autoID is absent.
        if (requestCode == 1 && resultCode == 1) {
            isAll = data.getBooleanExtra("isAll", true);
            unitType = data.getIntExtra("unitType", -1);
            if (alarmList != null) {
                alarmList.clear();
            }
            offset = 0;
            if (isAll){
                unitName = null;
                chanName = null;
                intellId = -1;
                // The literal 0 equals the offset reset just above.
                searchHistory(unitType, null, null,-1, 0, unread,startTime,endTime);
            }else {
                unitName = data.getStringExtra("unitName");
                chanName = data.getStringExtra("chanName");
                intellId = data.getIntExtra("autoID",-1);
                searchHistory(unitType, unitName, chanName,intellId,offset, unread,startTime,endTime);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // Request and result code 2 belong to the time filter. isAll clears both dates, and
            // otherwise the returned start and end are stored and shown on two lines.
            isAll = data.getBooleanExtra("isAll", true);
            if (isAll) {
                tv_time.setText("时间");
                startTime = null;
                endTime = null;
            } else {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                tv_time.setText(startTime + "\n" + endTime);
            }
            if (alarmList != null) {
                alarmList.clear();
            }
            offset = 0;
            // Reloads from offset 0 with the new date range and every other current filter.
            searchHistory(unitType, unitName, chanName, intellId, 0, unread,startTime,endTime);
        }
    }
    @Override
    public void refreshView() {
        // Appends rather than replaces, so paging works; resets clear the list before searching.
        alarmList.addAll(mPresenter.getData());
        // An empty result hides the refresh layout and shows the no-alarm view instead.
        if (alarmList != null && alarmList.size() != 0) {
            line_no_alarm.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            line_no_alarm.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // The adapter receives this same list instance, which the click and swipe handlers index
        // into by position.
        mAdapter.setNewData(alarmList);
    }
}
