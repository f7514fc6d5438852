/*
 * Lists the drainage pump channels passed in the intent, asks the presenter for their live run
 * states, and lets each row switch its pump on or off. initEventAndData fills the list and sends
 * the query. The presenter answers through refreshLive, which copies run states into the same list
 * by position. A row tap flips the local state first, sends the matching command, and redraws only
 * that row.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04DrainPumpContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04DrainPumpPresenter;
import com.sysato.aquarium2.ui.equipment.sp04.adapter.Sp04DrainPumpAdapter;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述: 排空泵页面
 */
public class Sp04DrainPumpActivity extends BaseActivity<Sp04DrainPumpPresenter> implements Sp04DrainPumpContract.View {

    List<Sp04PumpModel.DetailBeanX.ChannelsBean> mList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String unitNmae;
    Sp04DrainPumpAdapter mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int nPrgroess, int delayTime) {
        this.showProgressDialog(this, nPrgroess);
        this.dismissDelayDialog(delayTime);
    }

    @Override
    public void dismissProgress() {
        this.dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        // getSerializableExtra returns null when the extra is missing, in which case no query is
        // sent below.
        mList = (List<Sp04PumpModel.DetailBeanX.ChannelsBean>) getIntent().getSerializableExtra("name_list");
        unitNmae = getIntent().getStringExtra("name");
        initMainToolBar(getString(R.string.empty_pump));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty. Rows appear only after setNewData, here or in refreshLive.
        mAdapter = new Sp04DrainPumpAdapter(R.layout.view_sp04_drain_pump_adapter, null);
        recyclerView.setAdapter(mAdapter);
        if (mList != null && mList.size() > 0){
            mAdapter.setNewData(mList);
            // Builds JSON objects joined by commas without enclosing brackets. For names A and B
            // it gives {"name":"A"},{"name":"B"} once the trailing comma is cut.
            String listNames = "";
            for (int i = 0; i < mList.size(); i++) {
                listNames += "{\"name\":\"" + mList.get(i).getName() + "\"},";
            }
            if (listNames.contains(",")) {
                listNames = listNames.substring(0, listNames.length() - 1);
            }
            mPresenter.searchLive(listNames);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end. A run state other than 0 or 1 sends no command,
                // but the row is still redrawn.
                if (mList.size() > position){
                    if(mList.get(position).getRunState() == 1){//如果为1，点击关闭
                        mList.get(position).setRunState(0);
                        // Stop and start both pass 120.0. Start passes -1 as the last argument
                        // where stop passes 0.
                        mPresenter.manualEmpty(mList.get(position).getName(),0,120.0,0);//选择泵关闭
                    }else  if(mList.get(position).getRunState() == 0){
                        mList.get(position).setRunState(1);
                        mPresenter.manualEmpty(mList.get(position).getName(),1,120.0,-1);//选择泵开启
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void refreshLive(JSONArray jsonArray) {
        // Applies the reply only when it has one entry per channel, matched by position. If
        // reading a runState throws, earlier rows keep their new values but the adapter is not
        // refreshed.
        if (mList != null && mList.size() == jsonArray.length()){
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    mList.get(i).setRunState(jsonArray.getJSONObject(i).getInt("runState"));
                }
                mAdapter.setNewData(mList);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_drain_pump_activity;
    }

}
