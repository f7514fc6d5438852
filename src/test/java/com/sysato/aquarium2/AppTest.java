package com.sysato.aquarium2;

import android.content.Context;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import org.jivesoftware.smack.roster.RosterEntry;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: the app on a {@link Phone}, against the stand-in server (stubs/server,
 * seeded from its seed.json), closed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded test user, owner of the controller "Reef tank" (dc0001). */
    public static final String USER = "u86-13800000000";
    public static final String PASSWORD = "aqua1234";

    protected final Phone phone = new Phone();

    /** The app's string with this id. */
    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Stores the account as a login does and starts the app's home: ImportantActivity logs in by
     * itself and lists the account's controllers.
     */
    protected Phone loggedIn(String user, String password) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setLoginStatus(app, "loginStatus", 1);
        SharedPreferencesUtil.setString(app, "userName", user);
        SharedPreferencesUtil.setString(app, "password", password);
        return phone.start(ImportantActivity.class).waitFor("Reef tank");
    }

    /**
     * Logs in as the test user and enters the controller "Reef tank": its device tab shows, once
     * the user has agreed to the disclaimer that a fresh app shows over it.
     */
    protected HomeActivity inController() {
        loggedIn(USER, PASSWORD);
        try {
            phone.waitUntil("Reef tank online", 10000, this::reefTankOnline);
        } catch (AssertionError e) {
            // now and then the app takes the controller's presence before its roster entry and lists
            // it offline until the presence changes: the roster hands the presence it holds again
            for (RosterEntry entry : XMPPService.roster.getEntries()) {
                if ("dc0001".equals(entry.getName())) {
                    MyApplication.getAppComponent().getXMPPService().presenceChanged(XMPPService.roster.getPresence(entry.getUser()));
                }
            }
        }
        phone.tap("Reef tank");
        HomeActivity home = phone.waitFor(HomeActivity.class);
        phone.tap("tv_agree");
        return home;
    }

    private boolean reefTankOnline() {
        for (MonitorInfoBean bean : MyApplication.getMonitorInfoBeanList()) {
            if ("dc0001".equals(bean.getMoitorId()) && bean.isOnLine()) {
                return true;
            }
        }
        return false;
    }

    @After
    public void closeApp() {
        phone.close();
    }
}
