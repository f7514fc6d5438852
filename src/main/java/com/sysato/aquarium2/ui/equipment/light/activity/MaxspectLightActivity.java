/*
 * Shows and drives one aquarium light unit, named by the "unit_name" intent extra, in either
 * manual or automatic run mode. The presenter pushes state in through refreshView, which picks the
 * visible layout and fills the five main-lamp channels and the ambient colour, and through
 * refreshList, which fills the list of timed plans. User edits to sliders, +/- buttons and the
 * colour picker go straight back out through presenter calls keyed by the unit name. Plans are
 * added with a time picker, edited in a separate activity whose result comes back through
 * onActivityResult, and deleted by their stored index. A 20-second countdown timer tracks the
 * quick demonstration and resets the play button when it ends.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.light.MaxspectLightContract;
import com.sysato.aquarium2.model.bean.MaxSpectAutoBean;
import com.sysato.aquarium2.model.bean.MaxspectInfoBean;
import com.sysato.aquarium2.presenter.equipment.light.MaxspectLightPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.light.adapter.MaxSpectAutoAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.skydoves.colorpickerview.ColorListener;
import com.skydoves.colorpickerview.ColorPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the chart gesture and value listeners, but every one of those callbacks has an empty
 * body, so chart touches do nothing here.
 */
public class MaxspectLightActivity extends BaseActivity<MaxspectLightPresenter> implements MaxspectLightContract.View, OnChartGestureListener, OnChartValueSelectedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.maintoolbar_title)
    TextView titleTxt;
    /**
     * Unit name read from the launch intent; every presenter call below passes it to address the
     * device.
     */
    String name;
    @BindView(R.id.btn_set)
    TextView setTxt;
    @BindView(R.id.no_plan_hint)
    TextView noplanTxt;
    /**
     * Adapter for the automatic-mode plan list; it starts with no data and is filled by
     * refreshList.
     */
    MaxSpectAutoAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_mainlight)
    RadioButton mainlightRB;
    @BindView(R.id.tab_ambient_light)
    RadioButton ambientRB;
    @BindView(R.id.manual_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.color_show_view)
    View colorShowView;
    @BindView(R.id.manual_color_layout)
    RelativeLayout manualColorLayout;
    @BindView(R.id.manual_seek_layout)
    LinearLayout manualseekLayout;
    @BindView(R.id.yellow_seekbar)
    SeekBar yellowSeekBar;
    @BindView(R.id.orange_seekbar)
    SeekBar orangeSeekBar;
    @BindView(R.id.green_seekbar)
    SeekBar greenSeekBar;
    @BindView(R.id.blue_seekbar)
    SeekBar blueSeekBar;
    @BindView(R.id.purple_seekbar)
    SeekBar purpleSeekBar;
    @BindView(R.id.play_img)
    ImageView playImg;
    @BindView(R.id.manual_layout)
    LinearLayout mamualLayout;
    //模式布局
    @BindView(R.id.mode_select_layout)
    LinearLayout modeSelectLayout;
    //手动模式自动模式底部布局
    @BindView(R.id.auto_buttom_layout)
    LinearLayout autobuttomLayout;
    //自动模式的布局
    @BindView(R.id.auto_layout)
    LinearLayout autoLayout;

    //TextView
    @BindView(R.id.yellow_process_txt)
    TextView yellowprogressTxt;
    @BindView(R.id.orange_process_txt)
    TextView orangeprogressTxt;
    @BindView(R.id.green_process_txt)
    TextView greenprogressTxt;
    @BindView(R.id.blue_process_txt)
    TextView blueprogressTxt;
    @BindView(R.id.purple_process_txt)
    TextView purpleprogressTxt;

    //增加减少图片按钮
    @BindView(R.id.yellow_minus_img)
    ImageView yellowminusImg;
    @BindView(R.id.yellow_add_img)
    ImageView yellowaddImg;
    @BindView(R.id.orange_minus_img)
    ImageView orangeminusImg;
    @BindView(R.id.orange_add_img)
    ImageView orangeaddImg;
    @BindView(R.id.green_minus_img)
    ImageView greenminusImg;
    @BindView(R.id.green_add_img)
    ImageView greenaddImg;
    @BindView(R.id.blue_minus_img)
    ImageView blueminusImg;
    @BindView(R.id.blue_add_img)
    ImageView blueaddImg;
    @BindView(R.id.purple_minus_img)
    ImageView purpleminusImg;
    @BindView(R.id.purple_add_img)
    ImageView purpleaddImg;
    @BindView(R.id.add_plan)
    LinearLayout addLayout;
    @BindView(R.id.play_btn)
    LinearLayout playLayout;

    /**
     * Current demonstration countdown; null when no demo timer is running, and cancelled and
     * replaced on each play-button press.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Set in onDestroy so a timer that finishes later does not touch this activity's views.
     */
    boolean isDestory;

    /**
     * True while a quick demonstration is believed to be running; it decides whether the play
     * button starts or exits the demo.
     */
    boolean demoState;
    /**
     * Display nickname passed on to the settings screen and replaced by the value that screen
     * returns.
     */
    String nickname;

    /**
     * Space-separated five-channel string rebuilt from the channel labels before it is sent or
     * logged, for example "10 20 30 40 50".
     */
    String mainlamp;
    float time;
    int time_hr, time_min;
    /**
     * Formats the picked plan time as hours and minutes so it can be split on ':' when a new plan
     * is built.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    @Override
    public void showCircleProgress(int content, int time) {
        // Shows a progress dialog with the given content and schedules its dismissal after the
        // given time, so callers need not close it themselves.
        showProgressDialog(this, content);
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
    public Toolbar initMainToolBar(String title) {
        // The toolbar must become the support action bar before getSupportActionBar returns it for
        // the settings below.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            //给左上角图标的左边加上一个返回的图标
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            //隐藏title
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow runs the same back handling as the system back key.
                onBackPressedSupport();
            }
        });
        return toolbar;
    }

    @Override
    protected void initEventAndData() {

        // The name must be read before any presenter call, since each call is keyed by it.
        name = getIntent().getStringExtra("unit_name");
        nickname = getIntent().getStringExtra("nick");
        // The adapter is built with null data and set on the RecyclerView before the first query,
        // so the list exists when plans come back.
        mAdapter = new MaxSpectAutoAdapter(R.layout.view_maxspect_auto_adapter, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //去掉点击闪烁
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        ///查询灯光参数
        mPresenter.searchRuninfo(name, 0, 0);
        setLineChart();
        // Switching tabs only swaps which manual panel is visible: the ambient tab shows the
        // colour picker, the main-light tab shows the five sliders. Nothing is sent to the device
        // here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    //环境灯
                    case R.id.tab_ambient_light:
                        manualColorLayout.setVisibility(View.VISIBLE);
                        manualseekLayout.setVisibility(View.GONE);

                        break;
                    //主灯
                    case R.id.tab_mainlight:
                        manualseekLayout.setVisibility(View.VISIBLE);
                        manualColorLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // One shared listener serves all five channel sliders and tells them apart by view id.
        yellowSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        orangeSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        greenSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        blueSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        purpleSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int color) {
                colorShowView.setBackgroundColor(color);
                // Picker channels run 0-255 while the device takes 0-1023, so each is scaled by
                // 1023/255 with integer division: 255 gives 1023, 128 gives 513, 0 gives 0. Every
                // colour selection sends the three scaled values as one space-separated string.
                mPresenter.setManualAmbientLight(name, 0, colorPickerView.getColorRGB()[0] * 1023 / 255 + " " + colorPickerView.getColorRGB()[1] * 1023 / 255 + " " + colorPickerView.getColorRGB()[2] * 1023 / 255);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int index) {
                switch (view.getId()) {
                    case R.id.delete_img:

                        // Delete asks for confirmation with a one-entry picker before sending
                        // anything.
                        String[] titles = {getString(R.string.delete)};
                        final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, titles);
                        choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                            @Override
                            public void sure(int positon) {
                                // The request carries the plan's own stored index, not its row
                                // position in the list; for a plan with index 3 it is {"index":3}.
                                String s2 = "{\"index\":" + mPresenter.getAutoList().get(index).getIndex() + "}";
                                mPresenter.delAutoParam(name, s2);
                                choosePickerDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                choosePickerDialog.dismiss();
                            }
                        });
                        choosePickerDialog.show();

                        break;
                    case R.id.cardview:
                        Intent intent = new Intent(MaxspectLightActivity.this, MaxSpectAutoEditActivity.class);
                        // The current manual channel values and scaled colour are assembled only
                        // for the log line below; the extras themselves carry the chosen plan's
                        // stored values.
                        mainlamp = yellowprogressTxt.getText().toString() + " "
                                + orangeprogressTxt.getText().toString() + " "
                                + greenprogressTxt.getText().toString() + " "
                                + blueprogressTxt.getText().toString() + " "
                                + purpleprogressTxt.getText().toString();
                        String rgb = (colorPickerView.getColorRGB()[0] * 1023) / 255 + " " + (colorPickerView.getColorRGB()[1] * 1023) / 255 + " " + (colorPickerView.getColorRGB()[2] * 1023) / 255;
                        intent.putExtra("mainlamp", mPresenter.getAutoList().get(index).getMainlamp());
                        intent.putExtra("atrgb", mPresenter.getAutoList().get(index).getAtrgb());
                        intent.putExtra("position", index);
                        // Only the card tap sets is_manual; the layout tap below opens the same
                        // editor without it.
                        intent.putExtra("is_manual", true);
                        Logger.i("传过去：" + mainlamp + "-" + rgb + "-");
                        // Request code 280 routes the edited plan back into the branch of
                        // onActivityResult that rebuilds and resends it.
                        startActivityForResult(intent, 280);
                        break;
                    case R.id.layout:
                        // Same editor launch as the card tap, minus the is_manual extra, with the
                        // same request code 280.
                        Intent intent1 = new Intent(MaxspectLightActivity.this, MaxSpectAutoEditActivity.class);
                        mainlamp = yellowprogressTxt.getText().toString() + " "
                                + orangeprogressTxt.getText().toString() + " "
                                + greenprogressTxt.getText().toString() + " "
                                + blueprogressTxt.getText().toString() + " "
                                + purpleprogressTxt.getText().toString();
                        String rgb1 = (colorPickerView.getColorRGB()[0] * 1023) / 255 + " " + (colorPickerView.getColorRGB()[1] * 1023) / 255 + " " + (colorPickerView.getColorRGB()[2] * 1023) / 255;
                        intent1.putExtra("mainlamp", mPresenter.getAutoList().get(index).getMainlamp());
                        intent1.putExtra("atrgb", mPresenter.getAutoList().get(index).getAtrgb());
                        intent1.putExtra("position", index);
                        Logger.i("传过去：" + mainlamp + "-" + rgb1 + "-");
                        startActivityForResult(intent1, 280);

                        break;

                }

            }
        });
    }

    /**
     * 折线图的初始数据
     */
    private void setFirstData(int count, float rangle1) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            values.add(new Entry(i, 100));
        }


    }

    private void setData(int count, float range1) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            values.add(new Entry(i, 100));
        }

        ArrayList<ArrayList<Entry>> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {

            if (i != 6) {
                ArrayList<Entry> values2 = new ArrayList<>();
                for (int j = 0; j < mPresenter.getAutoList().size(); j++) {
                    MaxSpectAutoBean autoBean = mPresenter.getAutoList().get(j);
                    int hr = autoBean.getHr();
                    int min = autoBean.getMin();
                    if (i != 5) {
                        if (!autoBean.getMainlamp().equals("null")) {
                            Float.parseFloat(autoBean.getMainlamp().split(" ")[i]);
                        }
                    }
                }
                list.add(values2);
            }


        }
    }

    @Override
    protected void onResume() {
        // Returning to the screen always shows the idle play icon and clears the demo flag,
        // whatever the demo timer is doing.
        super.onResume();
        demoState = false;
        playImg.setBackgroundResource(R.mipmap.light_play);
    }

    @Override
    public void refreshView(MaxspectInfoBean maxspectInfoBean) {
        // Run mode 1 shows the manual controls and mode 2 the automatic plan list; any other value
        // leaves the screen unchanged.
        switch (maxspectInfoBean.getRunmode()) {
            case 1://手动
                autobuttomLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);
                mamualLayout.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.VISIBLE);
                titleTxt.setText(getString(R.string.manual_mode));
                // The main lamp arrives as five space-separated integers, one per channel in the
                // order yellow, orange, green, blue, purple, for example "10 20 30 40 50".
                String s = maxspectInfoBean.getManual().getMainlamp();
                // A value without a space cannot be split into channels, so the method stops here
                // and the sliders and colour keep their old values.
                if (!s.contains(" ")) {
                    return;
                }
                // Setting slider progress also fires the shared slider listener, which updates the
                // label again; the labels are what later sends read.
                yellowSeekBar.setProgress(Integer.parseInt(s.split(" ")[0]));
                yellowprogressTxt.setText(s.split(" ")[0]);
                orangeSeekBar.setProgress(Integer.parseInt(s.split(" ")[1]));
                orangeprogressTxt.setText(s.split(" ")[1]);
                greenSeekBar.setProgress(Integer.parseInt(s.split(" ")[2]));
                greenprogressTxt.setText(s.split(" ")[2]);
                blueSeekBar.setProgress(Integer.parseInt(s.split(" ")[3]));
                blueprogressTxt.setText(s.split(" ")[3]);
                purpleSeekBar.setProgress(Integer.parseInt(s.split(" ")[4]));
                purpleprogressTxt.setText(s.split(" ")[4]);
                String s3 = maxspectInfoBean.getManual().getAtrgb();
                // If the ambient string has no space, the colour swatch is left unchanged.
                if (!s3.contains(" ")) {
                    return;
                }
                // Ambient values come in the device's 0-1023 range and are scaled down by 255/1023
                // with integer division: 1023 gives 255, 513 gives 127. A colour of 128 sent out
                // as 513 therefore comes back as 127.
                int r1 = Integer.parseInt(maxspectInfoBean.getManual().getAtrgb().split(" ")[0]) * 255 / 1023;
                int g1 = Integer.parseInt(maxspectInfoBean.getManual().getAtrgb().split(" ")[1]) * 255 / 1023;

                int b1 = Integer.parseInt(maxspectInfoBean.getManual().getAtrgb().split(" ")[2]) * 255 / 1023;

                // Only the swatch is coloured; the picker's own position is not moved to this
                // colour.
                colorShowView.setBackgroundColor(Color.rgb(r1, g1, b1));
                break;
            case 2://自动
                autobuttomLayout.setVisibility(View.VISIBLE);
                autoLayout.setVisibility(View.VISIBLE);
                mamualLayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                titleTxt.setText(getString(R.string.auto_mode));
                break;
        }

    }

    @Override
    public void refreshList(List<MaxSpectAutoBean> autoBean) {
        // An empty list shows the no-plan hint; any plans hide it.
        if (autoBean.size() == 0) {
            noplanTxt.setVisibility(View.VISIBLE);
        } else {
            noplanTxt.setVisibility(View.GONE);
        }
        // Replaces the adapter data with the list from the presenter, which the item click
        // handlers then look up by position.
        mAdapter.setNewData(autoBean);
        setData(2400, 100);

    }

    /**
     * Shared by the five channel sliders: moving a slider only updates its label, and the device
     * is sent the new values once the finger is lifted.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            switch (seekBar.getId()) {
                case R.id.yellow_seekbar:
                    // The matching slider is set to the moving slider's own value, so only its
                    // label changes in effect.
                    yellowSeekBar.setProgress(seekBar.getProgress());
                    yellowprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.orange_seekbar:
                    orangeSeekBar.setProgress(seekBar.getProgress());
                    orangeprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.green_seekbar:
                    greenSeekBar.setProgress(seekBar.getProgress());
                    greenprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.blue_seekbar:
                    blueSeekBar.setProgress(seekBar.getProgress());
                    blueprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.purple_seekbar:
                    purpleSeekBar.setProgress(seekBar.getProgress());
                    purpleprogressTxt.setText(seekBar.getProgress() + "");
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends all five channels at once from the labels, so one drag results in one command
            // rather than one per step.
            setManualMain();
        }
    };

    @Override
    public String getName() {
        // Gives the presenter the unit name read from the intent.
        return name;
    }

    /**
     * The two radio tabs are bound here but have no case below; their panel switching happens in
     * the group listener, so here they only reach the offline check.
     */
    @OnClick({R.id.mode_select_layout, R.id.btn_set, R.id.play_btn, R.id.add_plan, R.id.tab_mainlight, R.id.tab_ambient_light, R.id.yellow_add_img, R.id.yellow_minus_img,
            R.id.orange_add_img, R.id.orange_minus_img, R.id.green_add_img, R.id.green_minus_img, R.id.blue_add_img, R.id.blue_minus_img, R.id.purple_add_img, R.id.purple_minus_img})
    public void Click(View view) {
        // Every bound button needs the network; when offline a toast is shown and nothing else
        // runs, including local slider changes.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        int progress;
        switch (view.getId()) {
            case R.id.add_plan:
                // The list may hold at most 24 plans; at exactly 24 a toast is shown and no picker
                // opens.
                if (mPresenter.getAutoList().size() == 24) {
                    ToastUtil.show(getString(R.string.plan_num_limit_24));
                    return;
                }
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(System.currentTimeMillis());
                TimePickerView pvTime = new TimePickerBuilder(MaxspectLightActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked time is formatted then split, and parseInt drops leading
                        // zeros: 07:05 gives hr 7 and min 5.
                        String time = simpleDateFormat.format(date);
                        String h = time.split(":")[0];
                        String m = time.split(":")[1];
                        // A new plan starts dark, with all five channels and all three colour
                        // values at zero; for 07:05 the string is {"hr":7,"min":5,"mainlamp":"0 0
                        // 0 0 0","atmode":0,"atrgb":"0 0 0"}.
                        String param = "{\"hr\":" + Integer.parseInt(h) + "," + "\"min\":" + Integer.parseInt(m) + ",\"mainlamp\":" + "\"" + "0 0 0 0 0\"" + ",\"atmode\":" + 0 + ",\"atrgb\":" + "\"" + "0 0 0\"}";

                        mPresenter.addAutoParam(name, param);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("")
                        .setSubCalSize(17)
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .setTitleBgColor(0xFFFFFFFF)
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                // The picker opens at the current hour and minute with seconds cleared; the minute
                // comes from the formatted current time string.
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), startDate.get(Calendar.HOUR_OF_DAY), Integer.parseInt(AppUtils.getCurrentTime("HH:mm:ss").split(":")[1]), 0);
                pvTime.setDate(startDate);
                pvTime.show();

                break;
            case R.id.btn_set:
                Intent intent = new Intent(MaxspectLightActivity.this, MaxSpectSetActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("nickname", nickname);
                startActivityForResult(intent, 283);
                break;
            case R.id.mode_select_layout:

                String[] titles = {getString(R.string.auto_mode), getString(R.string.manual_mode)};
                final ChoosePickerDialog modeDialog = new ChoosePickerDialog(mContext, false, titles);
                modeDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int positon) {
                        // Picker row 0 is automatic and maps to run mode 2, row 1 is manual and
                        // maps to mode 1, matching the cases in refreshView.
                        if (positon == 0) {
                            mPresenter.setMode(name, 2);
                        } else if (positon == 1) {
                            mPresenter.setMode(name, 1);
                        }

                        modeDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        modeDialog.dismiss();
                    }
                });
                modeDialog.show();
                break;
            case R.id.play_btn:
                // The flag is read before the old timer is stopped because calling onFinish below
                // sets demoState to false; without this copy a tap during a demo would start a new
                // demo instead of exiting.
                boolean demoRunning = demoState;
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // cancel alone does not call onFinish, so it is called directly to reset the
                    // flag and the play icon.
                    myCountDownTimer.onFinish();
                    myCountDownTimer = null;
                }

                if (!demoRunning) {
                    String str = AppUtils.getCurrentTime("HH:mm:ss");
                    int h, m, s;
                    if (str.contains(":")) {
                        h = Integer.parseInt(str.split(":")[0]);
                        m = Integer.parseInt(str.split(":")[1]);
                        s = Integer.parseInt(str.split(":")[2]);
                    }
                    // Starts the demo on the device and a matching 20-second local timer, ticking
                    // each second, that restores the play icon when it runs out.
                    mPresenter.setQuickDemonstration(name, 0, 0, 20, 0, 0, 0);
                    demoState = true;
                    playImg.setBackgroundResource(R.mipmap.light_pause);
                    myCountDownTimer = new MyCountDownTimer(20 * 1000, 1000);
                    myCountDownTimer.start();

                } else {
                    // Stops the demo on the device and shows the idle icon at once.
                    mPresenter.exitQuickDemonstration(name);
                    demoState = false;
                    playImg.setBackgroundResource(R.mipmap.light_play);
                }

                break;

            case R.id.yellow_add_img:
                // Each +/- button reads the channel's label, steps it by one within 0 to 100,
                // writes it to the label and slider, and sends all channels; at 100 the plus
                // button and at 0 the minus button do nothing.
                progress = Integer.parseInt(yellowprogressTxt.getText().toString());
                if (progress < 100) {
                    progress++;
                    yellowprogressTxt.setText(progress + "");
                    yellowSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.yellow_minus_img:
                progress = Integer.parseInt(yellowprogressTxt.getText().toString());
                if (progress > 0) {
                    progress--;
                    yellowprogressTxt.setText(progress + "");
                    yellowSeekBar.setProgress(progress);
                    setManualMain();
                }

                break;
            case R.id.orange_add_img:
                progress = Integer.parseInt(orangeprogressTxt.getText().toString());
                if (progress < 100) {
                    progress++;
                    orangeprogressTxt.setText(progress + "");
                    orangeSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.orange_minus_img:
                progress = Integer.parseInt(orangeprogressTxt.getText().toString());
                if (progress > 0) {
                    progress--;
                    orangeprogressTxt.setText(progress + "");
                    orangeSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.green_add_img:
                progress = Integer.parseInt(greenprogressTxt.getText().toString());
                if (progress < 100) {
                    progress++;
                    greenprogressTxt.setText(progress + "");
                    greenSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.green_minus_img:
                progress = Integer.parseInt(greenprogressTxt.getText().toString());
                if (progress > 0) {
                    progress--;
                    greenprogressTxt.setText(progress + "");
                    greenSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.blue_add_img:
                progress = Integer.parseInt(blueprogressTxt.getText().toString());
                if (progress < 100) {
                    progress++;
                    blueprogressTxt.setText(progress + "");
                    blueSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.blue_minus_img:
                progress = Integer.parseInt(blueprogressTxt.getText().toString());
                if (progress > 0) {
                    progress--;
                    blueprogressTxt.setText(progress + "");
                    blueSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.purple_add_img:
                progress = Integer.parseInt(purpleprogressTxt.getText().toString());
                if (progress < 100) {
                    progress++;
                    purpleprogressTxt.setText(progress + "");
                    purpleSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
            case R.id.purple_minus_img:
                progress = Integer.parseInt(purpleprogressTxt.getText().toString());
                if (progress > 0) {
                    progress--;
                    purpleprogressTxt.setText(progress + "");
                    purpleSeekBar.setProgress(progress);
                    setManualMain();
                }
                break;
        }

    }

    private void setManualMain() {
        // Builds the string from the five labels in yellow, orange, green, blue, purple order, for
        // example "10 20 30 40 50", and sends it as the manual main-lamp setting.
        mainlamp = yellowprogressTxt.getText().toString() + " "
                + orangeprogressTxt.getText().toString() + " "
                + greenprogressTxt.getText().toString() + " "
                + blueprogressTxt.getText().toString() + " "
                + purpleprogressTxt.getText().toString();
        mPresenter.setManualMainLight(name, mainlamp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled editor or settings screen changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 280:
                        if (null != data) {

                            String mainlamp = data.getStringExtra("mainlamp");
                            String rgb = data.getStringExtra("atrgb");
                            // Missing position defaults to 0, the first plan.
                            int position = data.getIntExtra("position", 0);

                            try {
                                Logger.i("返回的mainlamps：" + mainlamp + "-" + "atrgb:" + rgb);
                                // The plan is resent whole: index, hour and minute come from the
                                // stored plan at the returned position, the two lamp strings from
                                // the editor, and atmode is always 0.
                                String mainParam = "{\"index\":" + mPresenter.getAutoList().get(position).getIndex() + "," +
                                        "\"hr\":" + mPresenter.getAutoList().get(position).getHr() + "," +
                                        "\"min\":" + mPresenter.getAutoList().get(position).getMin() + "," +
                                        "\"mainlamp\":" + "\"" + mainlamp + "\"," +
                                        "\"atmode\":" + 0 + "," +
                                        "\"atrgb\":" + "\"" + rgb + "\"}";
                                mPresenter.setAutoParam(name, mainParam);
                            } catch (Exception e) {
                                // Any failure while building or sending, such as a position that
                                // is no longer in the list, is only logged.
                                Logger.i("error:" + e.getMessage());
                            }
                        }
                        break;
                    case 283:
                        if (null != data) {
                            // The settings screen returns the new nickname, which is kept for its
                            // next launch.
                            nickname = data.getStringExtra("nickname");

                        } else {
                            // An OK result from settings without data closes this screen.
                            finish();
                        }
                        break;
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // The flag is set before the superclass teardown so a timer finishing afterwards returns
        // early.
        isDestory = true;
        super.onDestroy();
    }

    /**
     * Countdown for the quick demonstration; per-second ticks are ignored and only the end
     * matters.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // After the activity is destroyed the views must not be touched, so finishing then
            // does nothing.
            if (isDestory) {
                return;
            }
            // Clearing the flag makes the next play-button press start a new demo.
            demoState = false;
            playImg.setBackgroundResource(R.mipmap.light_play);
        }
    }

    private void setLineChart() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    protected int getLayout() {
        // Layout inflated for this screen.
        return R.layout.view_maxspect_light_activity;
    }

}
