/*
 * Lets the user add or edit one dosing entry for a titration pump channel, made of a start time
 * and a volume in ml. initEventAndData reads the intent extras and fills tv_time and tv_ml. The
 * time picker and the volume dialog in onClick then change those views. The save button checks the
 * time against the startEnd window, sends a JSON request through XMPPService and shows a loading
 * dialog. A ChatEvent subscriber set up in presenter() waits for the add or set result, closes the
 * dialog and finishes the screen. planIndex chooses the add or the edit path, both at setup and at
 * save.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.StartEndTime;
import com.sysato.aquarium2.model.f4pro.SubPlan;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.TimePickerDialog2;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSingleActivity extends SimpleActivity {
    /**
     * A value of -1 means a new entry. Any other value is sent as the id of the entry being
     * edited, so this field is also the add/edit switch used on save.
     */
    private int planIndex = -1;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ml)
    TextView tv_ml;
    /**
     * In add mode this is a fresh entry holding the current time. In edit mode it is the planSub
     * extra, which may be null. Later code reads only its start time, to preset the time picker.
     */
    private SubPlan.SubPlanData editPlan;
    private RxDialogEditSureCancel dialog;
    private TimePickerDialog2 timeDialog;
    private Context mContext;
    private String period = "00:00";
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * Sends the add and set requests, and is also handed to the presenter.
     */
    private XMPPService xmpp = new XMPPService();
    /**
     * Allowed time window from the startEnd extra. Both of its times are parsed as HH:mm and also
     * bound the time picker. Save and the picker read it directly, so callers must pass this
     * extra.
     */
    private StartEndTime startEnd;
    /**
     * Cleared after the first add or set result, so later results are ignored.
     */
    private boolean firstFlag = true;
    /**
     * Current loading dialog. It is replaced on each show and set to null once dismissed.
     */
    private CustomerLoading customLoading;
    /**
     * Posts the delayed fallback dismissal of the loading dialog.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_single;
    }

    @Override
    protected void initEventAndData() {
        mContext = this;
        startEnd = (StartEndTime) getIntent().getSerializableExtra("startEnd");
        planIndex = getIntent().getIntExtra("planIndex", -1);
        if (planIndex == -1) {//为-1，就是新增
            editPlan = new SubPlan.SubPlanData();
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(getString(R.string.add_plan));
            tv_time.setText(AppUtils.getCurrentTime("HH:mm"));
            editPlan.setStartTime(AppUtils.getCurrentTime("HH:mm"));
        } else {//不为-1，就是编辑
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(getString(R.string.edit_plan));
            editPlan = (SubPlan.SubPlanData) getIntent().getSerializableExtra("planSub");
            if (editPlan != null) {
                tv_ml.setText(AppUtils.keep2(editPlan.getTitration()));
                tv_time.setText(editPlan.getStartTime());
            }
        }
        // The save-time range check validates period, which follows tv_time: the time shown here,
        // then each time picked in the time dialog.
        period = tv_time.getText().toString();
        presenter();
    }

    @OnClick({R.id.rl_start_time, R.id.rl_add, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // A volume of zero or less gets a toast, and no request is sent. The volume lives
                // only as text in tv_ml, so it is parsed here.
                if (Float.parseFloat(tv_ml.getText().toString()) <= 0) {
                    ToastUtil.show(getString(R.string.value));
                    return;
                } else {
                    // period must lie inside the startEnd window, with both ends counted as
                    // inside. Otherwise a dialog says the plan was not saved, and nothing is sent.
                    if (isEffectiveDate(period, startEnd.getStartTime(), startEnd.getEndTime())) {
                        try {
                            // The dialog is built with 15. A separate fallback closes it after
                            // 60000 ms (60 s) if no result event arrives first.
                            showProgressDialog(15);
                            dismissDelayDialog(60000);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ctrID", AppUtils.getControllerID());
                            jsonObject.put("chanName", getIntent().getStringExtra("name"));
                            // st is the HH:mm text with seconds added, so 07:30 is sent as
                            // 07:30:00.
                            jsonObject.put("st", tv_time.getText().toString() + ":00");
                            jsonObject.put("vol", Double.parseDouble(tv_ml.getText().toString()));
                            // Add requests carry groupIndex (default 0) and go through singlePlan.
                            // Edit requests carry planIndex as id and go through setPlan.
                            // presenter() waits for the matching result command.
                            if (planIndex == -1) {//为-1，就是新增
                                jsonObject.put("groupIndex", getIntent().getIntExtra("groupIndex", 0));
                                xmpp.singlePlan(jsonObject.toString());
                            } else {//不为-1，就是编辑
                                jsonObject.put("id", planIndex);
                                xmpp.setPlan(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        RxDialogSure dialog = new RxDialogSure(this);
                        dialog.setTitle(getString(R.string.not_save_plan));
                        dialog.setContent(this.getString(R.string.be_plan_group));
                        dialog.setSureListener(view1 -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.rl_start_time:
                // The picker is built once and reused. Each time it opens, its preset is reset to
                // the edited entry's start time and its bounds to startEnd.
                if (timeDialog == null)
                    timeDialog = new TimePickerDialog2(this, false);
                timeDialog.setColon(":");
                if (editPlan != null)
                    timeDialog.setCurrentIndex(editPlan.getStartTime());
                timeDialog.setTimeIndex(startEnd.getStartTime());
                timeDialog.setEndTime(startEnd.getEndTime());
                timeDialog.show();
                // Each pick updates both the label and period, so the range check on save sees the
                // picked time.
                timeDialog.setUserCurrentItem(time -> {
                    tv_time.setText(time);
                    period = time;
                });
                break;
            case R.id.rl_add:
                // The input dialog is reused across clicks, and both of its listeners are set
                // again each time it opens.
                if (dialog == null)
                    dialog = new RxDialogEditSureCancel(this, 3);
                dialog.setTitle(getString(R.string.add_ml));
                dialog.show();
                dialog.getCancelView().setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                dialog.setClickListener(view1 -> {
                    // Empty input or a lone dot is refused, because save parses tv_ml as a number.
                    // Other text is shown as typed, without trimming.
                    if (TextUtils.isEmpty(dialog.getEditText().getText().toString().trim())||dialog.getEditText().getText().toString().trim().equals(".")){
                        ToastUtil.show(getResources().getString(R.string.input_empty));
                        return;
                    }
                    tv_ml.setText(dialog.getEditText().getText().toString());
                    dialog.dismiss();
                });

                break;
        }
    }

    /**
     * Creates the presenter once and subscribes to ChatEvent on RxBus through
     * RxUtil.rxSchedulerHelper. The subscription is kept in chatSubscriber so that onDestroy can
     * dispose it.
     */
    private void presenter() {
        if (presenter == null)
            presenter = new SimpleRxPresenter(xmpp, this);
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Only the first add or set result after opening is handled. It closes
                        // the loading dialog, and every later event is ignored.
                        if (!firstFlag) {
                            return;
                        }
                        // Any other command returns here without closing the dialog or clearing
                        // firstFlag.
                        if (!chatEvent.getCmd().equals("cmd.add.remotedp.channel.plan.result.")
                                && !chatEvent.getCmd().equals("cmd.set.remotedp.channel.plan.result.")) {
                            return;
                        }
                        dismissProgressDialog();
                        // An add result shows add_success and a set result shows success. Either
                        // one finishes the screen.
                        if (chatEvent.getCmd().equals("cmd.add.remotedp.channel.plan.result.")) {
                            ToastUtil.show(getString(R.string.add_success));
                            finish();
                        } else if (chatEvent.getCmd().equals("cmd.set.remotedp.channel.plan.result.")) {
                            ToastUtil.show(getString(R.string.success));
                            finish();
                        }
                        firstFlag = false;

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
        if (handler != null)
            handler = null;

    }

    /**
     * Parses all three strings as HH:mm on the same day. It returns true when nowTime equals
     * either bound or lies strictly between them. With a window of 08:00 to 20:00, 08:00 passes
     * the equality check, 12:30 passes the after/before test, and 21:00 gives false. A string that
     * does not parse is logged and gives false.
     */
    private boolean isEffectiveDate(String nowTime, String startTime, String endTime) {
        try {
            Date now = new SimpleDateFormat("HH:mm").parse(nowTime);

            Date start = new SimpleDateFormat("HH:mm").parse(startTime);
            Date end = new SimpleDateFormat("HH:mm").parse(endTime);

            //  如果时间之间有两个时间相同，那么就认为在范围内， 这里处理一下！
            if (now.getTime() == start.getTime()
                    || now.getTime() == end.getTime()) {
                return true;
            }

            Calendar date = Calendar.getInstance();
            date.setTime(now);

            Calendar begin = Calendar.getInstance();
            begin.setTime(start);

            Calendar over = Calendar.getInstance();
            over.setTime(end);

            //  处于开始时间之后，和结束时间之前的判断

            return (date.after(begin) && date.before(over));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dismisses any dialog still showing, then makes a new non-cancelable one with the given time.
     * The new dialog is stored in every case but shown only when SystemUtil reports a network
     * connection.
     */
    private void showProgressDialog(int time) {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(this, R.style.CustomDialog, time);
        customLoading.setCancelable(false);
        if (SystemUtil.isNetworkConnected())
            customLoading.show();
    }

    /**
     * Does nothing when no dialog is showing. Otherwise it dismisses the dialog and clears the
     * field, so both the result handler and the delayed fallback can call it.
     */
    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }
    }

    /**
     * Runs dismissProgressDialog on handler after time ms. Save passes 60000.
     */
    private void dismissDelayDialog(int time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, time);
    }
}
