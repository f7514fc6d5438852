/*
 * Lets the user add a new dosing plan or edit one existing plan for a titration pump channel, then
 * sends that channel's whole plan list over XMPP. initEventAndData reads the channel name, the
 * current plan list and the position being edited from the intent, where -1 means add. It also
 * subscribes to ChatEvents on the RxBus. The time row and the volume row fill tv_time and tv_ml
 * through dialogs. The right-hand button checks the network, the volume and the time, builds a
 * JSON array and calls SetChannelCustom_Params. A loading dialog covers the wait and closes on any
 * chat event or after 60 seconds; a matching result event closes the screen with RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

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
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.model.F4PlanModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;
import com.sysato.aquarium2.widget.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldStyleAddSingleActivity extends SimpleActivity {
    private Context mContext;
    @BindView(R.id.tv_ml)
    TextView tv_ml;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String name;
    /**
     * Existing plans passed by the caller; may be null, in which case an add sends only the new
     * entry.
     */
    private ArrayList<F4PlanModel> planModels;
    /**
     * Position in planModels of the plan being edited, or -1 when adding.
     */
    private int planIndex = -1;
    private RxDialogEditSureCancel dialog;

    /**
     * Time checked by isEffectiveDate before saving; set to the current time on open and replaced
     * by each time-picker choice.
     */
    private String period = "00:00";
    private TimePickerDialog timeDialog;
    private XMPPService xmpp = new XMPPService();
    private CustomerLoading customLoading;
    private SimpleRxPresenter presenter;
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * Cleared by the first save result after this screen opens, so only that one is handled. Any
     * other event only closes the loading dialog.
     */
    private boolean firstFlag = true;
    /**
     * Runs the delayed dismissal scheduled by dismissDelayDialog.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_single;
    }

    @Override
    protected void initEventAndData() {
        mContext = OldStyleAddSingleActivity.this;
        name = getIntent().getStringExtra("name");
        planModels = (ArrayList<F4PlanModel>) getIntent().getSerializableExtra("planModels");
        planIndex = getIntent().getIntExtra("planIndex", -1);
        // Add mode starts with the current time; edit mode shows the selected plan's stored volume
        // and time.
        if (planIndex == -1) {
            tv_title.setText(getString(R.string.add_plan));
            tv_time.setText(AppUtils.getCurrentTime("HH:mm"));
        } else {
            tv_title.setText(getString(R.string.edit_plan));
            if (planModels != null) {
                tv_ml.setText(planModels.get(planIndex).getMl());
                tv_time.setText(planModels.get(planIndex).getTime());
            }
        }
        // period is set to the current time in both modes, so the range check sees the picked time
        // only after the user has used the picker.
        period = AppUtils.getCurrentTime("HH:mm");
        presenter();
    }

    @OnClick({R.id.tv_right, R.id.rl_start_time, R.id.rl_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start_time:
                if (timeDialog == null) {
                    timeDialog = new TimePickerDialog(OldStyleAddSingleActivity.this);
                }
                timeDialog.setColon(":");
                // The picker opens at the edited plan's time, or at the current time when adding.
                if (planIndex != -1) {
                    timeDialog.setTimeIndex(planModels.get(planIndex).getTime());
                } else {
                    timeDialog.setTimeIndex(AppUtils.getCurrentTime("HH:mm"));
                }
                timeDialog.show();
                // The listener is set after show; each pick updates both the label and period.
                timeDialog.setUserCurrentItem(time -> {
                    tv_time.setText(time);
                    period = time;
                });
                break;
            case R.id.rl_add:
                if (dialog == null) {
                    dialog = new RxDialogEditSureCancel(OldStyleAddSingleActivity.this, 3);
                }
                dialog.setTitle(getString(R.string.add_ml));
                dialog.show();
                dialog.getCancelView().setOnClickListener(view -> {
                    dialog.dismiss();
                });
                // Blank input, after trimming, keeps the dialog open with a toast; otherwise the
                // untrimmed text becomes the volume.
                dialog.setClickListener(view -> {
                    if (TextUtils.isEmpty(dialog.getEditText().getText().toString().trim())) {
                        ToastUtil.show(getResources().getString(R.string.input_empty));
                        return;
                    }
                    tv_ml.setText(dialog.getEditText().getText().toString());
                    dialog.dismiss();
                });
                break;
            case R.id.tv_right:
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                } else {
                    // Volumes of zero or less are rejected before anything is sent.
                    if (Float.parseFloat(tv_ml.getText().toString()) <= 0) {
                        ToastUtil.show(getString(R.string.value));
                        break;
                    }
                    if (isEffectiveDate(period, "00:00", "23:59")) {
                        try {
                            // The loading dialog is shown first and a 60-second fallback dismissal
                            // is scheduled, so the dialog closes even if no reply event arrives.
                            showProgressDialog(15);
                            dismissDelayDialog(60000);
                            if (planIndex == -1) {

                                // Every existing plan is copied with its list position as index,
                                // then the new plan is appended with an index equal to the list
                                // size. For example, two existing plans give indexes 0 and 1 and
                                // the new one gets 2, with a fluid value such as 5.0.
                                JSONArray array = new JSONArray();
                                if (planModels != null) {
                                    for (int i = 0; i < planModels.size(); i++) {
                                        JSONObject object = new JSONObject();
                                        object.put("index", i);
                                        object.put("startTime", planModels.get(i).getTime());
                                        object.put("fluid", Double.parseDouble(planModels.get(i).getMl()));
                                        array.put(object);
                                    }
                                }
                                JSONObject object = new JSONObject();
                                object.put("index", (planModels == null ? 0 : planModels.size()));
                                object.put("startTime", tv_time.getText().toString());
                                object.put("fluid", Double.parseDouble(tv_ml.getText().toString()));
                                array.put(object);
                                xmpp.SetChannelCustom_Params(name, array.toString());


                            } else {
                                // The whole list is rebuilt by position. The entry whose
                                // getIndex() equals the edited plan's getIndex() takes the
                                // on-screen time and volume, and the rest keep their stored
                                // values. With a null list the array stays empty.
                                JSONArray array = new JSONArray();
                                if (planModels != null) {
                                    for (int i = 0; i < planModels.size(); i++) {
                                        JSONObject object = new JSONObject();
                                        object.put("index", i);
                                        if (planModels.get(i).getIndex() == planModels.get(planIndex).getIndex()) {
                                            object.put("startTime", tv_time.getText().toString());
                                            object.put("fluid", Double.parseDouble(tv_ml.getText().toString()));
                                        } else {
                                            object.put("startTime", planModels.get(i).getTime());
                                            object.put("fluid", Double.parseDouble(planModels.get(i).getMl()));
                                        }
                                        array.put(object);
                                    }
                                }
                                xmpp.SetChannelCustom_Params(name, array.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A time outside the range, or one that fails to parse, shows an info
                        // dialog and sends nothing.
                        RxDialogSure dialog = new RxDialogSure(OldStyleAddSingleActivity.this);
                        dialog.setTitle(getString(R.string.not_save_plan));
                        dialog.setContent(getString(R.string.be_plan_group));
                        dialog.setSureListener(v13 -> dialog.dismiss());
                        dialog.show();
                    }
                }
                break;
        }
    }

    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, OldStyleAddSingleActivity.this);
        }
        // Events pass through RxUtil.rxSchedulerHelper() before onNext touches views. The
        // subscription is registered with the presenter and also kept in chatSubscriber.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent eventData) {
                        if (firstFlag) {
                            // The command string must match exactly, including its trailing dot.
                            if (eventData.getCmd().equals("cmd.set.titration-pump.channel-custom-params.result.")) {
                                ToastUtil.show(getString(R.string.add_success));
                                setResult(RESULT_OK);
                                finish();
                                firstFlag = false;
                            }
                        }
                        // Runs for every event, matching or not, so any incoming chat event ends
                        // the wait.
                        dismissProgressDialog();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops onNext from calling finish or touching views after destruction.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
        if (handler != null) {
            handler = null;
        }
    }


    /**
     * Parses all three times with the HH:mm pattern onto the same base date, so only hours and
     * minutes are compared. A time equal to either bound counts as inside; otherwise it must be
     * strictly after start and before end. For example, "12:30" against "00:00" and "23:59" gives
     * true, while text that does not parse returns false.
     */
    private boolean isEffectiveDate(String nowTime, String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date now = null, start = null, end = null;
        try {
            now = sdf.parse(nowTime);
            start = sdf.parse(startTime);
            end = sdf.parse(endTime);

            if (now.getTime() == start.getTime() || now.getTime() == end.getTime()) {
                return true;
            }

            Calendar date = Calendar.getInstance();
            date.setTime(now);

            Calendar begin = Calendar.getInstance();
            begin.setTime(start);

            Calendar over = Calendar.getInstance();
            over.setTime(end);
            boolean isEffect = date.after(begin) && date.before(over);
            return isEffect;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Any visible loading dialog is closed before a new one replaces it, so at most one is on
     * screen. The new dialog cannot be cancelled by the user and is shown only while the network
     * is connected; time is passed straight to CustomerLoading.
     */
    private void showProgressDialog(int time) {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(OldStyleAddSingleActivity.this, R.style.CustomDialog, time);
        customLoading.setCancelable(false);
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog created while offline is
     * kept but never shown.
     */
    private void dismissProgressDialog() {
        if (customLoading != null) {
            if (customLoading.isShowing()) {
                customLoading.dismiss();
                customLoading = null;
            }
        }
    }


    /**
     * Posts a dismissal after time milliseconds. It is not cancelled when a result closes the
     * dialog sooner; in that case customLoading is null when it runs and nothing happens.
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
