/*
 * Lists the controllers from MyApplication's monitor list that have a positive number, filtered to
 * all, online or alarmed, and shows counts of all, online and alarmed controllers above the list.
 * The presenter's controller list request feeds refreshController, which stores the alarmed
 * controllers for the alarm filter and updates the adapter. setViewList repeats that request only
 * when the controller count has changed or a refresh or resume has reset lastCount. Tapping an
 * online row saves it as the current controller and then either asks the presenter to enter it or
 * opens HomeActivity directly; enterContrSuccess and isUsing handle the two outcomes.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.manage.ControllerHomeContract;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.manage.ControllerListBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.manage.ControllerHomePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MyActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity;
import com.sysato.aquarium2.ui.mian.manage.adapter.ControllerHomeAdapter;
import com.sysato.aquarium2.ui.user.activity.TutorialHomeActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The controller list ImportantActivity shows after login: the account's controllers with their
 * online state and alarms. Tapping an online one enters it and opens HomeActivity.
 */
public class ControllerHomeFragment extends BaseFragment<ControllerHomePresenter> implements ControllerHomeContract.View, AdapterView.OnItemClickListener {
    /**
     * What the list shows, switched in turn by iv_filter.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_ONLINE = 1;
    private static final int FILTER_ALARM = 2;

    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_all_contrl)
    TextView tv_all_contrl;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lv_controller)
    ListView lv_controller;
    @BindView(R.id.line_enter_help)
    LinearLayout line_enter_help;
    @BindView(R.id.line_no_controller)
    LinearLayout line_no_controller;
    @BindView(R.id.tv_contrl)
    TextView tv_contrl;
    @BindView(R.id.tv_contrl_online)
    TextView tv_contrl_online;
    @BindView(R.id.tv_contrl_alarm)
    TextView tv_contrl_alarm;

    private ControllerHomeAdapter mAdapter;
    /**
     * Cleared and refilled in place by setViewList, so the adapter is always handed the same list
     * object.
     */
    private List<MonitorInfoBean> monitorInfoBeanList = new ArrayList<>();
    /**
     * The controllers with alarms, as the last controller list reply gave them.
     */
    private List<ControllerListBean> alarmList = new ArrayList<>();
    /**
     * Starts at all; each tap on iv_filter moves it one step through 0, 1 and 2 and back to 0.
     */
    private int filter = FILTER_ALL;
    /**
     * Count of controllers when the alarms were last asked for; a new count asks again.
     */
    private int lastCount = -1;
    /**
     * Created on the first isUsing and reused afterwards, so its title and content are set again
     * on every call.
     */
    private RxDialogSure mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controller_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The adapter has to exist before setViewList runs; onResume also checks it to tell
        // whether this setup has happened.
        mAdapter = new ControllerHomeAdapter(mActivity);
        lv_controller.setAdapter(mAdapter);
        lv_controller.setOnItemClickListener(this);
        // Unbinding a row only forwards the id to the presenter; the list is not changed here.
        mAdapter.setOnUnBIndListener(new ControllerHomeAdapter.OnUnBIndListener() {
            @Override
            public void unBind(String id) {
                mPresenter.unBInd(id);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once because the list is rebuilt from data already in
                // memory; resetting lastCount makes setViewList ask for the alarms again if there
                // are controllers and XMPP is authenticated.
                refresh.setRefreshing(false);
                lastCount = -1;
                setViewList();
            }
        });
        setViewList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mAdapter is null, that is before initEventAndData has set up the list;
        // otherwise lastCount is reset, so returning to this screen always asks for the alarms
        // again.
        if (mAdapter != null) {
            lastCount = -1;
            setViewList();
        }
    }

    @OnClick({R.id.tv_help, R.id.iv_filter, R.id.line_search, R.id.iv_user, R.id.iv_add, R.id.iv_tutorial, R.id.line_bottom, R.id.tv_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
            case R.id.iv_tutorial:
                startActivity(new Intent(mActivity, TutorialHomeActivity.class));
                break;
            case R.id.iv_filter:
                // For example, from FILTER_ALARM (2) the sum (2 + 1) % 3 gives 0, which returns to
                // all.
                filter = (filter + 1) % 3;
                setViewList();
                break;
            case R.id.line_search:
                startActivity(new Intent(mActivity, SearchControllerActivity.class));
                break;
            case R.id.iv_user:
                startActivity(new Intent(mActivity, MyActivity.class));
                break;
            case R.id.iv_add:
                // Adding a controller starts with its QR code; only this flow sets scanDevice.
                startActivity(new Intent(mActivity, CaptureActivity.class).putExtra("scanDevice", true));
                break;
            case R.id.line_bottom:
                // The bar at the bottom switches ImportantActivity to its other root, the feed.
                ((ImportantActivity) mActivity).setCuurentFrgament(12);
                break;
            case R.id.tv_scene:
                // The scenes: ImportantActivity's third root, the scene home (HomeFragment).
                ((ImportantActivity) mActivity).setCuurentFrgament(13);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonitorInfoBean monitorInfoBean = (MonitorInfoBean) mAdapter.getItem(position);
        // An offline controller cannot be entered: only a message is shown and nothing is stored.
        if (!monitorInfoBean.isOnLine()) {
            ToastUtil.show(getString(R.string.monitor_is_offline));
            return;
        }
        // The stored flag is always true here because offline rows returned above; both ways in
        // find the chosen controller already saved.
        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", monitorInfoBean.isOnLine());
        SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", monitorInfoBean.getMoitorId());
        // Controllers newer than 1.1.5.0 are entered through the server, which tells whether
        // someone else is using them; older ones open straight away.
        if (!TextUtils.isEmpty(monitorInfoBean.getVersion()) && AppUtils.compareVersion(monitorInfoBean.getVersion(), "1.1.5.0") == 1) {
            // Sends the controller id as ctrID and the user's role as group. If a JSONException
            // occurs, it only prints its stack and the tap has no further effect.
            try {
                JSONObject object = new JSONObject();
                object.put("ctrID", monitorInfoBean.getMoitorId());
                object.put("group", monitorInfoBean.getRole());
                mPresenter.enterContr(object.toString(), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            enterContrSuccess();
        }
    }

    /**
     * Rebuilds the list from the account's controllers (those with a number), through the
     * filter, and the counts above it.
     */
    @Override
    public void setViewList() {
        List<MonitorInfoBean> all = MyApplication.getMonitorInfoBeanList();
        monitorInfoBeanList.clear();
        int total = 0;
        int online = 0;
        for (MonitorInfoBean bean : all) {
            // Entries numbered 0 or below are neither counted nor shown; for example, of entries
            // numbered 0, 1 and 2, only two count toward total.
            if (bean.getNo() <= 0) {
                continue;
            }
            total++;
            if (bean.isOnLine()) {
                online++;
            }
            // && binds tighter than ||, so each filter value is paired with its own test. The
            // alarm test looks the id up in alarmList, which stays empty until the first
            // refreshController.
            if (filter == FILTER_ALL || filter == FILTER_ONLINE && bean.isOnLine() || filter == FILTER_ALARM && hasAlarm(bean)) {
                monitorInfoBeanList.add(bean);
            }
        }
        // The header names the active filter; R.string.caveat serves as the alarm label here and
        // in the alarm count.
        tv_all_contrl.setText(getString(filter == FILTER_ONLINE ? R.string.online : filter == FILTER_ALARM ? R.string.caveat : R.string.alarm_scene_all));
        tv_contrl.setText(String.valueOf(total));
        tv_contrl_online.setText(getString(R.string.online) + " " + online);
        // The empty-state views depend on total, not on the filtered list, so an online filter
        // with no online controllers shows an empty list without them.
        line_no_controller.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        line_enter_help.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        mAdapter.addData(monitorInfoBeanList);
        mAdapter.notifyDataSetChanged();
        // Asks only when the count differs from the last request, there is at least one controller
        // and the XMPP session is authenticated. For example, total 3 after lastCount -1 asks and
        // sets lastCount to 3, and a second call with 3 does not ask; while unauthenticated,
        // lastCount is left unchanged, so a later call asks.
        if (total != lastCount && total > 0 && XMPPService.isAuthenticated()) {
            lastCount = total;
            mPresenter.contrList("{}");
        }
    }

    /**
     * Linear scan that matches ControllerListBean ids to monitor ids with equals, so each alarm
     * entry's getId must not be null.
     */
    private boolean hasAlarm(MonitorInfoBean bean) {
        for (ControllerListBean alarm : alarmList) {
            if (alarm.getId().equals(bean.getMoitorId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshController(int size, List<ControllerListBean> list) {
        // The reply's list replaces the stored one; size is shown as given and is not checked
        // against list.size().
        alarmList = list;
        tv_contrl_alarm.setText(getString(R.string.caveat) + " " + size);
        mAdapter.refreshData(list);
        // Only the alarm filter depends on alarmList, so only then is the list rebuilt. That
        // rebuild does not request again, because lastCount already equals the current total.
        if (filter == FILTER_ALARM) {
            setViewList();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void enterContrSuccess() {
        startActivity(new Intent(mActivity, HomeActivity.class));
        XMPPService.isHome = false;
    }

    /**
     * The controller is in use by someone else (or the server is busy): says by whom.
     */
    @Override
    public void isUsing(String owner, String user, String cGroup) {
        if (mDialog == null) {
            mDialog = new RxDialogSure(mActivity);
        }
        mDialog.setTitle(getString(R.string.contrl_uable));
        // Chooses a string resource from the owner and cGroup pair, and each format puts user into
        // the message; owner and cGroup must not be null, since equals is called on them.
        if (owner.equals("maint")) {
            if (cGroup.equals("owner")) {
                mDialog.setContent(String.format(getString(R.string.contrl_present), user));
            } else {
                mDialog.setContent(String.format(getString(R.string.contrl_present2), user));
            }
        } else if (owner.equals("access")) {
            if (cGroup.equals("owner")) {
                mDialog.setContent(String.format(getString(R.string.contrl_visitor_present), user));
            } else if (cGroup.equals("maint")) {
                mDialog.setContent(String.format(getString(R.string.contrl_owner), user));
            } else {
                mDialog.setContent(String.format(getString(R.string.contrl_owner2), user));
            }
        } else if (owner.equals("-4137")) {
            mDialog.setContent(getString(R.string.RES_STATE_BUSY));
        } else {
            // Any other owner value falls back to the visitor message.
            mDialog.setContent(String.format(getString(R.string.contrl_visitor_present), user));
        }
        mDialog.show();
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog of the given type and schedules it to close after time.
        showProgressDialog(mActivity, type);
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
}
