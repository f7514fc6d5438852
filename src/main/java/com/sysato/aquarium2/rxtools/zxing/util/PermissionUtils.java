/*
 * Checks a runtime permission and reads the outcome of a permission request.
 */
package com.sysato.aquarium2.rxtools.zxing.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the result grants the given permission.
     */
    public static boolean requestPermissionsResult(String requestPermission, String[] permissions, int[] grantResults) {
        // Walks the two arrays in step, stopping at the shorter one, and answers for the first
        // matching name; empty arrays, as from a cancelled request, give false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (requestPermission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
