/*
 * Collects static helpers used across the app. Settings and login state are read from
 * SharedPreferencesUtil, and resources through the application instance that context() returns, so
 * none of these calls need an Activity. The date helpers share the private parse, which turns a
 * bad text into IllegalArgumentException, and the two time comparisons share secondsOfDay. The
 * number helpers form small chains: changeBase(int) and reverseOutPut turn a mask into a comma
 * list indexed by bit, and tempConversion and celsius round through getSensorValue.
 */
package com.sysato.aquarium2.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.sysato.aquarium2.BuildConfig;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: the current controller and the user's role, language,
 * dates and times, sensor units, version numbers, files and the upload socket.
 */
public class AppUtils {

    /**
     * Account name that isNickVist treats as a visitor even when a login status is stored.
     */
    private static final String ANONYMOUS_USER = "kaq_anonymous_user";

    private static Context context() {
        // Application context rather than an Activity, so the helpers need no screen passed in.
        return MyApplication.getInstance();
    }

    // ---------------------------------------------------------------- controller, user, role

    /**
     * The controller the user entered last, as stored under "dcontroller" ("" when none).
     */
    public static String getControllerID() {
        return SharedPreferencesUtil.getUserId(context(), "dcontroller");
    }

    /**
     * The stored login status: 0 without an account, 1 with one.
     */
    public static int verifyLogin() {
        return SharedPreferencesUtil.getLoginStatus(context(), "loginStatus");
    }

    /**
     * True for the visitor (no account, or the anonymous name): the callers send it to the login
     * screen.
     */
    public static boolean isNickVist() {
        String name = SharedPreferencesUtil.getString(context(), "userName", "");
        // Either condition is enough: status 0 means no account, and a stored name equal to
        // ANONYMOUS_USER means the shared anonymous account.
        return verifyLogin() == 0 || ANONYMOUS_USER.equals(name);
    }

    /**
     * True while the XMPP session is authenticated; otherwise asks the user to log in.
     */
    public static boolean isverify() {
        if (XMPPService.isAuthenticated()) {
            return true;
        }
        // Besides returning false, this path has already shown the please-login toast, so callers
        // need not show their own.
        ToastUtil.show(context().getString(R.string.please_login));
        return false;
    }

    /**
     * True while the user is only a visitor ("access") of the current controller, who may look but
     * not change anything.
     */
    public static boolean isAccess() {
        // Read from a static field, not from preferences, so it reflects whatever the app last set
        // in AppConstants during this process.
        return AppConstants.IS_ACCESS;
    }

    /**
     * The online state stored for the current controller.
     */
    public static boolean isOnlineMonitor() {
        return SharedPreferencesUtil.getBoolean(context(), "monitor_is_online", false);
    }

    /**
     * The language code of the current locale, e.g. "zh" or "en".
     */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The text of a server error state: the string resource named like the AppConstants code
     * (RES_STATE_BUSY for "-4137"), otherwise the generic error text with the code.
     */
    public static String getErrorDescription(String state, Context ctx) {
        // Walks the public fields of AppConstants by reflection and keeps only those whose names
        // start with the three error prefixes, so constant names double as string-resource names.
        for (Field field : AppConstants.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("RES_STATE_") && !name.startsWith("UNIT_ERROR_") && !name.startsWith("UPGRADE_ERROR_")) {
                continue;
            }
            try {
                // field.get(null) reads a static value; a match needs the constant to hold the
                // same text as state, so a field RES_STATE_BUSY holding "-4137" leads to
                // R.string.RES_STATE_BUSY.
                if (state.equals(field.get(null))) {
                    int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
                    // getIdentifier returns 0 when no resource has that name; the loop then goes
                    // on with later fields and may end at the fallback.
                    if (id != 0) {
                        return ctx.getString(id);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return ctx.getString(R.string.ErrorCode) + state;
    }

    /**
     * OSS client for the STS keys, with the stored security token when there is one.
     */
    public static OSS initOSS(String endpoint, String accessKeyId, String accessKeySecret) {
        String securityToken = SharedPreferencesUtil.getString(context(), "securityToken", "");
        // A stored STS token selects the token provider; with none, the keys alone sign requests.
        OSSCredentialProvider credentialProvider = TextUtils.isEmpty(securityToken)
                ? new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
                : new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, 15 seconds each; at most 5 requests run at once and a
        // failed one is retried twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        return new OSSClient(context(), endpoint, credentialProvider, conf);
    }

    /**
     * SSID of the Wi-Fi the phone is on, as the platform gives it (usually in quotes).
     */
    public static String getSSid() {
        WifiManager wifiManager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Any missing piece along the chain (no service, no connection info, no SSID) gives ""
        // instead of null.
        if (wifiManager == null || wifiManager.getConnectionInfo() == null || wifiManager.getConnectionInfo().getSSID() == null) {
            return "";
        }
        return wifiManager.getConnectionInfo().getSSID();
    }

    // ---------------------------------------------------------------- text checks

    /**
     * Lowercases the name, as the XMPP server keeps account names.
     */
    public static String exChange(String str) {
        // Locale.ROOT keeps the result the same on every device, where the default locale could
        // map letters differently, as Turkish does with I.
        return str.toLowerCase(Locale.ROOT);
    }

    /**
     * Letters, digits and underscores only.
     */
    public static boolean AuthenticateUserName(String name) {
        // matches needs the whole string to fit and + needs at least one character, so "" and null
        // both fail.
        return name != null && name.matches("[A-Za-z0-9_]+");
    }

    public static boolean isContainChinese(String str) {
        // The range U+4E00 to U+9FA5 covers the common CJK ideographs; one such character anywhere
        // is enough.
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isMobileNO(String mobiles) {
        // Only 5 to 15 digits, with no plus sign, spaces or dashes.
        return mobiles != null && mobiles.matches("[0-9]{5,15}");
    }

    /**
     * A serial number is letters and digits.
     */
    public static boolean CheckSn(String sn) {
        return sn != null && sn.matches("[A-Za-z0-9]+");
    }

    /**
     * Length where a Chinese character counts 2 and any other character 1.
     */
    public static int getWordCount(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            // Counts per char, so "ab中" gives 1 + 1 + 2 = 4, and an emoji, being two chars, counts
            // 2.
            length += s.substring(i, i + 1).matches("[\u4e00-\u9fa5]") ? 2 : 1;
        }
        return length;
    }

    /**
     * Shows a text whose emoji were sent in the "⅞"/"Γ" form of DynamicDetailsActivity.filterEmoji.
     */
    public static void setString(TextView textView, String source) {
        // Text without either marker is shown as it is, null included.
        if (source == null || !source.contains("⅞") && !source.contains("Γ")) {
            textView.setText(source);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Each ⅞-separated part wrapped in Γ is a comma list of signed byte values that are
        // rebuilt and decoded as UTF-8; every other part is copied as text, in order.
        for (String part : source.split("⅞")) {
            if (part.length() > 1 && part.startsWith("Γ") && part.endsWith("Γ")) {
                String[] nums = part.substring(1, part.length() - 1).split(",");
                byte[] bytes = new byte[nums.length];
                for (int i = 0; i < nums.length; i++) {
                    // Byte.parseByte accepts only -128 to 127, so the bytes of multi-byte UTF-8
                    // characters arrive as negative numbers; any other value throws
                    // NumberFormatException out of this method.
                    bytes[i] = Byte.parseByte(nums[i].trim());
                }
                sb.append(new String(bytes, Charset.forName("UTF-8")));
            } else {
                sb.append(part);
            }
        }
        textView.setText(sb.toString());
    }

    // ---------------------------------------------------------------- numbers

    /**
     * 1 when version a is newer than b, -1 when older, 0 when equal ("1.1.10.0" is newer than
     * "1.1.9.0").
     */
    public static int compareVersion(String a, String b) {
        String[] as = a.trim().split("\\.");
        String[] bs = b.trim().split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? parseIntOrZero(as[i]) : 0;
            int y = i < bs.length ? parseIntOrZero(bs[i]) : 0;
            // The first differing part decides; later parts are not read.
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * True when newVer is newer than oldVer.
     */
    public static boolean verfyVer(String newVer, String oldVer) {
        return compareVersion(newVer, oldVer) == 1;
    }

    private static int parseIntOrZero(String s) {
        try {
            // Non-digits are dropped before parsing, so "2b" reads as 2; a part with no digits, or
            // one too large for an int, throws and counts as 0.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A digit string read in the given radix: changeBase("0011111110110", 2) is 2038.
     */
    public static int changeBase(String str, int radix) {
        // Throws NumberFormatException when a character is not a digit of the radix or the value
        // overflows an int.
        return Integer.parseInt(str, radix);
    }

    /**
     * The binary digits of a number: 5 gives "101".
     */
    public static String changeBase(int num) {
        // Negative numbers give their 32-bit two's complement, and no leading zeros are added: 6
        // gives "110".
        return Integer.toBinaryString(num);
    }

    /**
     * Reverses a digit string and puts commas between the digits: "0000011" gives
     * "1,1,0,0,0,0,0", so entry i is bit i.
     */
    public static String reverseOutPut(String str) {
        StringBuilder sb = new StringBuilder();
        // With changeBase(int), 6 gives "110" and then "0,1,1", so entry 0 is the lowest bit; an
        // empty input gives an empty text.
        for (int i = str.length() - 1; i >= 0; i--) {
            sb.append(str.charAt(i));
            if (i > 0) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Two decimals: 2.5 gives "2.50".
     */
    public static String keep2(double value) {
        // HALF_UP on the exact value: 2.125 gives "2.13"; toPlainString keeps exponent notation
        // out.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A stored amount without trailing zeros ("2.50" gives "2.5"); "0" when none is stored.
     */
    public static String changeFloat(String value) {
        try {
            // stripTrailingZeros alone turns "100" into 1E+2, which toPlainString writes back as
            // "100"; a null, blank or non-numeric value lands in the catch.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    public static byte[] byteMerger(byte[] first, byte[] second) {
        // The result holds first followed by second, with a length equal to the sum of both.
        byte[] all = new byte[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * Lowercase hex MD5 of the bytes.
     */
    public static String Md5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    /**
     * Lowercase hex SHA-1 of the bytes.
     */
    public static String getSHA(byte[] bytes) {
        return digest("SHA-1", bytes);
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte into 0 to 255, so %02x prints exactly
                // two digits, e.g. -1 as "ff" rather than "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns "" when the platform lacks the algorithm.
            return "";
        }
    }

    // ---------------------------------------------------------------- sensors

    /**
     * The value with the decimals of its sensor type (SensorUnit.getSensorAccuracy), readable by
     * Double.parseDouble.
     */
    public static String getSensorValue(double value, int type) {
        // The scale comes from the type, so the same number shows with different decimals for
        // different sensors; toPlainString keeps exponent notation out so callers can parse the
        // text back.
        return new BigDecimal(value).setScale(SensorUnit.getSensorAccuracy(type), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * °C to °F when unit is 1, otherwise unchanged.
     */
    public static double tempConversion(int unit, double value) {
        if (unit == 1) {
            // Rounded with the decimals of type 5, the temperature sensor: 25 °C becomes 77.
            return Double.parseDouble(getSensorValue(value * 1.8 + 32, 5));
        }
        return value;
    }

    /**
     * °F to °C.
     */
    public static double celsius(double fahrenheit) {
        // Inverse of tempConversion with the same rounding: 77 °F becomes 25.
        return Double.parseDouble(getSensorValue((fahrenheit - 32) / 1.8, 5));
    }

    /**
     * ppt to specific gravity when unit is 1 (the inverse of ln(SG/1.0001)/0.0007), otherwise
     * unchanged.
     */
    public static double salConversion(int unit, double ppt) {
        if (unit == 1) {
            // 35 ppt gives 1.0001 × e^0.0245 ≈ 1.0249, rounded to 1.025.
            return new BigDecimal(1.0001 * Math.exp(0.0007 * ppt)).setScale(3, RoundingMode.HALF_UP).doubleValue();
        }
        return ppt;
    }

    public static String getSensorUnit(int type) {
        switch (type) {
            // Types are the numeric sensor codes also used by getSensorUnitName and
            // getSensorRange; a code with no case has no unit.
            case 3:
                return "mV";
            case 4:
                // getSal() and getTemp() equal to 1 pick SG and ℉, the same unit value on which
                // salConversion and tempConversion convert.
                return MyApplication.getInstance().getSal() == 1 ? "SG" : "ppt";
            case 5:
                return MyApplication.getInstance().getTemp() == 1 ? "℉" : "℃";
            case 6:
                return "μs/cm";
            case 8:
                return "%";
            case 9:
                return "lux";
            case 14:
                return "dKH";
            default:
                return "";
        }
    }

    public static String getSensorUnitName(int type) {
        switch (type) {
            case 1:
                return context().getString(R.string.liquid);
            case 2:
                return "pH";
            case 3:
                return "ORP";
            case 4:
                return context().getString(R.string.salinity);
            case 5:
                return context().getString(R.string.temp);
            case 6:
                return context().getString(R.string.conductivity);
            case 8:
                return context().getString(R.string.humidity);
            case 14:
                return "KH";
            default:
                return "";
        }
    }

    /**
     * "min-max" of the thresholds a sensor type accepts, "" where none is checked.
     */
    public static String getSensorRange(int type) {
        // Types 3, 6 and 9 have a unit but no range here.
        switch (type) {
            case 1:
                return "0-1";
            case 2:
                return "0-14";
            case 4:
                return "0-50";
            case 5:
                return "0-70";
            case 8:
                return "0-100";
            case 14:
                return "0-30";
            default:
                return "";
        }
    }

    public static int getSensorImg(int type) {
        return SensorUnit.getSwitchSensorImg(type);
    }

    public static int getSensorImgOff(int type) {
        return SensorUnit.getSwitchSensorImg(type);
    }

    public static int getSensorImgAbnormal(int type) {
        return SensorUnit.getSwitchSensorImg(type);
    }

    /**
     * Text for a sensor status code: -124 is an ageing electrode, any other code a malfunction.
     */
    public static String getSensorLiveDescription(int status, Context ctx, int flag) {
        if (status == -124) {
            return ctx.getString(R.string.UNIT_ERROR_SENSOR_AGEING);
        }
        return ctx.getString(R.string.malfunction);
    }

    public static String getSensorLiveDescription(int status, Context ctx) {
        return getSensorLiveDescription(status, ctx, 0);
    }

    public static int getSceneIcon(int scene) {
        // Scenes 0 to 2 have their own icon; any other number, negative ones included, gets the
        // generic one.
        switch (scene) {
            case 0:
                return R.mipmap.aqua_scene;
            case 1:
                return R.mipmap.rainforest_scene;
            case 2:
                return R.mipmap.reptile_add_scene;
            default:
                return R.mipmap.other_scene;
        }
    }

    public static int getSceneBg(int scene) {
        return R.mipmap.home_bg;
    }

    // ---------------------------------------------------------------- dates and times

    public static String getCurrentTime(String format) {
        // Formats the current moment in the default locale and time zone with the given pattern.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * The "yyyy-MM-dd" date moved by the given number of days.
     */
    public static String setDate(int days, String date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month moved by 1 lands
        // on the first of the next; negative days go back.
        calendar.setTime(parse("yyyy-MM-dd", date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getDate(calendar.getTime());
    }

    /**
     * The weekday as the controller takes it: "0" Sunday to "6" Saturday.
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday 1 to Saturday 7, so subtracting 1 gives 0 to 6; this differs
        // from the bit order of week, where bit 0 is Monday.
        return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * The weekday name of a "yyyy-MM-dd" date.
     */
    public static String dateToWeek(String date) {
        // EEE gives the abbreviated weekday name in the default locale.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(parse("yyyy-MM-dd", date));
    }

    /**
     * The weekdays of a mask (bit 0 Monday to bit 6 Sunday) as one text.
     */
    public static String week(int mask) {
        // 127 sets all seven bits, 31 sets bits 0 to 4 (Monday to Friday) and 96 sets bits 5 and 6
        // (Saturday and Sunday); these three get one word each.
        if (mask == 127) {
            return context().getString(R.string.intell_every_day2);
        } else if (mask == 31) {
            return context().getString(R.string.intell_weekdays);
        } else if (mask == 96) {
            return context().getString(R.string.intell_weekends);
        }
        int[] names = {R.string.intell_1, R.string.intell_2, R.string.intell_3, R.string.intell_4,
                R.string.intell_5, R.string.intell_6, R.string.intell_7};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Other masks list the set days in order, joined by "、": mask 5 gives the names of
            // bits 0 and 2, and mask 0 gives an empty text.
            if ((mask >> i & 1) == 1) {
                sb.append(sb.length() > 0 ? "、" : "").append(context().getString(names[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Seconds as the delay text of DelayActivity: 3725 gives "01" + t + "02" + m + "05" + s.
     */
    public static String timeBy(int seconds) {
        // Hours are not capped at 24: 90000 seconds gives 25 hours. Each field is zero-padded to
        // at least two digits.
        return String.format(Locale.ROOT, "%02d", seconds / 3600) + context().getString(R.string.t)
                + String.format(Locale.ROOT, "%02d", seconds % 3600 / 60) + context().getString(R.string.m)
                + String.format(Locale.ROOT, "%02d", seconds % 60) + context().getString(R.string.s);
    }

    /**
     * Seconds of a delay text with hours, minutes and seconds (the inverse of timeBy).
     */
    public static int dateParseRegExp(String time) {
        // Every run of digits shifts the total one place in base 60, so a text holding 01, 02 and
        // 05 in that order gives (1 × 60 + 2) × 60 + 5 = 3725; with only two numbers the first is
        // taken as minutes, and a text with no digits gives 0.
        Matcher matcher = Pattern.compile("\\d+").matcher(time);
        int seconds = 0;
        while (matcher.find()) {
            seconds = seconds * 60 + Integer.parseInt(matcher.group());
        }
        return seconds;
    }

    /**
     * True when time a ("HH:mm" or "HH:mm:ss") is later than b.
     */
    public static boolean CompareTime(String a, String b) {
        return secondsOfDay(a) > secondsOfDay(b);
    }

    /**
     * True when time a is later than or equal to b.
     */
    public static boolean ContrastTime(String a, String b) {
        return secondsOfDay(a) >= secondsOfDay(b);
    }

    private static int secondsOfDay(String time) {
        // Missing parts count 0, so "08:30" is (8 × 60 + 30) × 60 = 30600 seconds and equals
        // "08:30:00"; a part that is not a number throws NumberFormatException.
        String[] parts = time.trim().split(":");
        int seconds = 0;
        for (int i = 0; i < 3; i++) {
            seconds = seconds * 60 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return seconds;
    }

    /**
     * Whole days from the start date ("yyyy-MM-dd", a time may follow) to today.
     */
    public static String timeDifference(String startTime) {
        // Only the text before the first space is used, and both days are taken at local midnight,
        // so the hour in startTime has no effect; a start in the future gives a negative count.
        Date start = parse("yyyy-MM-dd", startTime.trim().split(" ")[0]);
        Date today = parse("yyyy-MM-dd", getCurrentTime("yyyy-MM-dd"));
        return String.valueOf((today.getTime() - start.getTime()) / DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Whole days from a to b ("yyyy-MM-dd HH:mm:ss").
     */
    public static long timeDifference(String a, String b) {
        // Division truncates toward zero: from 10:00:00 one day to 09:59:59 the next day is 0
        // days.
        return (parse("yyyy-MM-dd HH:mm:ss", b).getTime() - parse("yyyy-MM-dd HH:mm:ss", a).getTime()) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Whole minutes (unit 0) or hours (unit 1) from a to b ("yyyy-MM-dd HH:mm:ss").
     */
    public static long timeDifference(String a, String b, int unit) {
        long ms = parse("yyyy-MM-dd HH:mm:ss", b).getTime() - parse("yyyy-MM-dd HH:mm:ss", a).getTime();
        // Any unit other than 1 means minutes; 90 minutes apart gives 90, or 1 with unit 1.
        return ms / (unit == 1 ? DateUtils.HOUR_IN_MILLIS : DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * "HH:mm:ss" of a number of seconds.
     */
    public static String geTCountdown(long seconds) {
        // 3725 gives "01:02:05"; hours above 99 take more than two digits.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "00h 00min 00s" of a number of seconds; Sp04PumpChannelActivity sizes the unit letters by
     * these positions.
     */
    public static String geTCountdowns(long seconds) {
        // The unit letters sit at fixed indices (h at 2, min at 6 to 8, s at 12) only while hours
        // stay below 100; more hours shift every later position.
        return String.format(Locale.ROOT, "%02dh %02dmin %02ds", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was, in the words of the platform ("5 minutes
     * ago").
     */
    public static String getTimeRange(String time) {
        try {
            // The last argument makes minutes the smallest unit reported.
            return DateUtils.getRelativeTimeSpanString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime(),
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            // An unparseable time comes back unchanged, and a null time comes back as null.
            return time;
        }
    }

    private static Date parse(String format, String date) {
        try {
            // DateFormat.parse reads from the start and may stop before the end, so trailing text
            // after a matching date is ignored.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            // Turns the checked ParseException into an unchecked one carrying the bad text, so
            // setDate, dateToWeek and the timeDifference methods throw instead of returning a
            // value.
            throw new IllegalArgumentException(date, e);
        }
    }

    // ---------------------------------------------------------------- files and pictures

    /**
     * The app's folder for pictures and videos, ending in "/".
     */
    public static String getDefaultPath() {
        File dir = context().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available; internal file
        // storage is used then.
        if (dir == null) {
            dir = context().getFilesDir();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    public static void makeRootDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The picture at the path, or null when there is none.
     */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // decodeFile also returns null when the file exists but cannot be decoded as an image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as PNG; false when it cannot be written.
     */
    public static boolean saveBitmap2file(Bitmap bitmap, File file) {
        if (file.getParentFile() != null) {
            // Creates missing parent folders first, so FileOutputStream does not fail on a new
            // directory.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect; the try-with-resources closes the
            // stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        return saveBitmap2file(bitmap, new File(path));
    }

    public static byte[] getFileToByte(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1 at end of file.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives an empty array, the same as an empty file.
            return new byte[0];
        }
    }

    /**
     * The file path of a picked picture.
     */
    public static String urifilePath(Activity activity, Uri uri) {
        return GetPathFromUri4kitkat.getPath(activity, uri);
    }

    /**
     * Reads an HTTP response header (up to the blank line, at most size bytes) into buf and
     * returns its Content-Length: the number of body bytes that follow. 0 or less when the header
     * cannot be read.
     */
    public static int recv_http_header(InputStream in, byte[] buf, int size) {
        int len = 0;
        try {
            while (len < size) {
                // Reads one byte at a time so that nothing past the blank line is consumed: on
                // return the stream is positioned at the first body byte.
                int b = in.read();
                if (b == -1) {
                    return -1;
                }
                buf[len++] = (byte) b;
                // The last four bytes being CR LF CR LF marks the end of the header.
                if (len >= 4 && buf[len - 4] == '\r' && buf[len - 3] == '\n' && buf[len - 2] == '\r' && buf[len - 1] == '\n') {
                    // ISO-8859-1 maps each byte to one char, and the header name is matched in any
                    // case, so "Content-Length: 512" gives 512 and a header without it gives 0.
                    Matcher matcher = Pattern.compile("(?i)content-length:\\s*(\\d+)").matcher(new String(buf, 0, len, "ISO-8859-1"));
                    return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on end of stream, on an IOException, or when size bytes pass without a blank
        // line; buf must hold at least size bytes.
        return -1;
    }

    // ---------------------------------------------------------------- windows and lists

    public static void setNoTitle(Activity activity) {
        // Takes effect only when called before the activity sets its content view.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
        // setStatusBarColor to apply; the layout flags let content extend under the now
        // transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Scrolls the list so that row n is at the top.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only attached children, starting from the first visible row, hence
            // n - firstItem; scrolling by that child's top lifts row n to the top edge.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }
}
