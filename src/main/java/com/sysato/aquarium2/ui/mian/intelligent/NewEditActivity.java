/*
 * Drives a screen that creates a new automation or edits an existing one, with condition rows in
 * swipe1 backed by ifList and action rows in swipe2 backed by execute. Child screens hand their
 * results back through shared state on MyApplication (model, condition, timing, repeat, positions)
 * and SharedPreferencesUtil (timing time, timing repeat, cond mode), which onStart reads and then
 * nulls. A non-empty positions map means an existing row is replaced rather than a new one
 * appended. When an IntelligentHomeModel arrives as the "model" extra, the presenter loads that
 * scene, refreshView fills both lists, and saving sends separate condition, action,
 * effective-time, repeat and name requests; otherwise newScenes sends one add request. onDestroy
 * resets all shared state.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.intelligent.NewEditContract;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.AddActionModel;
import com.sysato.aquarium2.model.intelligent.AddConditionModel;
import com.sysato.aquarium2.model.intelligent.EffectiveTimeModel;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.intelligent.RepeatExecutionModel;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.model.intelligent.SelectPumpModel;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.model.intelligent.TimingModel;
import com.sysato.aquarium2.presenter.intelligent.NewEditPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.adapter.IFNewEditAdapter;
import com.sysato.aquarium2.ui.mian.adapter.RunNewEditAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;
import com.sysato.aquarium2.widget.MySwipeMenuRecyclerView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的显示编辑和新增界面
 */

public class NewEditActivity extends BaseActivity<NewEditPresenter> implements NewEditContract.View, TextWatcher {
    /**
     * Serves two roles: it is the request code for the condition screens, and it is the condition
     * type whose presence sets editManual. That type sends an empty "set" object when saved.
     */
    private final int CONDITION = 2;
    @BindView(R.id.et_input)
    ClearEditTextView et_input;
    @BindView(R.id.tv_eff)
    TextView tv_eff;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_run)
    TextView tv_run;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipe1)
    MySwipeMenuRecyclerView swipe1;
    @BindView(R.id.swipe2)
    MySwipeMenuRecyclerView swipe2;
    @BindView(R.id.tv_if)
    TextView tv_if;
    private IFNewEditAdapter mAdapter;
    /**
     * Action rows in display order, shared with runAdapter; in newScenes each row's index becomes
     * its "no".
     */
    private final List<SocketOrPumpModel> execute = new ArrayList<>();
    private RunNewEditAdapter runAdapter;
    /**
     * Edit mode only (null for a new scene): actions appended during this session, sent as the
     * "add" array by editActionScenes.
     */
    private List<SocketOrPumpModel> editAdd;
    /**
     * Last action a child screen left in MyApplication, picked up in onStart.
     */
    private SocketOrPumpModel model;
    /**
     * Edit mode only: conditions appended during this session, sent as the "add" array by
     * editConditionScenes.
     */
    private List<SceneAddCondition> editIfList;
    /**
     * Server ids (getSceneId) of pre-existing conditions the user swiped away. It is non-null only
     * in edit mode, and the swipe listener uses that as its edit-mode test.
     */
    private List<Integer> conditionDelId;
    /**
     * Server ids of pre-existing actions the user swiped away; non-null only in edit mode.
     */
    private List<Integer> actionDelId;
    /**
     * Effective-time window with "HH:mm" period ends; saving appends ":00" to the start and ":59"
     * to the end, and sends the all-day bounds when either is null.
     */
    private EffectiveTimeModel effective;
    /**
     * Non-null only when an existing scene is being edited; most branches in this class test it to
     * pick edit or new behaviour.
     */
    private IntelligentHomeModel scene;

    /**
     * Condition rows, shared with mAdapter and handed to the condition screens through
     * MyApplication.setIfList.
     */
    private final List<SceneAddCondition> ifList = new ArrayList<>();
    /**
     * Last condition received from a child screen or built from the saved timing time.
     */
    private SceneAddCondition condition;
    /**
     * Delay string from the launching intent; when present, it seeds execute with a delay action.
     */
    private String delay;
    /**
     * Optional delay text that overrides the first delay action when saving. It is reset to null
     * while the actions are serialised, so it is used at most once per save.
     */
    private String time;
    /**
     * True while a type-2 condition is present. It blocks editing conditions, effective time and
     * repeat, skips the save prompt, and is forwarded to child screens as "isManual".
     */
    private boolean editManual;
    /**
     * Lazily created and reused by the three blocked-edit notices.
     */
    private RxDialogSure dialogSure;
    /**
     * Set when onStart replaced an existing action row, so saveParams sends the action edit even
     * with no additions or deletions.
     */
    private boolean isExecute;
    /**
     * Set when onStart replaced an existing condition row, so saveParams sends the condition edit
     * even with no additions or deletions.
     */
    private boolean isIF;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_edit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Raised for the lifetime of this screen and lowered again in onDestroy.
        AppConstants.commFlag = true;
        clearActivity();
        addActivity(
                NewEditActivity.class.getSimpleName(), this);
        // Save stays disabled and grey until the name field has text; onTextChanged toggles it
        // from then on.
        tv_right.setEnabled(false);
        tv_right.setText(
                getString(R.string.save));
        tv_right.setTextColor(
                getResources().getColor(R.color.bg_ccc));
        et_input.addTextChangedListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipe1.setLayoutManager(manager);
        swipe1.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new IFNewEditAdapter(this);
        // Tapping a row reopens the screen that made it, passing state=true and the row index.
        // Type 1 goes to ConditionalParamActivity, type 3 goes to TimingActivity, and type-2 rows
        // do nothing.
        mAdapter.setOnItemClickListener(new IFNewEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ifList.get(position).getType() == 1) {
                    SceneAddCondition sceneAddCondition = ifList.get(position);
                    AddConditionModel model = new AddConditionModel();
                    model.setId(sceneAddCondition.getId());
                    model.setName(sceneAddCondition.getName());
                    model.setNickname(sceneAddCondition.getName());
                    model.setType(sceneAddCondition.getNickType());
                    // The unit nickname prefers getFrom() and falls back to getNickName() only
                    // when getFrom() is null.
                    if(sceneAddCondition.getFrom()==null) model.setUnitNickname(sceneAddCondition.getNickName());
                    else model.setUnitNickname(sceneAddCondition.getFrom());
                    startActivity(new Intent(NewEditActivity.this, ConditionalParamActivity.class)
                            .putExtra("model", model).putExtra("state",true).putExtra("position", position));
                } else if (ifList.get(position).getType() == 3) {
                    startActivity(new Intent(NewEditActivity.this, TimingActivity.class)
                            .putExtra("state", true)
                            .putExtra("position", position)
                            .putExtra("time", ifList.get(position).getSt())
                            .putExtra("model", (Serializable) ifList.get(position)));
                }
            }
        });

        // swipe2 gets its delete menu and adapter immediately in both modes; swipe1's adapter is
        // attached later in edit mode, after refreshView knows whether deletion is allowed.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        swipe2.setLayoutManager(manager1);
        swipe2.setSwipeMenuCreator(swipeMenuCreator2);
        swipe2.setSwipeMenuItemClickListener(mMenuItemClickListener2);
        runAdapter = new RunNewEditAdapter(this);
        runAdapter.setOnItemClickListener(new RunNewEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (execute.get(position).getDtype() == ActionModel.DELAY.type) {
                    startActivity(new Intent(NewEditActivity.this, DelayActivity.class)
                            .putExtra("state", true)
                            .putExtra("position", position));
                } else if (execute.get(position).getDtype() == ActionModel.SOCKET.type || execute.get(position).getDtype() == ActionModel.PUMP.type) {
                    SocketOrPumpModel model = execute.get(position);
                    AddActionModel action = new AddActionModel();
                    SelectPumpModel pumpModel = new SelectPumpModel();
                    pumpModel.setNickname(model.getChanNick());
                    pumpModel.setName(model.getChanName());
                    action.setName(model.getUnitName());
                    action.setNick(model.getUnitNick());
                    startActivity(new Intent(mContext, PumpActivity.class)
                            .putExtra("nick", pumpModel)
                            .putExtra("type", model.getDtype())
                            .putExtra("model", action)
                            .putExtra("state", true)
                            .putExtra("position", position));
                } else if (execute.get(position).getDtype() == ActionModel.MANUAL_SCENE.type) {
                    startActivity(new Intent(NewEditActivity.this, ChooseIntelligenceActivity.class)
                            .putExtra("state", true)
                            .putExtra("position", position)
                            .putExtra("isManual", editManual ? 1 : 0));
                }
            }
        });
        swipe2.setAdapter(runAdapter);
        // A delay passed in by the launcher becomes the first action, so it sits at index 0 of
        // execute before onStart adds anything.
        delay = getIntent().getStringExtra("delay"); //接收延时参数，加入执行单元
        if (delay != null) {
            time = getIntent().getStringExtra("time");
            execute.add(new SocketOrPumpModel(1, delay));
            runAdapter.addList(execute);
            runAdapter.notifyDataSetChanged();
            //定时信息获取
            if (SharedPreferencesUtil.getInstance(this).getTimingTime() != null) {
                condition = new SceneAddCondition();
                condition.setType(3);
                condition.setNickName(SharedPreferencesUtil.getInstance(this).getTimingTime());
                TimingModel timing = MyApplication.getInstance().getTiming();
                if (timing != null) {
                    condition.setCycleMode(timing.getRepeat());
                    condition.setCycleValue(timing.getCycleValue());
                    condition.setCycleStart(timing.getCycleStart());
                }
                condition.setSt(SharedPreferencesUtil.getInstance(this).getTimingTime());
                ifList.add(condition);
                mAdapter.addList(ifList);
                SharedPreferencesUtil.getInstance(this).setTimingTime(null);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Edit mode: it creates the change-tracking lists, requests the scene's conditions and
        // actions, and fills the header fields from the scene.
        scene = (IntelligentHomeModel) getIntent().getSerializableExtra("model");
        if (scene != null) {
            editIfList = new ArrayList<>();
            editAdd = new ArrayList<>();
            conditionDelId = new ArrayList<>();
            actionDelId = new ArrayList<>();
            // Asynchronous load; the rows appear when refreshView copies mPresenter.executeData()
            // and mPresenter.ifList() into the lists.
            mPresenter.selectScene(AppUtils.getControllerID(), scene.getId());
            et_input.setText(scene.getName() + "");
            tv_title.setText(getString(R.string.edit_automation));
            effective = new EffectiveTimeModel();
            // Drops the seconds, e.g. "08:30:00" becomes "08:30", to match the "HH:mm" form
            // EffectiveTimeActivity and saveParams expect.
            effective.setPeriodStart(scene.getPeriodStart().substring(0, scene.getPeriodStart().length() - 3));
            effective.setPeriodEnd(scene.getPeriodEnd().substring(0, scene.getPeriodEnd().length() - 3));
            effective.setCycleMode(scene.getCycleMode());
            effective.setCycleValue(scene.getCycleValue() + "");
            RepeatExecutionModel repeat = new RepeatExecutionModel();
            repeat.setIntervals(scene.getInterval());
            repeat.setFrequency(scene.getMaxRepeat());
            repeat.setSendWarning(scene.getIsAlarm() == 1);
            repeat.setRun(scene.getIsContd() == 1);
            // Publishes the scene's repeat settings so the repeat screen and saveParams start from
            // the stored values.
            MyApplication.getInstance().setRepeat(repeat);
            // All-day is detected on the full server strings, before the seconds were stripped.
            if (scene.getPeriodStart().equals("00:00:00") && scene.getPeriodEnd().equals("23:59:59")) {
                tv_eff.setText(getString(R.string.intell_all_day));
            } else
                tv_eff.setText(effective.getPeriodStart() + "~" + effective.getPeriodEnd());

            // For cycle mode 0, a cycleValue of 1 or less shows "today". A larger value shows
            // "today" only if the scene's creation date (the part of getCt() before the space)
            // equals the current yyyy-MM-dd; otherwise it shows the format with cycleValue-1, e.g.
            // 3 shows 2. Other modes show the week text, with "生效" appended for Chinese.
            if (scene.getCycleMode() == 0) {
                if (scene.getCycleValue() <= 1) {
                    tv_effective_time.setText(getString(R.string.intell_to_day));
                } else {
                    if (scene.getCt().split(" ")[0].equals(AppUtils.getCurrentTime("yyyy-MM-dd"))) {
                        tv_effective_time.setText(getString(R.string.intell_to_day));
                    } else {
                        tv_effective_time.setText(String.format(getString(R.string.intell_in), (scene.getCycleValue() - 1)));
                    }
                }
            } else {
                if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    tv_effective_time.setText(AppUtils.week(scene.getCycleValue()) + "生效");
                } else
                    tv_effective_time.setText(AppUtils.week(scene.getCycleValue()));
            }
            // A maxRepeat of 0 means unlimited and leaves tv_run at its layout text. English
            // counts 1 and 2 get "Once" and "Twice"; other counts use the number followed by the
            // times string.
            if (scene.getMaxRepeat() == 0) {
                tv_repeat.setText(getString(R.string.unlimited));
            } else {
                if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    tv_repeat.setText(repeat.getFrequency() + " " + getString(R.string.intell_times));
                } else {
                    if (repeat.getFrequency() == 1) {
                        tv_repeat.setText("Once");
                    } else if (repeat.getFrequency() == 2) {
                        tv_repeat.setText("Twice");
                    } else tv_repeat.setText(repeat.getFrequency() + " " + getString(R.string.intell_times));
                }
                if (scene.getIsContd() == 1) {
                    tv_run.setText(getString(R.string.intell_then_continue));
                } else {
                    tv_run.setText(getString(R.string.intell_then_stop));
                }
            }
        } else {
            // New mode: swipe1 gets its delete menu before its adapter, and the repeat row shows
            // the defaults from executionRepeat.
            tv_title.setText(getString(R.string.new_automation));
            swipe1.setSwipeMenuCreator(swipeMenuCreator);
            swipe1.setAdapter(mAdapter);
            executionRepeat(); //设置默认参数
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Values a child screen stored before finishing; onStart runs again on every return, so
        // each value is nulled once it is consumed.
        model = MyApplication.getInstance().getModel();
        condition = MyApplication.getInstance().getCondition();
        if (model != null) {
            //必须将position里所有的参数清空才能添加
            if (MyApplication.getInstance().positions.size() == 0) {
                execute.add(model);
            }
            for (int i = 0; i < execute.size(); i++) {
                for (Map.Entry<Integer, Integer> entry : MyApplication.getInstance().positions.entrySet()) {
                    if (execute.get(i).getDtype() == entry.getKey() && entry.getValue() == i) {
                        // In edit mode, the replacement inherits the old row's server id and "no"
                        // so editActionScenes updates that row instead of creating one.
                        if (scene != null) {
                            model.setSceneId(execute.get(i).getSceneId());
                            model.setNo(execute.get(i).getNo());
                        }
                        execute.set(i, model);
                        isExecute = true;
                    }
                }
            }
            runAdapter.addList(execute);
            // Cleared so the same action is not appended again on the next onStart.
            MyApplication.getInstance().setModel(null);
            runAdapter.notifyDataSetChanged();
            // Only appended actions count as additions; replacements are covered by isExecute.
            if (scene != null) {
                if (MyApplication.getInstance().positions.size() == 0)
                    editAdd.add(model);
            }
        }

        if (condition != null) {
            // Header text: a type-2 condition shows the plain "if" label; otherwise
            // MyApplication.condMode 0 shows "any met" and 1 shows "all met", each with its icon.
            if (condition.getType() == CONDITION) {
                tv_if.setText(getString(R.string._if));
            } else if (MyApplication.condMode == 0) {
                tv_if.setText(getString(R.string.intell_any_met2));
                Drawable img = getResources().getDrawable(R.mipmap.icon_any_one);
                tv_if.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                tv_if.setCompoundDrawablePadding(10);
            } else if (MyApplication.condMode == 1) {
                tv_if.setText(getString(R.string.intell_all_met2));
                Drawable img = getResources().getDrawable(R.mipmap.icon_all);
                tv_if.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                tv_if.setCompoundDrawablePadding(10);
            }
            // editManual follows the type of the condition just returned, so adding a type-2
            // condition locks the other editors.
            if (condition.getType() == CONDITION)
                editManual = true;
            else
                editManual = false;
            // Appended only when no replacement is pending; the replacement itself happens in the
            // loop at the end of onStart.
            if (MyApplication.getInstance().positions.size() == 0) {
                ifList.add(condition);
            }
            mAdapter.addList(ifList);
            MyApplication.getInstance().setCondition(null);
            mAdapter.notifyDataSetChanged();
            if (scene != null) {
                if (MyApplication.getInstance().positions.size() == 0)
                    editIfList.add(condition);
            }
        }

        //定时信息获取
        if (SharedPreferencesUtil.getInstance(this).getTimingTime() != null) {
            TimingModel timing = MyApplication.getInstance().getTiming();
            if (timing != null) {
                condition = new SceneAddCondition();
                condition.setType(3);
                condition.setNick(SharedPreferencesUtil.getInstance(this).getTimingTime());
                condition.setSt(timing.getTime());
                condition.setCycleMode(timing.getRepeat());
                condition.setCycleValue(timing.getCycleValue());
                condition.setCycleStart(timing.getCycleStart());
                if (MyApplication.getInstance().positions.size() == 0)
                    ifList.add(condition);
                mAdapter.addList(ifList);
                // A single condition gets the plain "if" header, since any/all has no meaning for
                // one row.
                if (ifList.size() == 1) {
                    tv_if.setText(getString(R.string._if));
                }
                if (scene != null) {
                    if (MyApplication.getInstance().positions.size() == 0)
                        editIfList.add(condition);
                }
                SharedPreferencesUtil.getInstance(this).setTimingTime(null);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Replacement pass for conditions, covering both the returned condition and the
        // timing-built one. A row is replaced when its type equals an entry's key and its index
        // equals the entry's value; in edit mode the old row's server id and "no" are kept, and
        // isIF is set.
        if (condition != null) {
            for (int i = 0; i < ifList.size(); i++) {
                for (Map.Entry<Integer, Integer> entry : MyApplication.getInstance().positions.entrySet()) {
                    if (ifList.get(i).getType() == entry.getKey() && entry.getValue() == i) {
                        if (scene != null) {
                            condition.setSceneId(ifList.get(i).getSceneId());
                            condition.setNo(ifList.get(i).getNo());
                        }
                        ifList.set(i, condition);
                        isIF = true;
                    }
                }
            }
        }
    }

    @Override
    public void showCircleProgress(int progressTag, int timeOut) {
        // Shows the progress dialog for progressTag and hands timeOut to dismissDelayDialog.
        showProgressDialog(this, progressTag);
        dismissDelayDialog(timeOut);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_if, R.id.line_effective, R.id.line_repeat, R.id.iv_then_run})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving without saving discards every pending hand-off value, including the
                // repeat model, then closes through addSuccess.
                if (backDialog == null) {
                    backDialog = new RxDialogSureCancel(this);
                }
                backDialog.setContent(getString(R.string.intell_no_save));
                backDialog.setSure(getString(R.string.intell_quit));
                backDialog.getCancelView().setOnClickListener(v1 -> backDialog.dismiss());
                backDialog.getSureView().setOnClickListener(v12 -> {
                    MyApplication.getInstance().setIfList(null);
                    MyApplication.getInstance().setModel(null);
                    MyApplication.getInstance().setCondition(null);
                    SharedPreferencesUtil.getInstance(this).setTimingTime(null);
                    MyApplication.getInstance().setRepeat(null);
                    addSuccess(); //关闭当前界面
                    backDialog.dismiss();
                });
                backDialog.show();
                break;
            case R.id.tv_right:
                // Save does nothing while AppUtils.isAccess() returns true.
                if (AppUtils.isAccess()) {
                    return;
                }
                // After a row was swiped away (disclaimer set), non-manual scenes prompt first.
                // Cancel saves as-is; confirm opens the repeat screen with request 11, and the
                // user then taps save again.
                if (MyApplication.getInstance().disclaimer && !editManual) { //如果修改后未填写重复执行，提示前往检查
                    RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
                    sureCancel.setContent(getString(R.string.you_edited));
                    sureCancel.setCancel(getString(R.string.save_directly));
                    sureCancel.setSure(getString(R.string.go_check));
                    sureCancel.show();
                    sureCancel.setCancelListener(v1 -> {
                        saveParams();
                        sureCancel.dismiss();
                    });
                    sureCancel.setSureListener(v12 -> {
                        startActivityForResult(new Intent(this, RepeatExecutionActivity.class), 11);
                        sureCancel.dismiss();
                    });
                    return;
                }
                saveParams(); //保存设置
                break;
            case R.id.iv_if:
                // Conditions cannot be added while a type-2 condition is present.
                if (editManual) {
                    if (dialogSure == null) {
                        dialogSure = new RxDialogSure(this);
                    }
                    dialogSure.setContent(getString(R.string.intell_other));
                    dialogSure.show();
                    dialogSure.setSureListener(v1 -> {
                        dialogSure.dismiss();
                    });
                    return;
                }
                // With exactly one condition, the relation screen opens. Otherwise
                // AddConditionActivity opens with type 2 when condMode is 0 and type 1 otherwise,
                // including the reset value -1. The new condition comes back through MyApplication
                // in onStart, not through onActivityResult.
                MyApplication.getInstance().setIfList(ifList);
                if (ifList.size() == 1)
                    startActivityForResult(new Intent(this, ConditionRelationActivity.class), CONDITION);
                else
                    startActivityForResult(new Intent(this, AddConditionActivity.class).putExtra("type", MyApplication.condMode == 0?2:1), CONDITION);
                break;
            case R.id.line_effective:
                if (editManual) {
                    if (dialogSure == null) {
                        dialogSure = new RxDialogSure(this);
                    }
                    dialogSure.setContent(getString(R.string.intell_set));
                    dialogSure.show();
                    dialogSure.setSureListener(v1 -> {
                        dialogSure.dismiss();
                    });
                    return;
                }
                // Passes the current window so the editor starts from it; onActivityResult handles
                // request 1 only when the result code is also 1.
                startActivityForResult(new Intent(this, EffectiveTimeActivity.class).putExtra("effective", effective), 1);
                break;
            case R.id.line_repeat:
                if (editManual) {
                    if (dialogSure == null) {
                        dialogSure = new RxDialogSure(this);
                    }
                    dialogSure.setContent(getString(R.string.intell_set));
                    dialogSure.show();
                    dialogSure.setSureListener(v1 -> {
                        dialogSure.dismiss();
                    });
                    return;
                }
                // Request 11 comes back through onActivityResult, which redraws the repeat text
                // from MyApplication.
                startActivityForResult(new Intent(this, RepeatExecutionActivity.class), 11);
                break;
            case R.id.iv_then_run:
                // Adding actions is allowed even in manual mode; editManual is forwarded as a
                // boolean here, while the row editor receives it as 1 or 0.
                startActivity(new Intent(this, AddActionActivity.class).putExtra("tag", 1).putExtra("isManual", editManual));
                break;
        }

    }

    //保存参数，将编辑的参数发到服务器
    private void saveParams() {
        // In edit mode, conditions are sent when ids are queued for deletion, rows were appended,
        // or a row was replaced. Otherwise nothing is sent for them.
        if (scene != null) {
            if (conditionDelId != null && conditionDelId.size() > 0)
                editConditionScenes();
            else {
                // size大于0有修改时直接编辑
                if ((editIfList != null && editIfList.size() > 0) || isIF)
                    editConditionScenes();
            }
            // Same rule for actions, using actionDelId, editAdd and isExecute.
            if (actionDelId != null && actionDelId.size() > 0)
                editActionScenes();
            else {
                if ((editAdd != null && editAdd.size() > 0) || isExecute)
                    editActionScenes();
            }

            // In edit mode, effective comes from the scene or from EffectiveTimeActivity, so the
            // window request is normally sent on every save.
            if (effective != null) {
                JSONObject obj = new JSONObject();
                JSONObject ope = new JSONObject();
                try {
                    obj.put("ctrID", AppUtils.getControllerID());
                    ope.put("id", scene.getId());
                    ope.put("cycleMode", effective.getCycleMode());
                    int repeat;
                    // A non-empty saved timing repeat overrides the scene's cycleValue and is
                    // parsed as an integer; an empty or null one keeps the scene's value.
                    if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).getTimingRepeat())) {
                        repeat = scene.getCycleValue();
                    } else {
                        repeat = Integer.valueOf(SharedPreferencesUtil.getInstance(this).getTimingRepeat());
                    }
                    ope.put("cycleValue", repeat);
                    ope.put("periodStart", effective.getPeriodStart() == null ? "00:00:00" : effective.getPeriodStart() + ":00");
                    ope.put("periodEnd", effective.getPeriodEnd() == null ? "23:59:59" : effective.getPeriodEnd() + ":59");
                    obj.put("parm", ope);
                    mPresenter.setPram(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // In edit mode, initEventAndData stored the scene's repeat settings, so this request
            // also goes out unless the model was nulled first.
            RepeatExecutionModel repeatModel = MyApplication.getInstance().getRepeat();
            if (repeatModel != null) {
                JSONObject obj = new JSONObject();
                JSONObject ope = new JSONObject();
                try {
                    obj.put("ctrID", AppUtils.getControllerID());
                    ope.put("id", scene.getId());
                    ope.put("interval", repeatModel.getIntervals());
                    ope.put("maxRepeat", repeatModel.getFrequency());
                    ope.put("isAlarm", repeatModel.isSendWarning() ? 1 : 0);
                    ope.put("isContd", repeatModel.isRun() ? 1 : 0);
                    obj.put("parm", ope);
                    mPresenter.setRepeatPram(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The name is sent on every edit-mode save, whether or not it changed.
            mPresenter.setSceneName(AppUtils.getControllerID(), scene.getId(), et_input.getText().toString());
        } else {
            newScenes();
        }
        // Cleared after either path so the next screen does not inherit these repeat settings.
        MyApplication.getInstance().setRepeat(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty name enables save; clearing the field greys it out again.
        if (s.length() > 0) {
            tv_right.setEnabled(true);
            tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        } else {
            tv_right.setEnabled(false);
            tv_right.setTextColor(
                    getResources().getColor(R.color.bg_ccc));
        }
    }

    private RxDialogSureCancel backDialog;

    @Override
    public void showMsg(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            effective = (EffectiveTimeModel) data.getSerializableExtra("effective");
            if (effective != null) {
                // All-day is recognised from the "HH:mm" bounds "00:00" and "23:59".
                if ("00:00".equals(effective.getPeriodStart()) && "23:59".equals(effective.getPeriodEnd()))
                    tv_eff.setText(getString(R.string.intell_all_day));
                else
                    tv_eff.setText(effective.getPeriodStart() + "~" + effective.getPeriodEnd());

                // For cycle mode 0, a cycleValue of "1" shows "every day" and any other value
                // shows "today". Other modes pass the parsed value to AppUtils.week, or 0 when the
                // value is null.
                if (effective.getCycleMode() == 0) {
                    if (Integer.parseInt(effective.getCycleValue()) == 1) {
                        tv_effective_time.setText(getString(R.string.intell_every_day2));
                    } else {
                        tv_effective_time.setText(getString(R.string.intell_to_day));
                    }
                } else {
                    tv_effective_time.setText(AppUtils.week(effective.getCycleValue() == null ? 0 : Integer.parseInt(effective.getCycleValue())));
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // The repeat screen's RESULT_OK triggers a redraw from the repeat model it left in
            // MyApplication.
            executionRepeat();
        }
    }

    private void executionRepeat() {
        // Without a repeat model the row shows the defaults, "1" times then stop. With one, a
        // frequency of 0 shows unlimited and leaves tv_run alone; other frequencies use the same
        // wording rules as initEventAndData.
        RepeatExecutionModel repeat = MyApplication.getInstance().getRepeat();
        if (repeat != null) {
            if (repeat.getFrequency() == 0) {
                tv_repeat.setText(getString(R.string.unlimited));
            } else {
                if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    tv_repeat.setText(repeat.getFrequency() + " " + getString(R.string.intell_times));
                } else {
                    if (repeat.getFrequency() == 1) {
                        tv_repeat.setText("Once");
                    } else if (repeat.getFrequency() == 2) {
                        tv_repeat.setText("Twice");
                    } else tv_repeat.setText(repeat.getFrequency() + " " + getString(R.string.intell_times));
                }
                if (repeat.isRun()) {
                    tv_run.setText(getString(R.string.intell_then_continue));
                } else {
                    tv_run.setText(getString(R.string.intell_then_stop));
                }
            }
        } else {
            tv_repeat.setText("1 " + getString(R.string.intell_times));
            tv_run.setText(getString(R.string.intell_then_stop));
        }
    }

    //默认左滑删除
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType)  {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackground(R.color.red)
                    .setWidth(150)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE).setTextSize(17);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    //侧滑删除
    SwipeMenuItemClickListener mMenuItemClickListener =menuBridge -> {
        int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
        // conditionDelId only exists when an existing scene is being edited. In new mode a
        // deletion just removes the row. In edit mode a condition added in this session is dropped
        // from editIfList; otherwise the server id is queued for the del array.
        if (conditionDelId != null && !editIfList.remove(ifList.get(adapterPosition)))
            conditionDelId.add(ifList.get(adapterPosition).getSceneId());
        // Removing the type-2 condition lifts the manual lock, so conditions, effective time and
        // repeat become editable again.
        if (ifList.get(adapterPosition).getType() == CONDITION)
            editManual = false;
        // Removed only after its id and type were read from the row.
        ifList.remove(adapterPosition);
        mAdapter.notifyDataSetChanged();
        // Makes the next save show the check-repeat prompt for non-manual scenes.
        MyApplication.getInstance().disclaimer = true; //修改后参数临时置为true
        menuBridge.closeMenu();
    };

    //侧滑 creator
    private final SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackground(R.color.red)
                    .setWidth(150)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE).setTextSize(17);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    //侧滑click  delete 2
    SwipeMenuItemClickListener mMenuItemClickListener2 = menuBridge -> {
        int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
        // In edit mode, an action appended this session is just dropped from editAdd (List.remove
        // uses equals). Otherwise its server id is queued in actionDelId. In new mode actionDelId
        // is null, so only the row is removed.
        if (actionDelId != null && !editAdd.remove(execute.get(adapterPosition)))
            actionDelId.add(execute.get(adapterPosition).getSceneId());
        execute.remove(adapterPosition);
        runAdapter.notifyDataSetChanged();
        MyApplication.getInstance().disclaimer = true;
        menuBridge.closeMenu();
    };

    //组装新建场景参数并提交
    private void newScenes() {
        try {
            // Without a repeat model, a fresh RepeatExecutionModel supplies its own default field
            // values.
            RepeatExecutionModel repeatModel = MyApplication.getInstance().getRepeat();
            if (repeatModel == null) {
                repeatModel = new RepeatExecutionModel();
            }
            if (effective == null) effective = new EffectiveTimeModel();
            JSONObject obj = new JSONObject();
            obj.put("ctrID", AppUtils.getControllerID());
            JSONObject ope = new JSONObject();
            // MyApplication.isManual is sent as the scene type; onDestroy resets it to 0.
            ope.put("type", MyApplication.isManual);
            ope.put("name", et_input.getText().toString());
            // New scenes are always sent with switchState 1.
            ope.put("switchState", 1);
            ope.put("cycleMode", effective.getCycleMode());
            int repeat;
            // cycleValue is the saved timing repeat parsed as an integer, or 1 when none is saved.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).getTimingRepeat())) {
                repeat = 1;
            } else {
                repeat = Integer.valueOf(SharedPreferencesUtil.getInstance(this).getTimingRepeat());
            }
            ope.put("cycleValue", repeat);
            ope.put("periodStart", effective.getPeriodStart() == null ? "00:00:00" : effective.getPeriodStart() + ":00");
            ope.put("periodEnd", effective.getPeriodEnd() == null ? "23:59:59" : effective.getPeriodEnd() + ":59");
            // An interval of 0 is sent as 120; any other value is sent unchanged.
            ope.put("interval", repeatModel.getIntervals() == 0 ? 120 : repeatModel.getIntervals());
            ope.put("maxRepeat", repeatModel.getFrequency());
            ope.put("isAlarm", repeatModel.isSendWarning() ? 1 : 0);
            ope.put("isContd", repeatModel.isRun() ? 1 : 0);
            int condMode;
            // The preference value -1, which onDestroy restores, is sent as condMode 0.
            if (SharedPreferencesUtil.getInstance(this).getCondMode() == -1) {
                condMode = 0;
            } else {
                condMode = SharedPreferencesUtil.getInstance(this).getCondMode();
            }
            ope.put("condMode", condMode);
            JSONArray cond = new JSONArray();
            // Each condition's "no" is its list index. Type 1 sends its sensor fields (name, id,
            // nick type, mode, low, high) and type 2 sends an empty set.
            for (int i = 0; i < ifList.size(); i++) {
                JSONObject con = new JSONObject();
                con.put("type", ifList.get(i).getType());
                con.put("no", i);
                JSONObject set = new JSONObject();
                if (ifList.get(i).getType() == 1) {
                    set.put("name", ifList.get(i).getName());
                    set.put("id", ifList.get(i).getId());
                    set.put("type", ifList.get(i).getNickType());
                    set.put("mode", ifList.get(i).getMode());
                    set.put("low", ifList.get(i).getLow());
                    set.put("high", ifList.get(i).getHigh());
                } else if (ifList.get(i).getType() == 2) {
                } else if (ifList.get(i).getType() == 3) {
                    // Type 3 conditions send the schedule stored on each condition.
                    set.put("st", ifList.get(i).getSt() + ":00");
                    // The stored "st" gets ":00" appended above, turning "HH:mm" into "HH:mm:ss".
                    set.put("cycleMode", ifList.get(i).getCycleMode());
                    set.put("cycleValue", ifList.get(i).getCycleValue());
                    set.put("cycleStart", ifList.get(i).getCycleStart());
                }
                con.put("set", set);
                cond.put(con);
            }
            ope.put("conds", cond);

            JSONArray act = new JSONArray();
            // Each action's "no" is its list index, and its dtype picks the fields placed in
            // "set".
            for (int j = 0; j < execute.size(); j++) {
                JSONObject obj1 = new JSONObject();
                obj1.put("type", execute.get(j).getDtype());
                obj1.put("no", j);
                JSONObject set = new JSONObject();
                if (execute.get(j).getDtype() == ActionModel.DELAY.type) {
                    // Without an override, the delay nick is padded by its length before parsing.
                    // Six characters are prefixed with "00" and R.string.t; three characters also
                    // get "00" and R.string.m; any other length is used unchanged.
                    if (time == null) {
                        if (execute.get(j).getUnitNick().length() == 6) {
                            time = "00" + getString(R.string.t) + execute.get(j).getUnitNick();
                        } else if (execute.get(j).getUnitNick().length() == 3) {
                            time = "00" + getString(R.string.t) + "00" + getString(R.string.m) + execute.get(j).getUnitNick();
                        } else
                            time = execute.get(j).getUnitNick();
                    }
                    // AppUtils.dateParseRegExp turns the delay text into the value sent as "t".
                    set.put("t", AppUtils.dateParseRegExp(time));
                } else if (execute.get(j).getDtype() == ActionModel.SOCKET.type) {
                    set.put("unitName", execute.get(j).getUnitName());
                    set.put("unitNick", execute.get(j).getUnitNick());
                    set.put("chanName", execute.get(j).getChanName());
                    set.put("chanNick", execute.get(j).getChanNick());
                    set.put("mode", execute.get(j).getMode());
                    set.put("sec", execute.get(j).getSec());
                } else if (execute.get(j).getDtype() == ActionModel.PUMP.type) {
                    set.put("unitName", execute.get(j).getUnitName());
                    set.put("unitNick", execute.get(j).getUnitNick());
                    set.put("chanName", execute.get(j).getChanName());
                    set.put("chanNick", execute.get(j).getChanNick());
                    set.put("mode", execute.get(j).getMode());
                    set.put("vol", execute.get(j).getVol());
                } else if (execute.get(j).getDtype() == ActionModel.MANUAL_SCENE.type) {
                    set.put("autoID", execute.get(j).getId());
                    set.put("autoName", execute.get(j).getUnitNick());
                    set.put("state", execute.get(j).getState());
                }
                obj1.put("set", set);
                act.put(obj1);
                // Reset after every action, not only delays, so the intent's delay text can affect
                // only the action at index 0.
                time = null;
            }
            ope.put("acts", act);
            obj.put("parm", ope);
            // Logs the full request body before it is sent.
            Logger.e("aabbcc::" + obj.toString());
            mPresenter.addScenes(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void editConditionScenes() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ctrID", AppUtils.getControllerID());
            JSONObject ope = new JSONObject();
            ope.put("autoID", scene.getId());
            // condMode is taken from the loaded scene; nothing on this screen changes the value
            // sent here.
            ope.put("condMode", scene.getCondMode());

            // "add" lists the conditions appended this session, numbered by their index in
            // editIfList.
            JSONArray add = new JSONArray();
            for (int i = 0; i < editIfList.size(); i++) {
                JSONObject con = new JSONObject();
                con.put("type", editIfList.get(i).getType());
                con.put("no", i);
                JSONObject set = new JSONObject();
                if (editIfList.get(i).getType() == 1) {
                    set.put("name", editIfList.get(i).getName());
                    set.put("id", editIfList.get(i).getId());
                    set.put("type", editIfList.get(i).getNickType());
                    set.put("mode", editIfList.get(i).getMode());
                    set.put("low", editIfList.get(i).getLow());
                    set.put("high", editIfList.get(i).getHigh());
                } else if (editIfList.get(i).getType() == 2) {
                } else if (editIfList.get(i).getType() == 3) {
                    set.put("st", editIfList.get(i).getSt() + ":00");
                    set.put("cycleMode", editIfList.get(i).getCycleMode());
                    set.put("cycleValue", editIfList.get(i).getCycleValue());
                    set.put("cycleStart", editIfList.get(i).getCycleStart());
                }
                con.put("set", set);
                add.put(con);
            }
            ope.put("add", add);

            // "edit" lists every remaining row in ifList with its own "no" and server id; ifList
            // also holds the rows listed in "add".
            JSONArray edit = new JSONArray();
            for (int i = 0; i < ifList.size(); i++) {
                JSONObject con = new JSONObject();
                con.put("type", ifList.get(i).getType());
                con.put("no", ifList.get(i).getNo());
                con.put("id", ifList.get(i).getSceneId());
                JSONObject set = new JSONObject();
                if (ifList.get(i).getType() == 1) {
                    set.put("name", ifList.get(i).getName());
                    set.put("id", ifList.get(i).getId());
                    set.put("type", ifList.get(i).getNickType());
                    set.put("mode", ifList.get(i).getMode());
                    set.put("low", ifList.get(i).getLow());
                    set.put("high", ifList.get(i).getHigh());
                } else if (ifList.get(i).getType() == 2) {
                } else if (ifList.get(i).getType() == 3) {
                    set.put("st", ifList.get(i).getSt() + ":00");
                    set.put("cycleMode", ifList.get(i).getCycleMode());
                    set.put("cycleValue", ifList.get(i).getCycleValue());
                    set.put("cycleStart", ifList.get(i).getCycleStart());
                }
                con.put("set", set);
                edit.put(con);
            }
            ope.put("edit", edit);

            // "del" carries one {"id": n} object per queued server id.
            JSONArray del = new JSONArray();
            if (conditionDelId != null) {
                for (Integer integer : conditionDelId) {
                    JSONObject obe = new JSONObject();
                    obe.put("id", integer);
                    del.put(obe);
                }
            }
            ope.put("del", del);
            obj.put("parm", ope);
            Logger.e("aabbcc edit::" + obj.toString());
            mPresenter.editConditionScenes(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void editActionScenes() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ctrID", AppUtils.getControllerID());
            JSONObject ope = new JSONObject();
            ope.put("autoID", scene.getId());
            // "add" lists the actions appended this session. Socket and pump entries omit the unit
            // and channel nicknames that newScenes sends.
            JSONArray add = new JSONArray();
            for (int i = 0; i < editAdd.size(); i++) {
                JSONObject obj1 = new JSONObject();
                obj1.put("type", editAdd.get(i).getDtype());
                obj1.put("no", i);
                JSONObject set = new JSONObject();
                if (editAdd.get(i).getDtype() == ActionModel.DELAY.type) {
                    // The time override is consumed by the first delay entry in editAdd and reset
                    // right after, so later delays use their own nick.
                    if(time==null) {
                        if (editAdd.get(i).getUnitNick().length() == 6) {
                            time = "00" + getString(R.string.t) + editAdd.get(i).getUnitNick();
                        } else if (editAdd.get(i).getUnitNick().length() == 3) {
                            time = "00" + getString(R.string.t) + "00" + getString(R.string.m) + editAdd.get(i).getUnitNick();
                        } else
                            time = editAdd.get(i).getUnitNick();
                    }
                    set.put("t",AppUtils.dateParseRegExp(time));
                    time = null;
                } else if (editAdd.get(i).getDtype() == ActionModel.SOCKET.type) {
                    set.put("unitName", editAdd.get(i).getUnitName());
                    set.put("chanName", editAdd.get(i).getChanName());
                    set.put("mode", editAdd.get(i).getMode());
                    set.put("sec", editAdd.get(i).getSec());
                } else if (editAdd.get(i).getDtype() == ActionModel.PUMP.type) {
                    set.put("unitName", editAdd.get(i).getUnitName());
                    set.put("chanName", editAdd.get(i).getChanName());
                    set.put("mode", editAdd.get(i).getMode());
                    set.put("vol", editAdd.get(i).getVol());
                } else if (editAdd.get(i).getDtype() == ActionModel.MANUAL_SCENE.type) {
                    set.put("autoID", editAdd.get(i).getId());
                    set.put("autoName", editAdd.get(i).getUnitNick());
                    set.put("state", editAdd.get(i).getState());
                }
                obj1.put("set", set);
                add.put(obj1);
            }
            ope.put("add", add);
            obj.put("parm", ope);

            // "edit" lists every remaining action with its "no" and server id. Delays are
            // re-padded from the nick by the same length rules, and manual-scene rows send only
            // autoID.
            JSONArray edit = new JSONArray();
            for (int i = 0; i < execute.size(); i++) {
                JSONObject obj1 = new JSONObject();
                obj1.put("type", execute.get(i).getDtype());
                obj1.put("no", execute.get(i).getNo());
                obj1.put("id", execute.get(i).getSceneId());
                JSONObject set = new JSONObject();
                if (execute.get(i).getDtype() == ActionModel.DELAY.type) {
                    String nick = execute.get(i).getUnitNick();
                    if (nick.length() == 6) {
                        nick = "00" + getString(R.string.t) + nick;
                    } else if (nick.length() == 3) {
                        nick = "00" + getString(R.string.t) + "00" + getString(R.string.m) + nick;
                    }
                    set.put("t", AppUtils.dateParseRegExp(nick));
                } else if (execute.get(i).getDtype() == ActionModel.SOCKET.type) {
                    set.put("unitName", execute.get(i).getUnitName());
                    set.put("chanName", execute.get(i).getChanName());
                    set.put("mode", execute.get(i).getMode());
                    set.put("sec", execute.get(i).getSec());
                } else if (execute.get(i).getDtype() == ActionModel.PUMP.type) {
                    set.put("unitName", execute.get(i).getUnitName());
                    set.put("chanName", execute.get(i).getChanName());
                    set.put("mode", execute.get(i).getMode());
                    set.put("vol", execute.get(i).getVol());
                } else if (execute.get(i).getDtype() == ActionModel.MANUAL_SCENE.type) {
                    set.put("autoID", execute.get(i).getId());
                }
                obj1.put("set", set);
                edit.put(obj1);
            }
            ope.put("edit", edit);

            // "del" carries one {"id": n} object per queued action id.
            JSONArray del = new JSONArray();
            if (actionDelId != null) {
                for (Integer integer : actionDelId) {
                    JSONObject obe = new JSONObject();
                    obe.put("id", integer);
                    del.put(obe);
                }
            }
            ope.put("del", del);
            obj.put("parm", ope);
            Logger.e("aabbcc edit::" + obj.toString());
            mPresenter.editActionScenes(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshView() {
        // Loaded actions are appended after any delay already seeded from the intent.
        execute.addAll(mPresenter.executeData());
        runAdapter.addList(execute);
        runAdapter.notifyDataSetChanged();
        // Header priority: a single loaded condition shows the plain "if"; then condMode 1 shows
        // "all met"; then a scene of type 1 shows "if"; then condMode 0 shows "any met".
        if (mPresenter.ifList().size() == 1) {
            tv_if.setText(getString(R.string._if));
        } else if (scene.getCondMode() == 1) {
            tv_if.setText(getString(R.string.intell_all_met2));
            Drawable img = getResources().getDrawable(R.mipmap.icon_all);
            tv_if.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            tv_if.setCompoundDrawablePadding(10);
        } else {
            if (scene.getType() == 1)
                tv_if.setText(getString(R.string._if));
            else if (scene.getCondMode() == 0) {
                tv_if.setText(getString(R.string.intell_any_met2));
                Drawable img = getResources().getDrawable(R.mipmap.icon_any_one);
                tv_if.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                tv_if.setCompoundDrawablePadding(10);
            }
        }
        ifList.addAll(mPresenter.ifList());

        // A loaded type-2 condition puts the screen in manual mode.
        for (SceneAddCondition type : ifList) {
            if (type.getType() == 2) {
                editManual = true;
                break;
            }
        }

        // In manual mode swipe1 gets no delete menu, so no condition row can be swiped away; the
        // creator is set before the adapter is attached below.
        if (!editManual) {
            swipe1.setSwipeMenuCreator(swipeMenuCreator);
        }
        swipe1.setAdapter(mAdapter);
        mAdapter.addList(ifList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess() {
        // RESULT_OK is also set when the user leaves through the back dialog without saving.
        setResult(Activity.RESULT_OK);
        clearActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here drops the entries onStart just used, so they cannot cause a replacement on
        // a later return.
        MyApplication.getInstance().positions.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets every shared hand-off value and preference to its empty state, with -1 for
        // condMode, so the next create or edit screen starts clean.
        MyApplication.isManual = 0;
        MyApplication.condMode = -1;
        AppConstants.commFlag = false;
        MyApplication.getInstance().setIfList(null);
        MyApplication.getInstance().setModel(null);
        MyApplication.getInstance().setCondition(null);
        MyApplication.getInstance().setRepeat(null);
        MyApplication.getInstance().setTiming(null);
        SharedPreferencesUtil.getInstance(this).setTimingTime(null);
        SharedPreferencesUtil.getInstance(this).setTimingRepeat(null);
        SharedPreferencesUtil.getInstance(this).setCondMode(-1);
    }
}
