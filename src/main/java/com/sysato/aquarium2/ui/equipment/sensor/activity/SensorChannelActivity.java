/*
 * Shows one unit's sensors as a grouped list whose groups stay expanded, and lets the user toggle
 * each sensor's alarm, open a sensor's detail screen, open a settings screen, and move sensors
 * between groups. initEventAndData reads the unit name and nickname from the launching intent,
 * wires the adapter and every listener, then asks the presenter for sensors. The presenter answers
 * through refreshView, which refills groupList. The toggle callback, child clicks, the settings
 * button and the long-click menu all read or edit groupList in place. Screens started for a result
 * come back through onActivityResult, which either reloads the list or, after a deletion, finishes
 * with the deleted name.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorChannelContract;
import com.sysato.aquarium2.interfaces.SensorSwitchChange;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.sensor.adapter.SensorChannelAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of SensorChannelContract. mPresenter is supplied through the component
 * injection in initInject.
 */
public class SensorChannelActivity extends BaseActivity<SensorChannelPresenter> implements SensorChannelContract.View {

    @BindView(R.id.expand_listview)
    ExpandableListView eListView;

    /**
     * Built once in initEventAndData. Every edit of groupList in this class is followed by
     * notifyDataSetChanged on it.
     */
    SensorChannelAdapter mAdapter;
    /**
     * Handed to the adapter, which reports a toggle together with the group and child positions of
     * the sensor.
     */
    SensorSwitchChange sensorSwitchChange;
    @BindView(R.id.btn_add)
    TextView setTxt;
    /**
     * Taken from the "unit_name" extra. It is passed to every searchSensor call and to each child
     * screen, and its first character selects rainforest mode.
     */
    String unitname;
    String unitNick;
    /**
     * Set once in initEventAndData. It decides the button label, which screen the button opens,
     * and whether the long-click menu is installed.
     */
    boolean isRainforest;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shows the progress dialog with times and passes value on to dismissDelayDialog.
     */
    @Override
    public void showCircleProgress(int times, int value) {
        showProgressDialog(this, times);
        dismissDelayDialog(value);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sensor_channel_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        unitname = getIntent().getStringExtra("unit_name");
        unitNick = getIntent().getStringExtra("nick");
        initMainToolBar("" + unitNick);
        eListView.setDivider(null);
        setTxt.setVisibility(View.VISIBLE);
        // The isEmpty check runs first, so substring(0, 1) never sees a null or empty name. For
        // example, "7A01" selects rainforest mode and "3B02" selects settings mode.
        if (!TextUtils.isEmpty(unitname)&&unitname.substring(0, 1).equals("7")) {
            setTxt.setText(getString(R.string.rainforest));
            isRainforest = true;
        }else
        {
            setTxt.setText(getString(R.string.settings));
            isRainforest = false;
        }
        // The local bean is updated at once, without waiting for a reply. A checked toggle writes
        // 0 and sends setAlarm(name, 0), and an unchecked toggle writes 1. Child clicks read this
        // value later: a sensor whose state is 0 does not open its detail screen.
        sensorSwitchChange = new SensorSwitchChange() {
            @Override
            public void toggleChange(boolean isCheck, int mgroupPosition, int mchildPosition) {
                String name=groupList.get(mgroupPosition).get(mchildPosition).getName();
                if (isCheck){
                    groupList.get(mgroupPosition).get(mchildPosition).setSwitchState(0);
                    mPresenter.setAlarm(name,0);
                }else {
                    groupList.get(mgroupPosition).get(mchildPosition).setSwitchState(1);
                    mPresenter.setAlarm(name,1);
                }
                mAdapter.notifyDataSetChanged();
            }
        };
        // The adapter receives the groupList reference, which this class later edits in place.
        mAdapter = new SensorChannelAdapter(mContext,groupList,sensorSwitchChange);
        eListView.setAdapter(mAdapter);
        // Progress is shown before the first load, with 0 as times and 30000 as the value for
        // showCircleProgress above.
        showCircleProgress(0,30000);
        mPresenter.searchSensor(unitname);
        // onHeaderReleased is the only callback here that does work; the rest are empty or only
        // log. onRefresh only logs, so a reload starts when the header is released, and
        // refreshView later calls finishRefresh to end the animation.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline, a toast is shown, the refresh is finished and searchSensor is not called.
                boolean isnet = SystemUtil.isNetworkConnected();
                if (!isnet) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishRefresh();
                    return;
                }
                mPresenter.searchSensor(unitname);

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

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
        //消费分组点击，分组保持展开
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the group click, so the list never toggles a group. Groups
            // stay as expandGroup left them.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        eListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Positions index straight into groupList. Every path returns false.
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String name=groupList.get(groupPosition).get(childPosition).getName();
                Logger.i("view.id:"+v.getId());
                // A click on the toggle button itself does not count as a request to open the
                // detail screen.
                if (v.getId() == R.id.toggleBtn)return false;
                // Sensors whose switch state is 0 do not open their detail screen.
                if (groupList.get(groupPosition).get(childPosition).getSwitchState()==0){
                    return false;
                }
                // The detail screen receives this sensor's fields, plus the temp and ph sensor
                // data gathered below.
                Intent intent=new Intent(SensorChannelActivity.this,SensorStateDetailActivity.class);
                intent.putExtra("unit_name",unitname);
                intent.putExtra("name",name);
                intent.putExtra("high",groupList.get(groupPosition).get(childPosition).getHigh());
                intent.putExtra("low",groupList.get(groupPosition).get(childPosition).getLow());
                intent.putExtra("nick",groupList.get(groupPosition).get(childPosition).getNickname());
                intent.putExtra("type",groupList.get(groupPosition).get(childPosition).getType());
                intent.putExtra("id",groupList.get(groupPosition).get(childPosition).getId());
                intent.putExtra("rtState",groupList.get(groupPosition).get(childPosition).getRtState());
                intent.putExtra("switchState",groupList.get(groupPosition).get(childPosition).getSwitchState());

                // Scans every bean in every group. A type 5 bean fills temp_name and temp_switch,
                // and a type 2 bean fills ph_name and ph_switch. A later match overwrites an
                // earlier one, and if nothing matches, those extras are absent.
                for (int i = 0; i <groupList.size() ; i++) {
                    for (int i1 = 0; i1 <groupList.get(i).size() ; i1++) {
                        if (groupList.get(i).get(i1).getType()==5){
                            intent.putExtra("temp_name",groupList.get(i).get(i1).getName());
                            intent.putExtra("temp_switch",groupList.get(i).get(i1).getSwitchState());
                        }else if (groupList.get(i).get(i1).getType()==2){
                            intent.putExtra("ph_name",groupList.get(i).get(i1).getName());
                            intent.putExtra("ph_switch",groupList.get(i).get(i1).getSwitchState());
                        }
                    }
                }
                // Request code 246 is matched in onActivityResult, which reloads the list after
                // RESULT_OK.
                startActivityForResult(intent,246);
                return false;
            }
        });
        //跳转设置界面
        setTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rainforest units go to RainforestSetActivity, whose result comes back under
                // request code 218.
                if (isRainforest){
                    Intent intent=new Intent(SensorChannelActivity.this, RainforestSetActivity.class);
                    intent.putExtra("unit_name",unitname);
                    intent.putExtra("nick",unitNick);
                    startActivityForResult(intent,218);
                }else
                {
                    Intent intent=new Intent(SensorChannelActivity.this, SensorSetActivity.class);
                    // The group names, each taken from the first item of a non-empty group, are
                    // joined with "=". num counts the non-empty groups whose first item has no
                    // group name. For example, first items named "Tank", "" and "Room" give
                    // groups_str "Tank=Room=" and num 1.
                    String groups_str = "";
                    int num = 0;
                    for (int i = 0; i < groupList.size(); i++) {
                        if (groupList.get(i).size() > 0 && !TextUtils.isEmpty(groupList.get(i).get(0).getGroup())) {
                            groups_str += groupList.get(i).get(0).getGroup() + "=";
                        }
                        else if (groupList.get(i).size()>0&&TextUtils.isEmpty(groupList.get(i).get(0).getGroup())){
                            num++;
                        }
                    }
                    String tempStr;
                    // Drops the trailing "=", so "Tank=Room=" becomes "Tank=Room". When no group
                    // is named, an empty string is sent.
                    if (groups_str.contains("=")) {
                        tempStr = groups_str.substring(0, groups_str.length() - 1);
                    } else {
                        tempStr = groups_str;
                    }

                    intent.putExtra("num",num);
                    intent.putExtra("unit_name",unitname);
                    intent.putExtra("nickname",unitNick);
                    intent.putExtra("groups",tempStr);
                    if (groupList != null) {
                        Logger.i("通道界面组大小："+groupList.size());
                    }
                    // groupList is an ArrayList, which implements Serializable, so the cast holds
                    // at runtime.
                    intent.putExtra("sensor_group_list", (Serializable) groupList);
                    // Request code 253 is matched in onActivityResult, which handles a nickname
                    // change or a deletion.
                    startActivityForResult(intent,253);
                }
            }
        });
        //非Rainforest 长按列表弹出自定义分组框
        if (!isRainforest)
        {
            eListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.i("view.getId():" + view.getId());
                    // Positions come from the row view's tags rather than from the position
                    // argument. In an ExpandableListView, the position argument is a flat position
                    // that also counts group header rows. Each tag is unboxed to int.
                    int groupposition = (int) view.getTag(R.id.tag_first);
                    int childposition = (int) view.getTag(R.id.tag_second);
                    Logger.i("长按点击-groupposition:" + groupposition + "-childposition:" + childposition);
                    String[] strings;
                    // The remove option appears only when the sensor has a group, so index 1 can
                    // only be chosen in that case.
                    if (TextUtils.isEmpty(groupList.get(groupposition).get(childposition).getGroup())) {
                        strings = new String[]{getString(R.string.move_group)};
                    } else {
                        strings = new String[]{getString(R.string.move_group), getString(R.string.remove_from_group)};
                    }
                    ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, strings);
                    choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int position) {
                            // When AppUtils.isAccess() returns true, the choice is ignored and the
                            // dialog stays open.
                            if (AppUtils.isAccess()) return;
                            choosePickerDialog.dismiss();
                            switch (position) {
                                case 0:
                                    // Builds the same "="-joined group string as the settings
                                    // button, without counting ungrouped blocks.
                                    String groups_str = "";
                                    for (int i = 0; i < groupList.size(); i++) {
                                        if (groupList.get(i).size() > 0 && !TextUtils.isEmpty(groupList.get(i).get(0).getGroup()))
                                            groups_str += groupList.get(i).get(0).getGroup() + "=";
                                    }
                                    String tempStr;
                                    if (groups_str.contains("=")) {
                                        tempStr = groups_str.substring(0, groups_str.length() - 1);
                                    } else {
                                        tempStr = groups_str;
                                    }
                                    Intent intent1 = new Intent(mContext, GroupManageActivity.class);
                                    intent1.putExtra("is_from_sensor_channel",true);
                                    intent1.putExtra("groups", tempStr);
                                    intent1.putExtra("nickname", unitNick);
                                    intent1.putExtra("sensor_group_list", (Serializable) groupList);
                                    intent1.putExtra("name", groupList.get(groupposition).get(childposition).getName());
                                    // Request code 254 causes a plain reload in onActivityResult.
                                    startActivityForResult(intent1,254);
                                    choosePickerDialog.dismiss();
                                    break;
                                case 1:
                                    // The device is told first, then the bean is moved locally.
                                    // Its group is cleared, and it is appended to each group whose
                                    // first item has an empty group name (or to a new ungrouped
                                    // block if none exists) before it leaves its old position.
                                    mPresenter.removeFromgroup(groupList.get(groupposition).get(childposition).getGroup(),groupList.get(groupposition).get(childposition).getName());
                                    SensorChannleBean.DetailBean.SensorsBean tempSensor = groupList.get(groupposition).get(childposition);
                                    tempSensor.setGroup("");
                                    boolean added = false;
                                    for (int i = 0; i < groupList.size(); i++) {
                                        if (groupList.get(i).size() > 0 && TextUtils.isEmpty(groupList.get(i).get(0).getGroup())) {
                                            groupList.get(i).add(tempSensor);
                                            added = true;
                                        }
                                    }
                                    if (!added) {
                                        List<SensorChannleBean.DetailBean.SensorsBean> ungrouped = new ArrayList<>();
                                        ungrouped.add(tempSensor);
                                        groupList.add(ungrouped);
                                    }
                                    // The bean is removed by index after it has been appended
                                    // elsewhere. If its old group ends up empty, that group is
                                    // dropped, which shifts the indexes of every later group.
                                    groupList.get(groupposition).remove(childposition);
                                    Logger.i("组个数：" + groupList.get(groupposition).size());
                                    if (groupList.get(groupposition).size() == 0) {
                                        Logger.i("组个数：" + groupList.size());
                                        groupList.remove(groupposition);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Re-expands every group after the data change, as refreshView
                                    // does.
                                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                        eListView.expandGroup(i);
                                    }
                                    choosePickerDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void cancel() {
                            choosePickerDialog.dismiss();
                        }
                    });
                    choosePickerDialog.show();
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
            });
        }


    }

    /**
     * refreshView clears and refills this list rather than assigning a new one, so the reference
     * given to the adapter stays the one this activity edits. The outer list holds one entry per
     * group, and each inner list holds that group's sensor beans.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList = new ArrayList<>();

    /**
     * Called with the presenter's result. It replaces all rows, ends any pull-to-refresh
     * animation, and expands every group, since group clicks are consumed and cannot expand them.
     */
    @Override
        public void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> sensors) {
        groupList.clear();
        groupList.addAll(sensors);
        refreshLayout.finishRefresh();
        mAdapter.notifyDataSetChanged();
        for(int i=0;i<mAdapter.getGroupCount();i++){
            eListView.expandGroup(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // The list is cleared and redrawn before the reload, so stale rows are not shown while
            // the search runs.
            if (requestCode == 246) {
                groupList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.searchSensor(unitname);
            }
            else if (requestCode == 253) {
                // is_delete is false when no data came back.
                boolean is_delete=data != null && data.getBooleanExtra("is_delete",false);
                if (data != null) {
                    String nickname = data.getStringExtra("nickname");
                    // An empty nickname keeps the current title.
                    if (!TextUtils.isEmpty(nickname)) {
                        unitNick=nickname;
                        initMainToolBar(nickname);
                    }
                    String name = data.getStringExtra("name");
                    // On deletion, the deleted sensor's name is passed up to this screen's caller,
                    // and this screen closes.
                    if (is_delete){
                        Intent intent=new Intent();
                        intent.putExtra("name",name);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
                else {
                    groupList.clear();
                    mAdapter.notifyDataSetChanged();
                    mPresenter.searchSensor(unitname);
                }

            }
            else if (requestCode==254){
                // Reloads without clearing first; refreshView then replaces the whole content.
                mPresenter.searchSensor(unitname);
            }
            else if (requestCode==218){
                // Same nickname and deletion handling as request code 253, but with no reload
                // branch.
                boolean is_delete=data.getBooleanExtra("is_delete",false);
                String nickname = data.getStringExtra("nickname");
                if (!TextUtils.isEmpty(nickname)) {
                    unitNick=nickname;
                    initMainToolBar(nickname);
                }
                if (is_delete){
                    String name = data.getStringExtra("name");
                    Intent intent=new Intent();
                    intent.putExtra("name",name);
                    setResult(RESULT_OK,intent);
                    finish();
                }


            }
        }

    }
}
