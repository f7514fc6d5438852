/*
 * searchChannel fills the presenter's plan list, which reaches the rows through refreshView. Every
 * add, edit and delete works on that list in place and ends with mPresenter.sort. Row taps and the
 * save loop both index mPresenter.getPlanList(), so the rows must mirror its order. backView is
 * the contract callback that ends the screen.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPlanListContract;
import com.sysato.aquarium2.model.bean.CustomerModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPlanListPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPlanAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The custom plans of one channel ("name" and "channel_name" extras). Plans are added, changed
 * and removed here only in the list; the save button sends the whole list, and the screen closes
 * with RESULT_OK once the pump confirms it.
 */
public class TitrationPlanListActivity extends BaseActivity<TitrationPlanListPresenter> implements TitrationPlanListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView addTxt;
    TitrationPlanAdapter mAdapter;
    /**
     * mName identifies the pump and chanName the channel; both go to searchChannel, while addPlan
     * gets only chanName.
     */
    String mName, chanName;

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
        return R.layout.view_titration_plan_list_activity;
    }

    @Override
    protected void initEventAndData() {
        mName = getIntent().getStringExtra("name");
        chanName = getIntent().getStringExtra("channel_name");
        initMainToolBar(getString(R.string.plan));
        // The toolbar's right-hand button is reused as the add button; it and save_btn share
        // onClick.
        addTxt.setText(getString(R.string.add_plan));
        addTxt.setVisibility(View.VISIBLE);
        mAdapter = new TitrationPlanAdapter(R.layout.view_titration_plan_list_adapter, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                String[] list = {getString(R.string.edit_plan), getString(R.string.delete)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, true, list);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int selectedPosition) {
                        // Position 0 is the edit entry of list; any other position is delete.
                        if (selectedPosition == 0) {
                            // The existing object is passed, so a confirmed edit changes it in
                            // place instead of adding a plan.
                            editPlan(mPresenter.getPlanList().get(i));
                        } else {
                            // Removal changes only the local list; the pump learns of it only when
                            // the list is saved.
                            mPresenter.getPlanList().remove(i);
                            mPresenter.sort();
                        }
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
        // The mask is the one the channel screen uses in custom mode, which holds customParams.
        mPresenter.searchChannel(mName, chanName, AppUtils.changeBase("01000000000011101011", 2), 0);
    }

    @OnClick({R.id.btn_add, R.id.save_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                editPlan(null);
                break;
            case R.id.save_btn:
                // Only saving needs the network; adding, editing and deleting stay local until
                // then.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Sent as [{"index":0,"startTime":"08:30","fluid":5},...], in the sorted order.
                try {
                    JSONArray array = new JSONArray();
                    for (CustomerModel model : mPresenter.getPlanList()) {
                        JSONObject object = new JSONObject();
                        object.put("index", model.getIndex());
                        object.put("startTime", model.getstartTime());
                        // Fluid is held as a string but sent as a number.
                        object.put("fluid", Integer.parseInt(model.getFluid()));
                        array.put(object);
                    }
                    // One request carries every plan of the channel named by chanName; the screen
                    // stays open until backView.
                    mPresenter.addPlan(chanName, array.toString());
                } catch (JSONException e) {
                    // If building the JSON fails, the error is only logged and nothing is sent.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Asks for the start time, then the amount in ml, of a new plan (model null) or of model. The
     * list is changed only once both are given.
     */
    private void editPlan(final CustomerModel model) {
        // The time dialog opens at 00:00 in 24-hour form even when editing, so the old start time
        // is not preset.
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // Pads both parts to two digits: 8 and 5 give "08:05", 14 and 30 give "14:30"; the
                // time carries no seconds.
                final String startTime = (hour >= 10 ? "" + hour : "0" + hour) + ":" + (minute >= 10 ? "" + minute : "0" + minute);
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel.setTitle(getString(R.string.add_ml) + " (ml)");
                rxDialogEditSureCancel.setTxtNumLimt(4);
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String fluid = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(fluid)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // Any entry that parses to zero, such as "000", is refused and the dialog
                        // stays open.
                        if (Integer.parseInt(fluid) == 0) {
                            ToastUtil.show(getString(R.string.value_is_zero));
                            return;
                        }
                        // A new plan object is appended here only after the amount checks pass; an
                        // edit changes the tapped object itself.
                        CustomerModel plan = model;
                        if (plan == null) {
                            plan = new CustomerModel();
                            mPresenter.getPlanList().add(plan);
                        }
                        plan.setstartTime(startTime);
                        // Stored back as text from the parsed number, so an entry of "007" is kept
                        // as "7".
                        plan.setFluid("" + Integer.parseInt(fluid));
                        // Sorting renumbers the plans and shows the list.
                        mPresenter.sort();
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
            }
        }, 0, 0, true);
        timePickerDialog.show();
    }

    @Override
    public void refreshView(ArrayList<CustomerModel> datas) {
        mAdapter.setNewData(datas);
    }

    @Override
    public void backView() {
        // RESULT_OK lets the opening screen react to the saved plans.
        setResult(RESULT_OK);
        finish();
    }
}
