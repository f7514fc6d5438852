/*
 * Lets the user pick temperature (°C/°F) and salinity (ppt/SG) units, which are stored as a
 * preference on the controller account over XMPP. At startup the screen subscribes to ChatEvent on
 * the RxBus and then sends a query keyed by the controller ID; the search reply fills temp, sal
 * and both labels. Tapping a row opens DisplaySetContentActivity with the current value. The
 * chosen result updates the label and sends an update, and a successful update reply copies temp
 * and sal into MyApplication. The subscription is disposed in onDestroy.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplaySetActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * These labels are not bound by annotation; initEventAndData looks them up by id.
     */
    TextView tv_temp;
    TextView tv_salinity;
    /**
     * A temp of 0 shows °C and any other value shows °F; a sal of 0 shows ppt and any other value
     * shows SG, matching the labels chosen in onNext.
     */
    private int temp;
    private int sal;
    /**
     * Records which row was opened last, 0 for temperature and 1 for salinity. Both rows use
     * request code 260, so onActivityResult needs this to know which value the result belongs to.
     */
    private int mode;
    private XMPPService xmpp;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;

    @Override
    protected int getLayout() {
        return R.layout.activity_dsiplay_set;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.display_set));
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        tv_salinity = (TextView) findViewById(R.id.tv_salinity);
        xmpp = new XMPPService();
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, DisplaySetActivity.this);
        }
        // Subscribed before the query, so that its reply reaches this screen.
        presenter();
        // The query body is the JSON {"userID":"<controller id>"}, with the ID inserted as is; the
        // reply arrives as cmd.search.user.pref.result.
        xmpp.setPref("{\"userID\":\"" + AppUtils.getControllerID() + "\"}");
    }

    @OnClick({R.id.line_temp, R.id.line_salinity})
    public void OnClick(View view) {
        // With no network, a tap only shows a toast and the chooser does not open.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        Intent intent = new Intent(this,DisplaySetContentActivity.class);
        switch (view.getId()) {
            case R.id.line_temp:
                mode = 0;
                // The current value goes out as "type" so that the chooser can mark the selected
                // option.
                intent.putExtra("type",temp);
                break;
            case R.id.line_salinity:
                mode = 1;
                intent.putExtra("type",sal);
                break;
        }
        intent.putExtra("mode",mode);
        startActivityForResult(intent, 260);
    }

    private void presenter() {
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // The switch compares command strings, and any other command is ignored.
                        switch (chatEvent.getCmd()) {
                            // This is the update reply. With state 0, the values already held in
                            // temp and sal are stored in MyApplication; onActivityResult set them
                            // before it sent the update. Any other state leaves them on this
                            // screen only.
                            case "cmd.update.user.pref.result.":
                                try {
                                    JSONObject jsonObject = new JSONObject(chatEvent.getResultMsg());
                                    int state = jsonObject.getInt("state");
                                    if (state != 0) {
                                        return;
                                    } else {
                                        MyApplication.getInstance().setTemp(temp);
                                        MyApplication.getInstance().setSal(sal);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // This is the search reply. With state 0 and a "prefs" object, "t" and
                            // "sal" are read; for example, {"t":1,"sal":0} shows °F and ppt. A
                            // reply without "prefs" changes nothing. If "sal" is missing, the
                            // JSONException is caught after temp has already been updated.
                            case "cmd.search.user.pref.result.":
                                try {
                                    JSONObject jsonObject = new JSONObject(chatEvent.getResultMsg());
                                    int state = jsonObject.getInt("state");
                                    if (state != 0) {
                                        return;
                                    }
                                    if (jsonObject.has("prefs")) {
                                        jsonObject = jsonObject.getJSONObject("prefs");
                                        temp = jsonObject.getInt("t");
                                        if (temp == 0){
                                            tv_temp.setText("°C");
                                        }else {
                                            tv_temp.setText("°F");
                                        }
                                        sal = jsonObject.getInt("sal");
                                        if (sal == 0){
                                            tv_salinity.setText("ppt");
                                        }else{
                                            tv_salinity.setText("SG");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, such as one closed with back, leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String result = data.getStringExtra("result");
        if (result != null) {
            if (mode == 0){
                temp = data.getIntExtra("type",0);
                tv_temp.setText(result);
                // Only the changed field is sent; for example, choosing °F sends {"t":1}.
                xmpp.updatePref("{\"t\":" + temp + "}");
            }else{
                sal = data.getIntExtra("type",0);
                tv_salinity.setText(result);
                xmpp.updatePref("{\"sal\":" + sal + "}");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatSubscriber != null) {
            // Disposing stops onNext from touching views after the screen is destroyed.
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }
}
