// Stand-in for the Mob SDK core (com.mob), written from the app's calls. Its SMS service is the
// stand-in cn.smssdk.SMSSDK, which needs no set-up.
package com.mob;

import android.content.Context;

/**
 * Set-up of the Mob services: nothing to do here.
 */
public class MobSDK {

    /**
     * This does nothing, while Mob's real init registers the app key.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }

    /**
     * The user's answer to the privacy policy; the callback, when given, is not called.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
