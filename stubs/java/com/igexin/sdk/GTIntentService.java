// Stand-in for the Getui push SDK (com.igexin.sdk), written for the app's push intent service.
// The push cloud is not rebuilt, so none of these callbacks is ever made.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Base of the app's push intent service: it overrides the callbacks it needs (the client id this
 * device got, a pass-through message).
 */
public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }
}
