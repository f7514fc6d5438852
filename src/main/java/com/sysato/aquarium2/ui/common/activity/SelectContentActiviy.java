/*
 * Shows a list of options passed in through the "content_list" extra. Depending on which localized
 * string the "title" extra equals, it returns a threshold condition, a plan mode or a weekday
 * selection to the calling screen. initEventAndData reads the intent extras and then calls
 * initData. initData attaches the adapter, shows the confirm button for the two weekday modes, and
 * installs one item-click listener that branches on the same title. The same resultList object is
 * shown by the adapter, flipped in place by item clicks and read by the confirm buttons. Every
 * successful path ends with setResult(RESULT_OK) followed by finish().
 */
package com.sysato.aquarium2.ui.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.model.bean.SensorListBean;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogDoubleEdit;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.common.adapter.SelectContentAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectContentActiviy extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SelectContentAdapter mAdapter;
    /**
     * type comes from the "type" extra and is passed to every value dialog. For positions 0 and 1
     * of the condition list it decides whether a fixed result is returned at once (type 1) or a
     * dialog is shown.
     */
    int type,index;
    String title;
    /**
     * mList is the adapter's initial backing list and is left empty; every recognised title swaps
     * in resultList through setNewData, so an unrecognised title shows nothing.
     */
    List<CommonMsgBean> mList = new ArrayList<>();
    List<CommonMsgBean> list = new ArrayList<>();
    /**
     * Overwritten in initEventAndData by the "content_list" extra. The check flags on its items
     * are the selection state that the weekday confirm buttons read back.
     */
    List<CommonMsgBean> resultList = new ArrayList<>();
    @BindView(R.id.programmer_mode_hint)
    LinearLayout programmerTxt;
    @BindView(R.id.btn_add)
    TextView btnSure;
    List<SensorListBean.SensorUnitsBean.SensorsBean> sensorsBeanList;
    int Hierarchy;

    @Override
    protected int getLayout() {
        return R.layout.view_select_content_activity;
    }

    @Override
    protected void initEventAndData() {
        // All extras are read before initData runs, because every branch there compares against
        // title and shows or reads resultList.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        sensorsBeanList = (List<SensorListBean.SensorUnitsBean.SensorsBean>)getIntent().getSerializableExtra("cmd.search.sensor.list.");
        resultList = (List<CommonMsgBean>)getIntent().getSerializableExtra("content_list");
        Hierarchy = getIntent().getIntExtra("Hierarchy",0);
        initMainToolBar(title);
        initData();

    }


    /**
     * Shared by both confirm listeners; for any given title only one of them is installed, so the
     * two never write it in turn.
     */
    String weeks = "";
    private void initData() {
        // The adapter is attached before the title check, so the list has an adapter even when the
        // method returns early.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectContentAdapter(R.layout.view_select_content_adapter_item, mList);
        recyclerView.setAdapter(mAdapter);
        mList.clear();
        // A null or empty title leaves the list empty and installs no click listener, so nothing
        // can be selected or returned.
        if (TextUtils.isEmpty(title)){
            return;
        }
        // Condition and modify modes only display the list here; their results come from the
        // item-click listener further down.
        if (title.equals(getString(R.string.add_condition))||title.equals(getString(R.string.modify_value))){
            mAdapter.setNewData(resultList);
        }else if(title.equals(getString(R.string.set_plan_mode))){
            // Plan mode additionally reveals the hint block; the choice itself is returned from
            // the item-click listener.
            programmerTxt.setVisibility(View.VISIBLE);
            mAdapter.setNewData(resultList);
        }else if (title.equals(getString(R.string.repeat))){
            btnSure.setText(getString(R.string.sure));
            btnSure.setVisibility(View.VISIBLE);
            mAdapter.setNewData(resultList);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // rebuild the week mask from scratch on every confirm
                    weeks = "";
                    boolean isCheck = false;
                    // Index 0 is the run-once row handled on item click, so the mask starts at
                    // index 1. Indexes other than 7 are prepended, so later rows land further
                    // left, while index 7 is appended on the right; a leading 0 is added after the
                    // loop. With eight rows and only 1 and 7 checked, index 6 leaves "000001",
                    // index 7 makes "0000011", and the result is "00000011".
                    for (int i = 1; i < resultList.size(); i++) {
                        if (resultList.get(i).isCheck()){
                            isCheck = true;
                            if (i != 7){
                                weeks = "1" +weeks ;
                            }else {
                                weeks += "1";
                            }
                        }else{
                            if (i != 7){
                                weeks = "0" +weeks ;
                            }else {
                                weeks += "0";
                            }
                        }
                    }
                    weeks = "0" +weeks ;
                    // With nothing ticked, the activity stays open and no result is set.
                    if (!isCheck){
                        ToastUtil.show(getString(R.string.please_repeat_method));
                        return;
                    }

                    Intent intent = new Intent();
                    Logger.i( "cycle_weeks:"+weeks );
                    intent.putExtra("repeat_week",weeks);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }else if (title.equals(getString(R.string.set_week_work_time))){
            btnSure.setText(getString(R.string.sure));
            btnSure.setVisibility(View.VISIBLE);
            mAdapter.setNewData(resultList);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // rebuild the week list from scratch on every confirm
                    weeks = "";
                    boolean isCheck = false;
                    // Unlike the repeat mask, every row from index 0 is written in list order,
                    // separated by spaces, and index 6 gets no trailing space. With seven rows and
                    // only 0 and 2 checked, the result is "1 0 1 0 0 0 0".
                    for (int i = 0; i < resultList.size(); i++) {
                        if (resultList.get(i).isCheck()){
                            isCheck = true;
                            if (i != 6){
                                weeks += "1 " ;
                            }else {
                                weeks += "1";
                            }
                        }else{
                            if (i != 6){
                                weeks += "0 " ;
                            }else {
                                weeks += "0";
                            }
                        }
                    }
                    if (!isCheck){
                        ToastUtil.show(getString(R.string.please_set_week_work_time));
                        return;
                    }
                    Intent intent = new Intent();
                    // Uses the same "repeat_week" key as the repeat mode, although this value is
                    // space-separated rather than a run of digits.
                    intent.putExtra("repeat_week",weeks);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
        // One listener serves all modes. It checks title again on each click, because the branches
        // above only decide what is displayed and which confirm button exists.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,int position) {
                Logger.i( "position:"+position );
                if (title.equals(getString(R.string.repeat))){
                    // Position 0 returns at once with the fixed mask "10000000" and a run-once
                    // label, skipping the confirm button. Its leading digit is 1, whereas a mask
                    // built by the confirm button always starts with 0.
                    if (position == 0){
                        Intent intent = new Intent();
                        intent.putExtra("repeat_week","10000000");
                        intent.putExtra("repeat_info",getString(R.string.run_once));
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        // Other rows toggle their flag in place, and setNewData is called with the
                        // same list so the rows redraw with the new tick state.
                        resultList.get(position).setCheck(!resultList.get(position).isCheck());
                        mAdapter.setNewData(resultList);
                    }
                }else if (title.equals(getString(R.string.set_week_work_time))){
                    resultList.get(position).setCheck(!resultList.get(position).isCheck());
                    mAdapter.setNewData(resultList);
                }else if(title.equals(getString(R.string.set_plan_mode))){
                    // The clicked row index itself is returned as the plan mode.
                    Intent intent = new Intent();
                    intent.putExtra("conditionMode", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (title.equals(getString(R.string.add_condition))||title.equals(getString(R.string.modify_value))){
                    // Position 1 is the between-two-values condition.
                    if (position ==1){
                        // For type 1 no dialog is shown; the result is fixed at conditionMode 2
                        // with high 0.5 and low -1.0.
                        if (type==1){
                            final Intent intent= new Intent();
                            intent.putExtra("conditionMode", 2);
                            intent.putExtra("high", 0.5D);
                            intent.putExtra("low", -1.0D);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            final RxDialogDoubleEdit rxDialogDoubleEdit = new RxDialogDoubleEdit(mContext,1,type);
                            rxDialogDoubleEdit.setTitle(getString(R.string.in_two_value_center));
                            rxDialogDoubleEdit.getCancelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogDoubleEdit.dismiss();
                                }
                            });
                            rxDialogDoubleEdit.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both fields are required and must parse as doubles. Each
                                    // failure shows a toast and returns, leaving the dialog open
                                    // for correction.
                                    String low = rxDialogDoubleEdit.getEditText1().getText().toString().trim();
                                    String high = rxDialogDoubleEdit.getEditText2().getText().toString().trim();
                                    if (TextUtils.isEmpty(low)){
                                        ToastUtil.show(getString(R.string.low_threshold_is_null));
                                        return;
                                    }
                                    if (TextUtils.isEmpty(high)){
                                        ToastUtil.show(getString(R.string.high_threshold_is_null));
                                        return;
                                    }
                                    double dlow;
                                    double dhigh;
                                    try {
                                        dlow =  Double.parseDouble(low);
                                        dhigh =  Double.parseDouble(high);
                                    } catch (NumberFormatException e) {
                                        ToastUtil.show(getString(R.string.input_format_error));
                                        return;
                                    }
                                    // Equal values are rejected as well: low 5 with high 5 fails,
                                    // while low 5 with high 6 passes.
                                    if (dhigh <= dlow){
                                        ToastUtil.show(getString(R.string.high_threshold_must_high_then_low));
                                        return;
                                    }
                                    final Intent intent= new Intent();
                                    // On this path conditionMode is the position, which is 1.
                                    intent.putExtra("conditionMode", position);
                                    intent.putExtra("high", dhigh);
                                    intent.putExtra("low", dlow);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                            rxDialogDoubleEdit.show();
                        }

                    }else if(position == 0){
                        // Type 1 again skips the dialog, here returning conditionMode 1 with the
                        // same high 0.5 and low -1.0 pair.
                        if (type==1){
                            final Intent intent= new Intent();
                            intent.putExtra("conditionMode", 1);
                            intent.putExtra("high", 0.50d);
                            intent.putExtra("low", -1.0d);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            final RxDialogEditSureCancel lessThanADialog = new RxDialogEditSureCancel(mContext,1,type);
                            lessThanADialog.setTitle(getString(R.string.less_than_a_cetain_value));
                            lessThanADialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lessThanADialog.dismiss();
                                }
                            });
                            lessThanADialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String val = lessThanADialog.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(val)){
                                        ToastUtil.show(getString(R.string.input_content_is_null));
                                        return;
                                    }
                                    double t;
                                    try {
                                        t =  Double.parseDouble(val);
                                    } catch (NumberFormatException e) {
                                        ToastUtil.show(getString(R.string.input_format_error));
                                        return;
                                    }
                                    // Only one value is entered, so it is sent as both high and
                                    // low. The dialog is closed before the activity finishes.
                                    lessThanADialog.dismiss();
                                    final Intent intent= new Intent();
                                    // On this path conditionMode is the position, which is 0.
                                    intent.putExtra("conditionMode", position);
                                    intent.putExtra("high", t);
                                    intent.putExtra("low", t);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                            lessThanADialog.show();
                        }
                    }else if(position == 2){
                        final RxDialogEditSureCancel greaterThanADialog = new RxDialogEditSureCancel(mContext,1,type);
                        greaterThanADialog.setTitle(getString(R.string.greater_than_a_certain_value));
                        greaterThanADialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                greaterThanADialog.dismiss();
                            }
                        });
                        greaterThanADialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                String val = greaterThanADialog.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(val)){
                                    ToastUtil.show(getString(R.string.input_content_is_null));
                                    return;
                                }
                                double t;
                                try {
                                    t =  Double.parseDouble(val);
                                } catch (NumberFormatException e) {
                                    ToastUtil.show(getString(R.string.input_format_error));
                                    return;
                                }
                                greaterThanADialog.dismiss();
                                final Intent intent= new Intent();
                                intent.putExtra("conditionMode", position);
                                intent.putExtra("high", t);
                                intent.putExtra("low", t);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        greaterThanADialog.show();
                    }
                }
            }
        });

    }

    /**
     * Only forwards to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
