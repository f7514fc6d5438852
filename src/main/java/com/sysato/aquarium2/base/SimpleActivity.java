/*
 * Base for every screen that extends it. onCreate hides the title bar, sets the subclass layout,
 * binds views, runs the onViewCreated hook, registers a locale receiver and a screen on/off
 * receiver, styles the status bar, records the activity with MyApplication, and ends with
 * initEventAndData. onDestroy undoes those registrations. The XMPP session is revived from three
 * places, onNetChange, onResume and screen-on, and each calls XMPPService.reLogin only when the
 * static connection exists but is neither authenticated nor connected and the stored "isLogout"
 * flag is false. While resumed, the activity is registered on EventBus and turns logout and alarm
 * notices into dialogs shared through MyApplication.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.broadcasts.NetBroadcastReceiver;
import com.sysato.aquarium2.model.event.AlertMsgEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.RxBarTool;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimpleActivity extends SupportActivity implements NetBroadcastReceiver.NetEvevt {

    /**
     * Same object as this, set in onCreate; the event handler uses it to build dialogs and
     * intents.
     */
    protected Activity mContext;
    /**
     * Released in onDestroy so the bound views are not held after the screen is gone.
     */
    private Unbinder mUnBinder;
    /**
     * Assigned only by initMainToolBar; setToolBar does not store its argument here.
     */
    Toolbar toolbar;
    /**
     * Static and overwritten by every onCreate, so it refers to the most recently created screen.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * Only isNetConnect and reConnectService check this; the onResume and screen-on reconnection
     * paths ignore it.
     */
    public boolean isNeedLogin = true;//是否需要重连的通信
    LanguageReceiver languageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBarTool.noTitle(this);//隐藏ActionBar

        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayout());

        mUnBinder = ButterKnife.bind(this);
        // mContext and evevt are set before onViewCreated, so the BaseActivity hook (injection and
        // presenter attach) already sees them.
        mContext = this;
        evevt=this;
        onViewCreated();
        // The filter is kept in a field; it carries only the locale-change action for
        // LanguageReceiver.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        languageReceiver = new LanguageReceiver();
        registerReceiver(languageReceiver, intentFilter);
        registSreenStatusReceiver();

        RxBarTool.setStatusBarColor(this, R.color.transparent);//透明
        RxBarTool.StatusBarLightMode(mContext);//设置状态栏图标为深色
        MyApplication.getInstance().addActivity(SimpleActivity.this);
        // Runs last, after the receivers are registered and the activity is listed with
        // MyApplication, so subclasses can rely on views and presenter being ready.
        initEventAndData();
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * Starts at 0, so calling isNetConnect before any onNetChange takes the 0 branch.
     */
    private int netMobile;

    /**
     * Both 1 and 0 return true and try to reconnect, 0 also showing a toast; -1 shows the
     * disconnected toast and returns false; any other value returns false silently. Example:
     * netMobile 0, isNeedLogin true and a stored "isLogout" of false gives a toast, a
     * reConnectService call and true.
     */
    public boolean isNetConnect() {
        // Defaults to true, so with no stored value the user counts as logged out and no
        // reconnection is attempted.
        boolean isNick = SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);
        if (netMobile == 1) {
            if (isNeedLogin&&!isNick) {
                reConnectService();//重连
            }
            return true;
        } else if (netMobile == 0) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.switched_to_mobile_network));
            if (isNeedLogin&&!isNick) {
                reConnectService();
            }
            return true;
        } else if (netMobile == -1) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.net_is_disconnected));
            return false;
        }
        return false;
    }

    /**
     * 重连
     */
    public void reConnectService() {
        String userName = SharedPreferencesUtil.getString(getApplicationContext(), "userName", "");
        String password = SharedPreferencesUtil.getString(getApplicationContext(), "password", "");
        boolean isNick = SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);
        // A null connection also blocks this; after the logout dialog nulls it, nothing here logs
        // back in.
        if (isNeedLogin&&!isNick&&XMPPService.mXMPPTCPConnection != null && !XMPPService.mXMPPTCPConnection.isAuthenticated() &&
                !XMPPService.mXMPPTCPConnection.isConnected()) {
            Logger.i("reConnectService_重登：userName：" + userName + ",isNick:" + isNick);
            XMPPService.reLogin(this, userName, password);
            // Cleared right after reLogin is issued; whether the login succeeded is not checked
            // here.
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "anonymous", false);
        }
    }

    /**
     * Does nothing until initMainToolBar has stored the toolbar.
     */
    void setBackImg(int resourceId) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(resourceId);
        }
    }


    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through SupportActivity's back handling rather than calling finish
                // directly.
                onBackPressedSupport();
            }
        });
    }

    public Toolbar initMainToolBar(String name) {
        // The layout must contain R.id.toolbar holding an R.id.maintoolbar_title TextView; the
        // title is shown there and the built-in title is hidden.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mainTitle = (TextView) toolbar.findViewById(R.id.maintoolbar_title);
        mainTitle.setText(name);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Set after the up button is enabled, so this drawable replaces the default up icon.
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        // BaseActivity.onDestroy has already detached the presenter and dismissed its dialog
        // before calling this.
        super.onDestroy();
        MyApplication.getInstance().removeActivity(SimpleActivity.this);//注销移除Activity
        // Both receivers were registered in onCreate, so each is unregistered once here.
        unregisterReceiver(languageReceiver);
        unregisterReceiver(mScreenStatusReceiver);
        this.mUnBinder.unbind();
        //销毁时，取消注册订阅者
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty hook that runs after binding but before the receivers are registered and before
     * initEventAndData.
     */
    protected void onViewCreated() {
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public static void hideSoftKeyboard(Activity activity) {
        // The activity must have a focused view, whose window token identifies the input to hide.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * The default EventBus thread mode delivers on the posting thread, hence the runOnUiThread
     * hop. Only the resumed activity is registered, so it alone receives the event.
     */
    @Subscribe
    public void onEventMainThread(final AlertMsgEvent type) {
        final String cmd = type.getCmd();
        Logger.i("onEventMainThread:" + cmd);
        // Every branch runs inside the try below; any exception is only logged, so one bad notice
        // does not stop later ones.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The logout dialog is static in MyApplication, so only one exists across all
                    // screens; a second notice while it is visible returns at once.
                    if (cmd.equals("cmd.notify.user.logout")) {
                        if (MyApplication.rxDialogSureCancel1 != null && MyApplication.rxDialogSureCancel1.isShowing()) {
                            return;
                        }
                        MyApplication.rxDialogSureCancel1 = new RxDialogSureCancel(mContext);
                        MyApplication.rxDialogSureCancel1.setCancel(getString(R.string.relogin));
                        MyApplication.rxDialogSureCancel1.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//设置Window类型
                        MyApplication.rxDialogSureCancel1.setCancelable(false);
                        MyApplication.rxDialogSureCancel1.setCanceledOnTouchOutside(false);

                        MyApplication.rxDialogSureCancel1.setSure(getString(R.string.exits));
                        MyApplication.rxDialogSureCancel1.setTitle(getString(R.string.off_line_notification));//默认提示
                        MyApplication.rxDialogSureCancel1.setContent(getString(R.string.off_line_content));
                        // Exit: disconnects on a background thread, because disconnecting does
                        // network work, and the static connection is set to null so the
                        // reconnection checks skip it. It then finishes every activity and starts
                        // ImportantActivity. Setting "is_first" to true keeps the next onResume or
                        // screen-on from logging back in.
                        MyApplication.rxDialogSureCancel1.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApplication.rxDialogSureCancel1.dismiss();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (XMPPService.mXMPPTCPConnection != null) {
                                            XMPPService.mXMPPTCPConnection.disconnect();
                                            XMPPService.mXMPPTCPConnection = null;
                                        }
                                    }
                                }).start();

                                ToastUtil.show(getString(R.string.toast_exit_success));
                                MyApplication.finishAll();
                                MyApplication.clearList();
                                SharedPreferencesUtil.setLoginStatus(MyApplication.getInstance(), "loginStatus", 0);
                                SharedPreferencesUtil.setBoolean(getApplicationContext(), "isLogout", true);
                                Intent intent = new Intent(MyApplication.getInstance(), ImportantActivity.class);
                                startActivity(intent);
                                MyApplication.rxDialogSureCancel1 = null;
                                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
                                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", false);
                            }
                        });
                        // Logs back in with the stored credentials; the dialog field is not
                        // cleared, but a dismissed dialog no longer counts as showing, so a later
                        // notice can build a new one.
                        MyApplication.rxDialogSureCancel1.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApplication.rxDialogSureCancel1.dismiss();
                                String userName = SharedPreferencesUtil.getString(getApplicationContext(), "userName", "");
                                String password = SharedPreferencesUtil.getString(getApplicationContext(), "password", "");
                                Logger.i("重登：userName：" + userName);
                                XMPPService.reLogin(SimpleActivity.this, userName, password);
                                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", false);
                            }
                        });
                        // A freshly built dialog is not showing yet, so the show branch is the one
                        // taken.
                        if (MyApplication.rxDialogSureCancel1.isShowing()) {
                            MyApplication.rxDialogSureCancel1.dismiss();
                        } else {
                            MyApplication.rxDialogSureCancel1.show();
                        }

                        // Setting "isLogout" to true blocks every automatic reconnection path
                        // until something stores false again.
                        SharedPreferencesUtil.setBoolean(getApplicationContext(), "isLogout", true);
                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", true);
                    } else if (cmd.equals("cmd.notify.controller.alarm.")) {//设备报警
                        // On a parse error or a missing "unitID" key, unitID stays empty, the
                        // controller branch is skipped, and the alarm dialog below still appears.
                        String resultMsg = type.getResultMsg();
                                JSONObject jsonObject = null;
                                String unitID = "";
                                try {
                                    jsonObject = new JSONObject(resultMsg);
                                    unitID = jsonObject.getString("unitID");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                        if (unitID.contains("Controller")) {//中控器下线时做提示
                            Logger.i("中控器掉线：" + type.getResultMsg());
                            {
                                // Each monitor whose id equals the stored "dcontroller" id is
                                // marked offline, and every entry is logged; the online preference
                                // and toast below follow even when none matches.
                                for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                                    if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(SharedPreferencesUtil.getUserId(MyApplication.getInstance(), "dcontroller"))) {
                                        MyApplication.getMonitorInfoBeanList().get(i).setOnLine(false);
                                    }
                                    Logger.i("HEIHEI:" + MyApplication.getMonitorInfoBeanList().get(i).getMoitorId() + "-" + MyApplication.getMonitorInfoBeanList().get(i).isOnLine());
                                }
                                SharedPreferencesUtil.setBoolean(BaseActivity.mActivity, "monitor_is_online", false);
                                ToastUtil.show(getString(R.string.monitor_dropped));
                            }
                        }

                        // The alarm dialog is also shared through MyApplication; while it is
                        // visible, a further alarm only updates the online state above.
                        if (MyApplication.rxDialogSureCancel2 != null && MyApplication.rxDialogSureCancel2.isShowing()) {
                            return;
                        }

                        MyApplication.rxDialogSureCancel2 = new RxDialogSureCancel(mContext);
                        MyApplication.rxDialogSureCancel2.setCancel(getString(R.string.cancel));
                        MyApplication.rxDialogSureCancel2.setSure(getString(R.string.sure));
                        MyApplication.rxDialogSureCancel2.setTitle(getString(R.string.alert));//默认提示
                        MyApplication.rxDialogSureCancel2.setContent(getString(R.string.recive_alert));//点击确定后跳转至报警页面
                        MyApplication.rxDialogSureCancel2.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApplication.rxDialogSureCancel2.cancel();//关掉此提示框
                                Intent intent = new Intent(mContext, NewAlarmActivity.class);
                                startActivity(intent);
                            }
                        });
                        MyApplication.rxDialogSureCancel2.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApplication.rxDialogSureCancel2.cancel();
                            }
                        });
                        // The dialog was just created, so this check passes and it is shown.
                        if (!MyApplication.rxDialogSureCancel2.isShowing()) {
                            MyApplication.rxDialogSureCancel2.show();
                        }

                    } else if (cmd.equals(BaseActivity.mActivity.getString(R.string.no_found_user))) {//设备掉线
                        ToastUtil.show(getString(R.string.monitor_dropped));
                    } else if (cmd.equals("连接网络")) {
                    }
                } catch (Exception e) {
                    Logger.i("error:" + e.getMessage());
                }

            }
        });
    }

    /**
     * Created and registered from onCreate, unregistered in onDestroy.
     */
    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * The notices' dialogs belong to the screen in front: one shown by a screen behind it would not
     * be seen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws on a second registration, hence the check. onPause unregisters, so
        // only the screen in front receives events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册消息总线
        }
        SharedPreferencesUtil.getBoolean(this, "isneedrefresh", false);

        String userName = SharedPreferencesUtil.getString(getApplicationContext(), "userName", "");
        String password = SharedPreferencesUtil.getString(getApplicationContext(), "password", "");
        boolean isNick = SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);

        if (XMPPService.mXMPPTCPConnection != null && !XMPPService.mXMPPTCPConnection.isAuthenticated() && !XMPPService.mXMPPTCPConnection.isConnected()) {
            // A true "is_first" skips the login; since "is_first" is then cleared whenever this
            // block is reached, only a later pass can call reLogin. Example: after the logout
            // dialog sets "is_first" true and nulls the connection, the whole block is skipped and
            // the flag stays true.
            boolean isFirstStart = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_first", true);
            if (!isFirstStart&&!isNick) {
                XMPPService.reLogin(this, userName, password);
                Logger.i("onResume_重登：userName：" + userName + "-isNick:" + isNick);
                // Cleared here after reLogin is issued; the login result is not waited for.
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", false);
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "anonymous", false);
            }
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", false);
        }
    }

    /**
     * Screen on/off broadcasts are delivered only to receivers registered at run time, so this is
     * done from onCreate.
     */
    private void registSreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);  //屏幕开
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);  //屏幕灭屏
        registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }


    IntentFilter intentFilter;

    /**
     * Only logs the locale change; nothing is reloaded.
     */
    public class LanguageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            Log.d("rocky", " LanguageReceiver onReceive");
        }
    }


    /**
     * Inner class, so it reaches the enclosing activity's context and preferences; the two strings
     * match Intent.ACTION_SCREEN_ON and ACTION_SCREEN_OFF.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是开屏广播
            if (SCREEN_ON.equals(intent.getAction())) {
                Logger.i("屏幕打开");
                String userName = SharedPreferencesUtil.getString(getApplicationContext(), "userName", "");
                String password = SharedPreferencesUtil.getString(getApplicationContext(), "password", "");
                boolean isNick = SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);

                // Same check and flag updates as onResume, so turning the screen on revives the
                // session the same way.
                if (XMPPService.mXMPPTCPConnection != null && !XMPPService.mXMPPTCPConnection.isAuthenticated() && !XMPPService.mXMPPTCPConnection.isConnected()) {
                    boolean isFirstStart = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_first", true);
                    if (!isFirstStart&&!isNick) {
                        XMPPService.reLogin(SimpleActivity.this, userName, password);
                        Logger.i("SCREEN_ON_重登：userName：" + userName + "-isNick:" + isNick);
                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", false);
                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "anonymous", false);
                    }
                    SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", false);
                }

            } else if (SCREEN_OFF.equals(intent.getAction())) {  //屏幕灭屏广播

            }
        }
    }

    /**
     * Its signature matches what a layout's android:onClick attribute calls.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * 保存一个Activity
     *
     * @param name
     * @param activity
     */
    public static void addActivity(String name, Activity activity) {
        // HashMap.put replaces an entry with the same name without finishing the activity it held.
        map.put(name, activity);
    }

    /**
     * 关闭所有保存的Activity
     */
    public static void clearActivity() {
        // Finishes every stored activity, then empties the map so none is finished twice.
        if (map != null) {
            for (Map.Entry<String, Activity> entry : map.entrySet()) {
                Activity activity1 = entry.getValue();
                activity1.finish();
            }
            map.clear();
        }
    }

    /**
     * Static, so the activities stay referenced until clearActivity runs.
     */
    private static Map<String, Activity> map = new HashMap<>();//保存的Activity

    public void startActivity(Class clazz) {
        // The intent is built from this activity, so the target starts in its task.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);

    }
}
