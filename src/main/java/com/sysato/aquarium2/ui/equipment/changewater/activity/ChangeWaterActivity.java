/*
 * Drives a screen for one water-change unit, named by the "unit_name" intent extra, that switches
 * between two views: a manual view with three pump toggles and running second counters, and an
 * auto view with a cycle length, a plan list and a status line. initEventAndData wires the
 * listeners and asks the presenter for the unit's settings and live state. The view-contract
 * callbacks refreshHeadView, refreshPlan and refrshLive then redraw the header, the plan list and
 * the sensor widgets from what they are given. Click handlers and popups read the presenter's
 * cached live value, settings bean and plan list, so they act only on data already loaded.
 * refreshHeadView sets isCurrentDay, which refreshPlan reads, so the plan status is right only
 * once a header refresh has run first.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.john.waveview.WaveView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterContract;
import com.sysato.aquarium2.model.bean.AWCLiveParamBean;
import com.sysato.aquarium2.model.bean.ChangeWaterBean;
import com.sysato.aquarium2.model.bean.ChangeWaterPlanBean;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.changewater.adapter.ChangeWaterCycleAdapter;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.QuickPlanActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the view side of ChangeWaterContract. Every request goes through the injected
 * mPresenter, and its getters supply the cached data read throughout. Child screens for settings,
 * quick plans and plan editing come back through onActivityResult, which turns their results into
 * presenter calls.
 */
public class ChangeWaterActivity extends BaseActivity<ChangeWaterPresenter> implements ChangeWaterContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.set)
    TextView setTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.drain_img)
    ImageView drainImg;
    @BindView(R.id.drain_wave)
    WaveView drainWave;
    @BindView(R.id.drain_time_txt)
    TextView draintimeTxt;
    @BindView(R.id.add_sea_water_img)
    ImageView addseawaterImg;
    @BindView(R.id.add_sea_water_wave)
    WaveView addseaWave;
    @BindView(R.id.add_sea_water_txt)
    TextView addseawaterTxt;
    @BindView(R.id.add_fresh_water_img)
    ImageView addfreshwaterImg;
    @BindView(R.id.add_fresh_water_wave)
    WaveView addFreshWave;
    @BindView(R.id.add_fresh_water_txt)
    TextView addfreshwaterTxt;
    @BindView(R.id.manual_mode_layout)
    RelativeLayout manualLayout;
    @BindView(R.id.auto_mode_layout)
    LinearLayout automodeLayout;
    @BindView(R.id.maintoolbar_title)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_water_cycyle_txt)
    TextView cycleTxt;
    @BindView(R.id.state_des_txt)
    TextView stateDesTxt;
    @BindView(R.id.add_float)
    FloatingActionMenu addFloat;
    @BindView(R.id.no_add_plan)
    TextView notAddPlanTxt;
    @BindView(R.id.change_water_cycle_layout)
    LinearLayout changewaterCycleLayout;
    @BindView(R.id.mode_img)
    ImageView modeImg;
    @BindView(R.id.drain_pump)
    Button drainPump;
    @BindView(R.id.wastewater_high)
    Button wastewaterBtn;
    @BindView(R.id.water_sae_level)
    Button watersealevelBtn;
    @BindView(R.id.water_sea_pump)
    Button waterseapumpBtn;
    @BindView(R.id.water_fresh_level)
    Button waterFreshlevelBtn;
    @BindView(R.id.water_fresh_pump)
    Button waterFreshpumpBtn;
    @BindView(R.id.mode_select)
    LinearLayout modeSelectLayout;
    @BindView(R.id.drain_low_level)
    Button drainLowBtn;
    @BindView(R.id.drain_high_level)
    Button drainHighBtn;
    @BindView(R.id.wastewater_wave)
    WaveView wastewaterWave;

    /**
     * Heading for the next popup. Each popup case in Click sets it just before calling showPopUp.
     */
    String title;
    String des;
    String hintContent;
    /**
     * Created with no data in initEventAndData and filled only through setNewData in refreshPlan.
     */
    ChangeWaterCycleAdapter mAdapter;
    RelativeLayout mParentLayout;
    /**
     * Built on the first showPopUp and reused after that. bgLayout, poptitleTxt and desTxt point
     * into its content view and stay null until then.
     */
    PopupWindow popupWindow;
    /**
     * Unit name read from the launching intent and passed to every presenter request on this
     * screen. It is null when the extra is absent.
     */
    String name;
    /**
     * One handler per counter: mHandler1 drives the drain time, mHandler2 the sea-water time and
     * mHandler3 the fresh-water time.
     */
    Handler mHandler1 = new Handler();
    Handler mHandler2 = new Handler();
    Handler mHandler3 = new Handler();
    LinearLayout bgLayout;
    TextView poptitleTxt, desTxt;
    /**
     * While true, the matching counter holds its value. It is cleared when the user starts that
     * pump here, or in manual mode when live state reports the pump at 1. It is set again when the
     * user stops the pump or live state reports any other code.
     */
    boolean isStopCount1 = true;
    boolean isStopCount2 = true;
    boolean isStopCount3 = true;
    /**
     * isCurrentDay is written by refreshHeadView in auto mode and read by refreshPlan. It starts
     * false.
     */
    boolean isStop, isCurrentDay;
    /**
     * Seconds shown beside each pump. Each grows by one per tick while its flag is false and
     * returns to 0 only when the user stops that pump from this screen.
     */
    int time1, time2, time3;
    int mAlign;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
        // The load-more indicator is finished whenever a progress dialog is shown or dismissed. A
        // pull-down refresh is ended by refrshLive or by the cap set when the header is released.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
        refreshLayout.finishLoadmore(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_change_water_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Listeners are wired first, then the unit name is read and the adapter built. Only then are
     * the first requests issued, because those requests take name.
     */
    @Override
    protected void initEventAndData() {
        addFloat.setClosedOnTouchOutside(true);
        // Of these refresh callbacks only onHeaderReleased sends requests. The others log, warn
        // when offline, or do nothing.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline, no request is sent and the header is closed as failed one second
                // later.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    // The header turns to refreshing only after this callback, so its end is
                    // scheduled rather than called at once.
                    refreshLayout.finishRefresh(1000, false);
                    return;
                }
                // Caps the refresh indicator at 15 s, finishing it as failed if nothing finishes
                // it earlier.
                refreshLayout.finishRefresh(15 * 1000, false);
                // A pull reloads live state and plans only. The unit settings are fetched through
                // searchChangeWater at start and after the settings screen returns without data.
                mPresenter.searhLiveState(name, 0);
                mPresenter.searchPlan(name);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                if (!SystemUtil.isNetworkConnected()) {
                }
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                }
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Logger.i("onFooterFinish");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Logger.i("onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("onRefresh");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
        // Fully collapsed means the offset's magnitude equals the total scroll range. For example,
        // with a range of 300, an offset of -300 gives the white toolbar with dark text, while
        // -299 still gives the transparent style with white text.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (toolbar != null) {
                        toolbar.setBackgroundResource(R.color.white);
                        toolbar.setNavigationIcon(R.mipmap.back);
                        titleTxt.setTextColor(Color.parseColor("#333333"));
                        setTxt.setTextColor(Color.parseColor("#00afff"));
                        modeImg.setBackgroundResource(R.mipmap.switching_blue);
                    }
                } else {
                    //展开状态
                    if (toolbar != null) {
                        toolbar.setBackgroundResource(R.color.transparent);
                        toolbar.setNavigationIcon(R.mipmap.back_white);
                        titleTxt.setTextColor(Color.WHITE);
                        setTxt.setTextColor(Color.WHITE);
                        modeImg.setBackgroundResource(R.mipmap.switching_white);
                    }
                }
            }
        });
        // Starts in the expanded style, matching the app bar before any scroll.
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before leaving, so the calling screen gets an OK result on this
                // back path.
                setResult(RESULT_OK);
                onBackPressedSupport();
            }
        });
        // Must be read before the requests below, which all take the name.
        name = getIntent().getStringExtra("unit_name");
        mAdapter = new ChangeWaterCycleAdapter(R.layout.view_change_water_cycle_adapter, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Initial load of the unit settings and live state. The plan list is not requested from
        // this method.
        mPresenter.searchChangeWater(name, 0, 0);
        mPresenter.searhLiveState(name, 0);
        // Opens the plan editor for a tapped row with its id, its start cut to "HH:mm" and its
        // length in seconds. Rows are looked up by position in the presenter's plan list, so that
        // list must be in the adapter's order.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ChangeWaterActivity.this, AddChangeWaterPlanActivity.class);
                intent.putExtra("id", mPresenter.getPlanList().get(position).getId());
                String startTime = mPresenter.getPlanList().get(position).getS();
                // A non-empty start or end must be three colon-separated numbers, or parsing
                // throws. Example: start "08:30:00" gives 8*3600 + 30*60 + 0 = 30600. An empty
                // start gives 0, and the empty string is passed on as startTime.
                long s = TextUtils.isEmpty(mPresenter.getPlanList().get(position).getS()) ? 0 : Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[0]) * 3600 +
                        Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[1]) * 60 + Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[2]);
                if (!TextUtils.isEmpty(mPresenter.getPlanList().get(position).getS())) {
                    if (startTime.contains(":") && startTime.split(":").length == 3) {
                        startTime = startTime.split(":")[0] + ":" + startTime.split(":")[1];
                    }
                    s = Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[0]) * 3600 + Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[1]) * 60 + Integer.parseInt(mPresenter.getPlanList().get(position).getS().split(":")[2]);
                }
                // Example: end "09:15:30" gives 33330, so with the start above the work time is
                // 33330 - 30600 = 2730 s. An empty end gives 0, which makes the difference
                // negative when a start is set.
                long e = TextUtils.isEmpty(mPresenter.getPlanList().get(position).getE()) ? 0 : Integer.parseInt(mPresenter.getPlanList().get(position).getE().split(":")[0]) * 3600 +
                        Integer.parseInt(mPresenter.getPlanList().get(position).getE().split(":")[1]) * 60 + Integer.parseInt(mPresenter.getPlanList().get(position).getE().split(":")[2]);
                intent.putExtra("startTime", startTime);
                // Turns the long difference into an int by way of its decimal string. A difference
                // between two times of one day is under 86400, so it fits.
                int workTime = Integer.parseInt("" + (e - s));
                Logger.i("编辑计划-工作时间：" + startTime + "-" + (e - s));
                intent.putExtra("work_time", workTime);
                // Request code 0x106 is shared with adding a plan. onActivityResult tells the two
                // apart by the "isadd" extra, which only the add path sets.
                startActivityForResult(intent, 0x106);
            }
        });
    }

    /**
     * Work mode 0 shows the manual controls and restarts the counters. Mode 1 shows the auto view
     * and works out whether today is a change day. Any other value changes nothing.
     */
    @Override
    public void refreshHeadView(ChangeWaterBean.DetailBean.UnitsBean bean) {
        if (bean.getWorkMode() == 0) {//手动模式
            manualLayout.setVisibility(View.VISIBLE);
            automodeLayout.setVisibility(View.GONE);
            addFloat.setVisibility(View.GONE);
            titleTxt.setText(getString(R.string.manual_mode));
            stateDesTxt.setVisibility(View.GONE);
            // Each runnable re-posts itself, so removing it before posting keeps one loop per
            // handler. Without the removal, every call would add another chain, and the counter
            // would step more than once a second.
            mHandler1.removeCallbacks(TimerRunnable1);
            mHandler2.removeCallbacks(TimerRunnable2);
            mHandler3.removeCallbacks(TimerRunnable3);
            mHandler1.postDelayed(TimerRunnable1, 1000);
            mHandler2.postDelayed(TimerRunnable2, 1000);
            mHandler3.postDelayed(TimerRunnable3, 1000);
            // Counters run only for pumps that the live value reports at 1. With no live value
            // yet, the flags keep their earlier values and the icons show the off state.
            if (mPresenter.getLiveValue() != null) {
                isStopCount1 = mPresenter.getLiveValue().getSaltOut() != 1;
                isStopCount2 = mPresenter.getLiveValue().getSaltIn() != 1;
                isStopCount3 = mPresenter.getLiveValue().getFreshIn() != 1;
            }
            if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getSaltOut() == 1)
                drainImg.setBackgroundResource(R.mipmap.on_drain);
            else drainImg.setBackgroundResource(R.mipmap.drain);
            if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getSaltIn() == 1)
                addseawaterImg.setBackgroundResource(R.mipmap.on_add_sea_water);
            else addseawaterImg.setBackgroundResource(R.mipmap.add_sea_water);
            if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getFreshIn() == 1)
                addfreshwaterImg.setBackgroundResource(R.mipmap.on_add_fresh_water);
            else addfreshwaterImg.setBackgroundResource(R.mipmap.add_fresh_water);
        } else if (bean.getWorkMode() == 1) {//自动模式
            // Auto mode stops all three counter loops. Their shown seconds stay as they were.
            mHandler1.removeCallbacks(TimerRunnable1);
            mHandler2.removeCallbacks(TimerRunnable2);
            mHandler3.removeCallbacks(TimerRunnable3);
            manualLayout.setVisibility(View.GONE);
            stateDesTxt.setVisibility(View.VISIBLE);
            automodeLayout.setVisibility(View.VISIBLE);
            addFloat.setVisibility(View.VISIBLE);
            cycleTxt.setText(bean.getCycleDays() + "(" + getString(R.string._day) + ")");
            titleTxt.setText(getString(R.string.auto_mode));
            // The day count runs from today to cycleStart, both parsed as "yyyy-MM-dd" dates, so
            // it is negative when the start is past. Today is a change day when the count is a
            // multiple of the cycle or the cycle is 1 day. Example: cycle 3 with a start 6 days
            // ago gives -6, and -6 % 3 = 0, so true. A start 4 days ago gives -4 % 3 = -1, so
            // false. A parse failure leaves isCurrentDay as it was.
            String today = AppUtils.getCurrentTime("yyyy-MM-dd");
            long diff = 0;
            try {
                Date today1 = new SimpleDateFormat("yyyy-MM-dd").parse(today);
                Date cycleStart = new SimpleDateFormat("yyyy-MM-dd").parse(bean.getCycleStart());
                diff = ((cycleStart.getTime() - today1.getTime()) / (1000 * 60 * 60 * 24));
                if ((diff % bean.getCycleDays() == 0 || bean.getCycleDays() == 1)) {
                    isCurrentDay = true;
                } else isCurrentDay = false;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The status line depends on isCurrentDay, which must already have been set by refreshHeadView
     * for the day's result to be right.
     */
    @Override
    public void refreshPlan(List<ChangeWaterPlanBean.DetailBean.PlansBean> mList) {

        // Passing the empty list to setNewData also clears rows left from an earlier response.
        if (mList.size() == 0) {
            notAddPlanTxt.setVisibility(View.VISIBLE);
            stateDesTxt.setText(getString(R.string.change_water_model));
            mAdapter.setNewData(mList);
        } else {
            notAddPlanTxt.setVisibility(View.GONE);

            if (isCurrentDay) {

                // The "today" text is set only when AppUtils.ContrastTime does not hold for now
                // against the first plan's start. The loop below may then replace it.
                if (!AppUtils.ContrastTime(AppUtils.getCurrentTime("HH:mm:ss"), mList.get(0).getS())) {
                    stateDesTxt.setText(getString(R.string.today_start_change_water));
                }
                // The loop runs over the presenter list's size but also indexes mList, so mList
                // needs at least that many items. Each pass may overwrite the status text, so the
                // last plan that matches wins. A plan is shown as running when ContrastTime holds
                // for now against its start and for its end against now. A plan after the first is
                // shown as pending when CompareTime holds for now against the previous plan's end
                // and for its start against now.
                for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                    mPresenter.getPlanList().get(i).setCurrentDay(true);
                    mList.get(i).setCurrentDay(true);

                    if (AppUtils.ContrastTime(AppUtils.getCurrentTime("HH:mm:ss"), mList.get(i).getS()) && AppUtils.ContrastTime(mList.get(i).getE(),
                            AppUtils.getCurrentTime("HH:mm:ss"))) {
                        //正在运行
                        stateDesTxt.setText(getString(R.string.now_run) + getString(R.string.plan) + (i + 1));
                    } else if (i > 0 && AppUtils.CompareTime(AppUtils.getCurrentTime("HH:mm:ss"), mList.get(i - 1).getE()) && AppUtils.CompareTime(mList.get(i).getS(), AppUtils.getCurrentTime("HH:mm:ss"))) {
                        stateDesTxt.setText(getString(R.string.to_be_implement) + getString(R.string.plan) + (i + 1));
                    }
                }
            } else {
                // On other days every row's current-day mark is cleared, and the status shows the
                // days until the next change.
                for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                    mPresenter.getPlanList().get(i).setCurrentDay(false);
                    mList.get(i).setCurrentDay(false);
                }
                // Uses the cycle start cached in the presenter's settings bean, not the bean
                // passed to refreshHeadView.
                String nowTime = AppUtils.getCurrentTime("yyyy-MM-dd");
                int cycle = 0;
                if (mPresenter.getChangeWaterBean() != null)
                    cycle = mPresenter.getChangeWaterBean().getCycleDays();
                try {
                    Date nowTime1 = new SimpleDateFormat("yyyy-MM-dd").parse(nowTime);
                    Date cycleStart = new SimpleDateFormat("yyyy-MM-dd").parse(mPresenter.getChangeWaterBean().getCycleStart());
                    long diff = ((cycleStart.getTime() - nowTime1.getTime()) / (1000 * 60 * 60 * 24));

                    // Days until the next change, from diff (cycle start minus today). Java's %
                    // keeps the dividend's sign. With cycle 7 and a start 10 days ago, diff is -10
                    // and -10 % 7 is -3, so a = 7 + (-3) = 4. With a start 3 days ahead, 3 % 7 is
                    // 3, which is above 0, so a = 7 - 3 = 4.
                    long a = diff % cycle;
                    if (a > 0) {
                        a = cycle - diff % cycle;
                    } else {
                        // A remainder of 0 lands here and gives a full cycle. For example, diff
                        // -14 with cycle 7 gives 7 + 0 = 7.
                        a = cycle + diff % cycle;
                    }
                    Logger.i("周期：" + cycle + "--:" + a);
                    stateDesTxt.setText(getString(R.string.until_change_the_water_next_time_) + a + getString(R.string._day));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Rows are set after their current-day marks are updated, so the adapter receives the
            // final flags.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Ends the pull refresh at once, in place of the 15 s cap set when the header was released.
     */
    @Override
    public void refrshLive(AWCLiveParamBean.DetailBean mDetailBean) {
        refreshLayout.finishRefresh();

        // Waste-tank fill: levelOut 0 draws 40, 1 draws 70, and any other code draws 0.
        if (mDetailBean.getLevelOut() == 0) {
            wastewaterWave.setProgress(40);
        } else if (mDetailBean.getLevelOut() == 1) {
            wastewaterWave.setProgress(70);
        } else wastewaterWave.setProgress(0);


        // Drain-tank fill comes from two sensors. levelLow 1 gives 30. levelLow 0 with levelHigh 0
        // gives 55. levelLow 0 with levelHigh 1 gives 85. Any other pair gives 0.
        if (mDetailBean.getLevelLow() == 1) {
            drainWave.setProgress(30);
        } else if (mDetailBean.getLevelLow() == 0 && mDetailBean.getLevelHigh() == 0) {
            drainWave.setProgress(55);
        } else if (mDetailBean.getLevelLow() == 0 && mDetailBean.getLevelHigh() == 1) {
            drainWave.setProgress(85);
        } else drainWave.setProgress(0);

        // Only in manual mode do the pump flags and icons follow the device. A flag set true here
        // pauses that counter without resetting its seconds.
        if (mPresenter.getChangeWaterBean() != null && mPresenter.getChangeWaterBean().getWorkMode() == 0) {
            isStopCount1 = mDetailBean.getSaltOut() != 1;
            isStopCount2 = mDetailBean.getSaltIn() != 1;
            isStopCount3 = mDetailBean.getFreshIn() != 1;
            if (mDetailBean.getSaltOut() == 1)
                drainImg.setBackgroundResource(R.mipmap.on_drain);
            else drainImg.setBackgroundResource(R.mipmap.drain);
            if (mDetailBean.getSaltIn() == 1)
                addseawaterImg.setBackgroundResource(R.mipmap.on_add_sea_water);
            else addseawaterImg.setBackgroundResource(R.mipmap.add_sea_water);
            if (mDetailBean.getFreshIn() == 1)
                addfreshwaterImg.setBackgroundResource(R.mipmap.on_add_fresh_water);
            else addfreshwaterImg.setBackgroundResource(R.mipmap.add_fresh_water);
        }

        // Pump codes 0 and 1 both use the normal look and 2 the error look. Any other code leaves
        // the previous background. The level buttons below map 0, 1 and 2 to normal, alarm and
        // error drawables in the same way.
        if (mDetailBean.getSaltOut() == 0 || mDetailBean.getSaltOut() == 1) {//0停止，1工作中
            drainPump.setBackgroundResource(R.drawable.drain_pump);
        }
        if (mDetailBean.getSaltOut() == 2) {//0停止，1工作中，2故障
            drainPump.setBackgroundResource(R.drawable.drain_pump_error);
        }

        if (mDetailBean.getLevelHigh() == 0) {
            drainHighBtn.setBackgroundResource(R.drawable.drain_low_level);//正常
        } else if (mDetailBean.getLevelHigh() == 1) {
            drainHighBtn.setBackgroundResource(R.drawable.drain_low_level_alarm);//报警
        } else if (mDetailBean.getLevelHigh() == 2) {
            drainHighBtn.setBackgroundResource(R.drawable.drain_low_level_error);//故障
        }

        if (mDetailBean.getLevelLow() == 0) {
            drainLowBtn.setBackgroundResource(R.drawable.drain_high_level);//正常
        } else if (mDetailBean.getLevelLow() == 1) {
            drainLowBtn.setBackgroundResource(R.drawable.drain_high_level_alarm);//报警
        } else if (mDetailBean.getLevelLow() == 2) {
            drainLowBtn.setBackgroundResource(R.drawable.drain_high_level_error);//故障
        }

        if (mDetailBean.getLevelOut() == 0) {
            wastewaterBtn.setBackgroundResource(R.drawable.wastewater_high_level);//正常
        } else if (mDetailBean.getLevelOut() == 1) {
            wastewaterBtn.setBackgroundResource(R.drawable.wastewater_high_level_alarm);//报警
        } else if (mDetailBean.getLevelOut() == 2) {
            wastewaterBtn.setBackgroundResource(R.drawable.wastewater_high_level_error);//故障
        }
        // unitState chooses which supply side is live. With 1, the sea-water wave, pump and level
        // button follow levelIn and saltIn, while the fresh side is drawn at 80 with its level
        // button hidden. With 0, the reverse holds, using freshIn. Other values leave all supply
        // views unchanged.
        if (mDetailBean.getUnitState() == 1) {

            addFreshWave.setProgress(80);
            waterFreshlevelBtn.setVisibility(View.GONE);
            watersealevelBtn.setVisibility(View.VISIBLE);
            if (mDetailBean.getLevelIn() == 1) {
                addseaWave.setProgress(40);
            } else if (mDetailBean.getLevelIn() == 0) {
                addseaWave.setProgress(80);
            } else addseaWave.setProgress(0);

            waterFreshpumpBtn.setBackgroundResource(R.drawable.water_pump);
            if (mDetailBean.getSaltIn() == 0 || mDetailBean.getSaltIn() == 1) {//0停止，1工作中
                waterseapumpBtn.setBackgroundResource(R.drawable.water_pump);
            }
            if (mDetailBean.getSaltIn() == 2) {//0停止，1工作中，2故障
                waterseapumpBtn.setBackgroundResource(R.drawable.water_pump_error);
            }

            if (mDetailBean.getLevelIn() == 0) {
                watersealevelBtn.setBackgroundResource(R.drawable.wastewater_high_level);//正常
            } else if (mDetailBean.getLevelIn() == 1) {
                watersealevelBtn.setBackgroundResource(R.drawable.wastewater_high_level_alarm);//报警
            } else if (mDetailBean.getLevelIn() == 2) {
                watersealevelBtn.setBackgroundResource(R.drawable.wastewater_high_level_error);//故障
            }
        } else if (mDetailBean.getUnitState() == 0) {
            addseaWave.setProgress(80);
            watersealevelBtn.setVisibility(View.GONE);
            waterFreshlevelBtn.setVisibility(View.VISIBLE);
            if (mDetailBean.getLevelIn() == 1) {
                addFreshWave.setProgress(40);
            } else if (mDetailBean.getLevelIn() == 0) {
                addFreshWave.setProgress(80);
            } else addFreshWave.setProgress(0);

            waterseapumpBtn.setBackgroundResource(R.drawable.water_pump);
            if (mDetailBean.getFreshIn() == 0 || mDetailBean.getFreshIn() == 1) {//0停止，1工作中
                waterFreshpumpBtn.setBackgroundResource(R.drawable.water_pump);
            }
            if (mDetailBean.getFreshIn() == 2) {//0停止，1工作中，2故障
                waterFreshpumpBtn.setBackgroundResource(R.drawable.water_pump_error);
            }

            if (mDetailBean.getLevelIn() == 0) {
                waterFreshlevelBtn.setBackgroundResource(R.drawable.wastewater_high_level);//正常
            } else if (mDetailBean.getLevelIn() == 1) {
                waterFreshlevelBtn.setBackgroundResource(R.drawable.wastewater_high_level_alarm);//报警
            } else if (mDetailBean.getLevelIn() == 2) {
                waterFreshlevelBtn.setBackgroundResource(R.drawable.wastewater_high_level_error);//故障
            }
        }
    }

    /**
     * Every button here, including the popups and the cycle picker, first requires a network
     * connection. When offline it only shows a toast.
     */
    @OnClick({R.id.drain_img, R.id.set, R.id.change_water_cycle_layout, R.id.add_sea_water_img, R.id.drain_pump, R.id.add_fresh_water_img
            , R.id.add_plan_float, R.id.mode_select, R.id.quick_plan_float, R.id.drain_low_level, R.id.drain_high_level, R.id.wastewater_high
            , R.id.water_sae_level, R.id.water_sea_pump, R.id.water_fresh_level, R.id.water_fresh_pump})
    public void Click(View view) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            // Toggles the drain pump, with the flag deciding the direction. True sends a start
            // (last argument 1) and lets the counter run from the next tick. False sends a stop
            // (last argument 0) and resets the shown time to 0. The icon changes before any reply,
            // and a later live refresh in manual mode redraws it from the device.
            case R.id.drain_img:

                if (isStopCount1) {
                    isStopCount1 = false;
                    mPresenter.manualControlPump(name, 0, 0, 1);
                    drainImg.setBackgroundResource(R.mipmap.on_drain);
                } else {
                    isStopCount1 = true;
                    time1 = 0;
                    draintimeTxt.setText(time1 + "s");
                    mPresenter.manualControlPump(name, 0, 0, 0);
                    drainImg.setBackgroundResource(R.mipmap.drain);
                }

                break;
            case R.id.set:
                // Extras beyond the name are added only once the settings bean is loaded. The
                // result comes back under 0x111.
                Intent setIntent = new Intent(this, ChangeWaterSetActivity.class);
                setIntent.putExtra("name", name);
                if (mPresenter.getChangeWaterBean() != null) {
                    setIntent.putExtra("nick", mPresenter.getChangeWaterBean().getNickname());
                    setIntent.putExtra("freshDelay", mPresenter.getChangeWaterBean().getFreshDelay());
                    setIntent.putExtra("freshTimeout", mPresenter.getChangeWaterBean().getFreshTimeout());
                    setIntent.putExtra("saltDelay", mPresenter.getChangeWaterBean().getSaltDelay());
                    setIntent.putExtra("saltTimeout", mPresenter.getChangeWaterBean().getSaltTimeout());
                }
                startActivityForResult(setIntent, 0x111);
                break;
            case R.id.change_water_cycle_layout:
                // Picker rows cover 1 to 31 days. Row index options1 maps to options1 + 1 days, so
                // the seventh row sends 7. The choice is sent with today as the new cycle start
                // and is also written into the cached bean, so later day counts use it. Nothing
                // happens before the bean is loaded.
                List<String> days = new ArrayList<>();
                for (int i = 1; i <= 31; i++) {
                    days.add(i + " " + getString(R.string._day));
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String showContent = AppUtils.getCurrentTime("yyyy-MM-dd");
                        if (mPresenter.getChangeWaterBean() != null) {
                            mPresenter.setCycleDay(name, options1 + 1, showContent, mPresenter.getChangeWaterBean().getWorkMode());
                            mPresenter.getChangeWaterBean().setCycleDays(options1 + 1);
                            mPresenter.getChangeWaterBean().setCycleStart(showContent);
                        }

                    }
                })
                        .setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                pvOptions.setPicker(days);
                pvOptions.show();

                break;
            // Same toggle as the drain pump, for the pump selected by 1, driving counter 2.
            case R.id.add_sea_water_img:

                if (isStopCount2) {
                    isStopCount2 = false;
                    mPresenter.manualControlPump(name, 1, 0, 1);
                    addseawaterImg.setBackgroundResource(R.mipmap.on_add_sea_water);
                } else {
                    isStopCount2 = true;
                    time2 = 0;
                    addseawaterTxt.setText(time2 + "s");
                    addseawaterImg.setBackgroundResource(R.mipmap.add_sea_water);
                    mPresenter.manualControlPump(name, 1, 0, 0);
                }

                break;
            // Same toggle for the pump selected by 2, driving counter 3. Here the icon is changed
            // before the request is sent.
            case R.id.add_fresh_water_img:

                if (isStopCount3) {
                    isStopCount3 = false;
                    addfreshwaterImg.setBackgroundResource(R.mipmap.on_add_fresh_water);

                    mPresenter.manualControlPump(name, 2, 0, 1);

                } else {
                    isStopCount3 = true;
                    time3 = 0;
                    addfreshwaterTxt.setText(time3 + "s");
                    addfreshwaterImg.setBackgroundResource(R.mipmap.add_fresh_water);
                    mPresenter.manualControlPump(name, 2, 0, 0);
                }

                break;

            // A list of exactly 24 plans blocks adding and shows a toast. Otherwise the editor
            // opens in add mode under 0x106.
            case R.id.add_plan_float:
                addFloat.close(true);
                if (mPresenter.getPlanList().size() == 24) {
                    ToastUtil.show(getString(R.string.change_water_plan_max_24));

                } else {
                    Intent intent = new Intent(this, AddChangeWaterPlanActivity.class);
                    intent.putExtra("isadd", true);
                    startActivityForResult(intent, 0x106);
                }

                break;
            // Popup types passed to showPopUp are: 0 waste-tank level, 1 drain high button, 2
            // drain low button, 3 drain pump, 4 sea level, 5 sea pump, 6 fresh level, 7 fresh
            // pump. Types 3, 5 and 7 are treated as pumps.
            case R.id.drain_pump:
                title = getString(R.string.drain_waste_water_pump);
                // These popups read the live value, so a tap before the first live response is
                // ignored.
                if (mPresenter.getLiveValue() == null) break;
                showPopUp(3, mPresenter.getLiveValue().getSaltOut(), title, drainPump);
                break;
            case R.id.drain_low_level:
                title = getString(R.string.s1_hydration_sensor);
                if (mPresenter.getLiveValue() == null) break;
                showPopUp(2, mPresenter.getLiveValue().getLevelLow(), title, drainLowBtn);

                break;
            case R.id.drain_high_level:
                title = getString(R.string.bottom_tank_prevent_over_sensor);
                if (mPresenter.getLiveValue() == null) break;
                showPopUp(1, mPresenter.getLiveValue().getLevelHigh(), title, drainHighBtn);
                break;
            case R.id.wastewater_high:
                title = getString(R.string.waste_water_tank_full_sensor);
                if (mPresenter.getLiveValue() == null) break;
                showPopUp(0, mPresenter.getLiveValue().getLevelOut(), title, wastewaterBtn);
                break;
            // Sea-side popups open only when unitState is 1, the state in which refrshLive shows
            // those widgets. The fresh-side ones below need unitState 0.
            case R.id.water_sae_level:
                if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getUnitState() == 1) {
                    title = getString(R.string.low_level_sensor);
                    showPopUp(4, mPresenter.getLiveValue().getLevelIn(), title, watersealevelBtn);

                }

                break;
            case R.id.water_sea_pump:

                if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getUnitState() == 1) {
                    title = getString(R.string.supply_sea_water_pump);
                    showPopUp(5, mPresenter.getLiveValue().getSaltIn(), title, waterseapumpBtn);
                }
                break;
            case R.id.water_fresh_level:
                if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getUnitState() == 0) {
                    title = getString(R.string.fresh_water_tank_empty_sensor);
                    showPopUp(6, mPresenter.getLiveValue().getLevelIn(), title, waterFreshlevelBtn);
                }
                break;
            case R.id.water_fresh_pump:

                if (mPresenter.getLiveValue() != null && mPresenter.getLiveValue().getUnitState() == 0) {
                    title = getString(R.string.supply_fresh_waterpump);
                    showPopUp(7, mPresenter.getLiveValue().getFreshIn(), title, waterFreshpumpBtn);
                }
                break;
            // Quick plans come back under 0x114 as a "plans" string.
            case R.id.quick_plan_float://快捷计划
                Intent planIntent = new Intent(this, QuickPlanActivity.class);
                planIntent.putExtra("is_change_water_quick_plan", true);
                startActivityForResult(planIntent, 0x114);
                addFloat.close(true);
                break;
            // Choice 0 asks for work mode 1. Choice 1 expands the app bar first and then asks for
            // work mode 0. Live state is requested again after either choice.
            case R.id.mode_select:
                String[] cycleWrods = new String[]{getString(R.string.auto_mode), getString(R.string.manual_mode)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, cycleWrods);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int which) {
                        if (which == 0) {
                            mPresenter.setWorkMode(0, name, 1);
                        } else if (which == 1) {
                            appBarLayout.setExpanded(true);
                            mPresenter.setWorkMode(0, name, 0);
                        }
                        mPresenter.searhLiveState(name, 0);
                        choosePickerDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                break;
        }
    }

    /**
     * Builds the popup on first use, then fills the title, frame and text from type and status and
     * anchors it 5 px below the button. The fill and show run in every case, so a tap while a
     * popup is showing closes it and shows it again with the new content.
     */
    private void showPopUp(int type, int status, String title, Button button) {
        if (popupWindow != null && popupWindow.isShowing()) { // 判断是否有弹窗存在
            popupWindow.dismiss();
        } else if (popupWindow == null) { // 首次创建popupWindow
            View view = getLayoutInflater().inflate(R.layout.view_change_water_popup_bg, null);//设置view
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable, built from a null bitmap, is set along with
            // outside-touchable, so a touch outside the popup closes it.
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            Bitmap bmp = null;
            // 设置背景图片
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));

            bgLayout = view.findViewById(R.id.change_water_popup_bg);
            poptitleTxt = view.findViewById(R.id.title);
            desTxt = view.findViewById(R.id.des_info);

        }
        poptitleTxt.setText(title);
        // Status 0 gives the normal frame, with pumps read as stopped and sensors as working
        // normally. Status 1 reads pumps as working, while sensors get the alarm frame: overflow
        // text for types 0 and 1, water-shortage text for 2, 4 and 6. Status 2 gives the error
        // frame and malfunction text. Any other status keeps the previous frame and text under the
        // new title. Example: type 5 with status 1 shows the normal frame with normal-work text.
        if (status == 0) {
            bgLayout.setBackgroundResource(R.mipmap.normal_frame);
            desTxt.setTextColor(Color.parseColor("#00afff"));
            if (type == 3 || type == 5 || type == 7) {
                desTxt.setText(getString(R.string.stop));
            } else desTxt.setText(getString(R.string.normal_work));
        } else if (status == 1) {

            if (type == 3 || type == 5 || type == 7) {
                bgLayout.setBackgroundResource(R.mipmap.normal_frame);
                desTxt.setText(getString(R.string.normal_work));
                desTxt.setTextColor(Color.parseColor("#00afff"));
            } else {
                bgLayout.setBackgroundResource(R.mipmap.alarm_frame);
                if (type == 0 || type == 1) {
                    desTxt.setText(getString(R.string.overflow_alarm));
                } else desTxt.setText(getString(R.string.water_shortage));
                desTxt.setTextColor(Color.RED);
            }
        } else if (status == 2) {
            bgLayout.setBackgroundResource(R.mipmap.error_frame);
            desTxt.setText(getString(R.string.malfunction));
            desTxt.setTextColor(Color.parseColor("#dff08300"));
        }
        popupWindow.showAsDropDown(button, 0, 5); // 设置PopupWindow显示的位置

    }

    /**
     * Ticks once a second for as long as it stays posted. The flag only stops the count, while
     * removeCallbacks ends the loop.
     */
    private Runnable TimerRunnable1 = new Runnable() {
        @Override
        public void run() {
            if (!isStopCount1) {
                time1++;
                draintimeTxt.setText(time1 + "s");
            }
            mHandler1.postDelayed(TimerRunnable1, 1000);
        }
    };
    /**
     * Same loop for the sea-water counter, paused by isStopCount2.
     */
    private Runnable TimerRunnable2 = new Runnable() {
        @Override
        public void run() {
            if (!isStopCount2) {
                time2++;
                addseawaterTxt.setText(time2 + "s");
            }

            mHandler2.postDelayed(TimerRunnable2, 1000);
        }
    };
    /**
     * Same loop for the fresh-water counter, paused by isStopCount3.
     */
    private Runnable TimerRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (!isStopCount3) {
                time3++;
                addfreshwaterTxt.setText(time3 + "s");
            }
            mHandler3.postDelayed(TimerRunnable3, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        isStop = true;
        // Removes the three self-reposting runnables so they stop updating views once the activity
        // is destroyed.
        mHandler1.removeCallbacks(TimerRunnable1);
        mHandler2.removeCallbacks(TimerRunnable2);
        mHandler3.removeCallbacks(TimerRunnable3);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. From settings (0x111), returned data closes this
        // screen, and no data reloads the unit settings.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x111) {
                if (data != null) {
                    finish();

                } else mPresenter.searchChangeWater(name, 0, 0);
            } else if (requestCode == 0x114) {//快捷计划
                if (data != null) {
                    String plans = data.getStringExtra("plans");
                    mPresenter.quickAddPlan(name, plans);

                }
            } else if (requestCode == 0x106) {
                // From the plan editor, "is_delete" removes plan id. Otherwise the "HH:mm" start
                // gets ":00" added, and an end is computed from work_time. Example: "08:30" with
                // 2730 s gives "08:30:00" to "09:15:30".
                if (data != null) {
                    boolean isDelete = data.getBooleanExtra("is_delete", false);
                    int id = data.getIntExtra("id", 0);
                    if (isDelete) {
                        mPresenter.deletePlan(name, id);
                    } else {
                        boolean isAdd = data.getBooleanExtra("isadd", false);
                        String starttime = data.getStringExtra("startTime");
                        int worktime = data.getIntExtra("work_time", 0);
                        // An empty start yields a null end, which is passed on as is.
                        String endTime = getEndTime(starttime, worktime);

                        if (isAdd) {
                            // verPlan only warns about a duplicate start. The add or edit request
                            // is sent either way.
                            verPlan(starttime, true, id);
                            mPresenter.addPlan(name, 0, starttime + ":00", endTime);

                        } else {
                            verPlan(starttime, false, id);
                            mPresenter.setPlan(name, id, starttime + ":00", endTime);
                        }

                    }
                }
            }

        }
    }

    /**
     * Anchors the "HH:mm" start to today's date, adds worktime seconds and keeps only the time of
     * day. An end past midnight therefore wraps: "23:30" with 3600 s gives "00:30:00". Returns
     * null when starttime is empty, has no colon, or fails to parse.
     */
    private String getEndTime(String starttime, int worktime) {
        String time = null;
        if (!TextUtils.isEmpty(starttime) && starttime.contains(":")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Logger.i("starttime:" + starttime);
            String startT = AppUtils.getCurrentTime("yyyy-MM-dd") + " " + starttime + ":00";
            try {
                Long starttime1 = simpleDateFormat.parse(startT).getTime();
                Long endtime = starttime1 + worktime * 1000;
                SimpleDateFormat simp = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date(endtime);
                time = simp.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Shows a toast naming the first plan whose stored start ("HH:mm:ss") equals starttime
     * ("HH:mm") with ":00" seconds. When editing, the
     * plan with the same id is skipped so it does not match itself. The return only ends the
     * search.
     */
    private void verPlan(String starttime, boolean isAdd, int id) {
        if (isAdd) {
            for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                if ((starttime + ":00").equals(mPresenter.getPlanList().get(i).getS())) {
                    // Plan numbers in the toast are 1-based positions in the presenter's list.
                    ToastUtil.show(getString(R.string.added_plan_is_) + getString(R.string.plan) + (i + 1) + getString(R.string.repeat));
                    return;
                }

            }
        } else {
            for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                if (mPresenter.getPlanList().get(i).getId() != id && (starttime + ":00").equals(mPresenter.getPlanList().get(i).getS())) {
                    ToastUtil.show(getString(R.string.modify_plan_is_) + getString(R.string.plan) + (i + 1) + getString(R.string.repeat));
                    return;
                }

            }
        }

    }
}
