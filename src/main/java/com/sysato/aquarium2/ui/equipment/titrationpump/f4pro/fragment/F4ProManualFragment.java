/*
 * Shows one manual-dose row per pump channel and lets the user start or stop a timed dose on each
 * one, or set its volume. initEventAndData asks the presenter for 5 rows when type is 11 and 4
 * otherwise. The presenter then calls refreshView, which binds the list. Binding records each
 * row's views in maps keyed by list position and restarts a countdown for any row the device
 * reports as running. The start/stop button and the volume dialog send JSON commands through
 * setDose. The timers share those maps and the flow and coefficient fields with the click
 * handlers, and they cancel or reset what the handlers started.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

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
import com.sysato.aquarium2.base.contract.f4pro.F4ProManualContract;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.model.f4pro.F4ProManual;
import com.sysato.aquarium2.presenter.f4pro.F4ProManualPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of the manual-dose contract. The presenter is injected in initInject and
 * calls back through refreshView, showCircleProgress, dismissProgress and showMsg.
 */
public class F4ProManualFragment extends BaseFragment<F4ProManualPresenter> implements F4ProManualContract.View {

    /**
     * Filled from the presenter in refreshView and used as the adapter's backing list, one entry
     * per channel position.
     */
    private List<F4ProManual> manuals;
    @BindView(R.id.lv_f4pro_manual)
    ListView lv_f4pro_manual;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The instance carries no arguments, but initEventAndData reads "name" and "type" from
     * getArguments(). The caller must attach a Bundle before the fragment is shown.
     */
    public static F4ProManualFragment newInstance() {
        return new F4ProManualFragment();
    }

    /**
     * There is one timer per position, 0 to 4, each of its own class. They are created when a row
     * is bound as running or when its button starts a dose, cancelled when it is stopped, and
     * cancelled and cleared in onDestroy.
     */
    private MyCountDownTimer timer0;
    private MyCountDownTimer1 timer1;
    private MyCountDownTimer2 timer2;
    private MyCountDownTimer3 timer3;
    private MyCountDownTimer4 timer4;
    /**
     * Volumes in ml. flow is written by every row's bind and click. flow1 to flow4 hold
     * per-position copies that the start path and the timers of positions 1 to 4 use.
     */
    private double flow, flow1, flow2, flow3, flow4;
    /**
     * Per-position coefficients from the model. A timer's length in milliseconds is the volume
     * times the coefficient, and ticks divide by it to show the remaining volume.
     */
    private double flowParam, flowParam1, flowParam2, flowParam3, flowParam4;
    /**
     * Maps each position to the volume TextView bound most recently, so a running timer writes to
     * whichever view now shows that row.
     */
    private Map<Integer, TextView> mapValue = new HashMap<>();

    /**
     * Maps each position to the volume recorded when its dose was started or restored. onFinish
     * shows this value again.
     */
    private Map<Integer, Double> mapFlow = new HashMap<>();
    private Map<Integer, DonutProgress> mapProgress = new HashMap<>();
    /**
     * True while a position's timer is running. isFlow reads it to refuse volume edits during a
     * dose.
     */
    private Map<Integer, Boolean> mapFlag = new HashMap<>();
    private Map<Integer, Button> mapVolume = new HashMap<>();
    private SharedPreferencesUtil preFerence;
    private RxDialogEditSureCancel commonDialog;
    /**
     * Holds the dose state per position, 1 on and 0 off. The button handler chooses between stop
     * and start by it, and each timer's onFinish sets it back to 0.
     */
    private Map<Integer, Integer> mapSwitch = new HashMap<>();
    private RxDialogSure cancelDialog;
    /**
     * When the argument is absent it defaults to 7, which takes the 4-row branch. Only 11 requests
     * 5 rows.
     */
    private int type;
    /**
     * Prefixed to the channel index to form the command name, for example "name-2" for the third
     * row.
     */
    private String name;

    @Override
    protected void initEventAndData() {
        // The defaults are "" and 7 when the keys are missing from the arguments.
        name = getArguments().getString("name", "");
        type = getArguments().getInt("type", 7);
        preFerence = SharedPreferencesUtil.getInstance(getActivity());
        tv_title.setText(getString(R.string.manual));
        // The list does not come back from this call. The presenter delivers it later through
        // refreshView.
        if (type == 11) {
            mPresenter.manualList(5, name);
        } else {
            mPresenter.manualList(4, name);
        }
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_f4pro_manual;
    }

    @Override
    public void refreshView() {
        // Each call builds a new adapter over the fresh list, so every visible row binds again and
        // overwrites its entries in the position maps.
        manuals = mPresenter.getManualList();
        initEvents();
    }

    /**
     * Repeats the request made in initEventAndData with the same row count and name, so the list
     * reloads and refreshView runs again.
     */
    public void att() {
        if (type == 11) {
            mPresenter.manualList(5, name);
        } else {
            mPresenter.manualList(4, name);
        }
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog of the given kind and schedules its dismissal using the given
        // time value.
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

    private void initEvents() {
        // The channel names are read from the application once per adapter build. Each row then
        // matches its position against a name's index.
        List<F4ProGroupName> groupNames = MyApplication.getInstance().getChannelName();
        lv_f4pro_manual.setAdapter(new CommonAdapter<F4ProManual>(mContext, manuals, R.layout.item_f4pro_manual) {
            @Override
            public void setData(final ViewHolder viewHolder, Object data) {
                final F4ProManual pro = (F4ProManual) data;
                final TextView manual_value_txt = (TextView) viewHolder.getView(R.id.manual_value_txt);
                final DonutProgress donutProgress = (DonutProgress) viewHolder.getView(R.id.donutprogress);
                // If any entry's index equals the row position, that group name is shown and the
                // loop stops. Every earlier non-match writes the default first, and a later match
                // overwrites it. With no match the row shows the pump string plus position+1, for
                // example position 2 gives pump string + "3".
                if (groupNames != null) {
                    for (int i = 0; i < groupNames.size(); i++) {
                        if (groupNames.get(i).getIndex() == viewHolder.getPosition()) {
                            viewHolder.setText(R.id.nick_txt, groupNames.get(i).getGroupName());
                            break;
                        } else {
                            viewHolder.setText(R.id.nick_txt, getString(R.string.pump) + (viewHolder.getPosition() + 1));
                        }
                    }
                } else {
                    viewHolder.setText(R.id.nick_txt, getString(R.string.pump) + (viewHolder.getPosition() + 1));
                }
                // These puts replace the entry for the position on every bind. The timers look up
                // views by position, not by holder.
                mapProgress.put(viewHolder.getPosition(), donutProgress);
                mapValue.put(viewHolder.getPosition(), manual_value_txt);
                final Button btn_volume_start = (Button) viewHolder.getView(R.id.btn_volume_start);
                // A rotation animation is loaded and set on the progress view each time the row
                // binds.
                donutProgress.setAnimation(AnimationUtils.loadAnimation(F4ProManualFragment.this.mContext, R.anim.rotate_anim));
                mapVolume.put(viewHolder.getPosition(), btn_volume_start);
                // The tag is set only in the button's click handler. Rows the user has not clicked
                // yet take their state from the device data. Rows already clicked keep the state
                // the handler gave them, even across a list reload.
                if (donutProgress.getTag() == null) {
                    // Dose state 1 means the device reports the channel as dosing. The timer
                    // restarts from the full volume plus 0.01. For example, totalVol 5 with
                    // coefficient 1000 gives (long)(5.01 × 1000) = 5010 ms.
                    if (pro.getDoseState() == 1) {
                        flow = pro.getTotalVol() + 0.01;
                        mapFlow.put(viewHolder.getPosition(), flow);
                        flowParam = pro.getCoeff();
                        //初始化从硬件获取到的泵数据，看哪个泵是开启状态
                        if (viewHolder.getPosition() == 0) {
                            // The null check stops a rebind from starting a second countdown for a
                            // row that already has a timer.
                            if (timer0 == null) {
                                // Progress 12 marks a running row, and setProgress(0) marks a
                                // stopped one.
                                donutProgress.setProgress(12);
                                manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                                btn_volume_start.setText(R.string.stop);
                                timer0 = new MyCountDownTimer((long) (flow * flowParam), 1000, viewHolder.getPosition());
                                timer0.start();
                                mapFlag.put(0, true);

                            }
                        } else if (viewHolder.getPosition() == 1) {
                            // Positions 1 to 4 copy the shared values into their own fields,
                            // because their timers and start path read those fields rather than
                            // flow and flowParam.
                            flow1 = flow;
                            flowParam1 = flowParam;
                            if (timer1 == null) {
                                donutProgress.setProgress(12);
                                manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                                btn_volume_start.setText(R.string.stop);
                                timer1 = new MyCountDownTimer1((long) (flow1 * flowParam1), 1000, viewHolder.getPosition());
                                timer1.start();
                                mapFlag.put(1, true);
                            }
                        } else if (viewHolder.getPosition() == 2) {
                            flow2 = flow;
                            flowParam2 = flowParam;
                            if (timer2 == null) {
                                donutProgress.setProgress(12);
                                manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                                btn_volume_start.setText(R.string.stop);
                                timer2 = new MyCountDownTimer2((long) (flow2 * flowParam2), 1000, viewHolder.getPosition());
                                timer2.start();
                                mapFlag.put(2, true);
                            }
                        } else if (viewHolder.getPosition() == 3) {
                            flow3 = flow;
                            flowParam3 = flowParam;
                            if (timer3 == null) {
                                donutProgress.setProgress(12);
                                manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                                btn_volume_start.setText(R.string.stop);
                                timer3 = new MyCountDownTimer3((long) (flow3 * flowParam3), 1000, viewHolder.getPosition());
                                timer3.start();
                                mapFlag.put(3, true);
                            }
                        } else if (viewHolder.getPosition() == 4) {
                            flow4 = flow;
                            flowParam4 = flowParam;
                            if (timer4 == null) {
                                donutProgress.setProgress(12);
                                manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                                btn_volume_start.setText(R.string.stop);
                                timer4 = new MyCountDownTimer4((long) (flow4 * flowParam4), 1000, viewHolder.getPosition());
                                timer4.start();
                                mapFlag.put(4, true);
                            }
                        }
                    } else {
                        // For a stopped channel, the device's total volume is saved as text for
                        // this position. The start path later reads it back as the volume to dose
                        // and send.
                        donutProgress.setProgress(0);
                        if (viewHolder.getPosition() == 0) {
                            preFerence.setF4_AISLE1(pro.getTotalVol() + "");
                        } else if (viewHolder.getPosition() == 1) {
                            preFerence.setF4_AISLE2(pro.getTotalVol() + "");
                        } else if (viewHolder.getPosition() == 2) {
                            preFerence.setF4_AISLE3(pro.getTotalVol() + "");
                        } else if (viewHolder.getPosition() == 3) {
                            preFerence.setF4_AISLE4(pro.getTotalVol() + "");
                        } else if (viewHolder.getPosition() == 4) {
                            preFerence.setX5Aisle5(pro.getTotalVol() + "");
                        }
                        manual_value_txt.setText(AppUtils.keep2((float) pro.getTotalVol()) + "ml");
                        btn_volume_start.setText(R.string.start);
                        mapFlag.put(viewHolder.getPosition(), false);
                    }
                }
                // Refreshed on every bind from the model, so the button handler sees the model's
                // current state. The handler also writes pro.setDoseState, which keeps the two in
                // step.
                mapSwitch.put(viewHolder.getPosition(), pro.getDoseState());
                btn_volume_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View V) {
                        // Tagging the progress view marks this row as user-handled, so later binds
                        // skip restoring it from device data.
                        donutProgress.setTag(viewHolder.getPosition());
                        // The last two characters, the "ml" suffix, are dropped before parsing.
                        // For example, "5.00ml" becomes 5.0. Text that is not a number followed by
                        // two characters makes parseFloat throw.
                        flow = Float.parseFloat(manual_value_txt.getText().toString().substring(0, manual_value_txt.getText().length() - 2));
                        mapFlow.put(viewHolder.getPosition(), flow);
                        mapVolume.put(viewHolder.getPosition(), btn_volume_start);
                        flowParam = pro.getCoeff();
                        // Position 0 keeps no copies of its own. It uses the shared flow field
                        // directly, which every row's bind or click overwrites, and its timer
                        // keeps the coefficient it was started with.
                        if (viewHolder.getPosition() == 1) {
                            flow1 = flow;
                            flowParam1 = flowParam;
                        } else if (viewHolder.getPosition() == 2) {
                            flow2 = flow;
                            flowParam2 = flowParam;
                        } else if (viewHolder.getPosition() == 3) {
                            flow3 = flow;
                            flowParam3 = flowParam;
                        } else if (viewHolder.getPosition() == 4) {
                            flow4 = flow;
                            flowParam4 = flowParam;
                        }
                        // This is the volume sent with the command. It stays 0 on the stop path
                        // when no volume is saved for the position.
                        float manual = 0f;
                        // 1  开启，0 关闭
                        if (mapSwitch.get(viewHolder.getPosition()) == 1) {
                            mapSwitch.put(viewHolder.getPosition(), 0);
                            pro.setDoseState(0);
                            donutProgress.setProgress(0);
                            btn_volume_start.setText(R.string.start);
                            if (viewHolder.getPosition() == 0) {
                                if (timer0 != null) {
                                    timer0.cancel();
                                }
                                mapFlag.put(0, false);
                                // The saved string is shown through AppUtils.changeFloat and also
                                // parsed as the volume to send with the stop command.
                                if (preFerence.getF4_AISLE1() != null) {
                                    manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE1()) + "ml");
                                    manual = Float.parseFloat(preFerence.getF4_AISLE1());
                                }
                            } else if (viewHolder.getPosition() == 1) {
                                if (timer1 != null) {
                                    timer1.cancel();
                                }
                                mapFlag.put(1, false);
                                if (preFerence.getF4_AISLE2() != null) {
                                    manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE2()) + "ml");
                                    manual = Float.parseFloat(preFerence.getF4_AISLE2());
                                }
                            } else if (viewHolder.getPosition() == 2) {
                                if (timer2 != null) {
                                    timer2.cancel();
                                }
                                mapFlag.put(2, false);
                                if (preFerence.getF4_AISLE3() != null) {
                                    manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE3()) + "ml");
                                    manual = Float.parseFloat(preFerence.getF4_AISLE3());
                                }
                            } else if (viewHolder.getPosition() == 3) {
                                if (timer3 != null) {
                                    timer3.cancel();
                                }
                                mapFlag.put(3, false);
                                if (preFerence.getF4_AISLE4() != null) {
                                    manual_value_txt.setText(AppUtils.changeFloat(preFerence.getF4_AISLE4()) + "ml");
                                    manual = Float.parseFloat(preFerence.getF4_AISLE4());
                                }
                            } else if (viewHolder.getPosition() == 4) {
                                if (timer4 != null) {
                                    timer4.cancel();
                                }
                                mapFlag.put(4, false);
                                if (preFerence.getX5Aisle5() != null) {
                                    manual_value_txt.setText(AppUtils.changeFloat(preFerence.getX5Aisle5()) + "ml");
                                    manual = Float.parseFloat(preFerence.getX5Aisle5());
                                }
                            }
                        } else {
                            // The check uses the volume just parsed from the row text. Zero or
                            // less shows a prompt and returns before any state changes or a
                            // command is sent.
                            if (flow <= 0) {
                                ToastUtil.show(getString(R.string.set_value));
                                return;
                            }
                            // The row is marked running before the timer starts, so a second click
                            // takes the stop path even while the countdown is in progress.
                            mapSwitch.put(viewHolder.getPosition(), 1);
                            pro.setDoseState(1);
                            donutProgress.setProgress(12);
                            btn_volume_start.setText(R.string.stop);
                            if (viewHolder.getPosition() == 0) {
                                // A saved volume replaces the parsed text value, both for the
                                // timer length and for the volume sent. For example, a saved "3"
                                // with coefficient 1000 runs 3000 ms and sends vol 3.0.
                                if (preFerence.getF4_AISLE1() != null) {
                                    flow = Float.parseFloat(preFerence.getF4_AISLE1());
                                    manual = (float) flow;
                                }
                                timer0 = new MyCountDownTimer((long) (flow * flowParam), 1000, viewHolder.getPosition());
                                timer0.start();
                                mapFlag.put(0, true);

                            } else if (viewHolder.getPosition() == 1) {
                                if (preFerence.getF4_AISLE2() != null) {
                                    flow1 = Float.parseFloat(preFerence.getF4_AISLE2());
                                    manual = (float) flow1;
                                }
                                // Positions 1 to 4 multiply their own copies. flowParamN was set
                                // earlier in this click, and flowN comes from the save when one
                                // exists, or else from the text.
                                timer1 = new MyCountDownTimer1((long) (flow1 * flowParam1), 1000, viewHolder.getPosition());
                                timer1.start();
                                mapFlag.put(1, true);
                            } else if (viewHolder.getPosition() == 2) {
                                if (preFerence.getF4_AISLE3() != null) {
                                    flow2 = Float.parseFloat(preFerence.getF4_AISLE3());
                                    manual = (float) flow2;
                                }
                                timer2 = new MyCountDownTimer2((long) (flow2 * flowParam2), 1000, viewHolder.getPosition());
                                timer2.start();
                                mapFlag.put(2, true);
                            } else if (viewHolder.getPosition() == 3) {
                                if (preFerence.getF4_AISLE4() != null) {
                                    flow3 = Float.parseFloat(preFerence.getF4_AISLE4());
                                    manual = (float) flow3;
                                }
                                timer3 = new MyCountDownTimer3((long) (flow3 * flowParam3), 1000, viewHolder.getPosition());
                                timer3.start();
                                mapFlag.put(3, true);
                            } else if (viewHolder.getPosition() == 4) {
                                if (preFerence.getX5Aisle5() != null) {
                                    flow4 = Float.parseFloat(preFerence.getX5Aisle5());
                                    manual = (float) flow4;
                                }
                                timer4 = new MyCountDownTimer4((long) (flow4 * flowParam4), 1000, viewHolder.getPosition());
                                timer4.start();
                                mapFlag.put(4, true);
                            }

                        }
                        // Sent on both paths with the new state and time 0. For name "A", position
                        // 1 and a saved "3" on start, the command name is "A-1" with state 1 and
                        // vol 3.0.
                        setDose(name + "-" + viewHolder.getPosition(), pro.getDoseState(), 0, manual);
                    }
                });
                ((LinearLayout) viewHolder.getView(R.id.line_ml)).setOnClickListener(view -> isFlow(manual_value_txt, viewHolder.getPosition()));
            }
        });
    }

    /**
     * 判断是否可以设置体积
     *
     * @param text 控件
     */
    private void isFlow(final TextView text, final int position) {
        // A running dose blocks edits. Only a notice is shown, and the one RxDialogSure is created
        // once and reused.
        if (mapFlag.get(position)) {

            if (cancelDialog == null) {
                cancelDialog = new RxDialogSure(mContext);
            }
            cancelDialog.setContent(getString(R.string.volume_titration));
            cancelDialog.getSureView().setOnClickListener(v -> cancelDialog.dismiss());
            cancelDialog.show();
        } else {
            // A new edit dialog is built on each tap while the row is idle, replacing the field's
            // earlier instance.
            commonDialog = new RxDialogEditSureCancel(mContext, 3);
            commonDialog.setTitle(getString(R.string.input_volume));
            commonDialog.setClickListener(v -> {
                String s = commonDialog.getEditText().getText().toString();
                // An input of zero, or input that cannot be parsed as a float, closes nothing and
                // sends nothing, so the dialog stays open.
                try {
                    if (Float.parseFloat(s) == 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                // With no network, a toast is shown, the dialog stays open, and nothing is sent or
                // saved.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_error));
                    return;
                }
                // The entered volume is sent with state 0 and time 0, then shown in the row and
                // saved as the raw typed string. The start path later parses that saved string as
                // the dose volume.
                setDose(name + "-" + position, 0, 0, Double.valueOf(s));
                text.setText(AppUtils.keep2(Float.parseFloat(s)) + "ml");
                // Positions map to their own preference setters. Any position outside 0 to 4 saves
                // nothing.
                switch (position) {
                    case 0:
                        preFerence.setF4_AISLE1(s);
                        break;
                    case 1:
                        preFerence.setF4_AISLE2(s);
                        break;
                    case 2:
                        preFerence.setF4_AISLE3(s);
                        break;
                    case 3:
                        preFerence.setF4_AISLE4(s);
                        break;
                    case 4:
                        preFerence.setX5Aisle5(s);
                        break;

                }
                commonDialog.dismiss();
            });
            commonDialog.getCancelView().setOnClickListener(v -> commonDialog.dismiss());
            commonDialog.show();
        }
    }

    private void setDose(String name, int state, int time, double vol) {
        // The command carries the controller ID from AppUtils, the "name-position" string, the
        // state, the time and the volume. If a put throws JSONException, the stack trace is
        // printed and the presenter is not called.
        JSONObject object = new JSONObject();
        try {
            object.put("ctrID", AppUtils.getControllerID());
            object.put("name", name);
            object.put("state", state);
            object.put("time", time);
            object.put("vol", vol);
            mPresenter.manualDose(object);
        } catch (JSONException e) {
            e.printStackTrace();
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
        if (timer4 != null) {
            timer4.cancel();
            timer4 = null;
        }
    }

    /**
     * Drives position 0's countdown, ticking every 1000 ms as the constructors are called. rate is
     * a field initializer, so it takes the value of flowParam when the timer is constructed.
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
            // The remaining milliseconds are shown as remaining volume by dividing by the
            // coefficient. For example, 3000 ms left with a coefficient of 1000 shows 3.00ml. This
            // uses the coefficient the timer was started with.
            mapValue.get(position).setText(AppUtils.keep2((float) (millisUntilFinished / rate)) + "ml");
            flow--;
        }

        @Override
        public void onFinish() {
            // On finish the row resets: it shows the volume recorded in mapFlow, sets progress to
            // 0, clears the edit flag, sets the button to start and sets the switch to 0, so the
            // next click starts a new dose.
            mapValue.get(position).setText(AppUtils.keep2((double) mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume.get(position) != null) {
                mapVolume.get(position).setText(getString(R.string.start));
            }
            mapSwitch.put(position, 0);
        }
    }


    /**
     * Serves position 1. Unlike position 0's timer, each tick divides by the live flowParam1
     * field, so a later click on this row that changes the coefficient also changes the shown
     * volume. For example, 4000 ms left with flowParam1 500 shows the value for 8ml.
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
            flow1--;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2((double) mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume != null && mapVolume.get(position) != null)
                mapVolume.get(position).setText(getActivity().getResources().getString(R.string.start));
            mapSwitch.put(position, 0);
        }
    }


    /**
     * Serves position 2 in the same way as position 1's timer, using flowParam2 and flow2.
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
            flow2--;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2((double) mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume != null && mapVolume.get(position) != null)
                mapVolume.get(position).setText(getString(R.string.start));
            mapSwitch.put(position, 0);
        }
    }


    /**
     * Serves position 3 in the same way, using flowParam3 and flow3.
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
            flow3--;
        }

        @Override
        public void onFinish() {
            mapValue.get(position).setText(AppUtils.keep2((double) mapFlow.get(position)) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume != null && mapVolume.get(position) != null)
                mapVolume.get(position).setText(getString(R.string.start));
            mapSwitch.put(position, 0);
        }
    }


    /**
     * Serves position 4, using flowParam4 and flow4. Its tick passes the double quotient to keep2
     * without a float cast.
     */
    private class MyCountDownTimer4 extends CountDownTimer {
        private int position;

        public MyCountDownTimer4(long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.position = position;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            mapValue.get(position).setText(AppUtils.keep2((millisUntilFinished / flowParam4)) + "ml");
            flow4--;
        }

        @Override
        public void onFinish() {
            // The recorded volume is joined to "ml" with plain string conversion rather than
            // through keep2. For example, a mapFlow value of 2.0 shows "2.0ml".
            mapValue.get(position).setText(mapFlow.get(position) + "ml");
            mapProgress.get(position).setProgress(0);
            mapFlag.put(position, false);
            if (mapVolume.get(position) != null)
                mapVolume.get(position).setText(getString(R.string.start));
            mapSwitch.put(position, 0);
        }
    }

}
