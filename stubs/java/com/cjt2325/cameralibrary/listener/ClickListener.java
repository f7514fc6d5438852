// Stand-in for the CameraLibrary (com.cjt2325.cameralibrary), written from the app's calls.
package com.cjt2325.cameralibrary.listener;

/**
 * Told when one of JCameraView's side buttons is tapped.
 */
public interface ClickListener {
    void onClick();
}
