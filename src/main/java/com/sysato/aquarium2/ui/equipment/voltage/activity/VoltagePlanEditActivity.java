/*
 * Provides an Android screen for creating or editing one voltage schedule plan, in either cycle
 * mode (four steps, each with a strength and a duration) or ramp mode (a start strength and an end
 * strength). initEventAndData reads the edit flag, the plan object and the min/max bounds from the
 * launching Intent, wires the listeners and the adapter, then calls initView to fill the views
 * from the plan. Every picker, button, seek bar and adapter callback writes straight into the
 * shared plansBean, while planList mirrors the four cycle steps for the adapter. Saving checks
 * that a work way and both times are set and that the end is after the start, then returns the
 * plan and the edit flag through setResult(RESULT_OK) and finishes.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltagePlanEditContract;
import com.sysato.aquarium2.interfaces.SeekBarBack;
import com.sysato.aquarium2.model.bean.EditPlanBean;
import com.sysato.aquarium2.model.bean.VoltagePlanBean;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltagePlanEditPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.EditPlanAdapter;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电压管理添加修改计划
 */
public class VoltagePlanEditActivity extends BaseActivity<VoltagePlanEditPresenter> implements VoltagePlanEditContract.View, SeekBarBack {

    /**
     * Toolbar action that initEventAndData relabels with the save string and makes visible; a tap
     * runs the validation and return branch in Click.
     */
    @BindView(R.id.btn_add)
    TextView saveTxt;
    /**
     * The plan being built or edited, shared by every handler. It is null when no "plans" extra
     * was passed, and the time pickers and the work-way picker then create it on first use.
     */
    VoltagePlanBean.DetailBean.PlansBean plansBean = null;
    /**
     * Read from "is_edit". It picks the toolbar title, decides whether initView fills the views,
     * turns off the start-before-end check in the start-time picker, and is sent back unchanged on
     * save.
     */
    boolean isEdit;
    /**
     * Strength bounds from the Intent, defaulting to 0 when absent. They are copied into every
     * cycle row, drawn on the background bars, and used to choose the color of the ramp labels.
     */
    int maxInt, minInt;

    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.start_time_txt)
    TextView startTimeTxt;
    @BindView(R.id.end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.select_work_way_layout)
    LinearLayout selectWorkWayLayout;
    @BindView(R.id.work_way_txt)
    TextView workWayTxt;

    /**
     * Ramp-mode step buttons and labels. Each button changes Si or Ei by one, and the label beside
     * it shows the value as a percentage.
     */
    @BindView(R.id.slope_start_minus_img)
    ImageView startMinusImg;
    @BindView(R.id.slope_start_plus_img)
    ImageView startPlusImg;
    @BindView(R.id.slope_start_strength_txt)
    TextView slopeStartStrengthTxt;
    @BindView(R.id.slope_stop_minus_img)
    ImageView stopMinusImg;
    @BindView(R.id.slope_stop_plus_img)
    ImageView stopPlusImg;
    @BindView(R.id.slope_stop_strength_txt)
    TextView slopeStopStrengthTxt;

    /**
     * Background bars: initRxProgress sets minInt as their progress and maxInt as their secondary
     * progress, which draws the allowed band.
     */
    @BindView(R.id.slope_start_progressbar)
    ProgressBar startProgressBar;
    /**
     * Reverse bars always hold 100 minus the matching seek value, so a start strength of 30 puts
     * this bar at 70.
     */
    @BindView(R.id.slope_start_reverse)
    ProgressBar startProgressReverse;
    @BindView(R.id.slope_stop_progressbar)
    ProgressBar stopProgressBar;
    @BindView(R.id.slope_stop_reverse)
    ProgressBar stopProgressReverse;

    /**
     * Both seek bars share onSeekBarChangeListener, which tells them apart by view id.
     */
    @BindView(R.id.slope_start_seekbar)
    SeekBar startSeekBar;
    @BindView(R.id.slope_stop_seekbar)
    SeekBar stopSeekBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built with this activity as its SeekBarBack, whose refresh override is defined below.
     */
    EditPlanAdapter mAdapter;
    @BindView(R.id.slope_layout)
    LinearLayout slopeLayout;

    /**
     * In cycle mode this holds exactly four rows, and index i maps to T(i+1)/I(i+1) of the plan's
     * cycle parameters.
     */
    List<EditPlanBean> planList = new ArrayList<>();
    /**
     * Shared seek bar listener. It writes the value into the ramp parameters and keeps the label
     * and the reverse bar in step.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for every progress change, including the programmatic setProgress calls from
            // initRxProgress and the plus/minus buttons. Example: progress 30 stores Si = 30,
            // shows "30%" and sets the reverse bar to 70.
            if (seekBar.getId() == R.id.slope_start_seekbar) {
                plansBean.getRampParm().setSi(seekBar.getProgress());
                slopeStartStrengthTxt.setText(seekBar.getProgress() + "%");
                startProgressReverse.setProgress(100 - seekBar.getProgress());
            } else if (seekBar.getId() == R.id.slope_stop_seekbar) {
                plansBean.getRampParm().setEi(seekBar.getProgress());
                slopeStopStrengthTxt.setText(seekBar.getProgress() + "%");
                stopProgressReverse.setProgress(100 - seekBar.getProgress());
            }
            // Both labels are recolored after either bar moves, because the check covers Si and Ei
            // together.
            setSclopeTxtColor();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }


        // On release, the value already stored by onProgressChanged is written again, this time
        // behind null checks on the plan and its ramp parameters.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (plansBean != null) {
                if (plansBean.getRampParm() != null) {
                    if (seekBar.getId() == R.id.slope_start_seekbar) {
                        plansBean.getRampParm().setSi(seekBar.getProgress());
                    } else if (seekBar.getId() == R.id.slope_stop_seekbar) {
                        plansBean.getRampParm().setEi(seekBar.getProgress());
                    }
                }
            }
        }

    };
    /**
     * The 24-hour "HH:mm" pattern turns a picker Date into text such as "07:05", which the pickers
     * then split on ':' into hour and minute.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    @Override
    protected void initInject() {
        // Hands the activity to the dependency component so the presenter is injected.
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog of the given type, then schedules its dismissal after the
        // given time.
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();

    }

    @Override
    public void showMsg(String msg) {
        // Shows presenter messages as a toast.
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        // Reads the extras before anything else, because every later step depends on isEdit,
        // plansBean and the bounds.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        plansBean = (VoltagePlanBean.DetailBean.PlansBean) getIntent().getSerializableExtra("plans");
        maxInt = getIntent().getIntExtra("maxInt", 0);
        minInt = getIntent().getIntExtra("minInt", 0);
        // The listeners are attached before initView, so the setProgress calls made by
        // initRxProgress also pass through them.
        startSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        stopSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        if (isEdit) {
            initMainToolBar(getString(R.string.edit_plan));
        } else {
            initMainToolBar(getString(R.string.add_plan));
        }
        // Turns off the list's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows appear only once setNewData runs in initView or
        // after cycle mode is chosen.
        mAdapter = new EditPlanAdapter(R.layout.edit_plan_adapter, null, this);
        recyclerView.setAdapter(mAdapter);
        saveTxt.setText(getString(R.string.save));
        saveTxt.setVisibility(View.VISIBLE);
        // Handles the row controls: minus and plus step the strength within 0..100, and the
        // duration area opens an input dialog. Afterwards the row's current time and strength are
        // copied into the matching cycle fields.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                if (plansBean != null) {
                    if (plansBean.getCycleParm() != null) {
                        if (planList.size() > i) {
                            // Minus stops at 0. A strength of 0 returns before the copy below,
                            // while 37 becomes 36 and only that row is redrawn, with the bean as
                            // payload.
                            if (view.getId() == R.id.minus_img) {
                                //减
                                if (planList.get(i).getStrength() == 0) {
                                    return;
                                } else {
                                    planList.get(i).setStrength(planList.get(i).getStrength() - 1);
                                    mAdapter.notifyItemChanged(i, planList.get(i));
                                }
                            } else if (view.getId() == R.id.plus_img) {
                                //加
                                if (planList.get(i).getStrength() == 100) {
                                    return;
                                } else {
                                    planList.get(i).setStrength(planList.get(i).getStrength() + 1);
                                    mAdapter.notifyItemChanged(i, planList.get(i));
                                }
                            } else if (view.getId() == R.id.duration_time_layout) {
                                //输入时间Dialog
                                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3);
                                // The title adds "(s)", so the entered duration is in seconds.
                                rxDialogEditSureCancel.setTitle(getString(R.string.duration_time) + "(s)");
                                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogEditSureCancel.dismiss();
                                    }
                                });
                                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The input is trimmed. Empty text and a value of zero
                                        // each show a toast and leave the dialog open for another
                                        // try.
                                        String timeStr = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                                        if (TextUtils.isEmpty(timeStr)) {
                                            ToastUtil.show(getString(R.string.input_content_is_null));
                                            return;
                                        } else if (Long.parseLong(timeStr) == 0) {
                                            ToastUtil.show(getString(R.string.value_is_zero));
                                            return;
                                        }
                                        planList.get(i).setTime(Long.parseLong(timeStr));
                                        refresh(i, planList.get(i).getStrength());
                                        rxDialogEditSureCancel.dismiss();
                                    }
                                });
                                rxDialogEditSureCancel.show();
                            }
                        }
                        // Maps the row index onto the four numbered cycle fields. Any index above
                        // 3 is not copied.
                        if (i == 0) {
                            plansBean.getCycleParm().setT1(planList.get(i).getTime());
                            plansBean.getCycleParm().setI1(planList.get(i).getStrength());
                        } else if (i == 1) {
                            plansBean.getCycleParm().setT2(planList.get(i).getTime());
                            plansBean.getCycleParm().setI2(planList.get(i).getStrength());
                        } else if (i == 2) {
                            plansBean.getCycleParm().setT3(planList.get(i).getTime());
                            plansBean.getCycleParm().setI3(planList.get(i).getStrength());
                        } else if (i == 3) {
                            plansBean.getCycleParm().setT4(planList.get(i).getTime());
                            plansBean.getCycleParm().setI4(planList.get(i).getStrength());
                        }
                    }
                }
            }
        });
        // Runs last, because it needs the bound views, the adapter and the values read from the
        // extras.
        initView();
    }

    /**
     * In add mode this only hides the ramp panel and leaves everything blank for the user. In edit
     * mode it fills the times and the parts that belong to the plan's type.
     */
    private void initView() {
        if (!isEdit) {
            slopeLayout.setVisibility(View.GONE);
        } else {
            //编辑
            if (plansBean == null) {
                return;
            }
            // Stored times carry seconds, as in "08:30:00". Only the first two ':'-separated parts
            // are shown, so the label reads "08:30".
            startTimeTxt.setText(plansBean.getS().split(":")[0] + ":" + plansBean.getS().split(":")[1]);
            endTimeTxt.setText(plansBean.getE().split(":")[0] + ":" + plansBean.getE().split(":")[1]);
            //根据类型判断编辑项
            if (plansBean != null) {
                // Type 1 is cycle mode and type 2 is ramp mode, matching the position + 1 stored
                // by the work-way picker. Any other type fills only the times.
                if (plansBean.getType() == 1) {
                    planList.clear();
                    workWayTxt.setText(getString(R.string.by_cycle_work));
                    slopeLayout.setVisibility(View.GONE);
                    // Builds four rows carrying the bounds. When cycle parameters exist, their
                    // strengths and times overwrite the defaults from EditPlanBean.
                    for (int i = 0; i < 4; i++) {
                        EditPlanBean editPlanBean = new EditPlanBean();
                        planList.add(editPlanBean);
                        planList.get(i).setMaxInt(maxInt);
                        planList.get(i).setMinInt(minInt);
                    }
                    if (plansBean.getCycleParm() != null) {
                        planList.get(0).setStrength(plansBean.getCycleParm().getI1());
                        planList.get(1).setStrength(plansBean.getCycleParm().getI2());
                        planList.get(2).setStrength(plansBean.getCycleParm().getI3());
                        planList.get(3).setStrength(plansBean.getCycleParm().getI4());
                        planList.get(0).setTime(plansBean.getCycleParm().getT1());
                        planList.get(1).setTime(plansBean.getCycleParm().getT2());
                        planList.get(2).setTime(plansBean.getCycleParm().getT3());
                        planList.get(3).setTime(plansBean.getCycleParm().getT4());
                    }
                    // planList is passed to the adapter, so the rows the handlers change and
                    // redraw with notifyItemChanged are the ones on screen.
                    mAdapter.setNewData(planList);

                } else if (plansBean.getType() == 2) {
                    workWayTxt.setText(getString(R.string.by_slope_work));
                    slopeLayout.setVisibility(View.VISIBLE);
                    // Positions the bars and seek bars first, then sets the labels and their
                    // colors from Si and Ei.
                    initRxProgress();
                    slopeStartStrengthTxt.setText(plansBean.getRampParm().getSi() + "%");
                    slopeStopStrengthTxt.setText(plansBean.getRampParm().getEi() + "%");
                    setSclopeTxtColor();
                }
            }
        }
    }

    /**
     * Draws the min/max band on both background bars. When ramp parameters exist, it moves each
     * seek bar to its stored value and sets the reverse bar to 100 minus it, so Si = 20 gives seek
     * 20 and reverse 70… rather 80.
     */
    private void initRxProgress() {
        startProgressBar.setProgress(minInt);
        startProgressBar.setSecondaryProgress(maxInt);
        stopProgressBar.setProgress(minInt);
        stopProgressBar.setSecondaryProgress(maxInt);
        if (plansBean.getRampParm() != null) {
            startSeekBar.setProgress(plansBean.getRampParm().getSi());
            startProgressReverse.setProgress(100 - plansBean.getRampParm().getSi());

            stopSeekBar.setProgress(plansBean.getRampParm().getEi());
            stopProgressReverse.setProgress(100 - plansBean.getRampParm().getEi());
        }
    }

    /**
     * Colors each ramp label by whether its value lies inside [minInt, maxInt], with both ends
     * included. With min 10 and max 80, Si = 5 gets the out-of-range color and Si = 80 the
     * in-range one.
     */
    private void setSclopeTxtColor() {
        if (plansBean.getRampParm().getSi() >= minInt && plansBean.getRampParm().getSi() <= maxInt) {
            slopeStartStrengthTxt.setTextColor(Color.parseColor("#00afff"));
        } else {
            slopeStartStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
        }
        if (plansBean.getRampParm().getEi() >= minInt && plansBean.getRampParm().getEi() <= maxInt) {
            slopeStopStrengthTxt.setTextColor(Color.parseColor("#00afff"));
        } else {
            slopeStopStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
        }
    }


    /**
     * Single click handler for save, the work-way picker, both time pickers and the four ramp step
     * buttons.
     */
    @OnClick({R.id.btn_add, R.id.select_work_way_layout,
            R.id.end_time_layout, R.id.start_time_layout, R.id.slope_start_minus_img, R.id.slope_start_plus_img,
            R.id.slope_stop_minus_img, R.id.slope_stop_plus_img})
    public void Click(View view) {
        // Both labels are read once when the click happens and captured as finals. The picker
        // callbacks below compare against these values, not against any later label text.
        final String start = startTimeTxt.getText().toString();
        final String end = endTimeTxt.getText().toString();
        switch (view.getId()) {
            case R.id.btn_add:
                //提交保存

                if (TextUtils.isEmpty(workWayTxt.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_select_work_way));
                    return;
                } else if (TextUtils.isEmpty(startTimeTxt.getText().toString())) {
                    ToastUtil.show(getString(R.string.start_time_is_null));
                    return;
                } else if (TextUtils.isEmpty(endTimeTxt.getText().toString())) {
                    ToastUtil.show(getString(R.string.end_time_is_null));
                    return;
                } else if (Long.parseLong(start.split(":")[0]) * 60 + Long.parseLong(start.split(":")[1]) >= Long.parseLong(end.split(":")[0]) * 60 + Long.parseLong(end.split(":")[1])) {
                    ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                    return;
                }

                // Returns the changed plan and the edit flag under the same keys they were read
                // from. Cycle and ramp strengths are not checked against the bounds at this point.
                Intent intent = new Intent();
                intent.putExtra("plans", plansBean);
                intent.putExtra("is_edit", isEdit);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.select_work_way_layout:
                // The option order matters: position 0 (cycle) is stored as type 1, and position 1
                // (ramp) as type 2.
                final String[] strings = new String[]{getString(R.string.by_cycle_work), getString(R.string.by_slope_work)};
                final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, strings);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        choosePickerDialog.dismiss();
                        workWayTxt.setText(strings[position]);
                        // In add mode the plan is created on first choice, and picking a mode only
                        // changes the type on it.
                        if (plansBean == null) {
                            plansBean = new VoltagePlanBean.DetailBean.PlansBean();
                        }
                        plansBean.setType(position + 1);
                        if (position == 0) {
                            //循环模式
                            if (plansBean.getCycleParm() == null) {
                                VoltagePlanBean.DetailBean.PlansBean.CycleParmBean cycleParmBean = new VoltagePlanBean.DetailBean.PlansBean.CycleParmBean();
                                //可在此处生成初始预设值
                                cycleParmBean.setI1(50);
                                cycleParmBean.setT1(5L);
                                cycleParmBean.setI2(50);
                                cycleParmBean.setT2(5L);
                                cycleParmBean.setI3(50);
                                cycleParmBean.setT3(5L);
                                cycleParmBean.setI4(50);
                                cycleParmBean.setT4(5L);
                                plansBean.setCycleParm(cycleParmBean);
                            }
                            //配置初始值
                            planList.clear();
                            for (int i = 0; i < 4; i++) {
                                EditPlanBean editPlanBean = new EditPlanBean();
                                planList.add(editPlanBean);
                                planList.get(i).setMaxInt(maxInt);
                                planList.get(i).setMinInt(minInt);
                            }
                            if (plansBean.getCycleParm() != null) {
                                planList.get(0).setStrength(plansBean.getCycleParm().getI1());
                                planList.get(1).setStrength(plansBean.getCycleParm().getI2());
                                planList.get(2).setStrength(plansBean.getCycleParm().getI3());
                                planList.get(3).setStrength(plansBean.getCycleParm().getI4());
                                planList.get(0).setTime(plansBean.getCycleParm().getT1());
                                planList.get(1).setTime(plansBean.getCycleParm().getT2());
                                planList.get(2).setTime(plansBean.getCycleParm().getT3());
                                planList.get(3).setTime(plansBean.getCycleParm().getT4());
                            }
                            mAdapter.setNewData(planList);
                            // Shows the step list and hides the ramp panel. Ramp parameters
                            // already on the plan stay on it.
                            recyclerView.setVisibility(View.VISIBLE);
                            slopeLayout.setVisibility(View.GONE);

                        } else {
                            //斜波
                            //预设初始值
                            VoltagePlanBean.DetailBean.PlansBean.RampParmBean rampParmBean = new VoltagePlanBean.DetailBean.PlansBean.RampParmBean();
                            //可在此处生成初始预设值
                            rampParmBean.setSi(0);
                            // The defaults Si = 0 and Ei = 50 are applied only when the plan has
                            // no ramp parameters. Otherwise the fresh bean is dropped and the
                            // earlier values stay.
                            rampParmBean.setEi(50);
                            if (plansBean.getRampParm() == null) {
                                plansBean.setRampParm(rampParmBean);
                            }
                            // Moving the seek bars here goes through the shared listener before
                            // the labels are set explicitly.
                            initRxProgress();
                            slopeStartStrengthTxt.setText(plansBean.getRampParm().getSi() + "%");
                            slopeStopStrengthTxt.setText(plansBean.getRampParm().getEi() + "%");
                            setSclopeTxtColor();
                            slopeLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                break;
            case R.id.end_time_layout:
                TimePickerBuilder endTimePickerBuilder = new TimePickerBuilder(VoltagePlanEditActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen time is compared with the start captured when the picker
                        // opened. With a start of "10:00" (600) and a pick of 09:45 (585), the
                        // toast shows and neither the plan nor the label changes.
                        String endTime = simpleDateFormat.format(date);
                        String hour = endTime.split(":")[0];
                        String minute = endTime.split(":")[1];
                        //与已选的开始时间比较
                        if (!TextUtils.isEmpty(start)) {
                            if (Long.parseLong(start.split(":")[0]) * 60 + Long.parseLong(start.split(":")[1]) >= Long.parseLong(hour) * 60 + Long.parseLong(minute)) {
                                ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                                return;
                            }
                        }
                        if (plansBean == null) {
                            plansBean = new VoltagePlanBean.DetailBean.PlansBean();
                        }
                        // The plan stores the time with ":00" seconds added, while the label shows
                        // hours and minutes only.
                        plansBean.setE(hour + ":" + minute + ":00");
                        endTimeTxt.setText(hour + ":" + minute);
                    }
                });
                // The type flags turn on only the hour and minute wheels of the picker.
                endTimePickerBuilder.setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.sure))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setSubCalSize(17)//确定和取消文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                        .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            case R.id.start_time_layout:
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(VoltagePlanEditActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same flow as the end picker, but the check against the end time is
                        // skipped in edit mode. A start at or after the end can then be accepted
                        // here, and save still rejects it.
                        String startTime = simpleDateFormat.format(date);
                        String hour = startTime.split(":")[0];
                        String minute = startTime.split(":")[1];
                        //与已选的结束时间比较，编辑时不校验
                        if (!TextUtils.isEmpty(endTimeTxt.getText().toString())) {
                            // Minutes since midnight of the captured end text, so "18:15" gives
                            // 1095.
                            long endMinutes = Long.parseLong(end.split(":")[0]) * 60 + Long.parseLong(end.split(":")[1]);
                            if (!isEdit && endMinutes <= Long.parseLong(hour) * 60 + Long.parseLong(minute)) {
                                ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                                return;
                            }
                        }
                        if (plansBean == null) {
                            plansBean = new VoltagePlanBean.DetailBean.PlansBean();
                        }
                        plansBean.setS(hour + ":" + minute + ":00");
                        startTimeTxt.setText(hour + ":" + minute);
                    }
                });
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.sure))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setSubCalSize(17)//确定和取消文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                        .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            // Steps Si down by one and stops at 0. Only the lower bound is checked for the color
            // here, because the value can only fall.
            case R.id.slope_start_minus_img:
                if (plansBean != null) {
                    if (plansBean.getRampParm() != null) {
                        if (plansBean.getRampParm().getSi() == 0) {
                            return;
                        }
                        plansBean.getRampParm().setSi(plansBean.getRampParm().getSi() - 1);
                        slopeStartStrengthTxt.setText(plansBean.getRampParm().getSi() + "%");
                        if (plansBean.getRampParm().getSi() < minInt) {
                            slopeStartStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        } else {
                            slopeStartStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        }
                        // Moving the seek bar fires the shared listener, which writes Si again and
                        // recolors both labels against both bounds.
                        startSeekBar.setProgress(plansBean.getRampParm().getSi());
                        startProgressReverse.setProgress(100 - plansBean.getRampParm().getSi());
                    }
                }
                break;
            // Steps Si up by one and stops at 100, checking only the upper bound for the color
            // before syncing the bars.
            case R.id.slope_start_plus_img:
                if (plansBean != null) {
                    if (plansBean.getRampParm() != null) {
                        if (plansBean.getRampParm().getSi() == 100) {
                            return;
                        }
                        plansBean.getRampParm().setSi(plansBean.getRampParm().getSi() + 1);
                        slopeStartStrengthTxt.setText(plansBean.getRampParm().getSi() + "%");
                        if (plansBean.getRampParm().getSi() > maxInt) {
                            slopeStartStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        } else {
                            slopeStartStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        }
                        startSeekBar.setProgress(plansBean.getRampParm().getSi());
                        startProgressReverse.setProgress(100 - plansBean.getRampParm().getSi());
                    }
                }
                break;
            // Same as the start minus button, applied to Ei and the stop bars.
            case R.id.slope_stop_minus_img:
                if (plansBean != null) {
                    if (plansBean.getRampParm() != null) {
                        if (plansBean.getRampParm().getEi() == 0) {
                            return;
                        }
                        plansBean.getRampParm().setEi(plansBean.getRampParm().getEi() - 1);
                        slopeStopStrengthTxt.setText(plansBean.getRampParm().getEi() + "%");
                        if (plansBean.getRampParm().getEi() < minInt) {
                            slopeStopStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        } else {
                            slopeStopStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        }
                        stopSeekBar.setProgress(plansBean.getRampParm().getEi());
                        stopProgressReverse.setProgress(100 - plansBean.getRampParm().getEi());
                    }
                }
                break;
            // Same as the start plus button, applied to Ei and the stop bars.
            case R.id.slope_stop_plus_img:
                if (plansBean != null) {
                    if (plansBean.getRampParm() != null) {
                        if (plansBean.getRampParm().getEi() == 100) {
                            return;
                        }
                        plansBean.getRampParm().setEi(plansBean.getRampParm().getEi() + 1);
                        slopeStopStrengthTxt.setText(plansBean.getRampParm().getEi() + "%");
                        if (plansBean.getRampParm().getEi() > maxInt) {
                            slopeStopStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        } else {
                            slopeStopStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        }
                        stopSeekBar.setProgress(plansBean.getRampParm().getEi());
                        stopProgressReverse.setProgress(100 - plansBean.getRampParm().getEi());
                    }
                }
                break;
        }
    }

    @Override
    public void refresh(int pos, int value) {
        if (plansBean != null) {
            if (plansBean.getCycleParm() != null) {
                if (planList.size() <= pos) {
                    return;
                }
                planList.get(pos).setStrength(value);
                mAdapter.notifyItemChanged(pos, planList.get(pos));
                // Same index-to-field mapping as the row click handler, so the plan and planList
                // stay in step for rows 0 to 3.
                if (pos == 0) {
                    plansBean.getCycleParm().setT1(planList.get(pos).getTime());
                    plansBean.getCycleParm().setI1(planList.get(pos).getStrength());
                } else if (pos == 1) {
                    plansBean.getCycleParm().setT2(planList.get(pos).getTime());
                    plansBean.getCycleParm().setI2(planList.get(pos).getStrength());
                } else if (pos == 2) {
                    plansBean.getCycleParm().setT3(planList.get(pos).getTime());
                    plansBean.getCycleParm().setI3(planList.get(pos).getStrength());
                } else if (pos == 3) {
                    plansBean.getCycleParm().setT4(planList.get(pos).getTime());
                    plansBean.getCycleParm().setI4(planList.get(pos).getStrength());
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource inflated for this screen; the BindView fields above depend on the ids in
        // it.
        return R.layout.view_voltage_plan_edit_activity;
    }

}
