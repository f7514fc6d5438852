/*
 * Gives the push SDK a service to run in. It does no work of its own, and START_STICKY asks the
 * system to recreate it after it is killed.
 */
package com.sysato.aquarium2.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs in (PushManager.initialize); it offers no binding.
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
