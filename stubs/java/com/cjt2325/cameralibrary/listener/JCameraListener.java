// Stand-in for the CameraLibrary (com.cjt2325.cameralibrary), written from the app's calls.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Told of JCameraView's results: a photo taken, or a video recorded (its file and first frame).
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
