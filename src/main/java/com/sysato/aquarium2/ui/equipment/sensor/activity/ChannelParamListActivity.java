/*
 * Shows a grouped, expandable list of sensor channels and returns the tapped sensor to the calling
 * screen. initEventAndData reads the intent extras, asks the presenter for sensors using a query
 * code chosen from the title and the rainforest flag, and attaches an adapter that shares the map
 * list. refreshView later fills map, hides sensors whose names arrive in nameList, drops empty
 * groups and expands every group. A child tap either returns the sensor at once, or, in
 * add-condition mode, opens SelectContentActiviy with request 261 and returns the sensor together
 * with the chosen mode and bounds in onActivityResult.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.ChannelParamListContract;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.ChannelParamListPresenter;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.ui.equipment.sensor.adapter.SensorExpandListAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelParamListActivity extends BaseActivity<ChannelParamListPresenter> implements ChannelParamListContract.View {


    @BindView(R.id.expand_listview)
    ExpandableListView expandableListView;
    SensorExpandListAdapter mAdpater;
    /**
     * Groups of sensors, one inner list per group; the adapter is built on this same list
     * instance, so refreshView clears and refills it rather than replacing it.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> map = new ArrayList<>();
    String title;
    String unitName;
    /**
     * Names of sensors to hide from the list; null means nothing is filtered.
     */
    List<String> nameList;
    boolean isRainforest;
    boolean isSwitch;
    /**
     * Sensor tapped before SelectContentActiviy is launched, kept so onActivityResult can send it
     * back with the chosen condition.
     */
    SensorChannleBean.DetailBean.SensorsBean sensorsBean;

    @Override
    public void showCircleProgress(int message, int delay) {
        showProgressDialog(this, message);
        dismissDelayDialog(delay);

    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msgId) {
        ToastUtil.show(msgId);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sensor_channel_list_view;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        title = getIntent().getStringExtra("title");
        unitName = getIntent().getStringExtra("unit_name");
        nameList = (List<String>) getIntent().getSerializableExtra("name_list");


        isRainforest = getIntent().getBooleanExtra("is_rainforest", false);

        isSwitch = getIntent().getBooleanExtra("is_switch", false);

        // Query code: a title with the rainforest flag gives 4, a title without it gives 1, and no
        // title gives 0 plus the default param_list toolbar title.
        if (!TextUtils.isEmpty(title)) {
            initMainToolBar(title);
            if (isRainforest) {
                mPresenter.searchSesnorList(4);
            } else {
                mPresenter.searchSesnorList(1);
            }
        } else {
            initMainToolBar(getString(R.string.param_list));
            mPresenter.searchSesnorList(0);
        }

        mAdpater = new SensorExpandListAdapter(this, map, isSwitch);

        expandableListView.setAdapter(mAdpater);

        // Returning true consumes group taps, so groups cannot be collapsed; with expandGroup in
        // refreshView every group stays open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });



        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int pos, int i2, long l) {


                // Add-condition mode is chosen only when the title equals the add_condition
                // string; any other title returns the sensor directly.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.add_condition))) {
                    startActivityForResult(new Intent(ChannelParamListActivity.this, SelectContentActiviy.class)
                                    .putExtra("title", getString(R.string.add_condition))
                                    .putExtra("content_list", (Serializable) getSensorSelectMode(map
                                            .get(pos).get(i2).getType()))
                                    .putExtra("type", map
                                            .get(pos).get(i2).getType())
                            , 261);

                    // Stored after the launch so that the result handler for request 261 knows
                    // which sensor was picked.
                    sensorsBean = map
                            .get(pos).get(i2);

                } else {
                    Intent intent = new Intent();

                    // The direct path returns the sensor under "sensorinfo" with "isadd" set to
                    // true and closes the screen.
                    intent.putExtra("sensorinfo", map
                            .get(pos).get(i2));

                    intent.putExtra("isadd", true);
                    setResult(RESULT_OK, intent);
                    finish();

                }
                return false;
            }
        });

        showCircleProgress(0, 2300);

    }

    /**
     * Builds the condition choices for SelectContentActiviy: type 1 gives two entries (normal,
     * alert), and any other type gives three (less than a value, between two values, greater than
     * a value); only the first entry has showCheck set to false.
     */
    private List<CommonMsgBean> getSensorSelectMode(int type) {

        List<CommonMsgBean> list = new ArrayList<>();
        if (type == 1) {
            CommonMsgBean mode1 = new CommonMsgBean();
            mode1.setContent(getString(R.string.normal));
            mode1.setShowCheck(false);
            list.add(mode1);

            CommonMsgBean mode2 = new CommonMsgBean();
            mode2.setContent(getString(R.string.alert));
            list.add(mode2);

        } else {


            CommonMsgBean mode1 = new CommonMsgBean();
            mode1.setContent(getString(R.string.less_than_a_cetain_value));
            mode1.setShowCheck(false);
            list.add(mode1);

            CommonMsgBean mode2 = new CommonMsgBean();
            mode2.setContent(getString(R.string.in_two_value_center));
            list.add(mode2);

            CommonMsgBean mode3 = new CommonMsgBean();
            mode3.setContent(getString(R.string.greater_than_a_certain_value));
            list.add(mode3);


        }

        return list;

    }


    @Override
    public void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> list) {

        // For each name, removes at most one matching sensor per group, because the loop breaks
        // after the first match. For example, nameList ["pH"] turns group [pH, Temp] into [Temp].
        // The presenter's list is modified in place.
        if (nameList != null) {

            for (int h = 0; h < nameList.size(); h++) {
                String item = nameList.get(h);

                for (int i = 0; i < list.size(); i++) {


                    for (int j = 0; j < list.get(i).size(); j++) {


                        if (list.get(i).get(j).getName().equals(item)) {

                            list.get(i).remove(j);

                            break;
                        }
                    }
                }
            }

        }

        // Only non-empty groups are copied, so a group emptied by the filter disappears and group
        // positions in child taps match indexes into map.
        map.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).size() != 0) {
                map.add(list.get(i));
            }
        }
        mAdpater.notifyDataSetChanged();
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) == null) {
                Logger.i("map.null");
            }
        }


        // Runs after notifyDataSetChanged so getGroupCount reflects the refreshed groups.
        for (int i = 0; i < mAdpater.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }


    }


    @Override
    public String getUnitName() {
        return unitName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a null data intent nothing is returned and the screen stays open. Missing extras
        // default to 0 for the mode and both bounds.
        if (resultCode == RESULT_OK && requestCode == 261) {
            if (data != null) {
                int conditionMode = data.getIntExtra("conditionMode", 0);
                double high = data.getDoubleExtra("high", 0);
                double low = data.getDoubleExtra("low", 0);


                Intent intent = new Intent();
                intent.putExtra("sensorinfo", sensorsBean);
                intent.putExtra("conditionMode", conditionMode);
                intent.putExtra("high", high);
                intent.putExtra("low", low);

                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }
}
