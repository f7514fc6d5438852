/*
 * Turns on Smack's automatic reconnection for the shared XMPP connection each time the service is
 * started.
 */
package com.sysato.aquarium2.model.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import org.jivesoftware.smack.ReconnectionManager;

/**
 * Started after a relogin: has Smack reconnect the current connection by itself when it drops.
 */
public class ReconnectService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If no connection exists yet, nothing is enabled and the service still stays sticky.
        // START_STICKY has the system recreate the service after a kill, and this check then runs
        // again.
        if (XMPPService.mXMPPTCPConnection != null) {
            ReconnectionManager.getInstanceFor(XMPPService.mXMPPTCPConnection).enableAutomaticReconnection();
            Logger.i("ReconnectService: automatic reconnection on");
        }
        return START_STICKY;
    }
}
