/*
 * Thin wrappers over android.util.Log that give every scanner message the same tag, so they can be
 * filtered together.
 */
package com.sysato.aquarium2.rxtools.zxing.util;

import android.util.Log;

/**
 * Debug log of the scanner.
 */
public class LogUtils {
    private static final String TAG = "ZXing";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
