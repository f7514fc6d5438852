// Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's calls. The push cloud
// is not rebuilt: the app registers its services and no message ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Push registration: only logs which services the app names.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        Log.i(TAG, "push service " + userPushService.getName() + " registered; no push cloud here");
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        Log.i(TAG, "push intent service " + userIntentService.getName() + " registered");
    }
}
