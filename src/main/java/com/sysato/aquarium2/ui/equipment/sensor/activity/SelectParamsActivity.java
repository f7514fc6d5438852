/*
 * Lists the sensors returned for a device name and lets the user tick several of them to add to a
 * group. The presenter's searchSensor fills the list through refreshView. The finish button turns
 * the ticked sensors into a JSON-like string for addGroup, and backView then returns the group
 * name to the caller with RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.SelectParamContract;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.SelectParamPresenter;
import com.sysato.aquarium2.ui.equipment.sensor.adapter.SelectParamAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectParamsActivity extends BaseActivity<SelectParamPresenter> implements SelectParamContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView btnFinish;       //完成按钮
    SelectParamAdapter mAdapter;
    String group;
    String name;
    /**
     * Holds the same items as the adapter; the click handlers read and flip the check flags here
     * by adapter position.
     */
    List<SensorChannleBean.DetailBean.SensorsBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.view_select_param_activity;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.select_params));
        group = getIntent().getStringExtra("groups");
        name = getIntent().getStringExtra("name");
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setText(getString(R.string.finish));
        mAdapter = new SelectParamAdapter(R.layout.view_select_param_adapter_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        //获取传感器
        mPresenter.searchSensor(name);
        // Tapping the checkbox flips only the model flag. Tapping the surrounding row flips it and
        // redraws the list so the box matches.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
         Logger.i("点击："+view.getId());
            if (view.getId() == R.id.checkbox) {
                mList.get(i).setCheck(!mList.get(i).isCheck());
            } else if (view.getId() == R.id.line_checkbox) {
                mList.get(i).setCheck(!mList.get(i).isCheck());
                mAdapter.notifyDataSetChanged();
            }
        });
        btnFinish.setOnClickListener(v -> {
            // Shadows the name field. Each ticked sensor adds one object, so ticking "s1" and "s2"
            // yields {"name":"s1"},{"name":"s2"} once the trailing comma is cut.
            String name ="";
            for (int i = 0; i < mList.size(); i++) {
                if(mList.get(i).isCheck()){
                    name = name+"{\"name\":\""+mList.get(i).getName()+"\"},";
                }
            }
            // A comma appears only when at least one sensor is ticked, so an empty selection shows
            // a prompt instead of calling the presenter.
            if(name.contains(",")){
                name = name.substring(0,name.length()-1);
                mPresenter.addGroup(group,name);
            }else{
                ToastUtil.show(getString(R.string.please_select_sensor));
            }
        });
    }

    @Override
    public void showCircleProgress(int loadingTip, int delayed) {
        showProgressDialog(this, loadingTip);
        dismissDelayDialog(delayed);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshView(List<SensorChannleBean.DetailBean.SensorsBean> arrayList) {
        // Copies the items into mList, so positions from the adapter index the same objects whose
        // flags are flipped.
        mList.clear();
        mList.addAll(arrayList);
        mAdapter.setNewData(arrayList);
    }

    @Override
    public void backView() {
        Intent intent = new Intent();
        // The caller gets back the group name it passed in as "groups", under the key
        // "group_name".
        intent.putExtra("group_name",group);
        setResult(RESULT_OK,intent);
        finish();
    }
}
