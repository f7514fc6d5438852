/*
 * Renames the controller whose ID arrives in the "name" extra. Tapping Done sends the typed name
 * through XMPPService.SetMonitorNick, and the reply comes back on RxBus as a ChatEvent with cmd
 * "cmd.set.controller.nick.result.". On state "0" it renames the matching entry in MyApplication's
 * monitor list and finishes. Any other state shows a toast with the text from
 * AppUtils.getErrorDescription.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.text.TextUtils;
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
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;
import com.sysato.aquarium2.widget.CommonSubscriber;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyControllerNameActivity extends SimpleActivity {
    private SimpleRxPresenter presenter;
    private Disposable chatDisposable;
    private XMPPService xmpp;
    /**
     * Holds the "name" extra, which is compared with getMoitorId() and so serves as the controller
     * ID, not as a display name.
     */
    private String moitorId;
    @BindView(R.id.et_input)
    ClearEditTextView et_input;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Set true on init and cleared after the first successful reply, so that later success replies
     * are ignored; a failure leaves it true, so a retry is still handled.
     */
    private boolean isFirst ;

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.reset_name));
        tv_right.setText(getString(R.string.done));
        moitorId= getIntent().getStringExtra("name");
        isFirst=true;
        if (xmpp==null){
            xmpp = new XMPPService();
        }
        presenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_controller_name;
    }


    @OnClick({R.id.tv_right})
    public void OnClick(View view) {
          if (R.id.tv_right == view.getId()){
              // Empty input sends nothing and shows no message.
              if (TextUtils.isEmpty(et_input.getText())){
                  return;
              }
              xmpp.SetMonitorNick(moitorId,et_input.getText().toString());
          }
    }

    private void presenter() {
        if (presenter==null){
            presenter = new SimpleRxPresenter(xmpp,this);
        }
        presenter.addSubscribe(chatDisposable = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        if (chatEvent.getCmd().equals("cmd.set.controller.nick.result.")){
                            if (isFirst) {
                                try {
                                    JSONObject obj = new JSONObject(chatEvent.getResultMsg());
                                    // getString also accepts a numeric state, because org.json
                                    // turns the number 0 into "0".
                                    if (obj.getString("state").equals("0")) {
                                        isFirst = false;
                                        // A linear search renames only the first entry with this
                                        // ID; the name is read from the input at reply time, and
                                        // if no entry matches the screen still finishes.
                                        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                                            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(moitorId)) {
                                                MyApplication.getMonitorInfoBeanList().get(i).setName(et_input.getText().toString());
                                                break;
                                            }
                                        }
                                        finish();
                                    } else {
                                        // The state code is turned into readable text, and the
                                        // screen stays open so the user can try again.
                                        ToastUtil.show(AppUtils.getErrorDescription(obj.getString("state"), ModifyControllerNameActivity.this));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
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
        // Disposing stops further ChatEvents from reaching the subscriber, which could otherwise
        // call finish() on a destroyed activity.
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
    }
}
