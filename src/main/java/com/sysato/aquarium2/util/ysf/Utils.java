/*
 * Tells whether the current process is the app's main one. It finds this process's name among the
 * running app processes and compares it with the package name.
 */
package com.sysato.aquarium2.util.ysf;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {

    /**
     * True in the app's main process (not in a service's own process).
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // When the name cannot be found, the process is treated as the main one.
        return processName == null || packageName.equals(processName);
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        // The pid picks out this process from the list.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
