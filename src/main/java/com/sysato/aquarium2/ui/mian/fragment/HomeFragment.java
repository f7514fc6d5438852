/*
 * Drives the home screen: a grid of live sensor values, a grid of devices for the current scene, a
 * scene picker popup and an add menu, all fed by a HomePresenter through the HomeContract.View
 * callbacks. The presenter pushes data in through refreshHeadView, refreshButtomView, setViewList
 * and the badge and update hints. This fragment adds placeholder tiles, turns taps into
 * startActivityForResult calls and, in onActivityResult, asks the presenter to add, swap or delete
 * sensors and to re-read alarm state. The selected scene is shared through
 * MyApplication.sceneIndex, the MyApplication scene list and the preference keys "dcontroller" and
 * "monitor_is_online", which several methods read back instead of passing values along.
 * initEventAndData creates the adapters and popups that the click handlers use.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.main.HomeContract;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.HomeItemBean;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.equipment.adapter.HomeDeviceListAdapter;
import com.sysato.aquarium2.ui.equipment.adapter.HomeLiveValueAdapter;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxspectLightActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.MonitorDetailActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SceneManageActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SelectSceneActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity;
import com.sysato.aquarium2.ui.equipment.power.activity.PowerUnitActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.F4ProMainActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.X1ProMainActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageUnitActivity;
import com.sysato.aquarium2.ui.mian.adapter.HomeItemAdapter;
import com.sysato.aquarium2.ui.mian.adapter.SortAdapter;
import com.sysato.aquarium2.ui.mian.intelligent.IntelligentHomeActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.videogo.openapi.EZOpenSDK;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    /**
     * Rows of the scene picker popup: scenes whose No is above 0, then a synthetic other-scene
     * row, sorted by listSort. The list is cleared and refilled in place, never reassigned, so the
     * SortAdapter built over it in initEventAndData keeps working on the same instance.
     */
    List<MonitorInfoBean> monitorInfoBeanList = new ArrayList<>();
    @BindView(R.id.liveRecyclerView)
    RecyclerView liveRecyclerView;
    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;
    @BindView(R.id.scenes_select)
    RelativeLayout sensesSlectLayout;
    @BindView(R.id.title)
    TextView sensesTitleTxt;
    @BindView(R.id.add_btn)
    ImageView addImg;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.img_scene)
    ImageView imgScene;
    @BindView(R.id.home_arrow)
    ImageView arrowImg;
    @BindView(R.id.scene_home_page_layout)
    LinearLayout homepageLayout;
    @BindView(R.id.no_scene_layout)
    LinearLayout nosceneLayout;
    @BindView(R.id.create_scene_btn)
    LinearLayout btnNewScene;
    @BindView(R.id.home_alarm)
    BGABadgeImageView homeAlarmImg;
    HomeLiveValueAdapter homeLiveValueAdapter;
    HomeDeviceListAdapter homeDeviceListAdapter;
    /**
     * Tiles of the live-value grid as last built by refreshHeadView. It is null until the
     * presenter first delivers sensors, and it may end with a placeholder tile named
     * "add_sensor_name" that the click handler treats as an add button.
     */
    List<HomeSensorLiveBean.SensorsBean> sensorlist;
    /**
     * Tiles of the device grid as built by refreshButtomView. Index 0 is the scene controller
     * entry; the presenter's units and a trailing "add_device_name" placeholder follow only while
     * the controller is online.
     */
    List<AddedDeivceModel.DetailBean.UnitsBean> devicelist;
    /**
     * Set in onDestroy and reported through isDestory().
     */
    boolean isDestory;
    boolean isGetui;
    /**
     * Copy of the full application-wide scene list, refreshed on each setViewList.
     */
    private List<MonitorInfoBean> list = new ArrayList<>();
    EasyPopup mCirclePop;
    /**
     * Scene picker anchored under the scene icon; it is created once and reused, and its rows come
     * from monitorInfoBeanList.
     */
    ListPopupWindow listPopupWindow = null;
    SortAdapter sortAadapter;
    List<HomeItemBean> itemList = new ArrayList<>();
    HomeItemAdapter homeItemAdapter;
    /**
     * Last known online state of the current scene's controller. It is refreshed from the scene
     * list or from the "monitor_is_online" preference before it gates the device and sensor lists.
     */
    boolean isMonitorOnline;
    /**
     * True only until the first onResume, so that first resume does not query; every later resume
     * restarts the presenter and queries.
     */
    boolean isFirst = true;
    /**
     * Last update hint from the presenter, stored so that a rebuilt device list can put it back on
     * the controller entry.
     */
    boolean isNeedUpDate;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void showCircleProgress(int type ,int time) {
        // Shows the progress dialog of the given type and schedules it to close after the given
        // delay (callers here pass 3_000), so it closes even if no dismissProgress call follows.
        showProgressDialog(mActivity,type);
        dismissDelayDialog(time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_import_home;
    }

    @Override
    protected void initEventAndData() {
        // Live-value tiles are laid out two per row.
        liveRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The device grid also has two columns but reports that it cannot scroll vertically, so
        // the grid itself never scrolls and vertical drags are left to its parents, such as the
        // SwipeRefreshLayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        deviceRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapters start with the current sensorlist and devicelist, which are null on first
        // creation; refreshHeadView and refreshButtomView later hand them real lists through
        // setNewData.
        homeLiveValueAdapter = new HomeLiveValueAdapter(R.layout.home_livevalue_item_layout, sensorlist);
        homeDeviceListAdapter = new HomeDeviceListAdapter(R.layout.home_devicelist_item_layout, devicelist);
        liveRecyclerView.setAdapter(homeLiveValueAdapter);
        deviceRecyclerView.setAdapter(homeDeviceListAdapter);
        // The drag helper is attached only to the live-value grid, so long-press reordering
        // applies to sensor tiles and not to devices.
        helper.attachToRecyclerView(liveRecyclerView);


        // Guarded so the popup and its adapter are built only once, even if the view setup runs
        // again.
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mActivity);
        }

        if (sortAadapter == null) {   //listPopupWindow选中场景
            sortAadapter = new SortAdapter(mActivity, R.layout.home_list_pop_window_scene, monitorInfoBeanList);
            listPopupWindow.setAdapter(sortAadapter);
            // Handles a tap on a scene row. The bounds check drops taps on positions that no
            // longer exist after the list was rebuilt.
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (monitorInfoBeanList == null || monitorInfoBeanList.size() <= position) {
                    return;
                }
                String name = monitorInfoBeanList.get(position).getName();
                //listPopupWindow中其他场景的点击处理
                if (name != null && monitorInfoBeanList.get(position).getName().equals(getString(R.string.other_scene))) {
                    // Expanding the list: the synthetic row is removed, every scene with a No of
                    // zero or less is appended, and the list is re-sorted. The popup stays open so
                    // the user can pick one of the scenes that were hidden.
                    monitorInfoBeanList.remove(position);
                    for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                        if (MyApplication.getMonitorInfoBeanList().get(i).getNo() <= 0) {
                            monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
                        }
                    }
                    listSort();
                    sortAadapter.notifyDataSetChanged();
                    return;
                }
                // Selecting a real scene: the title takes the row text, and the scene's controller
                // id and online flag go to preferences, where refreshButtomView and
                // refreshHeadView read them back.
                sensesTitleTxt.setText(sortAadapter.getItem(position));
                SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", monitorInfoBeanList.get(position).getMoitorId());
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", monitorInfoBeanList.get(position).isOnLine());
                // Finds the scene's index in the application list by controller id. If several
                // scenes match, the last one wins.
                for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                    if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(monitorInfoBeanList.get(position).getMoitorId())) {
                        MyApplication.sceneIndex = i;
                    }
                }

                // Asks the presenter for the new scene's data, rebuilds the picker and header from
                // the updated index, and shows a progress dialog for 3_000.
                mPresenter.QueryData();
                setViewList();
                showCircleProgress(0,3_000);
                isMonitorOnline = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "monitor_is_online", false);
                // Passing an empty list to refreshButtomView leaves only the controller entry in
                // the device grid.
                if (!isMonitorOnline) {         //当前场景Controller离线
                    refreshButtomView(new ArrayList<>());
                }
                listPopupWindow.dismiss();

            });

            // Turns the arrow back, undoing the 90-degree turn made when the popup was shown.
            listPopupWindow.setOnDismissListener(() -> {
                arrowImg.animate().setDuration(500).rotation(0).start();
            });
        }

        // The add menu, the grid tap handlers and the pull-to-refresh setup depend on the adapters
        // and views prepared above, so they run last.
        initPopupWindow();
        setClick();
        refresh();


    }


    /**
     * Builds the add menu shown by the add button. It holds four rows in a fixed order, and the
     * click handler below maps positions 0 to 3 to actions by that order.
     */
    private void initPopupWindow() {
        HomeItemBean model = new HomeItemBean();
        model.setImgSourece(R.mipmap.scene_add);
        model.setName(getString(R.string.add_scene));
        itemList.add(model);

        model = new HomeItemBean();
        model.setImgSourece(R.mipmap.device_add);
        model.setName(getString(R.string.add_devices));
        itemList.add(model);

        model = new HomeItemBean();
        model.setImgSourece(R.mipmap.scene_manage);
        model.setName(getString(R.string.scene_management));
        itemList.add(model);

        model = new HomeItemBean();
        model.setImgSourece(R.mipmap.camera);
        model.setName(getString(R.string.camera));
        itemList.add(model);

        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_add_popupwindow_layout, null);
        ListView listView = (ListView) v.findViewById(R.id.listview);
        homeItemAdapter = new HomeItemAdapter(getActivity(), itemList);
        listView.setAdapter(homeItemAdapter);



        // Focus and outside-touch are enabled, so tapping outside closes the popup; the background
        // is dimmed by 0.4.
        mCirclePop = new EasyPopup(getActivity())
                .setContentView(v)
                .setAnimationStyle(R.style.CirclePopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //背景是否昏暗
                .setDimValue(0.4f)
                //创建
                .createPopup();

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            // Every menu action needs the network, so no action runs while the device is offline.
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.show(getString(R.string.net_is_disconnected));
                return;
            }

            if (i == 0) {    //打开选择场景页面
                // Request code 238 makes onActivityResult show the scene-created dialog on
                // success, and 240 makes it re-read alarm state.
                startActivityForResult(new Intent(getActivity(), SelectSceneActivity.class), 238);
                mCirclePop.dismiss();
            } else if (i == 1) {      //打开添加设备页面
                startActivityForResult(new Intent(getActivity(), AddDeviceActivity.class), 240);
                mCirclePop.dismiss();
            } else if (i == 2) { //打开场景管理页面
                mCirclePop.dismiss();
                startActivityForResult(new Intent(getActivity(), SceneManageActivity.class), 243);
            } else if (i == 3) {  //打开萤石云Sdk的登录页面
                mCirclePop.dismiss();
                // Hands off to the EZOpenSDK login page; no result comes back to this fragment.
                EZOpenSDK.getInstance().openLoginPage();
            }
        });
    }

    /**
     * Wires taps on the two grids to detail pages. Positions refer to sensorlist and devicelist as
     * last set, placeholder tiles included.
     */
    private void setClick() {
        homeLiveValueAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.show(getString(R.string.net_is_disconnected));
                return;
            }
            //当前是否为添加实时值按钮
            if (sensorlist.get(position).getName().equals("add_sensor_name")) {
                // Passes the names of all shown tiles, the placeholder included, as "name_list".
                // Request code 250 lets onActivityResult add the sensor that comes back.
                Intent intent = new Intent(getActivity(), ChannelParamListActivity.class);
                ArrayList<String> nameList = new ArrayList<>();
                for (int i = 0; i < sensorlist.size(); i++) {
                    nameList.add(sensorlist.get(i).getName());
                }
                intent.putExtra("name_list", nameList);
                startActivityForResult(intent, 250);
            } else {                          //传感器实时值详情页面
                Intent intent;
                // Details are read from the presenter's sensor list rather than from sensorlist,
                // which can be one longer because of the placeholder. The size check keeps a stale
                // position from reaching past the end of the presenter's list.
                if (mPresenter.getSensorList().size() <= position) {
                    return;
                }
                intent = new Intent(getActivity(), SensorStateDetailActivity.class);
                intent.putExtra("is_from_home", true);
                intent.putExtra("unit_name", mPresenter.getSensorList().get(position).getUnitName());
                intent.putExtra("name", mPresenter.getSensorList().get(position).getName());
                intent.putExtra("high", mPresenter.getSensorList().get(position).getHigh());
                intent.putExtra("low", mPresenter.getSensorList().get(position).getLow());
                intent.putExtra("nick", mPresenter.getSensorList().get(position).getNick());
                intent.putExtra("type",mPresenter.getSensorList().get(position).getType());
                intent.putExtra("id", mPresenter.getSensorList().get(position).getId());
                intent.putExtra("switchState", mPresenter.getSensorList().get(position).getSwitchState());

                ArrayList<String> nameList = new ArrayList<>();
                for (int i = 0; i < sensorlist.size(); i++) {
                    nameList.add(sensorlist.get(i).getName());
                }
                intent.putExtra("name_list", nameList);
                // Request 246 returns a state of 1 to delete this tile or 2 to replace it;
                // onActivityResult handles both.
                startActivityForResult(intent, 246);
            }


        });

        homeDeviceListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.show(getString(R.string.net_is_disconnected));
                return;
            }
            //当前是否为添加设备按钮
            if (devicelist.get(position).getName().equals("add_device_name")) { //打开添加设备页面
                startActivityForResult(new Intent(getActivity(), AddDeviceActivity.class), 240);
            } else if (position == 0) {
                Intent intent = new Intent(getActivity(), MonitorDetailActivity.class);
                intent.putExtra("nick", devicelist.get(0).getNickname());
                startActivityForResult(intent, 249);

            } else {
                // Every other tile is routed by its device type; a tap on a type not listed here
                // does nothing.
                switch (devicelist.get(position).getDeviceType()) {

                    case 5:
                        Intent sensorintent = new Intent(getActivity(), SensorChannelActivity.class);
                        sensorintent.putExtra("unit_name", devicelist.get(position).getName());
                        sensorintent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(sensorintent, 252);
                        break;
                    case 8:
                        Intent changeWaterIntent = new Intent(getActivity(), ChangeWaterActivity.class);
                        changeWaterIntent.putExtra("unit_name", devicelist.get(position).getName());
                        changeWaterIntent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(changeWaterIntent, 258);
                        break;
                    case 1:
                        // Type 1 picks a page by a model number taken from the name. A dotted name
                        // with exactly three parts gives 0, a name with four or more parts gives
                        // the integer in its fourth part, and any other name keeps 0. For example,
                        // "a.b.c.8" gives 8. A fourth part that is not an integer makes parseInt
                        // throw.
                        String name = devicelist.get(position).getName();
                        int model=0;
                        if(name!=null&&name.contains(".")&&name.split("\\.").length==3){
                            model=0;
                        } else if (name != null && name.contains(".") && name.split("\\.").length > 3) {  //名称第四段为型号
                            model = Integer.parseInt(name.split("\\.")[3]);
                        }

                        // Models 5 and 6 open the demo page. Models 7 and 10, and models 8 and 9,
                        // open their own pages only for online units and ignore the tap otherwise.
                        // Any other model, 0 included, opens the mode page with the details in a
                        // Bundle.
                        if(model==5||model==6){
                            Intent intent_three = new Intent(getActivity(), TitrationDemoActivity.class);
                            intent_three.putExtra("name",devicelist.get(position).getName());
                            intent_three.putExtra("type",model);
                            intent_three.putExtra("nickname",devicelist.get(position).getNickname());
                            intent_three.putExtra("indvParm",devicelist.get(position).getIndvParm());
                            startActivityForResult(intent_three, 284);
                        }else if(model==7||model==10){ //F4Pro
                            if (!devicelist.get(position).isOnline()) {
                                return;
                            }
                            Intent f4Intent = new Intent(getActivity(), F4ProMainActivity.class);
                            f4Intent.putExtra("name",devicelist.get(position).getName());
                            f4Intent.putExtra("nickname",devicelist.get(position).getNickname());
                            f4Intent.putExtra("type",model);
                            startActivityForResult(f4Intent, 284);
                        }else if (model == 8 || model == 9) {
                            if (!devicelist.get(position).isOnline()) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), X1ProMainActivity.class);
                            intent.putExtra("name", devicelist.get(position).getName());
                            intent.putExtra("nickname", devicelist.get(position).getNickname());
                            intent.putExtra("type", model);
                            startActivityForResult(intent, 284);
                        }else{
                            Intent intent = new Intent(getActivity(), TitrationPumpModeActivity.class);
                            Bundle b = new Bundle();
                            b.putString("name",devicelist.get(position).getName());
                            b.putString("nickname",devicelist.get(position).getNickname());
                            b.putString("indvParm",devicelist.get(position).getIndvParm());
                            intent.putExtra("type",model);
                            intent.putExtras(b);
                            startActivityForResult(intent, 269);
                        }
                        break;
                    case 2:
                        Intent switchIntent = new Intent(getActivity(), MultipleSwitchUnitActivity.class);
                        switchIntent.putExtra("unit_name", devicelist.get(position).getName());
                        switchIntent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(switchIntent, 259);
                        break;
                    case 3:
                        Intent lightIntent = new Intent(getActivity(), MaxspectLightActivity.class);
                        lightIntent.putExtra("unit_name", devicelist.get(position).getName());
                        lightIntent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(lightIntent, 281);
                        break;

                    case 6:
                        Intent powerIntent = new Intent(getActivity(), PowerUnitActivity.class);
                        powerIntent.putExtra("unit_name", devicelist.get(position).getName());
                        powerIntent.putExtra("nick", devicelist.get(position).getNickname());
                        // Power and voltage units reuse request code 258, like the change-water
                        // unit.
                        startActivityForResult(powerIntent, 258);
                        break;
                    case 10:
                        Intent voltage_intent = new Intent(getActivity(), VoltageUnitActivity.class);
                        voltage_intent.putExtra("unit_name", devicelist.get(position).getName());
                        voltage_intent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(voltage_intent, 258);
                        break;
                    case 9:
                        Intent sp04Intent = new Intent(getActivity(), Sp04PumpActivity.class);
                        sp04Intent.putExtra("unit_name", devicelist.get(position).getName());
                        sp04Intent.putExtra("nick", devicelist.get(position).getNickname());
                        startActivityForResult(sp04Intent, 298);
                        break;
                }
            }


        });
    }

    /**
     * Lets the user reorder live-value tiles by long-press dragging in any of the four directions.
     * The swipe flags are 0, so no swipe ever starts.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    | ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 拖拽
            return makeMovementFlags(dragFlags, 0);
        }


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Reorders the presenter's sensor list and hands the result to sortSensor. The swap is
            // skipped when either adapter position lies beyond the end of that list.
            List<HomeSensorLiveBean.SensorsBean> laps = mPresenter.getSensorList();

            //不允许数组越界
            if (laps.size() > viewHolder.getAdapterPosition() && laps.size() > target.getAdapterPosition()) {
                Collections.swap(laps, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            mPresenter.sortSensor(laps);

            homeLiveValueAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }


        // 是否可以拖动 即按住之后是否可以拖动  返回true 表示可以
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        // 是否可以侧滑
        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }


    });

    /**
     * Sorts the picker rows by ascending No, with a No of 0 counted as 65535 so that unnumbered
     * scenes go last; for example, Nos 2, 0 and 1 sort to 1, 2, 0. A row named as the other-scene
     * entry compares greater whenever it is the first argument.
     */
    private void listSort() {
        Comparator<MonitorInfoBean> comparator = new Comparator<MonitorInfoBean>() {
            @Override
            public int compare(MonitorInfoBean o1, MonitorInfoBean o2) {
                long s1 = 0;
                long s2 = 0;
                try {
                    s1 = o1.getNo();
                    s2 = o2.getNo();
                    if (s1 == 0) {
                        s1 = 65535;
                    }
                    if (s2 == 0) {
                        s2 = 65535;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (getString(R.string.other_scene).equals(o1.getName())) {
                    return 1;
                }

                return (int) (s1 - s2);
            }
        };
        Collections.sort(monitorInfoBeanList, comparator);
    }


    /**
     * Rebuilds the picker rows from the application scene list the same way setViewList does, then
     * shows the popup under the anchor at 11/12 of the screen width, 5 dp below it, and turns the
     * arrow 90 degrees. Nothing opens while the application has no scenes.
     */
    public void showListPopupWindow(View v) {
        if (MyApplication.getMonitorInfoBeanList().size() == 0) {
            return;
        }
        Logger.i("MyApplication.getMonitorInfoBeanList():" + MyApplication.getMonitorInfoBeanList().size());
        monitorInfoBeanList.clear();
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            // Only numbered scenes are listed; the others stay behind the synthetic other-scene
            // row until it is tapped.
            if (MyApplication.getMonitorInfoBeanList().get(i).getNo() > 0) {
                monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
            }
        }
        MonitorInfoBean monitorInfoBean = new MonitorInfoBean();
        monitorInfoBean.setName(getString(R.string.other_scene));
        monitorInfoBeanList.add(monitorInfoBean);
        listSort();
        sortAadapter.notifyDataSetChanged();

        listPopupWindow.setAnchorView(v);
        listPopupWindow.setVerticalOffset(SystemUtil.dp2px(5));
        listPopupWindow.setWidth(getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() * 11 / 12);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Modal, so the popup takes input focus while it is open.
        listPopupWindow.setModal(true);
        Logger.i("monitorInfoBeanList.size:" + monitorInfoBeanList.size());
        listPopupWindow.show();
        arrowImg.animate().setDuration(500).rotation(90).start();
    }


    /**
     * Handles the header buttons. Each button needs the network and a passing AppUtils.isverify
     * check before anything happens.
     */
    @OnClick({R.id.scenes_select, R.id.add_btn, R.id.create_scene_btn, R.id.home_alarm,R.id.iv_intell})
    public void Click(View view) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        if (!AppUtils.isverify()) {
            return;
        }
        switch (view.getId()) {
            case R.id.scenes_select:
                showListPopupWindow(imgScene);
                break;
            case R.id.add_btn:
                // Drops the add menu below the add icon, offset 30 to the right and 22 down.
                mCirclePop.showAsDropDown(addImg, 30, 22);
                break;
            case R.id.create_scene_btn:  //“创建场景”按钮
                startActivityForResult(new Intent(getActivity(), SelectSceneActivity.class), 238);
                break;
            case R.id.home_alarm:   //报警图标
                startActivityForResult(new Intent(getActivity(), NewAlarmActivity.class),244);
                break;
            case R.id.iv_intell:
                // The intelligent home page gets the scene title currently shown and returns no
                // result.
                startActivity(new Intent(getActivity(), IntelligentHomeActivity.class)
                            .putExtra("title",sensesTitleTxt.getText().toString()));
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the presenter's visibility flag in step with the visibility hint.
        if (isVisibleToUser) {
            mPresenter.setVisible(true);
        } else {
            mPresenter.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips the query. Later resumes restart the presenter,
        // which onPause stopped, and fetch fresh data.
        if (!isFirst) {
            mPresenter.setStop(false);
            mPresenter.QueryData();
        }
        isFirst = false;

    }

    public void setState(boolean state) {
        // Passing true stops the presenter, as onPause does; passing false lets it run again.
        mPresenter.setStop(state);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setStop(true);
    }


    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String str) {
        ToastUtil.show(str);
    }

    @Override
    public void setRedPoint(boolean isShow) {
        if (isShow) {
            homeAlarmImg.showCirclePointBadge();
        } else {
            homeAlarmImg.hiddenBadge();
        }
    }

    @Override
    public void setUpdateHint(boolean isNeedUpDate) {
        // The hint is stored even when no device list exists yet, so the next refreshButtomView
        // applies it. When a list exists, the hint is set on the controller entry only while the
        // controller is online, and then the list is resubmitted.
        this.isNeedUpDate = isNeedUpDate;
        if (devicelist == null) {
            return;
        }
        if (isMonitorOnline) {
            if (devicelist.size() > 0) {
                devicelist.get(0).setNeedUpdate(isNeedUpDate);
            }
        }
        if (homeDeviceListAdapter != null) {
            homeDeviceListAdapter.setNewData(devicelist);
        }
    }

    @Override
    public void setViewList() {
        try {
            if (MyApplication.getMonitorInfoBeanList().size() == 0) {
                Logger.i("getMonitorInfoBeanList.size=0");
                return;
            }
            monitorInfoBeanList.clear();
            for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                if (MyApplication.getMonitorInfoBeanList().get(i).getNo() > 0) {
                    monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
                }
            }
            MonitorInfoBean monitorInfoBean = new MonitorInfoBean();
            monitorInfoBean.setName(getString(R.string.other_scene));
            monitorInfoBeanList.add(monitorInfoBean);//给没有序号的场景 加一个 其他场景的item
            // The sort and refresh run only after initEventAndData has created the adapter.
            if (sortAadapter != null) {
                listSort();
                sortAadapter.notifyDataSetChanged();
            }

            list.clear();
            list.addAll(MyApplication.getMonitorInfoBeanList());
            // If sceneIndex is past the end of the list, for example 3 with two scenes, the header
            // and preferences are left unchanged.
            if (MyApplication.getMonitorInfoBeanList().size() > MyApplication.sceneIndex) {//避免index超出
                if (MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getName() == null) {
                    sensesTitleTxt.setText(getString(R.string.default_scene));
                } else {
                    sensesTitleTxt.setText(MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getName());
                }
                homepageLayout.setBackgroundResource(AppUtils.getSceneBg(MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getScene()));
                imgScene.setBackgroundResource(AppUtils.getSceneIcon(MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getScene()));
                Logger.i("设置背景：" + MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getName());
                isMonitorOnline = MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).isOnLine();//当前场景Controller是否在线
                if (!isMonitorOnline) {//当前场景controller离线
                    refreshButtomView(new ArrayList<>());
                }
                // Saves the scene's online flag and controller id where refreshButtomView,
                // refreshHeadView and the scene-row handler read them.
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).isOnLine());
                SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getMoitorId());
                setHomeView(1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the scene type of the scene whose controller id matches AppUtils.getControllerID(),
     * taking the last match if several exist, or 0 when none matches.
     */
    public int getSceneType() {
        int sceneType = 0;
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (AppUtils.getControllerID().equals(MyApplication.getMonitorInfoBeanList().get(i).getMoitorId())) {
                sceneType = MyApplication.getMonitorInfoBeanList().get(i).getScene();
            }
        }

        return sceneType;
    }


    @Override
    public void initBanner(final ArrayList imageUrlList) {


    }

    @Override
    public void refreshHeadView(List<HomeSensorLiveBean.SensorsBean> sensorList) {
        sensorlist = new ArrayList<>();
        sensorlist.addAll(sensorList);
        isMonitorOnline = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "monitor_is_online", false);//当前场景Controller是否在线

        if (isMonitorOnline) {
            //实时值框数量随场景类型而定：类型1最多4个，其余场景最多6个
            if (getSceneType() == 1) {
                if (sensorlist.size() < 4) {
                    HomeSensorLiveBean.SensorsBean sensorsBean = new HomeSensorLiveBean.SensorsBean();
                    sensorsBean.setName("add_sensor_name");
                    sensorlist.add(sensorsBean);
                }
            } else {
                if (sensorlist.size() < 6) {
                    HomeSensorLiveBean.SensorsBean sensorsBean = new HomeSensorLiveBean.SensorsBean();
                    sensorsBean.setName("add_sensor_name");
                    sensorlist.add(sensorsBean);
                }
            }

        }

        Logger.i("refreshHeadView："+sensorlist.size());
        // The adapter may not exist yet if the presenter answers before initEventAndData;
        // sensorlist is kept and handed to the adapter when it is created.
        if (homeLiveValueAdapter == null) {
            return;
        }
        homeLiveValueAdapter.setNewData(sensorlist);
    }

    @Override
    public void refreshButtomView(List<AddedDeivceModel.DetailBean.UnitsBean> deviceList) {
        devicelist = new ArrayList<>();
        AddedDeivceModel.DetailBean.UnitsBean unitsBean = new AddedDeivceModel.DetailBean.UnitsBean();
        unitsBean.setNickname(getString(R.string.smart_monintor));
        unitsBean.setName(SharedPreferencesUtil.getUserId(MyApplication.getInstance(), "dcontroller"));
        unitsBean.setOnline(SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "monitor_is_online", false));//当前场景Controller是否在线

        unitsBean.setNeedUpdate(isNeedUpDate);
        devicelist.add(unitsBean);
        isMonitorOnline = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "monitor_is_online", false);//当前场景Controller是否在线
        unitsBean = new AddedDeivceModel.DetailBean.UnitsBean();
        unitsBean.setName("add_device_name");
        // Only an online controller gets its units and the trailing add tile; for example, 3 units
        // online give 5 tiles. When the controller is offline, the grid shows the controller
        // alone.
        if (isMonitorOnline) {
            devicelist.addAll(deviceList);
            devicelist.add(unitsBean);
        }

        Logger.i("refreshButtomView:"+deviceList.size());
        if (homeDeviceListAdapter != null) {
            homeDeviceListAdapter.setNewData(devicelist);
        }

    }

    @Override
    public void setHomeView(int type) {
        if (type == 0) {
            nosceneLayout.setVisibility(View.VISIBLE);
            homepageLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            nosceneLayout.setVisibility(View.GONE);
            homepageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isDestory() {
        return isDestory;
    }

    @Override
    public void isToAlarmAct() {
        // Opens the alarm page only when isGetui is set.
        if (isGetui) {
            startActivity(new Intent(getActivity(), NewAlarmActivity.class));
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so message 1 posted from the
     * pull-to-refresh worker thread stops the spinner and sends the refresh request on that looper
     * rather than on the worker thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refresh.setRefreshing(false);  //下拉刷新

                    homeRefresh();
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment as destroyed for isDestory().
        isDestory = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, and each request code matches one
        // startActivityForResult call above.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 238) { //创建场景
                RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                rxDialogSure.setTitle(getString(R.string.create_scene_success));
                rxDialogSure.setContent(getString(R.string.create_scene_success_hint));
                rxDialogSure.getSureView().setOnClickListener(v -> {
                    rxDialogSure.cancel();
                });
                rxDialogSure.show();
            } else if (requestCode == 240) {  //添加设备
                mPresenter.readAlarmState();
            } else if (requestCode == 244) {  //报警
                mPresenter.readAlarmState();
            } else if (requestCode == 249) {  //控制器详情
                if (MyApplication.getMonitorInfoBeanList().size() > 0) {
                    mPresenter.readAlarmState();
                    setHomeView(1);
                } else {
                    setHomeView(0);
                }
            } else if (requestCode == 250) {  //添加传感器 添加实时值框
                // A returned "isadd" of true adds the sensor from "sensorinfo" to the tiles
                // through the presenter; alarm state is re-read either way.
                boolean isadd = data.getBooleanExtra("isadd", false);
                if (isadd) {
                    SensorChannleBean.DetailBean.SensorsBean sensorsBean = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                    mPresenter.addCommonSensor(sensorsBean);
                }
                mPresenter.readAlarmState();
            } else if (requestCode == 246) {  //实时值框详情
                // With no data, nothing happens, not even the alarm re-read.
                if (data == null)
                    return;
                int switchState = data.getIntExtra("state", 0);
                if (switchState == 1) {  //实时值框删除
                    String lastLabelName = data.getStringExtra("last_name");
                    mPresenter.deleteCommonSensor(lastLabelName);
                } else if (switchState == 2) { //实时值框替换
                    String lastLabelName = data.getStringExtra("last_name");
                    SensorChannleBean.DetailBean.SensorsBean sensorsBean = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                    mPresenter.switchCommonSensor(lastLabelName, sensorsBean);
                }
                mPresenter.readAlarmState();
            } else if (requestCode == 252) { //sensor 配对 删除
                //删除之后 移除该item
                String deleteName = data.getStringExtra("name");
                // Removes device tiles whose name matches the returned name from the local list
                // and resubmits it, without waiting for the presenter. An empty name leaves the
                // grid as it is.
                if (!TextUtils.isEmpty(deleteName)) {
                    for (int i = 0; i < devicelist.size(); i++) {
                        if (devicelist.get(i).getName().equals(deleteName)) {
                            devicelist.remove(i);
                            homeDeviceListAdapter.setNewData(devicelist);
                        }
                    }
                }
                mPresenter.readAlarmState();

            } else if (requestCode == 274) {
                // Request 274 is handled the same way as request 252.
                String deleteName = data.getStringExtra("name");
                if (!TextUtils.isEmpty(deleteName)) {
                    for (int i = 0; i < devicelist.size(); i++) {
                        if (devicelist.get(i).getName().equals(deleteName)) {
                            devicelist.remove(i);
                            homeDeviceListAdapter.setNewData(devicelist);
                        }
                    }
                }
                mPresenter.readAlarmState();
            }
        }
    }

    /**
     * Sets up pull-to-refresh with four spinner colours, a 300-pixel pull to trigger and a spinner
     * resting 100 pixels down. Its listener waits 3000 ms on a new thread and then posts message 1
     * to mHandler.
     */
    private void refresh() {
        refresh.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);  //设置圆圈颜色
        refresh.setDistanceToTriggerSync(300);
        refresh.setProgressViewEndTarget(true, 100);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //睡个3000毫秒假装一下拉ing
                        try {
                            // The sleep runs on the worker thread, not the main thread, so the UI
                            // stays responsive while the spinner shows.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                }.start();
            }

        });
    }

    /**
     * Builds the refresh request from what the grids currently show and passes it to
     * refreshHomePage as a string of the form {"ctrID": id, "sensors": [{"name", "type"}],
     * "units": [{"name", "type"}]}. Placeholder and controller tiles are included as they stand,
     * and a null list gives an empty array.
     */
    private void homeRefresh() {
        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject();
            jsonObject.put("ctrID", AppUtils.getControllerID());
            JSONArray sensorsJsonArray = new JSONArray();
            JSONArray unitsJsonArray = new JSONArray();
            if (devicelist != null) {
                for (AddedDeivceModel.DetailBean.UnitsBean unitsBean : devicelist) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("name", unitsBean.getName());
                    jsonObject1.put("type", unitsBean.getDeviceType());
                    unitsJsonArray.put(jsonObject1);
                }
            }
            if (sensorlist != null) {
                for (HomeSensorLiveBean.SensorsBean sensorsBean : sensorlist) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("name", sensorsBean.getName());
                    jsonObject1.put("type", sensorsBean.getType());
                    sensorsJsonArray.put(jsonObject1);
                }
            }

            jsonObject.put("sensors", sensorsJsonArray);
            jsonObject.put("units", unitsJsonArray);
            mPresenter.refreshHomePage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
