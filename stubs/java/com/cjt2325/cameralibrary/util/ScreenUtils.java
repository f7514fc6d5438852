// Stand-in for the CameraLibrary (com.cjt2325.cameralibrary), written from the app's calls.
package com.cjt2325.cameralibrary.util;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
