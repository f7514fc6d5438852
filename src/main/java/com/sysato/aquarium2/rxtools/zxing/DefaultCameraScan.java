/*
 * Runs a code scan on the legacy android.hardware.Camera API. startCamera opens the camera and a
 * decode thread, and once the TextureView's surface exists the preview starts with this object as
 * frame callback. The volatile isAnalyze flag lets only one frame at a time reach the decode
 * thread; it opens again after a failed decode, or after the main-thread callback returns false.
 * stopCamera undoes startCamera, and release also removes the TextureView.
 */
package com.sysato.aquarium2.rxtools.zxing;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sysato.aquarium2.rxtools.zxing.util.LogUtils;
import com.sysato.aquarium2.rxtools.zxing.util.RxQrBarTool;

/**
 * CameraScan on the back camera: its preview is shown in a TextureView inside the PreviewView,
 * and its preview frames are decoded with ZXing on a background thread. The result is handed
 * over on the main thread.
 */
@SuppressWarnings("deprecation")
public class DefaultCameraScan extends CameraScan implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {
    private final Activity mActivity;
    private final PreviewView mPreviewView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private TextureView mTextureView;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private Camera mCamera;
    private OnScanResultCallback mCallback;
    private volatile boolean isAnalyze;
    private boolean isTorch;

    public DefaultCameraScan(Activity activity, PreviewView previewView) {
        mActivity = activity;
        mPreviewView = previewView;
        mReader.setHints(RxQrBarTool.hints());
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        // A second start while the camera is open does nothing, so the decode thread is never
        // created twice.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none; a camera already in use throws instead.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            LogUtils.w("camera not available", e);
        }
        if (mCamera == null) {
            return;
        }
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        isAnalyze = true;
        // On the first start the preview waits for onSurfaceTextureAvailable; after stopCamera the
        // kept TextureView may already have its surface, so the preview starts at once.
        if (mTextureView == null) {
            mTextureView = new TextureView(mActivity);
            mTextureView.setSurfaceTextureListener(this);
            mPreviewView.addView(mTextureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (mTextureView.isAvailable()) {
            startPreview(mTextureView.getSurfaceTexture());
        }
    }

    private void startPreview(SurfaceTexture surface) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surface);
            // Rotates the shown picture by 90 degrees; it does not rotate the frame bytes, so
            // decode works on the unrotated frame.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtils.w("camera preview failed", e);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames arriving while a decode is running, or after stopCamera, are dropped.
        if (!isAnalyze || data == null || mDecodeHandler == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Cleared before posting, so at most one decode is queued at a time.
        isAnalyze = false;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                if (result == null) {
                    // No code in this frame: reopen the gate so that the next preview frame is
                    // tried.
                    isAnalyze = true;
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing callback counts as not consumed, so scanning goes on; after a
                        // hit, isAnalyze is written here on the main thread.
                        boolean consumed = mCallback != null && mCallback.onScanResultCallback(result);
                        isAnalyze = !consumed;
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // The bytes are read as planar YUV, whose first width*height bytes are the luminance
            // ZXing needs; this holds for the default NV21 preview format.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // decodeWithState reuses the hints set in the constructor; reset clears the readers'
            // state after every attempt, found or not.
            mReader.reset();
        }
    }

    @Override
    public void stopCamera() {
        isAnalyze = false;
        if (mCamera != null) {
            // The frame callback is removed before stopPreview and release, so no more frames
            // arrive once the camera is given up.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
    }

    @Override
    public void release() {
        stopCamera();
        if (mTextureView != null) {
            mPreviewView.removeView(mTextureView);
            mTextureView = null;
        }
    }

    @Override
    public boolean isTorchEnabled() {
        return isTorch;
    }

    @Override
    public void enableTorch(boolean torch) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
            // Stored only after setParameters succeeds, so isTorchEnabled reports the last mode
            // that was applied.
            isTorch = torch;
        } catch (RuntimeException e) {
            LogUtils.w("torch not available", e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release its SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
