/*
 * Restores an XMPP session after it drops. When the connection closes with an error while
 * authenticated, or when a reconnection fails, a Timer runs timetask after logintime milliseconds.
 * timetask reads the saved user name and password and, if both are present, rebuilds XMPPService's
 * static connection and calls login. login runs on its own thread: it connects and authenticates
 * the shared XMPPService.mXMPPTCPConnection, saves the credentials, attaches a new listener and
 * wires the roster to the app's XMPPService. Any failure is posted on RxBus as a "login" ChatEvent
 * carrying the connect_failed string, and the other callbacks only log.
 */
package com.sysato.aquarium2.model.xmpp;

import android.app.Activity;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;

public class XMPPConnectionListener  implements ConnectionListener {
    /**
     * Each scheduled retry replaces this field, so it holds only the most recent Timer.
     */
    private Timer tExit;
    /**
     * Delay in milliseconds before a relogin attempt; 2000 means the retry runs two seconds after
     * the drop.
     */
    private int logintime = 2000;
    /**
     * Serves as the Context for preferences and string resources, and is handed to each listener
     * that login creates.
     */
    Activity activity;

    public XMPPConnectionListener(Activity activity){
        this.activity=activity;
    }
    @Override
    public void connected(XMPPConnection connection) {
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
    }

    @Override
    public void connectionClosed() {
        Logger.i(
                "---------connectionClosed---------" + AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Logger.i("connectionClosedOnError：" + e.toString());
        // Only a session that was authenticated is torn down and retried; an unauthenticated drop
        // schedules nothing here.
        if (XMPPService.mXMPPTCPConnection.isAuthenticated()) {
            XMPPService.mXMPPTCPConnection.disconnect();
            tExit = new Timer();
            tExit.schedule(new timetask(), logintime);
        }
    }

    @Override
    public void reconnectionSuccessful() {
        Logger.i("reconnectionSuccessful重连成功");
    }

    @Override
    public void reconnectingIn(int seconds) {
        // Logs the current authentication state rather than the seconds value.
        Logger.i("reconnectingIn=" + XMPPService.isAuthenticated());
    }

    @Override
    public void reconnectionFailed(Exception e) {
        // Unlike connectionClosedOnError there is no authentication check, so every failed
        // reconnection schedules another login attempt.
        tExit = new Timer();
        tExit.schedule(new timetask(), logintime);
    }


    class timetask extends TimerTask {
        @Override
        public void run() {
            String userName = SharedPreferencesUtil.getString(activity, "userName", "");
            String password = SharedPreferencesUtil.getString(activity, "password", "");
            // Nothing is retried until a successful login has stored both values, because empty
            // strings are the defaults.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                // A fresh connection object is built first, so login connects on a new instance
                // instead of the one that dropped.
                XMPPService.initXMPPTCPConnection();
                login(activity, userName, password);
                Logger.i(userName + "-----userName---------");
            }
        }
    }


    public void login(final Activity activity, final String userName, final String password) {
        //在新线程中连接并登录
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //判断是否已经登陆
                    if (XMPPService.mXMPPTCPConnection.isAuthenticated()) {
                        XMPPService.mXMPPTCPConnection.disconnect();
                        XMPPService.mXMPPTCPConnection = null;
                        XMPPService.initXMPPTCPConnection();   //重新设置连接信息
                    }
                    //判断是否已经连接
                    if (!XMPPService.mXMPPTCPConnection.isConnected()) {
                        XMPPService.mXMPPTCPConnection.connect();  //如果未连接，则连接
                    }

                } catch (Exception e) {
                    RxBus.getDefault().post(new ChatEvent("login", activity.getString(R.string.connect_failed)));
                    e.printStackTrace();
                    XMPPService.mXMPPTCPConnection.disconnect();
                    // Nulling the connection sends control to the outer else below, which posts
                    // the failure instead of trying to log in.
                    XMPPService.mXMPPTCPConnection = null;
                }

                if (XMPPService.mXMPPTCPConnection != null) {
                    if (XMPPService.mXMPPTCPConnection.isConnected()) {
                        try {
                            // login is skipped when the connection is already authenticated, but
                            // the credentials are still saved and the listeners attached.
                            if (!XMPPService.mXMPPTCPConnection.isAuthenticated()) {
                                XMPPService.mXMPPTCPConnection.login(userName, password);
                            }

                            // The credentials are saved only after login returns without an
                            // exception, so timetask always retries with values that last worked.
                            SharedPreferencesUtil.setString(activity, "userName", userName);
                            SharedPreferencesUtil.setString(activity, "password", password);
                            // Each successful login registers another listener bound to the same
                            // activity.
                            XMPPService.mXMPPTCPConnection.addConnectionListener(new XMPPConnectionListener(activity));
                            XMPPService.roster = Roster.getInstanceFor(XMPPService.mXMPPTCPConnection);
                            XMPPService.roster.addRosterListener(MyApplication.getAppComponent().getXMPPService());
                        } catch (Exception e) {
                            e.printStackTrace();
                            RxBus.getDefault().post(new ChatEvent("login", activity.getString(R.string.connect_failed)));
                        }
                    } else {
                        // Reached when connect returned without error but the connection still
                        // reports that it is not connected.
                        RxBus.getDefault().post(new ChatEvent("login", activity.getString(R.string.connect_failed)));
                    }
                } else {
                    RxBus.getDefault().post(new ChatEvent("login", activity.getString(R.string.connect_failed)));
                }
            }
        }).start();
    }
}
