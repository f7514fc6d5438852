/*
 * Full-screen image viewer. It reads an image URL from the launching intent's imgUrl extra, loads
 * it with Glide into a zoomable view, and closes when the image is tapped. Progress and message
 * callbacks from the presenter go to base-class dialogs and toasts.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.ImageReaderContract;
import com.sysato.aquarium2.presenter.video.ImageReaderPresenter;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ZoomImageView;

public class ImageReaderActivity extends BaseActivity<ImageReaderPresenter> implements ImageReaderContract.View {

      @BindView(R.id.img_photo)
      ZoomImageView imgPhoto;
      @BindView(R.id.btn_save)
      Button btnSave;

      private String mUrl;

      @Override
      public void showCircleProgress(int type, int time) {
            showProgressDialog(this, type);
            dismissDelayDialog(time);
      }

      @Override
      public void dismissProgress() {
            dismissProgressDialog();
      }

      @Override
      public void showMsg(String msg) {
            ToastUtil.show(msg);
      }

      @OnClick(R.id.btn_save)
      public void onClick() {
            // Only a missing or empty URL gets a response here: a toast with the image_load
            // string.
            if (TextUtils.isEmpty(mUrl)) {
                  ToastUtil.show(getString(R.string.image_load));
            }
      }

      @Override
      protected void initInject() {
            getActivityComponent().inject(this);
      }

      @Override
      protected int getLayout() {
            return R.layout.view_iamge_reader;
      }


      @Override
      protected void initEventAndData() {
            // Null when the extra is absent. TextUtils.isEmpty treats null like an empty string,
            // both here and in onClick.
            mUrl = getIntent().getStringExtra("imgUrl");
            initData();
      }

      private void initData() {
            // With no URL, Glide is never called and nothing is requested.
            if (!TextUtils.isEmpty(mUrl)) {
                  Glide.with(mContext).load(mUrl).into(imgPhoto);
            }
      }

      @OnClick(R.id.img_photo)
      public void img_photo() {
            finish();
      }
}
