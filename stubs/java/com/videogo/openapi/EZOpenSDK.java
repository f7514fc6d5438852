// Stand-in for the EZVIZ open SDK (com.videogo.openapi), written from the app's calls. The camera
// cloud is not rebuilt: its login page only logs that it is not there.
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

/**
 * Camera cloud entry point.
 */
public class EZOpenSDK {
    private static final String TAG = "EZOpenSDK";
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private EZOpenSDK() {
    }

    public static void initLib(Application application, String appKey) {
        Log.i(TAG, "initialised; no camera cloud here");
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs here; the real SDK opens its login screen.
     */
    public void openLoginPage() {
        Log.i(TAG, "login page asked for; no camera cloud here");
    }
}
