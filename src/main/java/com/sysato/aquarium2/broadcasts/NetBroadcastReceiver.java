/*
 * Reacts only to connectivity-change broadcasts: it classifies the active network with
 * getNetWorkState and passes the code to the listener held in the static SimpleActivity.evevt.
 * getNetWorkState is public and static, so other code can read the same code without a broadcast.
 */
package com.sysato.aquarium2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sysato.aquarium2.base.SimpleActivity;

/**
 * Tells the latest screen (SimpleActivity.evevt) when the network changes: 1 Wi-Fi, 0 mobile,
 * -1 none.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // With no listener registered, the change is dropped, not queued.
        if (SimpleActivity.evevt != null) {
            SimpleActivity.evevt.onNetChange(getNetWorkState(context));
        }
    }

    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager counts as no network.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        // Also returned for a connected network that is neither Wi-Fi nor mobile, such as
        // Ethernet.
        return -1;
    }
}
