/*
 * Lists each channel of a titration pump with an amount field and an on/off toggle, and sends
 * manual dose or switch-off commands through the presenter. initEventAndData reads the pump name
 * from the intent, sets up the adapter, registers the toggle handler, then asks the presenter to
 * search for the pump's data, which comes back through refreshView and replaces the rows. The
 * toggle handler indexes the presenter's list, the adapter's edit list and the adapter rows by the
 * same position, so these must stay aligned. Progress and messages from the presenter go to the
 * base activity's dialog and a toast.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpManualContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpManualPresenter;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPumpManualAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;

public class TitrationPumpManualActivity extends BaseActivity<TitrationPumpManualPresenter> implements TitrationPumpManualContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TitrationPumpManualAdapter mAdapter;
    String mName;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(TitrationPumpManualActivity.this, type);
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
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.manual_add));
        mName = getIntent().getStringExtra("name");
        // Starts empty; rows arrive later through refreshView.
        mAdapter = new TitrationPumpManualAdapter(R.layout.view_titration_pump_manual_adapter, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // Only the manual mode toggle is handled; other child clicks fall through and do
                // nothing.
                if (view.getId() == R.id.manual_mode_toggleBtn) {

                    // A ToggleButton flips its state before click listeners run, so false here
                    // means the user has just switched the channel off.
                    boolean isChecked = ((ToggleButton) view).isChecked();
                    if (!isChecked) {   //点击了关闭按钮, 不弹出, 直接关闭
                        if ( mAdapter.getEditList().size() > i){
                            // Switching off sends state 0 for that channel's name without
                            // confirmation, and only when the edit list has an entry at this
                            // position.
                            mPresenter.setTitrationPumpSwitch(mPresenter.getList().get(i).getName(),0);
                        }
                    } else {
                        String s = mAdapter.getEditList().get(i);
                        // An empty amount cancels the switch-on: the row's switch state and manual
                        // fluid are reset to 0 and all rows are redrawn from the presenter's list.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.show(getString(R.string.addliquid_is_empty));
                            mPresenter.getList().get(i).setSwitchState(0);
                            mPresenter.getList().get(i).setManualFluid(0.0);
                            mAdapter.setNewData(mPresenter.getList());
                            return;
                        }
                        // Text that is not a number, such as "1.2.3", makes parseDouble throw
                        // NumberFormatException here.
                        double mD = Double.parseDouble(s);
                        // A zero amount shows a hint and takes its own dose call, then returns
                        // before the normal call below.
                        if (mD == 0) {
                            ToastUtil.show(getString(R.string.manual_add_liquid_zero_hint));
                            mPresenter.titrationManualDose(i, mPresenter.getList().get(i).getName(), mD + 1000);
                            return;
                        }
                        // Any other amount, e.g. "2.5" parsed to 2.5, is sent with the row index
                        // and the channel's name.
                        mPresenter.titrationManualDose(i,mPresenter.getList().get(i).getName(), mD);
                    }
                }
            }
        });

        // Runs last, after the adapter and click handler exist, so rows delivered to refreshView
        // land in a configured list.
        mPresenter.searchData(mName, "", AppUtils.changeBase("00010000000000000011", 2), 0);
    }


    @Override
    public void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        // Replaces every row; the toggle handler also uses setNewData to redraw after a reset.
        mAdapter.setNewData(mList);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_titration_pump_manual_activity;
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {

        }
    }


}
