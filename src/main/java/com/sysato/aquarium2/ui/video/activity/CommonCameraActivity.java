/*
 * Hosts a camera view for taking a photo or recording a video and returns the result to the
 * caller. onResume reads the extras and picks capture-only or capture-and-record mode, while
 * initEventAndData attaches the listeners. A photo finishes the screen at once with the result. A
 * recording only stores its path and first frame until the right button confirms it. The photo
 * file path is the same fixed file on every run, and the photo is written there only when the
 * caller passed no "image_path".
 */
package com.sysato.aquarium2.ui.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Camera screen returning a result with "image_path", "videoUrl" and, when the caller supplied
 * "image_path", the captured "bitmap" scaled down to a preview.
 */
public class CommonCameraActivity extends SimpleActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    /**
     * The caller's "image_path" extra; when it is non-empty, no file is written and a scaled
     * bitmap is sent back instead.
     */
    String fromImgUrl;
    int type;
    int mode;//0为录制 1为拍照
    String videoUrl;
    Bitmap mBitmap;
    @Override
    protected void onResume() {
        // Extras are read again on every resume, and the camera view is resumed last, after its
        // features are set.
        super.onResume();
        fromImgUrl = getIntent().getStringExtra("image_path");
        type = getIntent().getIntExtra("type",0);//1为只拍照，其余为拍照和摄像
        if(type == 1){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        }else{
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        }
        AppUtils.setTransparentStatusBar(this);
        jCameraView.onResume();
    }

    @Override
    protected void initEventAndData() {
        // Videos are saved under the app's default path with "video" appended.
        jCameraView.setSaveVideoPath(AppUtils.getDefaultPath()+"video");
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            // Confirms a recording by returning the fixed image path and the recorded videoUrl,
            // which is null if nothing was recorded, plus a preview of the stored frame when the
            // caller gave an image path.
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra("image_path", AppUtils.getDefaultPath() + "image/" + "camera_test" + ".png");
                intent.putExtra("videoUrl", videoUrl);
                if(!TextUtils.isEmpty(fromImgUrl)){
                    intent.putExtra("bitmap",preview(mBitmap));
                }
                Logger.i("imgpath:"+AppUtils.getDefaultPath() + "image/" + "camera_test" + ".png"+"---videoUrl:"+videoUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                mBitmap = bitmap;
                mode = 1;
                Logger.i("获取图片");
                // The photo is saved only when the caller gave no path. Any earlier file at the
                // fixed path is deleted first, and an IOException is only printed, so the result
                // is still returned if saving failed.
                if(TextUtils.isEmpty(fromImgUrl)){
                    File path = new File(AppUtils.getDefaultPath()+"image/"+"camera_test"+".png");
                    if (path.exists()) {
                        path.delete();
                    }
                    try {
                        path.createNewFile();
                        AppUtils.saveBitmap2file(mBitmap,path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Same result as the right button, returned with no confirmation step.
                Intent intent = new Intent();
                intent.putExtra("image_path", AppUtils.getDefaultPath() + "image/" + "camera_test" + ".png");
                intent.putExtra("videoUrl", videoUrl);
                if(!TextUtils.isEmpty(fromImgUrl)){
                    intent.putExtra("bitmap",preview(mBitmap));
                }
                Logger.i("imgpath:"+AppUtils.getDefaultPath() + "image/" + "camera_test" + ".png"+"---videoUrl:"+videoUrl);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Logger.i("获取视频路径：" + url);
                //获取视频路径
                videoUrl = url;
                // The first frame becomes the preview picture if the recording is confirmed; the
                // activity stays open until then.
                mBitmap = firstFrame;
                mode = 0;
            }
        });

        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtil.show("打开相机失败");
            }

            @Override
            public void AudioPermissionError() {
                ToastUtil.show("没有录像权限");
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * The picture scaled to 200 pixels wide, the size callers show it at: a full camera picture
     * or video frame is too large for the result intent to carry.
     */
    private static Bitmap preview(Bitmap bitmap) {
        // The height keeps the aspect ratio using integer division: a 1080 by 1920 picture gives
        // 200 * 1920 / 1080 = 355 rows. A null picture, as when nothing was captured, gives null.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 200, 200 * bitmap.getHeight() / bitmap.getWidth(), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_common_camera_activity;
    }

    @Override
    public void onBackPressedSupport() {
        // finish() is also called after the default back handling.
        super.onBackPressedSupport();
        finish();
    }
}
