/*
 * Shows the pump tube settings of an SP04 device's channels and lets the user set each tube's life
 * in hours or clear its work time. The channel list arrives as the "name_list" intent extra and is
 * turned into a comma-separated run of {"name":...} objects for the presenter's searchTubeParm
 * query. The presenter answers through refreshView, which copies each channel nickname onto the
 * matching tube entry by index and hands the list to the adapter. Each dialog edit changes the
 * presenter's list in place, redraws the adapter and then sends the change to the presenter by
 * tube name.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpTubeSetContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.model.bean.TubeParmModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpTubeSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.sp04.adapter.Sp04PumpTubeSetAdapter;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.List;

public class Sp04PumpTubeSetActivity extends BaseActivity<Sp04PumpTubeSetPresenter> implements Sp04PumpTubeSetContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Sp04PumpTubeSetAdapter mAdapter;

    /**
     * Channel list from the intent; its order is treated as matching the presenter's tube list,
     * since refreshView and the clear dialog pair entries by position.
     */
    List<Sp04PumpModel.DetailBeanX.ChannelsBean> sp04List;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Shows a progress dialog with the given string resource and schedules its dismissal after the
     * given time.
     */
    @Override
    public void showCircleProgress(int message, int time) {
        showProgressDialog(this,message);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) { ToastUtil.show(msg);}

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.pump_tube_set));
        // Null when the extra is absent; then no query is sent and the life dialog refuses to
        // open.
        sp04List = (List<Sp04PumpModel.DetailBeanX.ChannelsBean>) getIntent().getSerializableExtra("name_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Sp04PumpTubeSetAdapter(R.layout.view_sp04pump_tube_set_adapter, null);
        recyclerView.setAdapter(mAdapter);

        if (sp04List != null) {
            // Two channels named A and B build {"name":"A"},{"name":"B"}, and the trailing comma
            // is then cut off.
            String nameList = "";
            for (int i = 0; i < sp04List.size(); i++) {
                nameList += "{\"name\":\"" + sp04List.get(i).getName() + "\"" + "}" + ",";
            }
            // An empty list leaves the string empty with no comma, so searchTubeParm is called
            // with "".
            if (nameList.contains(",")) {
                nameList = nameList.substring(0, nameList.length() - 1);
            }

            mPresenter.searchTubeParm(nameList);
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clicks are told apart by child view id; position indexes both the adapter rows
                // and mPresenter.getList().
                switch (view.getId()) {
                    case R.id.set_pump_tube_life_layout:
                        if (sp04List == null) {
                            return;
                        }
                        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3);
                        rxDialogEditSureCancel.setContent(mPresenter.getList().get(position).getNick() + getString(R.string._pump_tube_settings));
                        rxDialogEditSureCancel.setTitle(getString(R.string.set_pump_tube_life) + "(h)");
                        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogEditSureCancel.dismiss();
                            }
                        });
                        rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                            @Override
                            public void onClick(View view) {
                                String text = rxDialogEditSureCancel.getEditText().getText().toString();
                                if (TextUtils.isEmpty(text)) {
                                    ToastUtil.show(getString(R.string.input_content_is_null));
                                    return;
                                }

                                double hours;
                                // Text that does not parse as a number returns with no message,
                                // and the dialog stays open.
                                try {
                                    hours = Double.parseDouble(text);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only a value of exactly zero is refused: 1.5 becomes 5400
                                // seconds, while 0.0001 passes here and truncates to 0 seconds in
                                // the long cast.
                                if (hours == 0) {
                                    ToastUtil.show(getString(R.string.value_is_zero));
                                    return;
                                }

                                // hours to seconds
                                mPresenter.getList().get(position).setLife(((long) (hours * 3600)));
                                // The local entry is updated and redrawn before the request goes
                                // out, so the new life shows at once.
                                mAdapter.setNewData(mPresenter.getList());
                                mPresenter.setTubeLife(mPresenter.getList().get(position).getName(), mPresenter.getList().get(position).getLife());
                                rxDialogEditSureCancel.dismiss();
                            }
                        });
                        rxDialogEditSureCancel.show();
                        break;
                    case R.id.clear_img:
                        String[] str = new String[1];
                        str[0] = getString(R.string.clear_worktime);
                        final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, true, str);
                        choosePickerDialog.setColor(0, Color.RED);
                        // The title falls back to the dialog default when the channel list is
                        // shorter than the clicked position.
                        if (sp04List.size() > position) {
                            choosePickerDialog.setTitle(sp04List.get(position).getNickname());
                        }
                        choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                            @Override
                            public void sure(int size) {
                                // Confirming zeroes the work hours locally, redraws, then asks the
                                // presenter to clear the work time for that tube name.
                                mPresenter.getList().get(position).setWorkHours(0L);
                                mAdapter.setNewData(mPresenter.getList());
                                mPresenter.clearWorkTime(mPresenter.getList().get(position).getName());
                                choosePickerDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                choosePickerDialog.dismiss();
                            }
                        });
                        choosePickerDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void refreshView(List<TubeParmModel.ChansBean> mList) {
        // Nicknames are copied only when both lists have the same length, pairing entries by
        // index; otherwise the adapter is left unchanged.
        if (mList.size() == sp04List.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setNick(sp04List.get(i).getNickname());
                mAdapter.setNewData(mList);
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_pump_tube_set_activity;
    }
}
