/*
 * Shows the channels of one titration pump in one of three modes taken from the intent extra
 * "mode": calibration, anti-backflow time editing, or naming. initEventAndData reads the extras,
 * sets the toolbar and asks the presenter to searchChannel with a mode-specific binary-digit
 * string passed through AppUtils.changeBase. The presenter answers through refreshView, and the
 * presenter's list is the one shared data source: row clicks edit it or act on it, and the adapter
 * is redrawn from it with setNewData. In time mode the save button sums and serialises the edited
 * times, and in naming mode back press returns the pump nickname to the caller.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpListContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpListPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPumpListAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class TitrationPumpListActivity extends BaseActivity<TitrationPumpListPresenter>
        implements TitrationPumpListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created with no data; it is filled only when refreshView or an edit calls setNewData.
     */
    TitrationPumpListAdapter mAdapter;
    @BindView(R.id.save_btn)
    TextView btnSave;
    @BindView(R.id.antiChemical_hint)
    TextView antiChemicalHint;

    String mName;
    /**
     * Read once from the intent and used by the row click handler, refreshView and the back
     * handler to pick their behaviour.
     */
    int mode;// 0 正常 1 时间 2 命名

    @Override
    protected int getLayout() {
        return R.layout.view_titration_pump_list_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    // fourth dot-separated segment of the device name, 0 if absent
    private int type;
    /**
     * Pump nickname from the intent; replaced when the pump row is renamed or setDosePumpNick
     * arrives before the list exists, and returned to the caller on back in naming mode.
     */
    String nickName ;
    @Override
    protected void initEventAndData() {
        mName = getIntent().getStringExtra("name");
        // Examples: a name "a.b.c" gives type 0, "a.b.c.4" gives 4; a null name or one with fewer
        // than three segments leaves type at its default 0.
        if (mName != null && mName.split("\\.").length == 3) {
            type = 0;
        }else if (mName != null && mName.split("\\.").length > 3){
            type = Integer.parseInt(mName.split("\\.")[3]);
        }
        nickName = getIntent().getStringExtra("nickname");
        mode = getIntent().getIntExtra("mode", 0);

        mAdapter = new TitrationPumpListAdapter(R.layout.view_titration_pump_list_adapter,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The mode is passed to the presenter before the first searchChannel call below.
        mPresenter.setMode(mode);
        if (mode == 1) { //防回流时间
            // The save button and hint are made visible only in time mode; the other modes leave
            // them as the layout defines them.
            btnSave.setVisibility(View.VISIBLE);
            antiChemicalHint.setVisibility(View.VISIBLE);
            initMainToolBar(getString(R.string.anti_chemical_interface));
            mPresenter.searchChannel(mName, "", AppUtils.changeBase("00100000000000000001", 2), 0);
        } else if (mode == 2) { //命名
            initMainToolBar(getString(R.string.titration_pump_name_set));
            mPresenter.searchChannel(mName, "", AppUtils.changeBase("00000000000000000001", 2), 0);
        } else {  //正常
            initMainToolBar(getString(R.string.calibration_title));
            mPresenter.searchChannel(mName, "", AppUtils.changeBase("00010000000000000011", 2), 0);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (mode == 0) { //流量校准
                    Intent intent = new Intent(TitrationPumpListActivity.this, FlowCalibrationActivity.class);
                    intent.putExtra("name", mName);
                    intent.putExtra("channel_name", mPresenter.getList().get(position).getName());
                    intent.putExtra("nickname", mPresenter.getList().get(position).getNickname());

                    // The two calibration times are passed only when at least two entries exist;
                    // otherwise the calibration screen starts without time extras.
                    if (mPresenter.getList().get(position).getControlQuantity10mlTime().size() > 1) {
                        intent.putExtra("time1", mPresenter.getList().get(position).getControlQuantity10mlTime().get(0).getTime());
                        intent.putExtra("time2", mPresenter.getList().get(position).getControlQuantity10mlTime().get(1).getTime());
                    }
                    // Request code 278 is matched in onActivityResult to reload the channel list
                    // after a successful calibration.
                    startActivityForResult(intent, 278);
                } else if (mode == 1) { //时间设置
                    // The new time is written only to the in-memory list and redrawn; nothing is
                    // sent until the save button is pressed.
                    final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext,2,0);
                    rxDialogEditSureCancel.setTitle(getString(R.string.set_anti_chemical_time_m));
                    // At most two characters may be typed, so the entered time is at most two
                    // digits per channel.
                    rxDialogEditSureCancel.setTxtNumLimt(2);
                    rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            String data = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                            // Empty or blank input shows a toast and keeps the dialog open, so the
                            // row is left unchanged.
                            if (TextUtils.isEmpty(data)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            mPresenter.getList().get(position).setPreventChemTime(Integer.parseInt(data));
                            mAdapter.setNewData(mPresenter.getList());
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.show();

                } else if (mode == 2) { //命名
                    // Row 0 is the factory-name header row and cannot be edited; row 1 is the pump
                    // itself, and later rows are channels.
                    if (position == 0) return;
                    final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                    rxDialogEditSureCancel.setTxtNumLimt(10);
                    if (position == 1) {
                        rxDialogEditSureCancel.setTitle(getString(R.string.titration_pump_name_set));
                    }else {
                        rxDialogEditSureCancel.setTitle(getString(R.string.titration_pump_channel_name_set));
                    }
                    rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            String data = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(data)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (position == 1) {
                                // The pump is renamed by its device name mName, while channels
                                // below are renamed by their own channel name; both pass the
                                // parsed type.
                                mPresenter.setPumpNick(mName, data,type);
                                // nickName is updated at once so a back press returns the new
                                // name.
                                nickName = data;
                            }else {
                                mPresenter.setPumpChannelNicl(mPresenter.getList().get(
                                        position).getName(), data,type);
                            }

                            rxDialogEditSureCancel.dismiss();
                        }
                    });

                    rxDialogEditSureCancel.show();
                }
            }
        });
    }

    @Override
    public void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        // In naming mode two rows are inserted at the front of the presenter's list: a header with
        // the factory-name and remark-name labels, then the pump itself with mName and nickName,
        // so row positions match the click handler's checks.
        if (mode == 2) {
            TitrationChannelModel.DetailBean.TitrationPumpChannelsBean titrationPumpChannelsBean =
                    new TitrationChannelModel.DetailBean.TitrationPumpChannelsBean();
            titrationPumpChannelsBean.setNickname(getString(R.string.remark_name));
            titrationPumpChannelsBean.setMode(2);
            titrationPumpChannelsBean.setName(getString(R.string.factory_name));
            mPresenter.getList().add(0, titrationPumpChannelsBean);

            TitrationChannelModel.DetailBean.TitrationPumpChannelsBean titrationPumpChannelsBean1 =
                    new TitrationChannelModel.DetailBean.TitrationPumpChannelsBean();
            titrationPumpChannelsBean1.setNickname(nickName);
            titrationPumpChannelsBean1.setMode(2);
            titrationPumpChannelsBean1.setName(mName);
            mPresenter.getList().add(1, titrationPumpChannelsBean1);
        }
        Logger.i("刷新："+mPresenter.getList().size());
        mAdapter.setNewData(mPresenter.getList());
    }

    @Override
    public void setDosePumpNick(String nick) {
        // When the list holds the pump row at index 1 its nickname is updated in place; otherwise
        // the value is kept in nickName, which the next refreshView uses for that row.
        if(mPresenter.getList().size() >1){
            mPresenter.getList().get(1).setNickname(nick);
            mAdapter.setNewData(mPresenter.getList());
        }else {
            nickName = nick;
        }

    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog and schedules its dismissal after the given time.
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

    @OnClick({R.id.save_btn})
    public void Click(View view) {
        // The network check runs before the id check, so without a connection the save is refused
        // with a toast.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        if (view.getId() == R.id.save_btn) {
            // Example: channels with times 10, 0 and 5 give 15, which lies in 1 to 55 and is
            // saved; times 20, 20 and 20 give 60, which shows the toast instead; all zeros give 0
            // and are also refused.
            int totalTime = 0;
            for (int i = 0; i < mPresenter.getList().size(); i++) {
                totalTime = totalTime + mPresenter.getList().get(i).getPreventChemTime();
            }

            if (totalTime > 0 && totalTime <= 55) {
                // Builds comma-separated objects without surrounding brackets; e.g. rows A=10 and
                // B=5 give {"name":"A","preventChemTime":10},{"name":"B","preventChemTime":5}, the
                // last one with no trailing comma.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mPresenter.getList().size(); i++) {
                    if (i == mPresenter.getList().size() - 1) {
                        sb.append("{\"name\":\"" + mPresenter.getList().get(i).getName() + "\",\"preventChemTime\":" + mPresenter.getList().get(i).getPreventChemTime() + "}");
                    } else {
                        sb.append("{\"name\":\"" + mPresenter.getList().get(i).getName() + "\",\"preventChemTime\":" + mPresenter.getList().get(i).getPreventChemTime() + "},");
                    }
                }
                mPresenter.setPreventChemTime(sb.toString());
            } else {
                ToastUtil.show(getString(R.string.toast_prevent_time));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the calibration screen reloads the list, using the same
        // query as calibration mode.
        if (resultCode == Activity.RESULT_OK && requestCode == 278) {
            mPresenter.searchChannel(mName, "", AppUtils.changeBase("00010000000000000011", 2), 0);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In naming mode the current nickname is set as the result before the screen closes, so
        // the caller sees a rename even without a save step.
        if(mode == 2){
            Intent intent=new Intent();
            intent.putExtra("nickname",nickName);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressedSupport();
    }
}
