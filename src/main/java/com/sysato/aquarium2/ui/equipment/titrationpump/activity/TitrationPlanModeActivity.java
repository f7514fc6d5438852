/*
 * Mode picker for a pump's channels. onResume loads them with searchPumpPlan and refreshView shows
 * them. A row tap sends setPlanMode for that channel and remembers the row in position. The
 * refreshMode callback then updates that channel's isUseCustom and opens
 * TitrationPumpChannelActivity. Rows index mPresenter.getData(), so it must mirror the row order.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPlanModeContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPlanModePresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPlanModeAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;

/**
 * The automatic dosing screen of one pump, named by the "name" extra: one row per channel. A row
 * asks whether the channel runs automatically or by a custom plan, sends that choice, and once it
 * is confirmed opens the channel's settings in that mode.
 */
public class TitrationPlanModeActivity extends BaseActivity<TitrationPlanModePresenter> implements TitrationPlanModeContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TitrationPlanModeAdapter mAdapter;
    /**
     * Identifies the pump in searchPumpPlan and is passed on as the channel screen's "name" extra.
     */
    String mName;
    /**
     * The row whose mode was last sent, read when the reply arrives.
     */
    int position;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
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

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_titration_plan_mode_activity;
    }

    @Override
    protected void initEventAndData() {
        mName = getIntent().getStringExtra("name");
        initMainToolBar(getString(R.string.plan_mode));
        // Starts empty; rows come from the load in onResume, which runs right after creation.
        mAdapter = new TitrationPlanModeAdapter(R.layout.view_titration_plan_mode_adapter, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // Choosing a mode sends a request, so the picker is not shown at all offline.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Picker position 0 is the automatic mode and 1 the custom one, the same numbers
                // as isUseCustom and as the "mode" extra of the channel screen.
                String[] modeList = {getString(R.string.auto_mode), getString(R.string.customize_mode)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, true, modeList);
                // Titled with the channel's nickname so the user sees which channel is being
                // changed.
                choosePickerDialog.setTitle(mPresenter.getData().get(i).getNickname());
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int selectedPosition) {
                        // refreshMode receives only the mode, so this index is how it finds the
                        // channel again.
                        position = i;
                        // The request names the channel by its own name, not by mName.
                        mPresenter.setPlanMode(mPresenter.getData().get(i).getName(), selectedPosition);
                        choosePickerDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the day values changed on the channel screen show here. The
        // field mask is the one the channel screen uses in automatic mode, which holds the names
        // and the day value.
        mPresenter.searchPumpPlan(mName, "", AppUtils.changeBase("00000000011111101011", 2), 0);
    }

    @Override
    public void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        mAdapter.setNewData(mList);
    }

    /**
     * The channel now runs in mode, so its settings are opened in that mode.
     */
    @Override
    public void refreshMode(int mode) {
        // Only the local bean is updated; the rows are redrawn by the reload in onResume after the
        // channel screen closes.
        TitrationChannelModel.DetailBean.TitrationPumpChannelsBean bean = mPresenter.getData().get(position);
        bean.setIsUseCustom(mode);
        // Started without a result; the reload in onResume is what picks up changes made there.
        Intent intent = new Intent(this, TitrationPumpChannelActivity.class);
        intent.putExtra("name", mName);
        intent.putExtra("channel_name", bean.getName());
        intent.putExtra("nick", bean.getNickname());
        // The confirmed mode, not the row's previous isUseCustom, decides which settings the
        // channel screen shows.
        intent.putExtra("mode", mode);
        startActivity(intent);
    }
}
