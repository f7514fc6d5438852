/*
 * Wraps Android SharedPreferences in three separate stores. Static string/boolean/int helpers use
 * the default preferences; login status, client id and user id each use a private file named by
 * the caller's key; and the instance methods use the "sign" file through the static sp and editor.
 * getInstance has to run before any instance method, and before the static getTimingRepeat or
 * getCondMode, because only its constructor assigns sp. Instance setters commit synchronously,
 * while the default-preference setters apply asynchronously.
 */
package com.sysato.aquarium2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sysato.aquarium2.app.MyApplication;

public class SharedPreferencesUtil {

    /**
     * The key constants from here on are entries in the "sign" file only; the default preferences
     * used by setString and related helpers never see them.
     */
    private static final String TIMING_TIME = "timing_time";

    private static final String TIMING_REPEAT = "timing_repeat";

    private static final String COND_MODE = "condMode";

    private static final String HELP = "help";

    private static final String X1_AISLE = "X1_aisle";

    private static final String F4_AISLE1 = "F4_AISLE1";

    private static final String F4_AISLE2 = "F4_AISLE2";

    private static final String F4_AISLE3 = "F4_AISLE3";

    private static final String F4_AISLE4 = "F4_AISLE4";

    private static final String X5_AISLE5 = "X5_AISLE5";

    private static final String PRIVACY = "privacy";

    private static final String REGION_CODE = "regionCode";

    private static final String DISCLAIMER = "disclaimer";


    /**
     * Key behind setQRHelp and getQRHelp.
     */
    private static final String qr_dialog = "qr_dialog";

    /**
     * Created lazily by the first getInstance call; the context passed in later calls is ignored
     * once this is set.
     */
    public static SharedPreferencesUtil sf;

    /**
     * Assigned only in the constructor, so every getter reading it, static or not, needs a prior
     * getInstance call.
     */
    private static SharedPreferences sp;

    /**
     * Shared by all instance setters and replaced with a fresh sp.edit() on every getInstance
     * call; each setter puts one value and commits it.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Holds the context from the first getInstance call for as long as the singleton lives.
     */
    private Context ctx;

    private SharedPreferencesUtil(Context cxt) {
        this.ctx = cxt;
        sp = ctx.getSharedPreferences("sign", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context cxt) {
        if (sf == null) {
            sf = new SharedPreferencesUtil(cxt);
        }
        // Runs on every call, not just the first, so whatever values were put but never committed
        // on the previous editor are dropped.
        editor = sp.edit();
        return sf;
    }

    /**
     * setString
     */
    public static void setString(Context context, final String key,
                                 final String value) {
        // A null context makes the write a silent no-op.
        if (context == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, value).apply();
    }

    /**
     * getString
     */
    public static String getString(Context context, String key,
                                   final String defaultValue) {
        // Returns defaultValue when the key is absent. If the lookup throws, for example because
        // the key holds a non-string value, the stack trace is printed and null is returned
        // instead of the default.
        try {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean getBoolean(Context context, final String key,
                                     final boolean defaultValue) {
        // Unlike setBoolean, there is no null check on context here, and the same holds for
        // getInt.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, final String key, final boolean value) {
        if (context == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value)
                .apply();
    }

    public static int getInt(Context context, final String key,
                             final int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                key, defaultValue);
    }

    /**
     * clear
     */
    public static void clear(Context context, final SharedPreferences p) {
        // The context argument is unused; every key in the preferences p passed in is removed.
        SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * setLoginStatus
     */
    public static void setLoginStatus(Context context, String key, int status) {
        if (context == null) {
            return;
        }
        // The key names a private preferences file, opened through the application instance; the
        // context parameter only gates the null check. The status is stored under "loginStatus" in
        // that file.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("loginStatus", status);
        editor.commit();
    }

    /**
     * getLoginStatus
     */
    public static int getLoginStatus(Context context, String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                key, Context.MODE_PRIVATE);
        // Returns 0 when no status was ever stored in the file named by key.
        return sp.getInt("loginStatus", 0);
    }

    /**
     * setClientId
     */
    public static void setClientId(Context context, String key, String clientId) {
        if (context == null) {
            return;
        }
        // Stores the id under "cid" in the file named by key. commit writes synchronously, so a
        // following getClientId with the same key sees it.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cid", clientId);
        editor.commit();
    }

    public static String getClientId(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        // Returns "0" when no client id was stored under this file key.
        return sp.getString("cid", "0");
    }

    /**
     * setUserId
     */
    public static void setUserId(Context context, String key, String userId) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key serves as both the file name and the entry name, and getUserId reads the same
        // pair; it returns "" when the entry is unset.
        editor.putString(key, userId);
        editor.commit();
    }

    /**
     * getUserId
     */
    public static String getUserId(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void setTimingTime(String timing_time) {
        editor.putString(TIMING_TIME, timing_time);
        editor.commit();
    }

    public String getTimingTime() {
        return sp.getString(TIMING_TIME, null);
    }

    public void setTimingRepeat(String timing_repeat) {
        editor.putString(TIMING_REPEAT, timing_repeat);
        editor.commit();
    }

    /**
     * Static although its setter is an instance method, so it depends on some earlier getInstance
     * call having set sp.
     */
    public static String getTimingRepeat() {
        return sp.getString(TIMING_REPEAT, null);
    }

    public void setCondMode(int condMode) {
        editor.putInt(COND_MODE, condMode);
        editor.commit();
    }

    public static int getCondMode() {
        // Returns -1 when no mode has been stored.
        return sp.getInt(COND_MODE, -1);
    }

    public void setHelp(boolean Help) {
        editor.putBoolean(HELP, Help);
        editor.commit();
    }

    public boolean getHelp() {
        // Help, QR help and privacy default to true when unset, while disclaimer defaults to
        // false.
        return sp.getBoolean(HELP, true);
    }

    public void setX1Aisle(String aisle) {
        editor.putString(X1_AISLE, aisle);
        editor.commit();
    }

    public String getX1Aisle() {
        return sp.getString(X1_AISLE, null);
    }

    public void setF4_AISLE1(String aisle) {
        editor.putString(F4_AISLE1, aisle);
        editor.commit();
    }

    public String getF4_AISLE1() {
        return sp.getString(F4_AISLE1, null);
    }

    public void setF4_AISLE2(String aisle) {
        editor.putString(F4_AISLE2, aisle);
        editor.commit();
    }

    public String getF4_AISLE2() {
        return sp.getString(F4_AISLE2, null);
    }

    public void setF4_AISLE3(String aisle) {
        editor.putString(F4_AISLE3, aisle);
        editor.commit();
    }

    public String getF4_AISLE3() {
        return sp.getString(F4_AISLE3, null);
    }

    public void setF4_AISLE4(String aisle) {
        editor.putString(F4_AISLE4, aisle);
        editor.commit();
    }

    public String getF4_AISLE4() {
        return sp.getString(F4_AISLE4, null);
    }

    public void setQRHelp(boolean Help) {
        editor.putBoolean(qr_dialog, Help);
        editor.commit();

    }

    public boolean getQRHelp() {
        return sp.getBoolean(qr_dialog, true);
    }

    public void setX5Aisle5(String aisle) {
        editor.putString(X5_AISLE5, aisle);
        editor.commit();
    }

    public String getX5Aisle5() {
        return sp.getString(X5_AISLE5, null);
    }

    public void setPrivacy(boolean Privacy) {
        editor.putBoolean(PRIVACY, Privacy);
        editor.commit();
    }

    public boolean getPrivacy() {
        return sp.getBoolean(PRIVACY, true);
    }

    public void setRegionCode(String code) {
        editor.putString(REGION_CODE, code);
        editor.commit();
    }

    public String getRegionCode() {
        return sp.getString(REGION_CODE, null);
    }

    public void setDisclaimer(boolean disclaimer) {
        editor.putBoolean(DISCLAIMER, disclaimer);
        editor.commit();
    }
    public boolean getDisclaimer() {
        return sp.getBoolean(DISCLAIMER, false);
    }


}
