/*
 * Shows the sensor groups of one device as a list, and works in one of two modes chosen by an
 * intent extra. In manage mode the user can add a group or swipe a row to delete it. In move mode,
 * reached from a sensor channel, the user picks a group or creates one, and the sensor is moved
 * into it. The presenter's searchSensor reply arrives in refreshView. refreshView rebuilds mList,
 * which holds the visible rows, from groupList, which holds the raw sensor lists. Since empty
 * groups get no row, groupIndexOf maps a row back to its sensor list when a row is deleted.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.GroupManageContract;
import com.sysato.aquarium2.model.bean.GroupMsgBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.GroupManagePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddSetNameActivity;
import com.sysato.aquarium2.ui.equipment.sensor.adapter.SensorGroupAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseActivity<GroupManagePresenter> implements GroupManageContract.View {
    @BindView(R.id.btn_add)
    TextView btnFinish;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.add_group_txt)
    TextView addGroupTxt;
    /**
     * The adapter is given mList itself, and every change is made to mList and then passed back
     * through setNewData.
     */
    SensorGroupAdapter mAdapter;
    List<GroupMsgBean> mList = new ArrayList<>();
    //是否是从通道那里跳进来的
    boolean isFromSensorChannel;
    /**
     * Counts the sensor lists whose first sensor has an empty group. Adding a group in manage mode
     * is refused when this is 0.
     */
    int num;
    /**
     * One list of sensors per group, in the order the presenter returns them. It can hold more
     * entries than mList, because lists with no group name produce no row.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList;
    //设备的名字
    String name;
    String groups;
    @Override
    public void showCircleProgress(int type,int pos) {
         // Shows the progress dialog of the given type and passes pos on to dismissDelayDialog.
         showProgressDialog(this, type);
            dismissDelayDialog(pos);
    }

    @Override
    public void dismissProgress() {

        dismissProgressDialog();
    }

    /**
     * @param msg 弹出错误信息
     */
    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_group_manage_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        btnFinish.setText(getString(R.string.finish));
        // The mode is fixed here for the life of the screen and changes the toolbar title, the
        // label of the add row, whether the finish button shows and what Click does.
        isFromSensorChannel =  getIntent().getBooleanExtra("is_from_sensor_channel",false);
        name = getIntent().getStringExtra("name");
        if (isFromSensorChannel){
            btnFinish.setVisibility(View.VISIBLE);
            initMainToolBar(getString(R.string.move_group));
            addGroupTxt.setText(getString(R.string.move_to_new_group));
            // In move mode only the part of the name before the first "-" is searched. For example
            // "Tank-3" searches "Tank", while addSensorToGroup later still sends the full
            // "Tank-3".
            mPresenter.searchSensor(name.split("-")[0]);
        }else{
            initMainToolBar(getString(R.string.group_manage));
            btnFinish.setVisibility(View.GONE);
            addGroupTxt.setText(getString(R.string.add_group));
            mPresenter.searchSensor(name);
        }
        groups = getIntent().getStringExtra("groups");

        // isFromSensorChannel is passed so the adapter can draw rows for the mode in use.
        mAdapter = new SensorGroupAdapter(R.layout.view_sensor_group_adapter,mList,isFromSensorChannel);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //设置分割线
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#19000000")));

        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Makes the list single-choice: a tap on the check box or the row checks that row
                // and unchecks all others. For example, tapping row 1 of three rows gives false,
                // true, false.
                if (view.getId() == R.id.check_box || view.getId() == R.id.line_status) {
                    Logger.i("position:"+i);
                    for (int j = 0;j<mList.size();j++){
                        if (i == j){
                            mList.get(i).setCheck(true);
                        }else{
                            mList.get(j).setCheck(false);
                        }
                    }
                    mAdapter.setNewData(mList);
                }
            }
        });
    }

    //生成菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Every row gets one delete item on its right swipe side, 75dp wide. The height of -1
            // is the value of MATCH_PARENT, so the item fills the row height.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(SystemUtil.dp2px(75))
                    .setHeight(-1)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    //初始化完成布局
    @Override
    public void refreshView(List<List<SensorChannleBean.DetailBean.SensorsBean>> data) {
        // Keeps the raw lists so that swipe deletion can later find the sensors of a row.
        groupList = data;
        // Each page of the reply brings the whole list again, so the rows are rebuilt.
        mList.clear();
        num = 0;
        for (int i = 0;i<groupList.size();i++){
            GroupMsgBean groupMsgBean = new GroupMsgBean();
            // An empty sensor list leaves the bean's group unset, so that list yields no row.
            if (groupList.get(i).size() > 0){
                groupMsgBean.setGroup(groupList.get(i).get(0).getGroup());
                groupMsgBean.setCheck(false);
            }
            // Only lists whose first sensor has a non-empty group become rows. For [[A in g1], [B
            // in ""], []] mList becomes [g1] and num becomes 1.
            if (!TextUtils.isEmpty(groupMsgBean.getGroup())){
                mList.add(groupMsgBean);
            }
            if (groupList.get(i).size() > 0){
                if (TextUtils.isEmpty(groupList.get(i).get(0).getGroup())){
                    num++;
                }
            }

        }
        mAdapter.setNewData(mList);
    }

    //开启activity后的回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 239 is the request code used when AddSetNameActivity is started from Click. On success
        // the rows are cleared and the search is run again with the full name.
        if (resultCode == RESULT_OK && requestCode == 239) {
           mList.clear();
           num = 0;
            mPresenter.searchSensor(name);

        }
    }
    //返回上一个activity
    @Override
    public void backView() {
        // Only move mode reports success and closes the screen; in manage mode this call has no
        // effect.
        if (isFromSensorChannel){
            setResult(RESULT_OK);
            finish();
        }
    }
    @OnClick({R.id.add_layout,R.id.btn_add})
     public void Click(View view){
        switch (view.getId()){

            case R.id.add_layout:
                // In move mode a dialog asks for a new group name and sends the sensor straight to
                // that group. In manage mode AddSetNameActivity is opened instead.
                if (isFromSensorChannel){

                    RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                    rxDialogEditSureCancel.setTitle(getString(R.string.please_input_new_group_name));
                    // Passes 10 to setTxtNumLimt on the dialog's input.
                    rxDialogEditSureCancel.setTxtNumLimt(10);
                    rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            String groupName = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                            // A blank or all-space name shows a toast and returns without
                            // dismissing, so the dialog stays open for another try.
                            if (TextUtils.isEmpty(groupName)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (isFromSensorChannel) {
                                mPresenter.addSensorToGroup(groupName, name);
                            }
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.show();
                }else{
                    // With no ungrouped sensor list counted by refreshView, the add screen is not
                    // opened at all.
                    if (num == 0){
                        ToastUtil.show(getString(R.string.can_not_add_group));
                        return;
                    }
                    Intent intent = new Intent(GroupManageActivity.this,AddSetNameActivity.class);
                    intent.putExtra("is_grom_group_manage",true);
                    intent.putExtra("name",name);
                    startActivityForResult(intent,239);
                }

                break;
            case R.id.btn_add:
                // Takes the group of the first checked row. The item click handler allows one
                // checked row at a time, so this is the user's single choice.
                boolean flag = false;
                String selectGroup = "";
                for (int i = 0;i<mList.size();i++){
                    if (mList.get(i).isCheck()){
                        flag = true;
                        selectGroup =  mList.get(i).getGroup();
                        break;
                    }
                }
                if (flag){
                     mPresenter.addSensorToGroup(selectGroup,name);
                     return;
                }
                // Reached only when no row is checked: nothing is sent and the screen stays open.
                ToastUtil.show(getString(R.string.please_select_group));
                break;
        }
    }
    // 菜单点击监听。
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The position is read before closeMenu so it refers to the swiped row.
            int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.closeMenu();

            // When AppUtils.isAccess() returns true, the row is kept and nothing is sent to the
            // presenter.
            if (AppUtils.isAccess()) {
                return;
            }


            String group = mList.get(adapterPosition).getGroup();
            mList.remove(adapterPosition);
            mAdapter.setNewData(mList);
            String name = "";
            // groupIndexOf must run before groupList.remove below, because it counts over the
            // current lists.
            int groupIndex = groupList == null ? adapterPosition : groupIndexOf(adapterPosition);
            if (groupList != null){
                if (groupList.get(groupIndex) != null){
                    for (int i = 0;i<groupList.get(groupIndex).size();i++){
                        // Builds a comma-separated list of JSON objects, one per sensor. Two
                        // sensors x and y give {"name":"x"},{"name":"y"} once the trailing comma
                        // is cut below.
                        name += "{\"name\":\"" + groupList.get(groupIndex).get(i).getName() + "\"},";
                    }
                }

            }
            // A comma appears only if at least one sensor name was added, so a group with no
            // sensors is removed from the list without a call to removeSensorFromGroup.
            if (name.contains(",")){
                name = name.substring(0,name.length() - 1);
                mPresenter.removeSensorFromGroup(group,name);
            }
            num--;
            // Removed at the entry matching the row so later rows still map to their sensor lists.
            groupList.remove(groupIndex);

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。


        }
    };

    // Index in groupList of the sensor list shown at the given row of mList.
    private int groupIndexOf(int row) {
        // Walks groupList with the same test refreshView uses to make rows, and counts down row
        // only on lists that have one. For [[A in g1], [B in ""], [C in g2]], row 1 returns index
        // 2. If there are fewer rows than row, it returns -1.
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).size() > 0 && !TextUtils.isEmpty(groupList.get(i).get(0).getGroup()) && row-- == 0) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public void onBackPressedSupport() {
        // In move mode the result is set before the base back handling, so the caller gets
        // RESULT_OK when this screen closes.
        if (isFromSensorChannel){
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressedSupport();
    }
}
