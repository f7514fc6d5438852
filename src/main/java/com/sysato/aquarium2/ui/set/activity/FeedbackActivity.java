/*
 * A feedback screen: the user writes a message, may pick one picture from the gallery or the
 * camera, and taps the toolbar's submit text. Submitting checks only that the message is not
 * empty, then shows a success toast and closes the screen. After the picker returns with request
 * code 188, the picked picture's path is kept in imgpath and a scaled preview appears in the
 * add-image view. The toolbar setup is overridden to show a back arrow that closes the screen.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.BitmapUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackActivity extends SimpleActivity {
    @BindView(R.id.add_img)
    ImageView imgAdd;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.email_address)
    EditText emailAddress;
    @BindView(R.id.email_conetent)
    EditText email_conetent;

    /**
     * Holds a mailto URI, which goes into the address field only if the message field already has
     * text when setup runs.
     */
    String mAddress;
    /**
     * Path of the last picked picture; it stays null until a picture is chosen.
     */
    String imgpath;
    @Override
    protected int getLayout() {
        return R.layout.view_feedback;
    }



    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.user_feedback));
        // The toolbar's btnAdd view is reused as the submit action.
        btnAdd.setText(getString(R.string.submit));
        btnAdd.setVisibility(View.VISIBLE);
        // The picker is started from mContext, which is this activity, so its result comes back to
        // this activity's onActivityResult.
        mContext = FeedbackActivity.this;
        mAddress = "mailto:feedback@mail.example";
        if(!TextUtils.isEmpty(email_conetent.getText().toString())){
            emailAddress.setText(mAddress);
        }
    }

    @OnClick({R.id.add_img,R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_img://添加图片
                // The picker takes exactly one image (minimum and maximum 1) and offers the
                // camera. Compressed copies are saved under the app's default path, and code 188
                // matches the check in onActivityResult.
                PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .enablePreviewAudio(false)
                        .compressSavePath(AppUtils.getDefaultPath() + "iamge/")
                        .forResult(188);
                break;
            case R.id.btn_add:
                // Only an empty message blocks submitting; the address and the picture are
                // optional.
                if (verify()) {
                    ToastUtil.show(getString(R.string.send_success));
                    finish();
                }
                break;
        }
    }

    public boolean verify(){
        // A message of only spaces counts as non-empty and passes.
        if(TextUtils.isEmpty(email_conetent.getText())){
            ToastUtil.show(getString(R.string.please_input_advice));
            return false;
        }
        return true;
    }

    @Override
    public Toolbar initMainToolBar(String title) {
        // The layout must contain R.id.toolbar with a maintoolbar_title child. The title is shown
        // in that view, and the action bar's own title is hidden so it does not appear twice.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.maintoolbar_title);
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        //显示默认返回键
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without setting a result.
                finish();
            }
        });
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps the previous picture.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection changes nothing, and only the first item is used. Its preview is
            // decoded from the same path with the arguments 500 and 500.
            if (selectList.size() > 0) {
                imgpath = selectList.get(0).getPath();
                imgAdd.setImageBitmap(BitmapUtils.getBitmap(selectList.get(0).getPath(), 500, 500));
            }
        }
    }
}
