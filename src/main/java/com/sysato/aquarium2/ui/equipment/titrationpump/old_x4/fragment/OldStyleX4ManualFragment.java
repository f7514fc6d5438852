/*
 * Manual dosing screen for a titration pump with up to four channels. After the presenter's
 * searchChannel lookup, refreshView fills one list row per channel, each with a volume in ml, a
 * progress ring and a start/stop button. Starting a row turns its volume into a duration using the
 * channel's 10 ml calibration time. It then runs a per-channel CountDownTimer that counts the
 * shown volume down each second, and asks the presenter to dose. The row position is the key into
 * shared maps of views and state, and each channel's volume is kept in preferences, which both the
 * edit dialog and the start path read. Stopping cancels the timer and asks the presenter to switch
 * the pump off; onDestroy cancels any timer still held.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleX4ManualContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4ManualPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldStyleX4ManualFragment extends BaseFragment<OldStyleX4ManualPresenter> implements OldStyleX4ManualContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_f4pro_manual)
    ListView lv_f4pro_manual;

    private String name;
    private CommonAdapter mAdapter;
    /**
     * Row position to that row's volume TextView; the running timer writes the remaining volume
     * into it.
     */
    private Map<Integer, TextView> mapValue = new HashMap<>();
    /**
     * Volume shown on the row when its button was last clicked; onFinish puts the row text back to
     * this value.
     */
    private Map<Integer, Double> mapFlow = new HashMap<>();
    /**
     * Row position to its progress ring, so onFinish can reset the ring of the row it belongs to.
     */
    private Map<Integer, DonutProgress> mapProgress = new HashMap<>();
    /**
     * True while the row's countdown runs. isFlow reads it to block editing, and the first bind of
     * a row seeds it with false.
     */
    private Map<Integer, Boolean> mapFlag = new HashMap<>();
    /**
     * Row position to its start/stop button, so a finishing timer can relabel it.
     */
    private Map<Integer, Button> mapVolume = new HashMap<>();
    /**
     * 1 while the row runs, 0 otherwise; the click handler uses it to choose stop or start. It is
     * rebuilt from mapFlag at each bind.
     */
    private Map<Integer, Integer> mapSwitch = new HashMap<>();

    private int type;
    /**
     * Volume parsed at the last click on any row; channel 0's timer and dose request read this
     * shared field.
     */
    private double flow;
    /**
     * Per-channel copies for rows 1 to 3, written only by clicks on their own row.
     */
    private double flow1;
    private double flow2;
    private double flow3;

    /**
     * Milliseconds per ml from the last click on any row, or 1000 when the channel has no
     * calibration entries.
     */
    private double flowParam;
    private double flowParam1;
    private double flowParam2;
    private double flowParam3;
    /**
     * Channel display names; when non-null they replace the bean nicknames, matched by list
     * position.
     */
    private List<F4ProGroupName> groupNames;

    public static OldStyleX4ManualFragment newInstance() {
        return new OldStyleX4ManualFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_f4pro_manual;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Missing keys default to an empty name and type 0, but getArguments() itself must be
        // non-null here.
        name = getArguments().getString("name", "");
        type = getArguments().getInt("type", 0);
        tv_title.setText(getString(R.string.manual));
        // Must be assigned before the presenter replies, because row binding writes each channel's
        // volume into it.
        preFerence = SharedPreferencesUtil.getInstance(getActivity());
        // The result comes back through refreshView.
        mPresenter.searchChannel(name, "", 0, true);
    }

    /**
     * For these names to be used, this must run before refreshView binds rows; otherwise each row
     * shows the bean's nickname.
     */
    public void attr() {
        groupNames = MyApplication.getInstance().getChannelName();
    }

    /**
     * 旋转进度对话框
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(mActivity, type);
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
    public void refreshView(final ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        // A null or empty list leaves the previous adapter in place.
        if (mList != null && mList.size() > 0) {
            mAdapter = new CommonAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean>(mContext, mList, R.layout.item_f4pro_manual) {

                @Override
                public void setData( ViewHolder viewHolder, Object item) {
                    final TitrationChannelModel.DetailBean.TitrationPumpChannelsBean pro = (TitrationChannelModel.DetailBean.TitrationPumpChannelsBean) item;
                    TextView manual_value_txt = (TextView) viewHolder.getView(R.id.manual_value_txt);
                    final DonutProgress donutProgress = (DonutProgress) viewHolder.getView(R.id.donutprogress);
                    // With group names loaded, a row whose position is past the end of that list
                    // gets no name set here.
                    if (groupNames != null) {
                        if (viewHolder.getPosition() < groupNames.size()) {
                            viewHolder.setText(R.id.nick_txt, groupNames.get(viewHolder.getPosition()).getGroupName());
                        }
                    } else {
                        viewHolder.setText(R.id.nick_txt, pro.getNickname());
                    }
                    // Maps are keyed by list position, so each bind replaces the stored views for
                    // that position and timers always write to the latest ones.
                    mapProgress.put(viewHolder.getPosition(), donutProgress);

                    mapValue.put(viewHolder.getPosition(), manual_value_txt);
                    final Button btn_volume_start = (Button) viewHolder.getView(R.id.btn_volume_start);
                    // 把动画载入进去
                    donutProgress.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim));
                    mapVolume.put(viewHolder.getPosition(), btn_volume_start);
                    // The tag stays null until the row's button is first clicked, so only
                    // untouched rows are reset and get the server's manual volume copied into
                    // their channel preference; positions past 3 have no preference slot.
                    if (donutProgress.getTag() == null) {
                        donutProgress.setProgress(0);
                        if (viewHolder.getPosition() == 0) {
                            preFerence.setF4_AISLE1(pro.getManualFluid() + "");
                        } else if (viewHolder.getPosition() == 1) {
                            preFerence.setF4_AISLE2(pro.getManualFluid() + "");
                        } else if (viewHolder.getPosition() == 2) {
                            preFerence.setF4_AISLE3(pro.getManualFluid() + "");
                        } else if (viewHolder.getPosition() == 3) {
                            preFerence.setF4_AISLE4(pro.getManualFluid() + "");
                        }
                        manual_value_txt.setText(AppUtils.keep2(pro.getManualFluid()) + "ml");
                        btn_volume_start.setText(R.string.start);
                        mapFlag.put(viewHolder.getPosition(), false);
                    }
                    // A missing flag counts as stopped, giving 0.
                    mapSwitch.put(viewHolder.getPosition(), Boolean.TRUE.equals(mapFlag.get(viewHolder.getPosition())) ? 1 : 0);
                    btn_volume_start.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Marks the row as used, so later rebinds stop overwriting its volume,
                            // label and flag.
                            donutProgress.setTag(viewHolder.getPosition());
                            // Drops the two-character "ml" suffix before parsing, e.g. "12.50ml"
                            // gives 12.5; text without a numeric prefix throws
                            // NumberFormatException.
                            flow = Float.parseFloat(manual_value_txt.getText().toString().substring(0, manual_value_txt.getText().length() - 2));
                            mapFlow.put(viewHolder.getPosition(), flow);
                            mapVolume.put(viewHolder.getPosition(), btn_volume_start);
                            // 按最后一条 10ml 校准时间算出每毫升的时长，无校准数据时用 1000
                            if (pro.getControlQuantity10mlTime() !=null && pro.getControlQuantity10mlTime().size() > 0) {
                                // For a last entry with time 5000 this gives 500, so a 12.5 ml
                                // dose becomes a 6250 ms countdown.
                                flowParam = pro.getControlQuantity10mlTime().get(pro.getControlQuantity10mlTime().size() - 1).getTime() / 10.0;
                            } else {
                                flowParam = 1000;
                            }

                            // Channels 1 to 3 keep their own copies of the volume and rate, so a
                            // click on another row, which rewrites flow and flowParam, does not
                            // change their running countdowns. Channel 0's timer reads the shared
                            // flow field directly and keeps the rate it was started with.
                            if (viewHolder.getPosition() == 1) {
                                flow1 = flow;
                                flowParam1 = flowParam;
                            } else if (viewHolder.getPosition() == 2) {
                                flow2 = flow;
                                flowParam2 = flowParam;

                            } else if (viewHolder.getPosition() == 3) {
                                flow3 = flow;
                                flowParam3 = flowParam;
                            }

                            // 正在运行时点击
                            if (mapSwitch.get(viewHolder.getPosition()) == 1) {
                                // Stop path: this clears the ring and label, cancels only this
                                // row's timer and shows the stored volume again.
                                mapSwitch.put(viewHolder.getPosition(), 0);
                                donutProgress.setProgress(0);
                                btn_volume_start.setText(R.string.start);

                                // 关闭计时器
                                if (viewHolder.getPosition() == 0) {
                                    // The switch is 1 only after the start branch has built this
                                    // timer, so it is non-null here.
                                    timer0.cancel();
                                    mapFlag.put(0, false);
                                    if (preFerence.getF4_AISLE1() != null) {
                                        manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE1()) + "ml");
                                        Float.parseFloat(preFerence.getF4_AISLE1());
                                    }
                                } else if (viewHolder.getPosition() == 1) {
                                    timer1.cancel();
                                    mapFlag.put(1, false);
                                    if (preFerence.getF4_AISLE2() != null) {
                                        manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE2()) + "ml");
                                        Float.parseFloat(preFerence.getF4_AISLE2());
                                    }
                                } else if (viewHolder.getPosition() == 2) {
                                    timer2.cancel();
                                    mapFlag.put(2, false);
                                    if (preFerence.getF4_AISLE3() != null) {
                                        manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE3()) + "ml");
                                        Float.parseFloat(preFerence.getF4_AISLE3());
                                    }
                                } else if (viewHolder.getPosition() == 3) {
                                    timer3.cancel();
                                    mapFlag.put(3, false);
                                    if (preFerence.getF4_AISLE4() != null) {
                                        manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE4()) + "ml");
                                        Float.parseFloat(preFerence.getF4_AISLE4());
                                    }
                                }
                                // Sends the off command for this channel, identified by its name.
                                mPresenter.setTitrationPumpSwitch(pro.getName(), 0);

                            } else {
                                // A zero or negative shown volume is rejected before any row state
                                // changes.
                                if (flow <= 0) {
                                    ToastUtil.show(getString(R.string.set_value));
                                    return;
                                }
                                mapSwitch.put(viewHolder.getPosition(), 1);

                                // This partial fill marks the ring as active; stop and onFinish
                                // set it back to 0.
                                donutProgress.setProgress(12);
                                btn_volume_start.setText(R.string.stop);
                                // 开启定时器
                                if (viewHolder.getPosition() == 0) {
                                    // The stored preference, not the row text, sets the duration,
                                    // e.g. "10" at 500 ms per ml gives a 5000 ms timer ticking
                                    // every second.
                                    if (preFerence.getF4_AISLE1() != null) {
                                        flow = Float.parseFloat(preFerence.getF4_AISLE1());
                                    }
                                    // The long cast drops fractional milliseconds.
                                    timer0 = new MyCountDownTimer((long) (flow * flowParam), 1000, viewHolder.getPosition());
                                    timer0.start();
                                    mapFlag.put(0, true);
                                } else if (viewHolder.getPosition() == 1) {
                                    if (preFerence.getF4_AISLE2() != null) {
                                        flow1 = Float.parseFloat(preFerence.getF4_AISLE2());
                                    }
                                    timer1 = new MyCountDownTimer1((long) (flow1 * flowParam1), 1000, viewHolder.getPosition());
                                    timer1.start();
                                    mapFlag.put(1, true);
                                } else if (viewHolder.getPosition() == 2) {
                                    if (preFerence.getF4_AISLE3() != null) {
                                        flow2 = Float.parseFloat(preFerence.getF4_AISLE3());
                                    }
                                    timer2 = new MyCountDownTimer2((long) (flow2 * flowParam2), 1000, viewHolder.getPosition());
                                    timer2.start();
                                    mapFlag.put(2, true);
                                } else if (viewHolder.getPosition() == 3) {
                                    if (preFerence.getF4_AISLE4() != null) {
                                        flow3 = Float.parseFloat(preFerence.getF4_AISLE4());
                                    }
                                    timer3 = new MyCountDownTimer3((long) (flow3 * flowParam3), 1000, viewHolder.getPosition());
                                    timer3.start();
                                    mapFlag.put(3, true);
                                }
                                // For channel 0, flow is the preference value read above; for
                                // channels 1 to 3 it is still the value parsed from the row text.
                                mPresenter.titrationManualDose(viewHolder.getPosition(), pro.getName(), flow, true);
                            }
                        }
                    });
                    ((LinearLayout) viewHolder.getView(R.id.line_ml)).setOnClickListener(v -> {
                        // 设置手动投加量
                        isFlow(manual_value_txt,viewHolder.getPosition());
                    });
                }
            };
            lv_f4pro_manual.setAdapter(mAdapter);
        }
    }
    private RxDialogSure cancelDialog;
    private RxDialogEditSureCancel commonDialog;
    /**
     * While the channel runs, this only shows a notice. Otherwise it opens an input dialog (mode
     * 3) whose confirm writes the new volume to the row text and to that channel's preference.
     */
    private void isFlow(final TextView text,final int position) {
        // Unboxing needs a flag entry, which the row's first bind always provides.
        if (mapFlag.get(position)) {
            // The notice dialog is built once and reused, while the edit dialog is rebuilt on each
            // call.
            if (cancelDialog == null) {
                cancelDialog = new RxDialogSure(mContext);
            }
            cancelDialog.setContent(getString(R.string.volume_titration));
            cancelDialog.getSureView().setOnClickListener(v -> cancelDialog.dismiss());
            cancelDialog.show();
        } else {
            commonDialog = new RxDialogEditSureCancel(mContext, 3);
            commonDialog.setTitle(getString(R.string.input_volume));
            commonDialog.setClickListener(v -> {
                String str = commonDialog.getEditText().getText().toString();
                    // A zero, empty or non-numeric entry returns without dismissing, so the
                    // dialog stays open.
                    float value;
                    try {
                        value = Float.parseFloat(str);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (value == 0) {
                        return;
                    }
                // The row shows keep2's formatting, while the preference stores the string exactly
                // as typed.
                text.setText(AppUtils.keep2(Float.parseFloat(str)) + "ml");
                // Positions past 3 update only the row text.
                if (position == 0) {
                    preFerence.setF4_AISLE1(str);
                } else if (position == 1) {
                    preFerence.setF4_AISLE2(str);
                } else if (position == 2) {
                    preFerence.setF4_AISLE3(str);
                } else if (position == 3) {
                    preFerence.setF4_AISLE4(str);
                }
                commonDialog.dismiss();
            });
            commonDialog.getCancelView().setOnClickListener(v -> commonDialog.dismiss());
            commonDialog.show();
        }
    }

    /**
     * Timer for channel 0. Its rate is copied from flowParam when the timer is built, so later
     * clicks on other rows do not change its ml display.
     */
    private class MyCountDownTimer extends CountDownTimer {
        private int position;
        private final double rate = flowParam;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds divided by milliseconds per ml gives the remaining volume,
            // e.g. 3000 ms left at 500 shows 6 ml.
            mapValue.get(position).setText(AppUtils.keep2((float) (millisUntilFinished / rate)) + "ml");
            --flow;
        }

        @Override
        public void onFinish() {
            // Shows the click-time volume again and marks the row stopped; this touches only the
            // UI and sends nothing to the presenter.
            mapValue.get(position).setText(AppUtils.keep2(mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume.get(position) != null) {
                mapVolume.get(position).setText(getString(R.string.start));
            }
            mapSwitch.put(position, 0);

        }
    }

    /**
     * Timer for channel 1. Unlike channel 0 it reads flowParam1 on each tick, and only a click on
     * row 1 changes that field.
     */
    private class MyCountDownTimer1 extends CountDownTimer {
        private int position;

        public MyCountDownTimer1(long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mapValue.get(position).setText(AppUtils.keep2((float) (millisUntilFinished / flowParam1)) + "ml");
            --flow1;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2(mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            // The button label is reset only when the row's button is stored.
            if (mapVolume != null && mapVolume.get(position) != null) {
                mapVolume.get(position).setText(getActivity().getResources().getString(R.string.start));
            }
            mapSwitch.put(position, 0);

        }
    }

    /**
     * Timer for channel 2; it reads flowParam2 live and finishes the same way as the other
     * channels.
     */
    private class MyCountDownTimer2 extends CountDownTimer {
        private int position;

        public MyCountDownTimer2(long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mapValue.get(position).setText(AppUtils.keep2((float) (millisUntilFinished / flowParam2)) + "ml");
            --flow2;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2(mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume != null && mapVolume.get(position) != null) {
                mapVolume.get(position).setText(getString(R.string.start));
            }
            mapSwitch.put(position, 0);

        }
    }

    /**
     * Timer for channel 3; it reads flowParam3 live and finishes the same way as the other
     * channels.
     */
    private class MyCountDownTimer3 extends CountDownTimer {
        private int position;

        public MyCountDownTimer3(long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mapValue.get(position).setText(AppUtils.keep2((float) (millisUntilFinished / flowParam3)) + "ml");
            --flow3;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2(mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume != null && mapVolume.get(position) != null) {
                mapVolume.get(position).setText(getString(R.string.start));
            }
            mapSwitch.put(position, 0);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer0 != null) {
            timer0.cancel();
            timer0 = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
    }

    /**
     * Null until the row's first start; each start replaces the field with a new timer.
     */
    private MyCountDownTimer timer0;
    private MyCountDownTimer1 timer1;
    private MyCountDownTimer2 timer2;
    private MyCountDownTimer3 timer3;
    /**
     * Per-channel volume store, assigned in initEventAndData and used by binding, clicks and the
     * edit dialog.
     */
    private SharedPreferencesUtil preFerence;
}
