/*
 * Shows the detail entries of one log. It reads a log id and a display name from the launching
 * intent, sends the id over XMPP with actionLog, and fills the list when the matching ChatEvent
 * arrives on RxBus. The reply handler builds a headline from the first entry's timestamp,
 * formatted by device language, then turns every entry into a FailureDetailLogModel for
 * LogDetailsAdapter. The RxBus subscription links setup to teardown, and onDestroy disposes it.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.FailureDetailLogModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.mian.adapter.LogDetailsAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogDetailsActivity extends SimpleActivity{


    /**
     * Id of the log to load, from the "autoId" extra; 0 when that extra is absent.
     */
    private int autoId;
    /**
     * Found with findViewById in initEventAndData rather than bound, like tv_day below.
     */
    ListView lv_detail;
    TextView tv_day;
    private XMPPService xmpp = new XMPPService();
    /**
     * Handle to the RxBus subscription, kept so onDestroy can dispose it and stop callbacks into a
     * destroyed activity.
     */
    private CommonSubscriber<ChatEvent> chatSubscriber;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.intell_failure_details));
        autoId = getIntent().getIntExtra("autoId", 0);
        tv_name.setText(getIntent().getStringExtra("nick"));
        tv_day = findViewById(R.id.tv_day);
        lv_detail = findViewById(R.id.lv_detail);
        // The request body has a single field: {"logID": autoId}.
        JSONObject job = new JSONObject();
        try {
            job.put("logID", autoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answer arrives as a ChatEvent on RxBus and is handled in the subscriber below, which
        // is set up before the request is sent.
        SimpleRxPresenter presenter = new SimpleRxPresenter(xmpp, this);
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Every ChatEvent on the bus reaches this subscriber, so only the log-time
                        // result command is handled and all others fall through to default.
                        switch (chatEvent.getCmd()) {
                            case "cmd.search.auto.act.log.time.result.":
                                try {
                                    JSONObject object = new JSONObject(chatEvent.getResultMsg());
                                    // Any state other than 0 ends handling with no change to the
                                    // screen.
                                    if (object.getInt("state") != 0) {
                                        return;
                                    }
                                    List<FailureDetailLogModel> failureDetailLogModels = new ArrayList<>();
                                    JSONArray data = object.getJSONObject("detail").getJSONArray("logs");

                                    // The headline uses the first entry only. An empty logs array
                                    // makes getJSONObject(0) throw JSONException, which is caught
                                    // below, so no list is shown.
                                    if (data.getJSONObject(0).has("st")) {
                                        // st holds a date and a time separated by a space; the
                                        // part before the first space is the yyyy-MM-dd date.
                                        String day = data.getJSONObject(0).getString("st").split(" ")[0];
                                        // Ordered to match Calendar.DAY_OF_WEEK minus one: Sunday
                                        // (1) gives index 0, the intell_7 string, and Saturday (7)
                                        // gives index 6, intell_6.
                                        String[] weeks = {getString(R.string.intell_7),
                                                getString(R.string.intell_1),
                                                getString(R.string.intell_2),
                                                getString(R.string.intell_3),
                                                getString(R.string.intell_4),
                                                getString(R.string.intell_5),
                                                getString(R.string.intell_6)
                                        };
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        Calendar calendar = Calendar.getInstance();
                                        // If the date does not parse, the calendar keeps the
                                        // current time, so the weekday shown is today's.
                                        try {
                                            calendar.setTime(sdf.parse(day));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        int position = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                                        if (position < 0) {
                                            position = 0;
                                        }
                                        // Chinese locales show the date as received followed by
                                        // the weekday; other locales get weekday, month name, day
                                        // and year.
                                        if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                                            tv_day.setText(day + " " + weeks[position]);
                                        } else {
                                            // Slot 0 is blank so the month number indexes its name
                                            // directly: a month field of 07 parses to 7 and picks
                                            // months[7], the july string.
                                            String[] months = {"",getString(R.string.january),getString(R.string.february),
                                                    getString(R.string.march),getString(R.string.april),getString(R.string.may),getString(R.string.june),
                                                    getString(R.string.july),getString(R.string.august),getString(R.string.september),getString(R.string.october),
                                                    getString(R.string.november),getString(R.string.december)};
                                            // Only a date with at least three dash-separated parts
                                            // is formatted; otherwise tv_day keeps its previous
                                            // text.
                                            if (day.split("-").length > 2) {
                                                // A month number above 12 has no name in the array,
                                                // so the raw month text is shown instead of indexing
                                                // past its end.
                                                if (Integer.parseInt(day.split("-")[1]) > 12) {
                                                    tv_day.setText(weeks[position]+" "+day.split("-")[1]+" "+day.split("-")[2]+" "+day.split("-")[0]);
                                                } else {
                                                    tv_day.setText(weeks[position]+" "+months[Integer.parseInt(day.split("-")[1])]+","+day.split("-")[2]+","+day.split("-")[0]);
                                                }
                                            }
                                        }
                                    }

                                    // Each entry becomes one row. code, type, st, info and
                                    // info.act are required; a missing one throws JSONException,
                                    // which abandons the whole list.
                                    for (int i = 0; i < data.length(); i++) {
                                        FailureDetailLogModel model = new FailureDetailLogModel();
                                        JSONObject job = data.getJSONObject(i);
                                        model.setCode(job.getInt("code"));
                                        model.setType(job.getInt("type"));
                                        // Only the token after the first space in st, the time, is
                                        // kept for the row, since the date is in the headline.
                                        model.setSt(job.getString("st").split(" ")[1]);
                                        JSONObject info = job.getJSONObject("info");
                                        model.setAct(info.getString("act"));
                                        // chan and unit are optional and stay unset on the model
                                        // when absent.
                                        if (info.has("chan")) {
                                            model.setChan(info.getString("chan"));
                                        }
                                        if (info.has("unit")) {
                                            model.setUnit(info.getString("unit"));
                                        }
                                        failureDetailLogModels.add(model);
                                    }
                                    // Each matching reply sets a new adapter, replacing any
                                    // earlier list.
                                    lv_detail.setAdapter(new LogDetailsAdapter(LogDetailsActivity.this,failureDetailLogModels));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
        // Sends the request through the same XMPPService instance that was handed to the
        // presenter.
        xmpp.actionLog(job.toString());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_log_details;
    }
}
