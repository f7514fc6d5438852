// Stand-in for the CameraLibrary (com.cjt2325.cameralibrary), written from the app's calls.
package com.cjt2325.cameralibrary.listener;

/**
 * Told when JCameraView cannot open the camera, or cannot record for want of the audio
 * permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
