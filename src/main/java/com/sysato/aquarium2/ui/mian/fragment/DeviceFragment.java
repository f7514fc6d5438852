/*
 * Shows the home page for the current controller: a grid of live sensor readings and a grid of
 * attached units. An "add" tile is always appended to the units, and to the sensors only when the
 * controller is online and has room. HomePresenter pushes data in through the HomeContract.View
 * callbacks, and this fragment builds its own copies of the lists before handing them to the
 * adapters. Tapping a tile opens a screen chosen from the unit's type, and onActivityResult passes
 * the child screen's changes back to the presenter. The isFirst flag is cleared by pausing or by
 * opening a child screen, which makes onResume re-query once, and pull-to-refresh sends the
 * current lists to the presenter after a delay.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.main.HomeContract;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.equipment.adapter.HomeDeviceListAdapter;
import com.sysato.aquarium2.ui.equipment.adapter.HomeLiveValueAdapter;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxspectLightActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity;
import com.sysato.aquarium2.ui.equipment.power.activity.PowerUnitActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.F4ProMainActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.OldStyleX4Activity;
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.X1ProMainActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageUnitActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddSupportDeviceActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    /**
     * Two-column grid of live sensor values; long-press drag through helper reorders its rows.
     */
    @BindView(R.id.liveRecyclerView)
    RecyclerView liveRecyclerView;

    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;

    @BindView(R.id.title)
    TextView sensesTitleTxt;
    @BindView(R.id.add_btn)
    ImageView addImg;

    /**
     * Root of the home content; setViewList sets its background and setHomeView shows or hides it.
     */
    @BindView(R.id.scene_home_page_layout)
    LinearLayout homepageLayout;

    HomeLiveValueAdapter homeLiveValueAdapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Fragment-owned copy of the presenter's sensors, with an "add_sensor_name" placeholder
     * possibly appended. Clicks and homeRefresh index into this list, so it must match what
     * homeLiveValueAdapter shows.
     */
    List<HomeSensorLiveBean.SensorsBean> sensorlist;
    /**
     * Copy of the presenter's units, to which refreshButtomView always appends an
     * "add_device_name" placeholder as the last entry.
     */
    List<AddedDeivceModel.DetailBean.UnitsBean> devicelist;
    HomeDeviceListAdapter homeDeviceListAdapter;
    /**
     * isDestory is set in onDestroy and reported through isDestory(); isGetui gates isToAlarmAct;
     * isNeedUpDate keeps the last value passed to setUpdateHint.
     */
    boolean isDestory, isGetui, isNeedUpDate;
    /**
     * Read from shared preferences in refreshHeadView and reused by setUpdateHint, so the update
     * flag follows whatever online state the last sensor refresh saw.
     */
    boolean isMonitorOnline;
    /**
     * True on creation and after onResume has re-queried; onPause and any tap that opens a child
     * screen clear it.
     */
    boolean isFirst = true;
    /**
     * The controller entry whose id equals AppUtils.getControllerID(), or null if none matches;
     * its role decides access mode.
     */
    private MonitorInfoBean monitor = null;



    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment;
    }


    @Override
    protected void initEventAndData() {

        // Linear search of the application's controller list; the first matching entry supplies
        // the title and the role, and the loop stops there.
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                monitor = MyApplication.getMonitorInfoBeanList().get(i);
                sensesTitleTxt.setText(monitor.getName());
                break;
            }
        }

        // Runs only while isFirst is true. Role "access" turns AppConstants.IS_ACCESS on and shows
        // the visitor toast, "maint" shows the maintainer toast with access off, and any other
        // role only clears the flag. With no matching controller the flag keeps its previous
        // value.
        if (monitor != null && isFirst) {
            if (monitor.getRole().equals("access")) {
                AppConstants.IS_ACCESS = true;
                initToast(1);
            } else if (monitor.getRole().equals("maint")) {
                initToast(2);
                AppConstants.IS_ACCESS = false;
            } else {
                AppConstants.IS_ACCESS = false;
            }
        }


        liveRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        // Two spans, orientation 1 (RecyclerView.VERTICAL), not reversed; the override below
        // refuses vertical scrolling of this grid.
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, 1, false) {
            @Override
            public boolean canScrollVertically() {
                // 直接禁止垂直滑动
                return false;
            }
        });
        // Both lists may still be null here. refreshHeadView and refreshButtomView later build new
        // lists and pass them in with setNewData, and they check the adapters for null in case
        // data arrives before this point.
        homeLiveValueAdapter = new HomeLiveValueAdapter(R.layout.home_livevalue_item_layout, sensorlist);
        homeDeviceListAdapter = new HomeDeviceListAdapter(R.layout.home_devicelist_item_layout, devicelist);

        liveRecyclerView.setAdapter(homeLiveValueAdapter);
        deviceRecyclerView.setAdapter(homeDeviceListAdapter);

        //实现recycleView item拖动功能
        helper.attachToRecyclerView(liveRecyclerView);
        // Listeners are attached only after both adapters exist, since setClick dereferences them.
        setClick();
        //初始化刷新界面相关
        refresh();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the fragment's visibility to the presenter on every change.
        if (isVisibleToUser) {
            mPresenter.setVisible(true);
        } else {
            mPresenter.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after creation, when initEventAndData has just run. After a
        // pause or a child screen, the presenter is un-stopped and data is queried once.
        if (!isFirst) {
            mPresenter.setStop(false);
            mPresenter.QueryData();
            isFirst = true;
        }
    }

    /**
     * Lets the host stop or restart the presenter outside the fragment's own lifecycle callbacks.
     */
    public void setState(boolean stop) {
        mPresenter.setStop(stop);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setStop(true);
        // The next resume restarts what this stops, also on a return from the background.
        isFirst = false;
    }

    @Override
    public void showCircleProgress(int title, int time) {
        // Shows a progress dialog with the given string resource and schedules its dismissal after
        // time.
        showProgressDialog(mActivity, title);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String string) {
        ToastUtil.show(string);
    }

    @Override
    public void initBanner(ArrayList webUrl) {
    }

    @OnClick({R.id.iv_back, R.id.add_btn})
    public void Click(View view) {
        // Both buttons share the network and AppUtils.isverify() checks; when either fails the
        // click does nothing beyond the possible network toast.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        if (!AppUtils.isverify()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // The presenter is told to leave the controller before the hosting activity is
                // closed.
                exitContr();
                mActivity.finish();
                break;
            case R.id.add_btn:
                // Users in access (visitor) mode can't add devices; the tap is ignored without a
                // message.
                if (AppUtils.isAccess()) {
                    return;
                }
                // isFirst is cleared before any child screen opens, as onPause does too. onResume
                // then restarts polling and re-queries data once on return, and sets the flag back.
                isFirst = false;
                startActivity(new Intent(getActivity(), AddSupportDeviceActivity.class));
                break;
        }
    }

    public void exitContr() {
        mPresenter.exitContr(AppUtils.getControllerID());
    }

    /**
     * staff 1 selects the visitor icon and text, 2 the maintainer ones; any other value shows the
     * inflated layout unchanged. The toast fills the width at the top, 100 pixels down.
     */
    private void initToast(int staff) {

        View layout = LayoutInflater.from(mActivity).inflate(R.layout.toast_staff, null);
        ImageView mImageViewHint = layout.findViewById(R.id.iv_staff);
        TextView mTextViewHint = layout.findViewById(R.id.tv_staff);
        if (staff == 1) {
            mImageViewHint.setBackgroundResource(R.mipmap.icon_visitor);
            mTextViewHint.setText(getString(R.string.visitor));
        } else if (staff == 2) {
            mImageViewHint.setBackgroundResource(R.mipmap.icon_maintainer);
            mTextViewHint.setText(getString(R.string.maintenance));
        }

        Toast toast = new Toast(mActivity);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }

    private void setClick() {
        homeLiveValueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network the tap only shows a toast; isFirst stays set, so no re-query
                // follows.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Cleared before either branch so that returning from the child screen makes
                // onResume re-query; it stays cleared even if the tap then returns early.
                isFirst = false;
                // The placeholder tile is recognised by its name. The full name list, placeholder
                // included, goes to the picker under "name_list", and the result comes back with
                // request code 250.
                if (sensorlist.get(position).getName().equals("add_sensor_name")) {  //添加参数
                    Intent intent = new Intent(getActivity(), ChannelParamListActivity.class);
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < sensorlist.size(); i++) {
                        names.add(sensorlist.get(i).getName());
                    }
                    intent.putExtra("name_list", (Serializable) names);
                    startActivityForResult(intent, 250);

                } else {
                    // The position comes from sensorlist, but the extras are read from the
                    // presenter's list, which may be shorter; a position at or past its end is
                    // ignored.
                    if (mPresenter.getSensorList().size() <= position) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SensorStateDetailActivity.class);

                    // The result of the detail screen arrives as 246 and may ask to delete or
                    // replace this sensor by name.
                    intent.putExtra("is_from_home", true);

                    intent.putExtra("unit_name", mPresenter.getSensorList().get(position).getUnitName());

                    intent.putExtra("name", mPresenter.getSensorList().get(position).getName());
                    intent.putExtra("high", mPresenter.getSensorList().get(position).getHigh());
                    intent.putExtra("low", mPresenter.getSensorList().get(position).getLow());
                    intent.putExtra("nick", mPresenter.getSensorList().get(position).getNick());
                    intent.putExtra("type", mPresenter.getSensorList().get(position).getType());
                    intent.putExtra("id", mPresenter.getSensorList().get(position).getId());
                    intent.putExtra("switchState", mPresenter.getSensorList().get(position).getSwitchState());
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < sensorlist.size(); i++) {
                        names.add(sensorlist.get(i).getName());
                    }
                    intent.putExtra("name_list", (Serializable) names);
                    startActivityForResult(intent, 246);

                }

            }
        });

        homeDeviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                isFirst = false;
                // Same placeholder check for units, using "add_device_name"; access-mode users are
                // blocked as in Click, and the result returns as 240.
                if (devicelist.get(position).getName().equals("add_device_name")) {  //添加设备
                    if(AppUtils.isAccess()){
                        return;
                    }
                    startActivityForResult(new Intent(getActivity(), AddSupportDeviceActivity.class), 240);
                } else {
                    // Types with no branch here (for example 4 and 7) do nothing on click.
                    switch (devicelist.get(position).getDeviceType()) {
                        case 1:  //跳转计量泵，型号取自名称的第4段
                            // The model number is the fourth dot-separated segment of the name.
                            // For example "a.b.c.10" splits into four parts, giving type 10 and
                            // F4ProMainActivity. A name with fewer than four segments leaves type
                            // 0. The segment must be an integer, otherwise parseInt throws.
                            int type = 0;
                            String name = devicelist.get(position).getName();
                            if (name != null && name.contains(".") && name.split("\\.").length > 3) {
                                type = Integer.parseInt(name.split("\\.")[3]);
                            }
                            // Models 5 and 6 open the titration screen, which alone also receives
                            // indvParm.
                            if (type == 6 || type == 5) {
                                Intent intent = new Intent(getActivity(), TitrationDemoActivity.class);
                                intent.putExtra("name", devicelist.get(position).getName());
                                intent.putExtra("type", type);
                                intent.putExtra("nickname", devicelist.get(position).getNickname());
                                intent.putExtra("indvParm", devicelist.get(position).getIndvParm());
                                startActivityForResult(intent, 284);

                            } else if (type == 7 || type == 10 || type == 11) {
                                Intent intent = new Intent(getActivity(), F4ProMainActivity.class);
                                intent.putExtra("name", devicelist.get(position).getName());
                                intent.putExtra("nickname", devicelist.get(position).getNickname());
                                intent.putExtra("type", type);
                                startActivityForResult(intent, 284);
                            } else if (type == 8 || type == 9) {
                                Intent intent = new Intent(getActivity(), X1ProMainActivity.class);
                                intent.putExtra("name", devicelist.get(position).getName());
                                intent.putExtra("nickname", devicelist.get(position).getNickname());
                                intent.putExtra("type", type);
                                startActivityForResult(intent, 284);


                            } else {
                                // Every other model number, 0 included, opens the older screen,
                                // with request code 269 instead of 284.
                                Intent intent = new Intent(getActivity(), OldStyleX4Activity.class);
                                intent.putExtra("name", devicelist.get(position).getName());
                                intent.putExtra("nickname", devicelist.get(position).getNickname());
                                intent.putExtra("type", type);
                                startActivityForResult(intent, 269);

                            }

                            break;
                        case 2://跳转多路开关
                            // Unit screens receive the unit's name as "unit_name" and its nickname
                            // as "nick". onActivityResult has no branch for 259, 281, 258 or 298,
                            // so their results are ignored.
                            Intent intent2 = new Intent(getActivity(), MultipleSwitchUnitActivity.class);
                            intent2.putExtra("unit_name", devicelist.get(position).getName());
                            intent2.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent2, 259);
                            break;
                        case 3://灯
                            Intent lightIntent = new Intent(getActivity(), MaxspectLightActivity.class);
                            lightIntent.putExtra("unit_name", devicelist.get(position).getName());
                            lightIntent.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(lightIntent, 281);
                            break;
                        case 5://跳转传感器
                            // Request code 252 lets onActivityResult drop this unit from
                            // devicelist when the screen returns a deleted name.
                            Intent intent3 = new Intent(getActivity(), SensorChannelActivity.class);
                            intent3.putExtra("unit_name", devicelist.get(position).getName());
                            intent3.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent3, 252);
                            break;
                        case 6://跳转电源模块
                            Intent intent4 = new Intent(getActivity(), PowerUnitActivity.class);
                            intent4.putExtra("unit_name", devicelist.get(position).getName());
                            intent4.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent4, 258);
                            break;

                        case 8://换水
                            Intent intent88 = new Intent(getActivity(), ChangeWaterActivity.class);
                            intent88.putExtra("unit_name", devicelist.get(position).getName());
                            intent88.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent88, 258);
                            break;
                        case 9://sp04
                            Intent intent999 = new Intent(getActivity(), Sp04PumpActivity.class);
                            intent999.putExtra("unit_name", devicelist.get(position).getName());
                            intent999.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent999, 298);
                            break;

                        case 10://电压模块
                            Intent intent100 = new Intent(getActivity(), VoltageUnitActivity.class);
                            intent100.putExtra("unit_name", devicelist.get(position).getName());
                            intent100.putExtra("nick", devicelist.get(position).getNickname());
                            startActivityForResult(intent100, 258);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setUpdateHint(boolean substantial) {
        // Stored even when there is no list yet.
        isNeedUpDate = substantial;
        if (devicelist != null) {
            // Only the first unit carries the flag, and only while online. For example, with units
            // [A, B, add] and substantial true, A is marked and the whole list is handed to the
            // adapter again.
            if (isMonitorOnline && devicelist.size() > 0) {
                devicelist.get(0).setNeedUpdate(substantial);
            }
            if (homeDeviceListAdapter != null) {
                homeDeviceListAdapter.setNewData(devicelist);
            }

        }
    }

    @Override
    public void setViewList() {
        //背景
        homepageLayout.setBackgroundResource(AppUtils.getSceneBg(MyApplication.getMonitorInfoBeanList().get(MyApplication.sceneIndex).getScene()));
    }

    @Override
    public void setRedPoint(boolean isShow) {

    }

    @Override
    public void refreshHeadView(List<HomeSensorLiveBean.SensorsBean> list) {
        // A fresh list each call, so appending the placeholder never changes the list the
        // presenter passed in.
        sensorlist = new ArrayList<>();
        sensorlist.addAll(list);
        isMonitorOnline = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(),"monitor_is_online",false);
        // For example, online with 4 sensors gives 5 tiles, the last being the add tile; with 6 or
        // more sensors, or while offline, there is no add tile.
        if (isMonitorOnline&&sensorlist.size() < 6) {
            HomeSensorLiveBean.SensorsBean sensor = new HomeSensorLiveBean.SensorsBean();
            sensor.setName("add_sensor_name");
            sensorlist.add(sensor);
        }
        Logger.i("refreshHeadView："+sensorlist.size());
        if (homeLiveValueAdapter == null) {
            return;
        }
        homeLiveValueAdapter.setNewData(sensorlist);
    }

    @Override
    public void refreshButtomView(List<AddedDeivceModel.DetailBean.UnitsBean> list) {
        // The placeholder is built first but added after the real units, so it is always last, and
        // an empty list still shows a single add tile.
        devicelist = new ArrayList<>();
        AddedDeivceModel.DetailBean.UnitsBean unit = new AddedDeivceModel.DetailBean.UnitsBean();
        unit.setName("add_device_name");
        devicelist.addAll(list);
        devicelist.add(unit);
        Logger.i("refreshButtomView:"+list.size());
        if (homeDeviceListAdapter!=null) {
            homeDeviceListAdapter.setNewData(devicelist);
        }
    }

    @Override
    public void setHomeView(int nowSceneSize) {
        // 0 hides the home content, 1 shows it, and any other value leaves the visibility
        // unchanged.
        if (nowSceneSize == 0) {
            homepageLayout.setVisibility(View.GONE);

        } else if (nowSceneSize == 1) {
            homepageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isDestory() {
        return isDestory;
    }

    @Override
    public void isToAlarmAct() {
        // Opens the alarm screen only when isGetui is set.
        if (isGetui) {
            Intent intent = new Intent(getActivity(), NewAlarmActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Created as a field initializer, so it already exists when initEventAndData attaches it to
     * liveRecyclerView.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            //允许上下左右拖动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Drag is allowed in all four directions because the grid has columns. Swipe flags are
            // 0, so no swipe direction is enabled and onSwiped never has anything to handle.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {

            List<HomeSensorLiveBean.SensorsBean> sensorList = mPresenter.getSensorList();
            // The swap happens only when both positions lie inside the presenter's list, so
            // dragging onto a tile past its end leaves the order unchanged. sortSensor still
            // receives the list, and the adapter is still told to move the row.
            if (sensorList.size() > holder.getAdapterPosition() && sensorList.size() > target.getAdapterPosition()) {
                Collections.swap(sensorList, holder.getAdapterPosition(), target.getAdapterPosition());
            }
            mPresenter.sortSensor(sensorList);
            //更新ui中的拖放的item的位置
            homeLiveValueAdapter.notifyItemMoved(holder.getAdapterPosition(), target.getAdapterPosition());
            // Returning false means ItemTouchHelper does not call onMoved; the move was already
            // applied above.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }
    }
    );

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled results are ignored. Most handled codes end by
        // asking the presenter to readAlarmState; the exceptions are 249 with no controllers left
        // and 246 with no data.
        if (resultCode == -1) {
            if (requestCode == 240) {//添加设备

                mPresenter.readAlarmState();


            } else if (requestCode == 244) {

                mPresenter.readAlarmState();


            } else if (requestCode == 249) {

                // With at least one controller, alarm state is reloaded and the home content
                // shown; otherwise the home content is hidden.
                if (MyApplication.getMonitorInfoBeanList().size() > 0) {//有控制器
                    mPresenter.readAlarmState();
                    setHomeView(1);

                } else {
                    setHomeView(0);
                }
            } else if (requestCode == 250) {//添加传感器
                // The picker reports with "isadd" whether a sensor was chosen, and sends the
                // chosen sensor as a serializable "sensorinfo" extra.
                boolean isAdd = data.getBooleanExtra("isadd", false);
                if (isAdd) {
                    SensorChannleBean.DetailBean.SensorsBean sensorInfo = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                    mPresenter.addCommonSensor(sensorInfo);
                }

                mPresenter.readAlarmState();

            } else if (requestCode == 246) {

                if(data == null){
                    return;
                }

                // State 1 deletes the sensor named "last_name", state 2 replaces it with
                // "sensorinfo", and any other value only reloads alarm state.
                int state = data.getIntExtra("state", 0);
                if (state == 1) {//删除传感器
                    String name = data.getStringExtra("last_name");
                    mPresenter.deleteCommonSensor(name);

                } else if (state == 2) {//更换传感器
                    String last_name = data.getStringExtra("last_name");//原来传感器名
                    SensorChannleBean.DetailBean.SensorsBean sensorInfo = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                    mPresenter.switchCommonSensor(last_name, sensorInfo);
                }

                mPresenter.readAlarmState();

            } else if (requestCode == 252) {//传感器通道设置,删除通道

                // Each unit whose name equals the returned name is removed from devicelist, and
                // the adapter gets the list again after each removal.
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    for (int i = 0; i < devicelist.size(); i++) {
                        if (devicelist.get(i).getName().equals(name)) {
                            devicelist.remove(i);
                            homeDeviceListAdapter.setNewData(devicelist);
                        }
                    }
                }

                mPresenter.readAlarmState();

            } else if (requestCode == 274) {//删除通道

                // Same removal as for 252, for results returned with request code 274.
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    for (int i = 0; i < devicelist.size(); i++) {
                        if (devicelist.get(i).getName().equals(name)) {
                            devicelist.remove(i);
                            homeDeviceListAdapter.setNewData(devicelist);
                        }
                    }
                }

                mPresenter.readAlarmState();

            }


        }
    }


    private void refresh() {

        refresh.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // The refresh starts only after a pull of 300 pixels; the spinner then rests at 100 pixels
        // from the top, scaled in.
        refresh.setDistanceToTriggerSync(300);// 触发下拉的最小距离，下拉小于该距离不松手，不会出现刷新头
        refresh.setProgressViewEndTarget(true, 100);// 设置刷新头的结束位置--距离屏幕顶端的距离

        // 下拉刷新任务
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A worker thread waits 3 seconds and then posts message 1 to mHandler, so the
                // spinner shows for at least that long. The request itself is started from the
                // handler, not from the worker thread.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(3000);// 延时3秒
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(1);// 更新刷新数据
                    }
                }.start();

            }
        });
    }

    /**
     * 更新刷新数据
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is handled: it stops the spinner, guarded against a null view, and
            // then rebuilds the request.
            if (msg.what == 1) {
                // 关闭刷新头
                if (refresh != null)
                    refresh.setRefreshing(false);
                homeRefresh();// 重新请求数据
            }
            return false;
        }
    });

    /**
     * Builds a request like {"ctrID": id, "sensors": [{"name", "type"}], "units": [{"name",
     * "type"}]} and passes it to the presenter as a string.
     */
    private void homeRefresh() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctrID", AppUtils.getControllerID());
            JSONArray sensorArray = new JSONArray();
            JSONArray unitArray = new JSONArray();

            // The loops don't skip the placeholder entries, so the add tiles are sent too; a null
            // list produces an empty array.
            if (devicelist != null) {
                for (AddedDeivceModel.DetailBean.UnitsBean unitsBean : devicelist) {
                    JSONObject object = new JSONObject();
                    object.put("name", unitsBean.getName());
                    object.put("type", unitsBean.getDeviceType());
                    unitArray.put(object);
                }
            }

            if (sensorlist != null) {
                for (HomeSensorLiveBean.SensorsBean sensorsBean : sensorlist) {
                    JSONObject object = new JSONObject();
                    object.put("name", sensorsBean.getName());
                    object.put("type", sensorsBean.getType());
                    sensorArray.put(object);
                }
            }


            jsonObject.put("sensors", sensorArray);
            jsonObject.put("units", unitArray);

            mPresenter.refreshHomePage(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
