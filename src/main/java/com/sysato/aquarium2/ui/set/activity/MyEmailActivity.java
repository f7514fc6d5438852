/*
 * Collects an email address and sends it to the server over XMPP as an email push setting. The
 * title-bar confirm action rejects empty input, shows a non-cancelable loading dialog and sends
 * {"switchState":1,"email":...}. A ChatEvent listener on the RxBus closes the dialog on any event.
 * On the cmd.set.email.push.result. reply, it returns the entered address to the caller as
 * "pushEmail" with RESULT_OK and finishes. A Handler closes the dialog after 60 seconds if no
 * reply arrives first.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEmailActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * This field is not bound by annotation; initEventAndData looks it up by id.
     */
    EditText et_email;
    private SimpleRxPresenter presenter;
    private Disposable chatDisposable;
    private XMPPService xmpp;
    /**
     * Set true in initEventAndData; onNext checks it before returning the result.
     */
    private boolean isFirst;
    /**
     * The loading dialog currently in use, or null when there is none.
     */
    private CustomerLoading customLoading;

    Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_email;
    }

    @Override
    protected void initEventAndData() {
        isFirst = true;
        tv_title.setText(getString(R.string.my_email));
        tv_right.setText(getString(R.string.sure));
        et_email = (EditText) findViewById(R.id.et_email);
        // This listener is set before xmpp is assigned below, but it reads xmpp only on a tap,
        // after initEventAndData has finished.
        tv_right.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_email.getText())) {
                ToastUtil.show(getString(R.string.input_empty));
                return;
            }
            try {
                showProgressDialog(0);
                // Timeout in milliseconds, so the dialog closes after one minute even if no reply
                // comes.
                dismissDelayDialog(60000);
                JSONObject send = new JSONObject();
                send.put("switchState",1);
                // JSONObject quotes and escapes the entered text, so the address does not need
                // escaping by hand.
                send.put("email", et_email.getText().toString());
                xmpp.emailPush(send.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        xmpp = new XMPPService();
        presenter();
    }

    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, MyEmailActivity.this);
        }
        presenter.addSubscribe(chatDisposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Any event on the bus closes the dialog, not only the email reply.
                        dismissProgressDialog();
                        // The reply's content is not read; its arrival alone leads to returning
                        // the address.
                        if (chatEvent.getCmd().equals("cmd.set.email.push.result.")) {
                            if (isFirst) {
                                Intent intent = new Intent();
                                // The field is read again here, so any edits made while waiting
                                // are what gets returned.
                                intent.putExtra("pushEmail", et_email.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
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
        if (chatDisposable != null) {
            // Disposing stops onNext from running after the screen is destroyed.
            chatDisposable.dispose();
        }
        xmpp=null;
        presenter = null;
        if(handler!=null){
            handler = null;
        }
    }

    private void showProgressDialog(int type) {
        // An open dialog is closed before a new one replaces it, so at most one is shown.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(this, R.style.CustomDialog, type);
        customLoading.setCancelable(false);
        // Without a network the dialog is created but not shown. In that case
        // dismissProgressDialog does nothing, because isShowing is false.
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
    }

    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            // Resetting to null makes later dismiss calls do nothing.
            customLoading = null;
        }
    }

    private void dismissDelayDialog(int time) {
        // The delay is in milliseconds and runs on the handler created with this activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, time);
    }
}
