/*
 * Stores the chat settings through static helpers over one private SharedPreferences file. init
 * must be called with any context before the first read or write, since getSharedPreferences uses
 * the stored context.
 */
package com.sysato.aquarium2.util.ysf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the customer-service chat: its app key and the user name it was last opened with,
 * kept in their own preferences file.
 */
public class YSFPreferences {
    private static final String KEY_YSF_APP_KEY = "ysf_app_key";
    private static final String KEY_YSF_USER_NAME = "ysf_user_name";
    private static final String DEFAULT_APP_KEY = "YOUR_YSF_APP_KEY";

    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so this static field holds no activity.
        context = ctx.getApplicationContext();
    }

    public static String getYsfAppKey() {
        return getSharedPreferences().getString(KEY_YSF_APP_KEY, DEFAULT_APP_KEY);
    }

    public static String getYsfUserName() {
        return getSharedPreferences().getString(KEY_YSF_USER_NAME, null);
    }

    /**
     * null removes the stored name (on logout).
     */
    public static void saveYsfUserName(String userName) {
        getSharedPreferences().edit().putString(KEY_YSF_USER_NAME, userName).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // The file name is fixed by DEFAULT_APP_KEY, not by the stored key, so the same file is
        // used whatever key is saved.
        return context.getSharedPreferences("Unicorn." + DEFAULT_APP_KEY, Context.MODE_PRIVATE);
    }
}
