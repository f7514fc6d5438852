/*
 * Drives the registration and password reset screens through the XMPP service. Each action shows a
 * progress indicator, asks the service for a Flowable of result strings and subscribes to it with
 * addSubscribe. A result string that holds an xml:lang='en'> payload is parsed for a
 * five-character code and turned into a toast; any other string is shown as a toast unchanged.
 * attachView also starts listening for ChatEvent messages on the RxBus.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.RegisterContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Holds the Flowable from the latest register or resetPwd call; each call overwrites it.
     */
    Flowable<String> flowable;
    @Inject
    public RegisterPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(RegisterContract.View view) {
        super.attachView(view);

        registerEvent();
    }

    /**
     * Subscribes to ChatEvent messages on the RxBus and hands each event's command and result text
     * to paraseData.
     */
    private void registerEvent() {
        addSubscribe(
                RxBus.getDefault().toFlowable(ChatEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                            @Override
                            public void onNext(ChatEvent chatEvent) {
                                Logger.i("chatEvent:"+chatEvent.getCmd());
                                paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                            }
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // An error ends an RxJava subscription, so subscribing again keeps
                                // the presenter receiving events after a failure.
                                registerEvent();
                            }
                        })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){

        }
    }

    /**
     * Starts registration and handles each string the service emits. When the string equals the
     * register_success resource, every activity tracked by MyApplication is finished and the view
     * goes back to the login screen.
     */
    @Override
    public void register(Activity activity,String account, String pwd, String phone) {
        mView.showCircleProgress(3,3000);
        flowable = mXMPPService.register(activity,account,pwd,phone);
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String >(mView) {
                    @Override
                    public void onNext(String msg) {
                        Logger.i("error code:"+msg);
                        // Error replies put a code right after the xml:lang='en'> marker. For
                        // "...xml:lang='en'>-4139 abc</text>", s is "xml:lang='en'>-4139 abc" and
                        // code is the first five characters after the marker, "-4139".
                        if(null!=msg && msg.contains("xml:lang='en'>")) {
                            Logger.i("error s:");
                            try {
                                String s = msg.substring(msg.indexOf("xml:lang='en'>"), msg.indexOf("</text>"));
                                String code = msg.split("xml:lang='en'>")[1].substring(0,5);
                                // Only code -4139 with a space in its text shows the second
                                // space-separated token, "abc" in the example, in quotes before
                                // the have_register_phone string. Any other code is looked up by
                                // AppUtils.getErrorDescription.
                                if(code.equals("-4139")&&s.contains(" ")){
                                    ToastUtil.show("\""+s.split(" ")[1]+"\""+MyApplication.getInstance().getString(R.string.have_register_phone));
                                }else{
                                    ToastUtil.show(AppUtils.getErrorDescription(code, MyApplication.getInstance()));

                                }
                            }catch (Exception e){
                                // Parsing fails if </text> is missing or fewer than five
                                // characters follow the marker. Such a failure ends up here and
                                // shows the parse-error string.
                                ToastUtil.show(MyApplication.getInstance().getString(R.string.parase_register_errcode_error));
                            }
                            // Progress is dismissed on this path after the toast, whether or not
                            // parsing succeeded.
                            mView.dismissProgress();
                        }else {
                            ToastUtil.show(msg);
                        }
                        if(msg.equals(MyApplication.getInstance().getString(R.string.register_success))) {
                            MyApplication.finishAll();
                            mView.backUserLoginAct();
                        }
                    }
                }));
    }

    /**
     * Requests a password change. A message that contains both the change_pwd_success string and
     * an '=' counts as success, and the view gets the segment after the first '='. For example,
     * "done=xyz" passes "xyz".
     */
    @Override
    public void resetPwd(String username, String newPwd, String phone, String md5Value) {
        mView.showCircleProgress(8,3000);
        flowable = mXMPPService.changePassword(username,newPwd,phone,md5Value);
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String >(mView) {
                    @Override
                    public void onNext(String msg) {
                        if(msg.contains(MyApplication.getInstance().getString(R.string.change_pwd_success))&&msg.contains("=")) {
                            mView.dismissProgress();
                            mView.resetPwdSuccess(msg.split("=")[1]);
                        }else {
                            // Error replies are parsed the same way as in register, but a parse
                            // failure shows the erro_username_or_pwd string instead.
                            if (null != msg && msg.contains("xml:lang='en'>")) {
                                Logger.i("error s:");
                                try {
                                    String s = msg.substring(msg.indexOf("xml:lang='en'>"), msg.indexOf("</text>"));
                                    String code = msg.split("xml:lang='en'>")[1].substring(0, 5);
                                    if (code.equals("-4139") && s.contains(" ")) {
                                        ToastUtil.show("\"" + s.split(" ")[1] + "\"" + MyApplication.getInstance().getString(R.string.have_register_phone));
                                    } else {
                                        ToastUtil.show(AppUtils.getErrorDescription(code, MyApplication.getInstance()));

                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(MyApplication.getInstance().getString(R.string.erro_username_or_pwd));
                                }
                                mView.dismissProgress();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    }
                }));
    }
}
