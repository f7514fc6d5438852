/*
 * Decodes an image file at reduced resolution, picking a power-of-two sample size from a first
 * pass that reads only the bounds.
 */
package com.sysato.aquarium2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * The picture at the path, sampled down by powers of two until it is no larger than about
     * width x height. null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles only while both halved sides stay at or above the target. For 4000x3000 with
        // 1000x1000 it stops at 2, which gives 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
