/*
 * Shows and edits the title that the controller displays on its external screen, talking to the
 * controller through XMPPService. On creation it sends a query for the current controller ID and
 * subscribes to ChatEvents on RxBus; a title-search reply with state 0 and a "title" key fills
 * tv_name. Tapping the name row opens SetUserNickActivity with type 1, and a returned nick is
 * shown and sent as the new title. The subscription is disposed in onDestroy.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.sysato.aquarium2.ui.user.activity.SetUserNickActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import io.reactivex.disposables.Disposable;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalScreenActivity extends SimpleActivity{
    AutofitTextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private SimpleRxPresenter presenter;
    private Disposable chatDisposable;
    private XMPPService xmpp;

    @Override
    protected int getLayout() {
        return R.layout.activity_external_screen;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.external_screen));
        tv_name = (AutofitTextView) findViewById(R.id.tv_name);
        xmpp = new XMPPService();
        // The payload is JSON text built by concatenation, in the form {"controllerID":"<id>"};
        // the reply arrives later as a ChatEvent.
        xmpp.contrlDisplay("{\"controllerID\":\""+AppUtils.getControllerID()+"\"}");
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }
        presenter();

    }

    @OnClick({R.id.line_name})
    public void OnClick(View view) {
        if (view.getId()==R.id.line_name){
           // Request code 239 is not checked in onActivityResult, which reacts to any RESULT_OK.
           startActivityForResult(new Intent(this, SetUserNickActivity.class).putExtra("type",1),239);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            String nick = data.getStringExtra("nick");
            if (nick != null){
                // The new nick is shown at once, before the controller answers the set command.
                tv_name.setText(nick);
                // JSONObject.quote adds the surrounding quotes and escapes the nick; for example,
                // a nick containing a double quote becomes \" inside the "title" string.
                xmpp.setContrlDisplay("{\"controllerID\":\""+AppUtils.getControllerID()+"\",\"title\":"+JSONObject.quote(nick)+"}");
            }
        }
    }

    private void presenter() {
        // The Disposable is kept in a field as well as in the presenter, so that onDestroy can
        // dispose it directly.
        presenter.addSubscribe(chatDisposable = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        JSONObject object;
                        // Command names must match exactly, including the trailing dot; other
                        // commands fall through and are ignored.
                        switch (chatEvent.getCmd()) {
                            case "cmd.search.controller.display.title.result.":
                                try {
                                    object = new JSONObject(chatEvent.getResultMsg());
                                    // getInt throws JSONException when "state" is missing, and
                                    // that is caught and logged below.
                                    if (object.getInt("state") == 0) {
                                        if (object.has("title")) {
                                            tv_name.setText(object.getString("title"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "cmd.set.controller.display.title.result.":
                                try {
                                    object = new JSONObject(chatEvent.getResultMsg());
                                    if (object.getInt("state") == 0) {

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
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the subscriber from writing to tv_name after the activity is destroyed.
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
    }
}
