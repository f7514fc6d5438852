// Stand-in for the CameraLibrary (com.cjt2325.cameralibrary), written from the app's calls: a
// camera screen on the platform's camera (android.hardware.Camera and MediaRecorder).
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

/**
 * Camera view: the preview fills it; along the bottom are the left button (its click listener,
 * e.g. back), the shutter and the right button (its click listener, e.g. confirm; shown once a
 * video is recorded). A tap on the shutter takes a photo and reports captureSuccess; with
 * BUTTON_STATE_BOTH, holding the shutter records a video into the save folder until released and
 * reports recordSuccess. The owner calls onResume/onPause with its own. A camera that cannot be
 * opened or a photo that cannot be read is reported to the ErrorListener's onError, and recording
 * without the RECORD_AUDIO permission to AudioPermissionError.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "JCameraView";

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    /**
     * CameraLibrary also defines BUTTON_STATE_ONLY_RECORDER (0x102). This stub has no such mode:
     * any value other than BUTTON_STATE_ONLY_CAPTURE acts like BUTTON_STATE_BOTH, so a tap still
     * takes a photo.
     */
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final SurfaceView surfaceView;
    private final TextView rightButton;
    private int features = BUTTON_STATE_BOTH;
    private String saveVideoPath;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private JCameraListener jCameraListener;
    private ErrorListener errorListener;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoFile;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean longPressed;

    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            startRecording();
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = (int) (72 * getResources().getDisplayMetrics().density);
        TextView leftButton = button("\u2715", size, Gravity.BOTTOM | Gravity.START);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        rightButton = button("\u2713", size, Gravity.BOTTOM | Gravity.END);
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
        TextView shutter = button("\u25CF", size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutter.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        longPressed = false;
                        if (features != BUTTON_STATE_ONLY_CAPTURE) {
                            postDelayed(startRecord, 500);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        removeCallbacks(startRecord);
                        if (longPressed) {
                            // Every recording that stops cleanly is reported, however short the
                            // press. CameraLibrary instead rejects a press shorter than its
                            // minimum recording time, and shows the video for confirmation before
                            // reporting it.
                            stopRecording(true);
                        } else {
                            // The photo is reported at once. CameraLibrary first shows it with
                            // cancel and confirm buttons and calls captureSuccess only on confirm.
                            takePicture();
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        removeCallbacks(startRecord);
                        if (longPressed) {
                            stopRecording(true);
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    private TextView button(String text, int size, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(28);
        button.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.setMargins(size / 2, 0, size / 2, size / 2);
        addView(button, lp);
        return button;
    }

    /**
     * BUTTON_STATE_ONLY_CAPTURE (photos only) or BUTTON_STATE_BOTH (photos and videos).
     */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void onResume() {
        resumed = true;
        if (surfaceReady) {
            openCamera();
        }
    }

    public void onPause() {
        resumed = false;
        removeCallbacks(startRecord);
        stopRecording(false);
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopRecording(false);
        releaseCamera();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Only the default back camera is used. CameraLibrary also lets the user switch to the
            // front camera.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera not opened", e);
            releaseCamera();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null || recorder != null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (camera != null) {
                    camera.startPreview();
                }
                if (bitmap == null) {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                    return;
                }
                Matrix rotate = new Matrix();
                rotate.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
                if (jCameraListener != null) {
                    jCameraListener.captureSuccess(bitmap);
                }
            }
        });
    }

    private void startRecording() {
        if (camera == null || recorder != null) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.w(TAG, "recording not started", e);
            releaseRecorder();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /**
     * Ends a running recording; when report is set, the video and its first frame go to the
     * listener and the right button shows.
     */
    private void stopRecording(boolean report) {
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Released too soon: no video was written.
            recorded = false;
        }
        releaseRecorder();
        if (!report || !recorded) {
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile);
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "no first frame for " + videoFile, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
        rightButton.setVisibility(VISIBLE);
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(videoFile, firstFrame);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }
}
