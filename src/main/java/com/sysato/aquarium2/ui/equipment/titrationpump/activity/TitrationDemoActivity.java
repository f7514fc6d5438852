/*
 * Runs a hands-on demo screen for a titration pump in one of two layouts, picked by the intent's
 * "type" extra: 6 shows two fixed pumps side by side, and 5 shows one selected channel at a time
 * with stirring, suck-back, direction and speed controls. initEventAndData reads the extras and
 * asks the presenter to search the channels. The presenter answers through refreshNick,
 * refreshView and refreshManualState, which copy channel values into the views and into the time
 * and state fields. Click handles every bound tap: it edits values through input dialogs and
 * pickers, then sends hand-built JSON strings or start/stop calls to the presenter. Running state
 * lives in button and label texts, so many branches compare those texts with string resources
 * before they act.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationDemoContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.bean.TitrationChannelSwitchParam;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the contract's View callbacks. The injected mPresenter owns the data that the screen
 * indexes into: getChannelInfoList, getSwitchParamList and getmanualAddLiquid supply the channel
 * names, nicknames and manual-add states used below.
 */
public class TitrationDemoActivity extends BaseActivity<TitrationDemoPresenter> implements TitrationDemoContract.View {
    @BindView(R.id.pump1_txt)
    TextView pump1Txt;
    @BindView(R.id.pump2_txt)
    TextView pump2Ttx;
    @BindView(R.id.x4_worktime3_txt)
    TextView x4worktime3Txt;
    @BindView(R.id.x4_worktime2_txt)
    TextView x4worktime2Txt;
    @BindView(R.id.direction_txt)
    TextView directionTxt;
    @BindView(R.id.x4_speed_txt)
    TextView x4speedTxt;
    @BindView(R.id.select_pump_txt)
    TextView selectpumpTxt;
    @BindView(R.id.pump1_pwm_txt)
    TextView pump1pwmTxt;
    @BindView(R.id.pump2_pwm_txt)
    TextView pump2pwmTxt;
    @BindView(R.id.pump1_worktimes_txt)
    TextView pump1worktimeTxt;
    @BindView(R.id.pump2_worktimes_txt)
    TextView pump2worktimeTxt;
    /**
     * x2Layout and x4Layout are never both shown: initEventAndData makes one visible and the other
     * GONE, depending on type.
     */
    @BindView(R.id.x2_layout)
    LinearLayout x2Layout;
    @BindView(R.id.x4_layout)
    LinearLayout x4Layout;
    /**
     * 手动添加
     */
    @BindView(R.id.btn_start1)
    TextView btnStart1;
    /**
     * Like btnStart1, its text doubles as pump 2's running flag: the start string means idle and
     * on_working means running, and the work-time and speed dialogs refuse to open while it reads
     * on_working.
     */
    @BindView(R.id.btn_start2)
    TextView btnStart2;
    @BindView(R.id.pump1_speed_layout)
    LinearLayout pump1speedLayout;
    @BindView(R.id.pump1_worktime_layout)
    LinearLayout pump1worktimeLayout;
    @BindView(R.id.pump2_speed_layout)
    LinearLayout pump2speedLayout;
    @BindView(R.id.pump2_worktime_layout)
    LinearLayout pump2worktimeLayout;
    @BindView(R.id.select_pump_layout)
    LinearLayout selectPumpLayout;
    @BindView(R.id.stirring_txt)
    TextView stirringTxt;
    @BindView(R.id.magnetic_stirring)
    TextView magneticTxt;
    /**
     * Gets the settings label and is made visible in initEventAndData; tapping it opens
     * TitrationDemoSetActivity through the btn_add case.
     */
    @BindView(R.id.btn_add)
    TextView setTxt;
    @BindView(R.id.stirring_layout)
    LinearLayout stirringLayout;
    @BindView(R.id.direction_layout)
    LinearLayout directionLayout;
    @BindView(R.id.speed_layout)
    LinearLayout speedLayout;
    @BindView(R.id.x4_worktime1)
    TextView x4worktimeName1;
    @BindView(R.id.x4_worktime2)
    TextView x4Worktime2Name;
    @BindView(R.id.x4_worktime1_txt)
    TextView x4worktimeTxt1;

    /**
     * Mirrors the channel's mixSwitch from refreshView; a tap sends the new checked state to
     * openAutoStirring.
     */
    @BindView(R.id.magnetic_stirring_tgb)
    ToggleButton magneticTgb;
    //吸回的开关
    @BindView(R.id.suck_back_layout)
    LinearLayout suckbackLayout;
    /**
     * Mirrors bfSwitch. Its checked state also sets the colours of the second x4 work-time row and
     * decides whether that row's dialog may open.
     */
    @BindView(R.id.suck_back_tgb)
    ToggleButton syckbackTgb;
    /**
     * Its text is the x4 running flag: on_run blocks every x4 edit, and start allows edits and
     * manual stirring.
     */
    @BindView(R.id.x4_start_btn)
    TextView x4startBtn;
    @BindView(R.id.x4_worktime1_layout)
    LinearLayout x4worktimeLayout1;
    @BindView(R.id.x4_worktime2_layout)
    LinearLayout x4worktime2Layout;
    @BindView(R.id.x4_worktime3_layout)
    LinearLayout x4worktime3Layout;
    /**
     * Device name from the launching intent; it goes to searchChannel and is passed on to the
     * settings screen.
     */
    String name;
    /**
     * Starts from the intent and is replaced by the "nickname" extra when the settings screen
     * returns RESULT_OK with data.
     */
    String nickname;
    /**
     * Manual-add seconds for the first x2 pump. It is set to 9 in initEventAndData, then
     * overwritten by refreshManualState or the work-time dialog, and sent with manualAddLiquid on
     * start.
     */
    int x2pump1Time;
    int x2pump2Time;
    /**
     * doseState reported for pump 1: 0 shows the start text and 1 shows on_working; any other
     * value leaves the button text unchanged.
     */
    int x2pump1MixState;
    int x2pump2MixState;
    /**
     * Index of the x4 channel on screen, 0 until a picker choice changes it. It indexes both
     * getSwitchParamList and getChannelInfoList, and every use is guarded by a size check against
     * the list it indexes.
     */
    int x4position;

    /**
     * Mix period shown in the first x4 work-time row. It is filled from getMixPeriod in
     * refreshView or from the dialog, and sent through setmagneticForceTime.
     */
    long x4time1;
    /**
     * Suck-back time (bfTime). Besides being sent through setsuckBackTime, it is the duration
     * passed to manualMix when manual stirring starts.
     */
    long x4time2;
    /**
     * Manual-add duration for the selected x4 channel. The dialog only stores it locally; it
     * reaches the device only through manualAddLiquid when x4startBtn is tapped.
     */
    long x4time3;

    /**
     * 6 selects the x2 layout and 5 the x4 layout. With any other value neither layout is
     * switched, no toolbar is set up, and the refresh callbacks do nothing.
     */
    int type;
    /**
     * doseState of the selected x4 channel; 1 sets x4startBtn to on_run and anything else sets it
     * to start.
     */
    int x4state;
    /**
     * Set true once onDestroy runs; this class does not read it anywhere else.
     */
    boolean isDestory;

    @Override
    public void showCircleProgress(int resourceId, int delay) {
        showProgressDialog(this, resourceId);
        dismissDelayDialog(delay);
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
    protected int getLayout() {
        return R.layout.view_titration_demo_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Default of 9 seconds per pump, so a start tap before any manual-state report still sends
        // a non-zero time.
        x2pump1Time = 9;
        x2pump2Time = 9;
        name = getIntent().getStringExtra("name");
        nickname = getIntent().getStringExtra("nickname");
        type = getIntent().getIntExtra("type", 0);
        setTxt.setText(getString(R.string.settings));
        setTxt.setVisibility(View.VISIBLE);
        // Only 6 and 5 are handled. For example, type 6 gives the x2 toolbar title, shows x2Layout
        // and hides x4Layout.
        if (type == 6) {
            initMainToolBar(getString(R.string.x2_titration_demo));
            x2Layout.setVisibility(View.VISIBLE);
            x4Layout.setVisibility(View.GONE);
        } else if (type == 5) {
            initMainToolBar(getString(R.string.x4_titration_demo));
            x2Layout.setVisibility(View.GONE);
            x4Layout.setVisibility(View.VISIBLE);
        }
        // Passes the device name, an empty string, the changeBase result of the fixed digit string
        // with base 2, 0 and type; the answers come back through refreshNick, refreshView and
        // refreshManualState.
        mPresenter.searchChannel(name, "", AppUtils.changeBase("00000000000000000001", 2), 0, type);
    }

    @Override
    public void refreshNick(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        if (mList.size() == 2) {
            pump1Txt.setText(mList.get(0).getNickname());
            pump2Ttx.setText(mList.get(1).getNickname());
        }
    }

    @Override
    public void refeshX4MixState(JSONArray object){

    }

    @Override
    public void refreshView(ArrayList<TitrationChannelSwitchParam.DetailBean.ChannelsBean> mList) {
        if (type == 5) {
            // The guard skips the whole update when x4position is past the list end; for example,
            // x4position 2 with a two-item list changes nothing.
            if (mList.size() > x4position) {
                selectpumpTxt.setText(mList.get(x4position).getNickname());
                // Only a mixSwitch of 1 checks the toggle; 0 or any other value unchecks it.
                if (mList.get(x4position).getMixSwitch() == 1) {
                    magneticTgb.setChecked(true);
                } else {
                    magneticTgb.setChecked(false);
                }
                x4worktimeTxt1.setText(mList.get(x4position).getMixPeriod() + "s");
                // Stored as well as shown, so later calls that send the mix period start from the
                // device's value.
                x4time1 = mList.get(x4position).getMixPeriod();
                // bfSwitch 1 gives the suck-back row the darker #555555/#b2b2b2 colours; any other
                // value gives both texts #e5e5e5. The suck-back toggle handler uses the same
                // colour pairs.
                if (mList.get(x4position).getBfSwitch() == 1) {
                    syckbackTgb.setChecked(true);
                    x4Worktime2Name.setTextColor(Color.parseColor("#555555"));
                    x4worktime2Txt.setTextColor(Color.parseColor("#b2b2b2"));
                } else {
                    syckbackTgb.setChecked(false);
                    x4Worktime2Name.setTextColor(Color.parseColor("#e5e5e5"));
                    x4worktime2Txt.setTextColor(Color.parseColor("#e5e5e5"));
                }
                x4worktime2Txt.setText(mList.get(x4position).getBfTime() + "s");
                x4time2 = mList.get(x4position).getBfTime();

                // dir 1 means counterclockwise and 0 clockwise, the same index order as the
                // direction picker. Other values leave the label unchanged.
                if (mList.get(x4position).getDir() == 1) {
                    directionTxt.setText(getString(R.string.counterclockwise));
                } else if (mList.get(x4position).getDir() == 0) {
                    directionTxt.setText(getString(R.string.clockwise));
                }
                // The empty-string prefix turns the int into text; TextView.setText(int) would
                // treat the number as a string resource id.
                x4speedTxt.setText("" + mList.get(x4position).getPwm());

                // The presenter's manual-add array may be null or shorter than x4position, in
                // which case the time field and button state are left as they were.
                if (mPresenter.getmanualAddLiquid() != null && mPresenter.getmanualAddLiquid().length() > x4position) {
                    try {
                        // Reads "time" and "doseState" from the entry at x4position. The time is
                        // shown without the "s" suffix that the x4 time dialog adds.
                        x4time3 = mPresenter.getmanualAddLiquid().getJSONObject(x4position).getInt("time");
                        x4state = mPresenter.getmanualAddLiquid().getJSONObject(x4position).getInt("doseState");
                        x4worktime3Txt.setText("" + x4time3);
                        if (x4state == 1) {
                            x4startBtn.setText(getString(R.string.on_run));
                        } else {
                            x4startBtn.setText(getString(R.string.start));
                        }
                    } catch (JSONException e) {
                        // A missing key or a non-int value stops the read here. Fields already
                        // assigned keep their new values and the rest keep their old ones.
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 6) {
            // The x2 layout needs exactly two channels; a list of any other size leaves nicknames
            // and speeds untouched.
            if (mList.size() == 2) {
                pump1Txt.setText(mList.get(0).getNickname());
                pump2Ttx.setText(mList.get(1).getNickname());
                // Any exception from reading or showing the pwm values is caught with no action,
                // so the nicknames set above stay even if the speeds fail.
                try {
                    pump1pwmTxt.setText("" + mList.get(0).getPwm());
                    pump2pwmTxt.setText("" + mList.get(1).getPwm());
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void refreshManualState(JSONArray jsonArray) {
        if (type == 6) {
            // Needs at least two entries; a one-entry report is ignored, and a longer one uses
            // only entries 0 and 1.
            if (jsonArray.length() > 1) {
                try {
                    x2pump1Time = jsonArray.getJSONObject(0).getInt("time");
                    pump1worktimeTxt.setText(x2pump1Time + "s");
                    x2pump1MixState = jsonArray.getJSONObject(0).getInt("doseState");
                    x2pump2Time = jsonArray.getJSONObject(1).getInt("time");
                    pump2worktimeTxt.setText(x2pump2Time + "s");
                    x2pump2MixState = jsonArray.getJSONObject(1).getInt("doseState");
                    // doseState 0 shows start and 1 shows on_working. The Click handlers test that
                    // same text to decide between starting and stopping.
                    if (x2pump1MixState == 0) {
                        btnStart1.setText(getString(R.string.start));
                    } else if (x2pump1MixState == 1) {
                        btnStart1.setText(getString(R.string.on_working));
                    }
                    if (x2pump2MixState == 0) {
                        btnStart2.setText(getString(R.string.start));
                    } else if (x2pump2MixState == 1) {
                        btnStart2.setText(getString(R.string.on_working));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 5) {
            // Here the time comes from the passed array, while doseState is read from the
            // presenter's getmanualAddLiquid at the same index.
            if (jsonArray.length() > x4position) {
                try {
                    x4time3 = jsonArray.getJSONObject(x4position).getInt("time");
                    x4worktime3Txt.setText("" + x4time3);
                    x4state = mPresenter.getmanualAddLiquid().getJSONObject(x4position).getInt("doseState");
                    // 1 means running and sets on_run, which locks the x4 edit handlers; any other
                    // value sets start.
                    if (x4state == 1) {
                        x4startBtn.setText(getString(R.string.on_run));
                    } else {
                        x4startBtn.setText(getString(R.string.start));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass call runs first and the flag is set after it.
        super.onDestroy();
        isDestory = true;
    }

    @OnClick({R.id.btn_start1, R.id.select_pump_layout, R.id.pump1_worktime_layout,
            R.id.pump1_speed_layout, R.id.btn_start2, R.id.pump2_worktime_layout, R.id.pump2_speed_layout,
            R.id.magnetic_stirring_tgb, R.id.stirring_layout,
            R.id.x4_worktime1_layout, R.id.x4_worktime3_layout,
            R.id.speed_layout, R.id.btn_add, R.id.x4_start_btn, R.id.x4_worktime2_layout, R.id.suck_back_tgb, R.id.direction_layout})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Opens the settings screen with name, type and nickname; request code 285 is the
                // value onActivityResult checks for.
                Intent intent = new Intent(TitrationDemoActivity.this, TitrationDemoSetActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", type);
                intent.putExtra("nickname", nickname);
                startActivityForResult(intent, 285);
                break;
            case R.id.btn_start1:
                // Needs at least one channel. The button's text decides the action: start sends
                // state 1 with x2pump1Time, and any other text sends state 0 with time 0.
                if (mPresenter.getChannelInfoList().size() > 0) {
                    if (btnStart1.getText().toString().equals(getString(R.string.start))) {
                        btnStart1.setText(getString(R.string.on_working));
                        // A zero time only shows a hint; the start request is still sent with 0
                        // and the label still changes to on_working.
                        if(x2pump1Time==0) {
                            ToastUtil.show(getString(R.string.manual_add_liquid_zero_hint));
                        }
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(0).getName(), 1, x2pump1Time);
                        // Starting pump 1 resets pump 2's label to start, so at most one x2 button
                        // shows on_working after a start tap.
                        btnStart2.setText(getString(R.string.start));
                    } else {
                        btnStart1.setText(getString(R.string.start));
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(0).getName(), 0, 0);
                    }
                }
                break;
            case R.id.btn_start2:
                // Pump 2 is channel index 1, so at least two channels are required before either
                // start or stop is sent.
                if (mPresenter.getChannelInfoList().size() > 1) {
                    if (btnStart2.getText().toString().equals(getString(R.string.start))) {
                        btnStart2.setText(getString(R.string.on_working));
                        if(x2pump2Time==0) {
                            ToastUtil.show(getString(R.string.manual_add_liquid_zero_hint));
                        }
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(1).getName(), 1, x2pump2Time);
                        // Mirrors the pump 1 case: starting pump 2 resets pump 1's label to start.
                        btnStart1.setText(getString(R.string.start));
                    } else {
                        btnStart2.setText(getString(R.string.start));
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(1).getName(), 0, 0);
                    }
                }
                break;
            case R.id.select_pump_layout:
                // With no channels there is nothing to pick, so the picker is never built.
                if (mPresenter.getSwitchParamList().size() == 0) {
                    return;
                }
                // Picker rows are the nicknames in list order, so a chosen row index is also an
                // index into getSwitchParamList.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mPresenter.getSwitchParamList().size(); i++) {
                    list.add(mPresenter.getSwitchParamList().get(i).getNickname());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(TitrationDemoActivity.this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 becomes the new x4position. refreshView then redraws
                                // every x4 field for that channel, including the manual-add time
                                // and state from the presenter.
                                x4position = options1;
                                selectpumpTxt.setText(mPresenter.getSwitchParamList().get(options1).getNickname());
                                refreshView(mPresenter.getSwitchParamList());

                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                pvOptions.setPicker(list);
                pvOptions.show();
                break;

            case R.id.pump1_worktime_layout:
                // The work time cannot be edited while pump 1 shows on_working.
                if (btnStart1.getText().equals(getString(R.string.on_working))) {
                    return;
                }
                // Each tap builds a new dialog. Cancel only dismisses it, and the sure button runs
                // the validation below.
                final RxDialogEditSureCancel rxDialogEditSureCancel1 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel1.setTitle(getString(R.string.set_work_time));
                rxDialogEditSureCancel1.setTxtNumLimt(5);
                rxDialogEditSureCancel1.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel1.dismiss();
                    }
                });
                rxDialogEditSureCancel1.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel1.getEditText().getText().toString().trim();
                        // Empty input shows a hint and keeps the dialog open. Text that is not a
                        // number makes Long.parseLong throw NumberFormatException, and nothing
                        // here catches it.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        // Zero is rejected with a hint and the dialog stays open, so a stored time
                        // of 0 can only come from a device report.
                        if (Long.parseLong(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        // The new time is only displayed and stored here; it reaches the device
                        // with the next start tap. For example, "30" gives "30s" and x2pump1Time
                        // 30.
                        pump1worktimeTxt.setText(Long.parseLong(content) + "s");
                        x2pump1Time = Integer.parseInt(content);
                        rxDialogEditSureCancel1.dismiss();
                    }
                });
                rxDialogEditSureCancel1.show();
                break;
            case R.id.pump2_worktime_layout:
                if (btnStart2.getText().equals(getString(R.string.on_working))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel2 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel2.setTitle(getString(R.string.set_work_time));
                rxDialogEditSureCancel2.setTxtNumLimt(5);
                rxDialogEditSureCancel2.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel2.dismiss();
                    }
                });
                rxDialogEditSureCancel2.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel2.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        // Same checks as pump 1: empty and zero input are rejected, and the dialog
                        // stays open.
                        if (Long.parseLong(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        pump2worktimeTxt.setText(Long.parseLong(content) + "s");
                        // Stored for the next start tap on pump 2; nothing is sent to the device
                        // here.
                        x2pump2Time = Integer.parseInt(content);
                        rxDialogEditSureCancel2.dismiss();
                    }
                });
                rxDialogEditSureCancel2.show();
                break;
            case R.id.pump1_speed_layout:
                // Speed is locked while pump 1 shows on_working.
                if (btnStart1.getText().equals(getString(R.string.on_working))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel3 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel3.setTxtNumLimt(3);
                rxDialogEditSureCancel3.setTitle(getString(R.string.set_speed));
                rxDialogEditSureCancel3.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel3.dismiss();
                    }
                });
                rxDialogEditSureCancel3.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel3.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        // Valid speeds run from 1 to 100. For example, 0 and 150 both show a hint
                        // and keep the dialog open.
                        if (Integer.parseInt(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        if (Integer.parseInt(content) > 100) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_large_then_100));
                            return;
                        }
                        // The label takes the parsed number, not the raw text, so "050" becomes
                        // "50". The JSON below reads this label, which keeps the pwm value a plain
                        // JSON number.
                        pump1pwmTxt.setText(Integer.parseInt(content) + "");
                        // The JSON uses channel 0's name but is sent only when at least two
                        // channels exist. For name X and speed 50 it reads {"name":"X","pwm":50}.
                        if (mPresenter.getChannelInfoList().size() > 1) {
                            String data = "{\"name\":" + "\"" + mPresenter.getChannelInfoList().get(0).getName() + "\"" + ",\"pwm\":" + pump1pwmTxt.getText().toString() + "}";
                            mPresenter.setPWM(data);
                        }
                        rxDialogEditSureCancel3.dismiss();
                    }
                });
                rxDialogEditSureCancel3.show();
                break;
            case R.id.pump2_speed_layout:
                if (btnStart2.getText().equals(getString(R.string.on_working))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel4 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel4.setTitle(getString(R.string.set_speed));
                rxDialogEditSureCancel4.setTxtNumLimt(3);
                rxDialogEditSureCancel4.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel4.dismiss();
                    }
                });
                rxDialogEditSureCancel4.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel4.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        // Same 1 to 100 range check as pump 1, applied to pump 2's speed.
                        if (Integer.parseInt(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        if (Integer.parseInt(content) > 100) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_large_then_100));
                            return;
                        }
                        pump2pwmTxt.setText(Integer.parseInt(content) + "");
                        // Built from channel 1's name and pump 2's label, for example
                        // {"name":"Y","pwm":75} for name Y and speed 75.
                        if (mPresenter.getChannelInfoList().size() > 1) {
                            String data = "{\"name\":" + "\"" + mPresenter.getChannelInfoList().get(1).getName() + "\"" + ",\"pwm\":" + pump2pwmTxt.getText().toString() + "}";
                            mPresenter.setPWM(data);
                        }
                        rxDialogEditSureCancel4.dismiss();
                    }
                });
                rxDialogEditSureCancel4.show();
                break;
            case R.id.direction_layout:
                // Direction cannot be changed while x4startBtn shows on_run.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }
                List<String> list2 = new ArrayList<>();
                list2.add(getString(R.string.clockwise));
                list2.add(getString(R.string.counterclockwise));
                OptionsPickerView pvOptions2 = new OptionsPickerBuilder(TitrationDemoActivity.this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Row 0 is clockwise and row 1 counterclockwise. The row index
                                // itself is sent as "dir", matching how refreshView decodes dir.
                                if (options1 == 0) {
                                    directionTxt.setText(getString(R.string.clockwise));
                                } else if (options1 == 1) {
                                    directionTxt.setText(getString(R.string.counterclockwise));
                                }
                                if (mPresenter.getSwitchParamList().size() > x4position) {
                                    // The message targets the switch-param channel at x4position,
                                    // for example {"name":"X","dir":1} for counterclockwise.
                                    String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"dir\":" + options1 + "}";
                                    mPresenter.setChanneltitrationDirection(data);
                                }
                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                pvOptions2.setPicker(list2);
                pvOptions2.show();
                break;
            case R.id.magnetic_stirring_tgb:
                // The tap has already flipped the toggle, so during a run setChecked(!isChecked)
                // flips it back and nothing is sent.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    magneticTgb.setChecked(!magneticTgb.isChecked());
                    return;
                }

                // The toggle's new checked state is sent as switch 1 or 0 for the selected
                // channel, for example {"name":"X","switch":1}. The channel's other settings are
                // left alone.
                if (((ToggleButton) view).isChecked()) {
                    if (mPresenter.getSwitchParamList().size() > x4position) {
                        String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"switch\":1}";
                        mPresenter.openAutoStirring(data);
                    }
                } else {
                    if (mPresenter.getSwitchParamList().size() > x4position) {
                        String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"switch\":" + 0 + "}";
                        mPresenter.openAutoStirring(data);
                    }
                }
                break;
            case R.id.stirring_layout:
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }
                // Manual stirring is available only when x4startBtn shows start. The stirring
                // label text decides whether this tap starts or stops.
                if (x4startBtn.getText().toString().equals(getString(R.string.start))) {
                    if (stirringTxt.getText().toString().equals(getString(R.string.start_stirring))) {
                        if (mPresenter.getSwitchParamList().size() > x4position) {
                            // A suck-back time of 0 only shows the keep_stirring hint; manualMix
                            // is still called with duration 0.
                            if(x4time2==0){
                                ToastUtil.show(getString(R.string.keep_stirring));
                            }
                            stirringTxt.setText(getString(R.string.on_stirring));
                            mPresenter.manualMix(mPresenter.getSwitchParamList().get(x4position).getName(), 1, x4time2);
                        }
                    } else {
                        // Stopping sends state 0 with duration 0 and restores the start_stirring
                        // label.
                        if (mPresenter.getSwitchParamList().size() > x4position) {
                            stirringTxt.setText(getString(R.string.start_stirring));
                            mPresenter.manualMix(mPresenter.getSwitchParamList().get(x4position).getName(), 0, 0);
                        }
                    }
                }
                break;
            case R.id.x4_worktime1_layout:
                // The mix period is locked during a run.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel5 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel5.setTitle(getString(R.string.set_work_time));
                rxDialogEditSureCancel5.setTxtNumLimt(5);
                rxDialogEditSureCancel5.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel5.dismiss();
                    }
                });
                rxDialogEditSureCancel5.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel5.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        // Zero and empty input are rejected and the dialog stays open; any other
                        // number is stored and shown.
                        if (Long.parseLong(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        x4time1 = Long.parseLong(content);
                        x4worktimeTxt1.setText(x4time1 + "s");
                        // The message goes out only if the switch-param list covers x4position,
                        // for example {"name":"X","time":20}; the field and label are updated
                        // either way.
                        if (mPresenter.getSwitchParamList().size() > x4position) {
                            String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"time\":" + x4time1 + "}";
                            mPresenter.setmagneticForceTime(data);
                        }
                        rxDialogEditSureCancel5.dismiss();
                    }
                });
                rxDialogEditSureCancel5.show();
                break;
            case R.id.x4_worktime2_layout:
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }

                // Besides the run lock, the suck-back time can only be edited while the suck-back
                // toggle is checked.
                if (!syckbackTgb.isChecked()) {
                    return;
                }

                final RxDialogEditSureCancel rxDialogEditSureCancel6 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel6.setTitle(getString(R.string.set_work_time));
                rxDialogEditSureCancel6.setTxtNumLimt(5);
                rxDialogEditSureCancel6.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel6.dismiss();
                    }
                });
                rxDialogEditSureCancel6.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel6.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        if (Long.parseLong(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        // x4time2 is also the duration that manual stirring sends, so changing it
                        // here changes the next manualMix call as well.
                        x4time2 = Long.parseLong(content);
                        x4worktime2Txt.setText(x4time2 + "s");
                        if (mPresenter.getSwitchParamList().size() > x4position) {
                            String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"time\":" + x4time2 + "}";
                            mPresenter.setsuckBackTime(data);
                        }
                        rxDialogEditSureCancel6.dismiss();
                    }
                });
                rxDialogEditSureCancel6.show();
                break;
            // 手动加液时间
            case R.id.x4_worktime3_layout:
                // Locked during a run, like the other x4 settings.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel7 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel7.setTitle(getString(R.string.set_work_time));
                rxDialogEditSureCancel7.setTxtNumLimt(5);
                rxDialogEditSureCancel7.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel7.dismiss();
                    }
                });
                rxDialogEditSureCancel7.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel7.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        if (Long.parseLong(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        // Only stored and shown. x4time3 is sent with manualAddLiquid on the next
                        // x4 start tap.
                        x4time3 = Long.parseLong(content);
                        x4worktime3Txt.setText(x4time3 + "s");
                        rxDialogEditSureCancel7.dismiss();
                    }
                });
                rxDialogEditSureCancel7.show();
                break;

            case R.id.speed_layout:
                // Speed is locked during a run.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel8 = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel8.setTitle(getString(R.string.set_speed));
                rxDialogEditSureCancel8.setTxtNumLimt(3);
                rxDialogEditSureCancel8.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel8.dismiss();
                    }
                });
                rxDialogEditSureCancel8.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = rxDialogEditSureCancel8.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.input_content_is_null));
                            return;
                        }
                        if (Integer.parseInt(content) == 0) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_zero));
                            return;
                        }
                        // Same 1 to 100 range as the x2 speed dialogs.
                        if (Integer.parseInt(content) > 100) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.value_is_large_then_100));
                            return;
                        }
                        if (mPresenter.getSwitchParamList().size() > x4position) {
                            // The label and the device update only when the switch-param list
                            // covers x4position. The label shows the raw text, so "050" displays
                            // as 050 while the JSON carries 50.
                            String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"pwm\":" + Integer.parseInt(content) + "}";
                            x4speedTxt.setText(content);
                            mPresenter.setPWM(data);
                        }
                        rxDialogEditSureCancel8.dismiss();
                    }
                });
                rxDialogEditSureCancel8.show();
                break;
            case R.id.suck_back_tgb:
                // Same revert as the stirring toggle: the tap's flip is undone during a run, and
                // no message is sent.
                if (x4startBtn.getText().equals(getString(R.string.on_run))) {
                    syckbackTgb.setChecked(!syckbackTgb.isChecked());
                    return;
                }

                // Checked sends switch 1 and uses the darker row colours. Unchecked sends switch 0
                // and uses #e5e5e5, the same pairs refreshView applies from bfSwitch.
                if (((ToggleButton) view).isChecked()) {

                    if (mPresenter.getSwitchParamList().size() > x4position) {
                        String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"switch\":1}";
                        mPresenter.setSuckBackSwitch(data);
                    }
                    x4Worktime2Name.setTextColor(Color.parseColor("#555555"));
                    x4worktime2Txt.setTextColor(Color.parseColor("#b2b2b2"));
                } else {
                    if (mPresenter.getSwitchParamList().size() > x4position) {
                        String data = "{\"name\":" + "\"" + mPresenter.getSwitchParamList().get(x4position).getName() + "\"" + ",\"switch\":0}";
                        mPresenter.setSuckBackSwitch(data);
                    }
                    x4Worktime2Name.setTextColor(Color.parseColor("#e5e5e5"));
                    x4worktime2Txt.setTextColor(Color.parseColor("#e5e5e5"));
                }
                break;
            case R.id.x4_start_btn:
                // This guard checks getChannelInfoList, while the edit cases check
                // getSwitchParamList, so both lists must cover x4position for start and edits to
                // target the same position.
                if (mPresenter.getChannelInfoList().size() > x4position) {
                    // Start sends state 1 with x4time3 and switches to on_run. The stirring label
                    // resets to start_stirring and is recoloured #e5e5e5, and the run lock stops
                    // the stirring case from acting.
                    if (x4startBtn.getText().toString().equals(getString(R.string.start))) {
                        x4startBtn.setText(getString(R.string.on_run));
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(x4position).getName(), 1, x4time3);
                        stirringTxt.setText(getString(R.string.start_stirring));
                        stirringTxt.setTextColor(Color.parseColor("#e5e5e5"));
                    } else if (x4startBtn.getText().toString().equals(getString(R.string.on_run))) {
                        mPresenter.manualAddLiquid(mPresenter.getChannelInfoList().get(x4position).getName(), 0, x4time3);
                        x4startBtn.setText(getString(R.string.start));
                        stirringTxt.setText(getString(R.string.start_stirring));
                        stirringTxt.setTextColor(Color.parseColor("#00afff"));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 285) {
            if(data==null){
                finish();
            }else {
                nickname = data.getStringExtra("nickname");
            }

        }

    }
}
