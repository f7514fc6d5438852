/*
 * Runs the QR and barcode scanning screen, reading codes from the live camera through a CameraScan
 * or from a picture picked in the gallery. The camera scanner is rebuilt and started in onStart
 * and released in onStop, and it only starts once the camera permission is held. Each decoded text
 * is either handed straight back to the caller or routed to a device-adding screen chosen by the
 * intent extras, opened with request code 17. When that screen, or the manual serial entry opened
 * with 242, returns RESULT_OK, this activity also finishes with RESULT_OK, passing the result up
 * the chain.
 */
package com.sysato.aquarium2.rxtools.zxing;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.zxing.util.LogUtils;
import com.sysato.aquarium2.rxtools.zxing.util.PermissionUtils;
import com.sysato.aquarium2.rxtools.zxing.util.RxQrBarTool;
import com.sysato.aquarium2.ui.equipment.monitor.activity.DistributionNetworkHelpActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddingDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.InputSerialNumberActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 二维码扫描页面
 */

public class CaptureActivity extends SimpleActivity implements CameraScan.OnScanResultCallback {
    /**
     * Request code for the camera runtime permission, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x86;

    /**
     * Tags the storage permission request. It shares its value with REQUEST_CODE_PHOTO, but the
     * two travel through different callbacks, so they do not collide.
     */
    public static final int RC_READ_PHOTO = 131;

    /**
     * onActivityResult never compares against this code: any RESULT_OK reply other than 242 or 17
     * is handled as a picked image.
     */
    public static final int REQUEST_CODE_PHOTO = 131;

    private CameraScan mCameraScan;

    @BindView(R.id.previewView)
    PreviewView previewView;

    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;

    @BindView(R.id.ivFlashlight)
    View ivFlashlight;


    /**
     * Holds the flag that makes the help dialog open by itself; confirming that dialog clears it.
     */
    private SharedPreferencesUtil preFerence;
    private RxDialogSure helpDialog;

    @Override
    protected void initEventAndData() {
        addActivity(CaptureActivity.class.getSimpleName(), this);
        // Below Android 6 the permission is granted at install, so nothing is asked here and
        // onStart can start the camera directly. The rationale check is true after an earlier
        // denial, and in that case the explanation dialog is shown instead of a new request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //运行时权限申请
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);

            } else {
                cameraHelp();
            }
        }
        preFerence = SharedPreferencesUtil.getInstance(this);
        if (preFerence.getQRHelp()) qrHelpDialog();

    }

    @Override
    protected int getLayout() {
        AppUtils.setNoTitle(this);
        return R.layout.zxl_capture;


    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new CameraScan is built on every start, because onStop releases the previous one.
        initCameraScan();
        startCamera();
    }

    /**
     * 初始化CameraScan
     */
    public void initCameraScan() {
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this);

    }

    @OnClick({R.id.top_back, R.id.top_openpicture, R.id.iv_help, R.id.manual_input})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.top_back://返回
                clearActivity();
                break;
            case R.id.manual_input://手动输入
                // The 'model' extra is forwarded under the key 'mode'. A RESULT_OK from that
                // screen closes this one too.
                boolean scanDevice = getIntent().getBooleanExtra("scanDevice", false);
                Intent intent1 = new Intent(CaptureActivity.this, InputSerialNumberActivity.class);
                intent1.putExtra("scanDevice",scanDevice);
                intent1.putExtra("mode",getIntent().getSerializableExtra("model"));
                startActivityForResult(intent1, 242);
                break;
            case R.id.top_openpicture://相册
                checkExternalStoragePermissions();
                break;
            case R.id.iv_help://帮助
                qrHelpDialog();
                break;
        }
    }

    /**
     * 权限检查
     */
    @AfterPermissionGranted(RC_READ_PHOTO)
    private void checkExternalStoragePermissions() {
        // Both storage permissions must be held before the gallery opens. Otherwise
        // EasyPermissions asks with the given explanation text, and the answer arrives in
        // onRequestPermissionsResult under RC_READ_PHOTO.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //是否获取权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            startPhotoCode();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gain_access_failed),
                    RC_READ_PHOTO, perms);
        }
    }

    /**
     * 调用系统图库
     */
    private void startPhotoCode() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to images; the chosen item comes back as a content URI in
        // onActivityResult.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    /**
     * 启动相机识别
     */
    public void startCamera() {
        // Does nothing until initCameraScan has run. Without the camera permission it only logs;
        // the permission result handler calls it again once the permission is granted.
        if (mCameraScan == null) {
            return;
        }
        if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            mCameraScan.startCamera();
        } else {
            LogUtils.d("checkPermissionResult != PERMISSION_GRANTED");
        }
    }

    /**
     * 释放相机
     */
    private void releaseCamera() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
    }

    /**
     * 闪关灯（手电筒）开启关闭
     */
    protected void toggleTorchState() {
        // Flips the torch and marks ivFlashlight as selected to match, so the icon reflects the
        // new state.
        if (mCameraScan != null) {
            boolean isTorch = mCameraScan.isTorchEnabled();
            mCameraScan.enableTorch(!isTorch);
            if (ivFlashlight != null) {
                ivFlashlight.setSelected(!isTorch);
            }
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults);
        } else if (requestCode == RC_READ_PHOTO && EasyPermissions.hasPermissions(this, permissions)) {
            // Storage was just allowed: the gallery opens, as @AfterPermissionGranted means.
            startPhotoCode();
        }
    }

    public void requestCameraPermissionResult(String[] permissions, int[] grantResults) {
        // A grant starts the scanner. A refusal shows the explanation dialog, whose button also
        // closes this screen.
        if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera();
        } else {
            cameraHelp();
        }
    }

    private void cameraHelp() {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent(getString(R.string.qr_permissions));
        sure.setSureListener(view -> {
            sure.dismiss();
            finish();
        });
        sure.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the scanner built in onStart, so each start and stop cycle creates and frees
        // one scanner.
        releaseCamera();
    }


    /**
     * 获取 CameraScan，用于外部对 CameraScan 的自定义配置
     *
     * @return CameraScan
     */
    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    /**
     * 扫码结果回调
     *
     * @param result 扫码结果
     * @return 是否消费扫码结果
     */
    @Override
    public boolean onScanResultCallback(Result result) {
        String scanResult = result.getText();
        Logger.i("二维码/条形码 扫描结果:" + scanResult);
        // The light search (is_maxspect) takes the code back itself, with the gateway it picked.
        if (getIntent().getBooleanExtra("is_maxspect", false)) {
            setResult(RESULT_OK, new Intent().putExtra("is_scan", true).putExtra("scan_result", scanResult));
            finish();
            return true;
        }

        // Device scans are routed by content. A text containing '@@', such as 'ABC@@123', goes to
        // AddControllerNameActivity; any other goes to DistributionNetworkHelpActivity; both use
        // the key 'scan_result'. Other scans go to AddingDeviceActivity under the key 'result'.
        // Each screen is opened with 17, so its RESULT_OK finishes this activity.
        boolean scanDevice = getIntent().getBooleanExtra("scanDevice", false);
        if (scanDevice) {
            //新协议二维码
            if(scanResult.contains("@@"))
                startActivityForResult(new Intent(this, AddControllerNameActivity.class).putExtra("scan_result",scanResult),17);
            else
                startActivityForResult(new Intent(this, DistributionNetworkHelpActivity.class).putExtra("scan_result",scanResult),17);
        } else {
            startActivityForResult(new Intent(CaptureActivity.this, AddingDeviceActivity.class).putExtra("result",scanResult),17);
        }
        return false;
    }

    /**
     * 在新线程中执行
     *
     * @param code
     */
    private void asyncThread(Runnable code) {
        new Thread(code).start();
    }

    /**
     * 扫码帮助
     */
    private void qrHelpDialog() {
        // The dialog is built once and reused. Its logo, texts and padding are set again on every
        // call, so reopening it from the help button shows the same content.
        if (helpDialog == null) {
            helpDialog = new RxDialogSure(this);
        }
        helpDialog.setLogo(R.mipmap.pic_scan_device);
        helpDialog.setTitle(getString(R.string.scan_add_equipment));
        helpDialog.setContent(getString(R.string.sysato_qr));
        helpDialog.setSure(getString(R.string.got_it));
        helpDialog.getSureView().setBackgroundResource(R.drawable.bg_btn_comon_selected2);
        helpDialog.getSureView().setTextColor(getResources().getColor(R.color.white));
        helpDialog.setContentGravity(Gravity.LEFT);
        helpDialog.setLinePadding(50);
        helpDialog.setSurePadding(40, 40);
        helpDialog.show();
        // Confirming clears the saved flag, so initEventAndData no longer opens this dialog by
        // itself on later visits.
        helpDialog.setSureListener(view -> {
            preFerence.setQRHelp(false);
            helpDialog.dismiss();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies other than RESULT_OK, such as a cancelled pick, are ignored, and this screen
        // stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 242) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            if (requestCode == 17) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            // Any other OK reply is taken as the gallery pick. The image is loaded as a Bitmap,
            // decoded, and routed the same way as a camera scan. An image with no readable code
            // shows a toast, and a load failure is only logged.
            ContentResolver contentResolver = getContentResolver();
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                Result rawResult = RxQrBarTool.decodeFromPhoto(bitmap);
                if (rawResult != null) {
                    boolean scanDevice = getIntent().getBooleanExtra("scanDevice", false);
                    if (scanDevice) {
                        //新协议二维码
                        if(rawResult.getText().contains("@@"))
                            startActivityForResult(new Intent(this, AddControllerNameActivity.class).putExtra("scan_result",rawResult.getText()),17);
                        else
                            startActivityForResult(new Intent(this, DistributionNetworkHelpActivity.class).putExtra("scan_result",rawResult.getText()),17);
                    } else {
                        startActivityForResult(new Intent(CaptureActivity.this, AddingDeviceActivity.class).putExtra("result", rawResult.getText()), 17);
                    }
                } else {
                    ToastUtil.show(getString(R.string.Image_recognition_failed));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
