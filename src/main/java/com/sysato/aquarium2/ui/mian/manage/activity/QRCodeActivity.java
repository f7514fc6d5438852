/*
 * Shows a QR code in one of two modes, chosen by the boolean state extra. True encodes the current
 * controller ID with a KICC1 or KICC2 suffix line. False encodes a result string from the intent
 * and shows the account and role it belongs to, plus a finish action. Both modes render the text
 * into an 800 by 800 black-on-white bitmap with ZXing and show it, and the save text copies the
 * shown bitmap into the media store.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class QRCodeActivity extends SimpleActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.iv_qr)
    ImageView iv_qr;

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_personnel)
    TextView tv_personnel;

    @BindView(R.id.tv_expire)
    TextView tv_expire;

    /**
     * Holds the text to encode. One of the two branches in initEventAndData sets it before the
     * bitmap is made.
     */
    private String qrCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initEventAndData() {

        boolean state = getIntent().getBooleanExtra("state", false);

        if (state) { //true 我的控制器二维码  false 扫描二维码授权码

            if (AppUtils.getControllerID().split("\\" + ".").length > 3) {
                qrCode = AppUtils.getControllerID().substring(1, AppUtils.getControllerID().length() - 2) + "\n" + "KICC2";
            } else {
                // With three or fewer parts, only the first character is dropped, so X1.2.3
                // becomes 1.2.3 followed by a KICC1 line.
                qrCode = AppUtils.getControllerID().substring(1) + "\n" + "KICC1";
            }

            tv_title.setText(getString(R.string.contrl_qr_code));

            tv_personnel.setText(AppUtils.getControllerID().substring(1));

            tv_account.setText(getString(R.string.serial_number));
        } else {

            // The result extra is encoded as given. If it is absent, qrCode stays null,
            // createQRCodeBitmap returns null and no bitmap is set.
            qrCode = getIntent().getStringExtra("result");
            tv_title.setText(getString(R.string.contrl_code));
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(getString(R.string.finish2));
            tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
            tv_expire.setVisibility(View.VISIBLE);

            tv_account.setText(getString(R.string.business_account) + " " + getIntent().getStringExtra("phone"));

            // Type 1 shows the personnel label. Any other value, or no extra at all, shows the
            // interviewer label.
            if (getIntent().getIntExtra("type", 0) == 1) {
                tv_personnel.setText(getString(R.string.personnel));
            } else {
                tv_personnel.setText(getString(R.string.interviewer));
            }
        }

        // 生成二维码
        Bitmap icon = createQRCodeBitmap(qrCode, 800, 800, "H", "1",
                Color.BLACK, Color.WHITE);

        // On a null bitmap the image view keeps whatever the layout gave it.
        if (icon != null) {
            iv_qr.setImageBitmap(icon);
        }

        // Saving reads the bitmap back from the image view, not from a stored field.
        tv_save.setOnClickListener(v -> saveBitmap());
    }


    @OnClick({R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right: //点击完成

                clearActivity();

                finish();
                break;
        }
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content                 内容
     * @param width                   宽度
     * @param height                  高度
     * @param error_correction_level  容错率（当前未使用）
     * @param margin                  空白边距（当前未使用）
     * @param color_black             黑色色块
     * @param color_white             白色色块
     * @return BitMap
     */
    private Bitmap createQRCodeBitmap(String content, int width, int height,
                                     String error_correction_level,
                                     String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Only negative sizes are refused; a size of zero passes this check.
            return null;
        }

        try {

            /** 1.调用QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);

            /** 2.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Fills the array in row-major order: pixel (x, y) goes to index y * width + x. With
            // width 800, the pixel at x 3, y 2 lands at index 1603.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;//黑色色块像素设置
                    } else {
                        pixels[y * width + x] = color_white;// 白色色块像素设置
                    }
                }
            }

            /** 3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds exactly width pixels per row,
            // starting at offset 0.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught. An encoding failure logs its stack trace and falls
            // through to the null return below.
            e.printStackTrace();
        }
        return null;
    }

    private void saveBitmap() {

        // 原图
        BitmapDrawable originpic = (BitmapDrawable) iv_qr.getDrawable();
        Bitmap bmpOrigin = originpic.getBitmap();
        // Without a bitmap, nothing is saved and no toast is shown.
        if (bmpOrigin == null) {
            return;
        }

        // Each call inserts a new media store entry titled QrCode, so repeated saves add separate
        // images.
        String w = MediaStore.Images.Media.insertImage(getContentResolver(), bmpOrigin, "QrCode", "description");
        // insertImage returns the new image's URI as a string, or null on failure, and the success
        // toast appears only in the first case.
        if (w != null) {
            ToastUtil.show(getString(R.string.save_album));
        }
    }
}
