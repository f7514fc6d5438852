/*
 * Abstract contract for a code-scanning camera, implemented by DefaultCameraScan.
 * setOnScanResultCallback returns the scanner itself so it can be chained before startCamera; the
 * torch calls switch the camera light on and off.
 */
package com.sysato.aquarium2.rxtools.zxing;

import com.google.zxing.Result;

/**
 * A camera that looks for codes: startCamera shows the picture and decodes its frames until a
 * code is found, which goes to the OnScanResultCallback.
 */
public abstract class CameraScan {

    public interface OnScanResultCallback {
        /**
         * True when the result is consumed, so scanning stops; false to go on scanning.
         */
        boolean onScanResultCallback(Result result);
    }

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void release();

    public abstract boolean isTorchEnabled();

    public abstract void enableTorch(boolean torch);
}
