// Stand-in for the Mob SMS verification SDK (cn.smssdk), written from the app's calls. No text
// message is sent: each request makes a new code and writes it to the log (tag SMSSDK), and only
// that code is accepted for that phone number.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in code service. Requests answer every registered EventHandler on the main thread,
 * after the call returns.
 */
public class SMSSDK {
    private static final String TAG = "SMSSDK";

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** Status of a phone number that is empty or not all digits. */
    private static final int STATUS_BAD_PHONE = 457;
    /** Status of a code that is not the one last sent to that number. */
    private static final int STATUS_WRONG_CODE = 468;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * Makes a new 4-digit code for the number (the one before no longer counts) and logs it.
     */
    public static void getVerificationCode(String country, String phone) {
        sendCode(EVENT_GET_VERIFICATION_CODE, country, phone);
    }

    /**
     * As getVerificationCode, for a code that would be read out in a call.
     */
    public static void getVoiceVerifyCode(String country, String phone) {
        sendCode(EVENT_GET_VOICE_VERIFICATION_CODE, country, phone);
    }

    /**
     * Accepts only the last code made for this number; once accepted it is used up.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        String expected;
        synchronized (codes) {
            expected = codes.get(key);
            if (expected != null && expected.equals(code)) {
                codes.remove(key);
            }
        }
        if (expected != null && expected.equals(code)) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(STATUS_WRONG_CODE, "Wrong verification code"));
        }
    }

    private static void sendCode(int event, String country, String phone) {
        // Any all-digit number passes here, whatever the country; the real service also checks the
        // number's format for its country.
        if (phone == null || !phone.matches("[0-9]+")) {
            post(event, RESULT_ERROR, error(STATUS_BAD_PHONE, "Invalid phone number"));
            return;
        }
        // Codes made here never expire, unlike the real service's codes, which are valid only for
        // a limited time.
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + " " + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        post(event, RESULT_COMPLETE, null);
    }

    private static Throwable error(int status, String detail) {
        try {
            return new Throwable(new JSONObject().put("status", status).put("detail", detail).toString());
        } catch (JSONException e) {
            return new Throwable(detail);
        }
    }

    private static void post(final int event, final int result, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> current;
                synchronized (handlers) {
                    current = new ArrayList<>(handlers);
                }
                for (EventHandler handler : current) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
