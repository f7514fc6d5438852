/*
 * Edits the user's profile: avatar, nickname, gender, region, phone number and a bio with a
 * character counter. The presenter fills the form through setUserInfo and setHeadImg. Edits land
 * in the fields country, province, phone and mNum or in the views, either directly (gender picker,
 * bio text) or from child screens whose results arrive in onActivityResult under request codes
 * 215, 237, 264, 265 and 301. The save button sends all of these to the presenter's saveUserInfo
 * after network checks. A location client started in initView writes localdetails on its first fix
 * and is torn down in onDestroy.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.UserInfoContract;
import com.sysato.aquarium2.presenter.user.UserInfoPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.set.activity.MyPhoneActivity;
import com.sysato.aquarium2.ui.video.activity.CommonCameraActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.BitmapUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener, TextWatcher {
    @BindView(R.id.userhead)
    CircleImageView userhead;
    @BindView(R.id.nickname_layout)
    LinearLayout nickLayout;
    @BindView(R.id.edit_nickname)
    TextView nicknameTxt;
    @BindView(R.id.account_txt)
    TextView accountTxt;
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;

    @BindView(R.id.country_layout)
    LinearLayout countryLayout;
    @BindView(R.id.phone_num)
    TextView phonenumTxt;

    @BindView(R.id.txt_sex)
    TextView sexTxt;
    @BindView(R.id.sexLayout)
    LinearLayout sexLayout;
    @BindView(R.id.btn_add)
    TextView btnSave;

    @BindView(R.id.edit_country)
    TextView locationTxt;

    @BindView(R.id.img_location)
    ImageView imgLocation;

    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;

    @BindView(R.id.personal_profile_edit)
    EditText profileEditTxt;

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_size)
    TextView tv_size;
    

    /**
     * Region parts sent on save; set by setUserInfo when the server gives a country, or by the
     * region picker result.
     */
    private  String country;
    private  String province;
    /**
     * Filled as "<country> <city>" by the location listener.
     */
    String localdetails;
    /**
     * Phone number without any "-" prefix; shown in phonenumTxt, passed to MyPhoneActivity and
     * sent on save.
     */
    String phone;
    /**
     * Gender index sent on save: 0, 1 or 2 in the order of the picker list (privacy, man, men
     * strings), which setUserInfo maps back the same way.
     */
    private int mNum;



    public AMapLocationClient mLocationClient = null;
    
    /**
     * Builds localdetails from the fix's country (held in a local named province) and city, then
     * stops the client, so only one fix is taken per start.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            String province = aMapLocation.getCountry();
            String area = aMapLocation.getCity();
            localdetails = province + " " + area;
            Logger.i("定位到城市：" + localdetails);
            mLocationClient.stopLocation();
        }
    };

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
    public void showMsg(String str) {
        ToastUtil.show(str);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_user_info;

    }

    @Override
    protected void initEventAndData() {
        this.initMainToolBar(getString(R.string.edit_userinfo));
        btnSave.setText(getString(R.string.save));
        btnSave.setVisibility(View.VISIBLE);
        initView();

    }

    private void initView() {
        // Started here; stopped both in the listener and in onDestroy, where the client is also
        // destroyed.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();

        // 监听edittext 增加textwatcher
        profileEditTxt.addTextChangedListener(this);
    }

    @OnClick({R.id.userhead, R.id.sexLayout, R.id.nickname_layout, R.id.btn_add, R.id.phoneLayout, R.id.country_layout, 2131296639})
    public void Click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_add:
                // Save is refused offline, and on mobile data unless the "is_mobile_traffic"
                // preference is true; on Wi-Fi the second check always passes.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.network_is_not_available));
                    return;
                }
                if (!SystemUtil.isWifiConnected() && SystemUtil.isMobileNetworkConnected() &&
                        !SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_mobile_traffic", false)) {
                    ToastUtil.show(getString(R.string.cuurent_is_mobile_traffic_cannot_upload));
                    return;
                }
                // Sends the nickname text, gender index, phone, trimmed bio and region parts;
                // country and province stay null if neither setUserInfo nor the region picker set
                // them.
                mPresenter.saveUserInfo(nicknameTxt.getText().toString() + "", mNum, phone
                        , profileEditTxt.getText().toString().trim(), this.country, province);
                break;
            case R.id.nickname_layout:
                Intent intent1 = new Intent(this, SetUserNickActivity.class);
                // Request code 215 brings the "nick" extra back into nicknameTxt.
                startActivityForResult(intent1, 215);
                break;
            case R.id.sexLayout:
                List<String> mList = new ArrayList<>();
                mList.add(getString(R.string.privacy));
                mList.add(getString(R.string.man));
                mList.add(getString(R.string.men));
                // The first wheel's index becomes mNum directly, so the list order above defines
                // the stored gender codes.
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        sexTxt.setText(mList.get(options1));
                        mNum = options1;

                    }
                }).setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))//确定按钮文字
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                optionsPickerView.setPicker(mList);
                optionsPickerView.show();
                break;
            case R.id.userhead:
                String[] items = new String[2];
                items[0] = getString(R.string.take_photo);
                items[1] = getString(R.string.select_image_from_album);
                // Index 0 takes a photo and index 1 picks from the album; the dialog is dismissed
                // after either choice.
                final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, items);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        Intent intent = null;
                        if (position == 1) {
                            // Below API 19 a generic content picker is used, otherwise the media
                            // store image picker; either result returns under 265.
                            if (Build.VERSION.SDK_INT < 19) {
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                            } else {
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(intent, 265);
                        } else if (position == 0) {
                            // Storage and camera are requested with codes 20 and 19; only a grant
                            // reported with code 19 opens the camera screen, whose result comes
                            // back under 264 with an "image_path" extra.
                            Permissions4M.get(UserInfoActivity.this).requestForce(true).requestUnderM(true)
                                    .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .requestCodes(20,19)
                                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                                        @Override
                                        public void permissionGranted(int requestCode) {
                                          if (requestCode==19){
                                              Intent intent = new Intent(UserInfoActivity.this, CommonCameraActivity.class);
                                              intent.putExtra("type", 1);
                                              startActivityForResult(intent, 264);
                                          }
                                        }

                                        @Override
                                        public void permissionDenied(int requestCode) {

                                        }

                                        @Override
                                        public void permissionRationale(int requestCode) {

                                        }
                                    }).request();

                        }
                        choosePickerDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                break;
            case R.id.country_layout:
                // The picker returns "region" as "country-province" or a single part, parsed under
                // 237.
                startActivityForResult(new Intent(this, SelectRegionActivity.class)
                        .putExtra("isRegion", true), 237);
                break;

            case R.id.phoneLayout:
                intent = new Intent(this, MyPhoneActivity.class);
                intent.putExtra("phone", phone);
                // The current phone is passed in; the new one returns under 301.
                startActivityForResult(intent, 301);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);
    }

    @Override
    public void setHeadImg(String headimg) {
        // An empty path leaves the current avatar as it is.
        if (TextUtils.isEmpty(headimg)) {
            return;
        }
        Bitmap avatar = AppUtils.getDiskBitmap(headimg);
        userhead.setImageBitmap(avatar);
    }

    @Override
    public void setHeadImg(Bitmap bitmap) {
        userhead.setImageBitmap(bitmap);
    }

    @Override
    public void setUserInfo(String account, String nickname, int gender, String country, String cityname, String phonenum, String desc) {

        this.phone = phonenum;
        this.accountTxt.setText(account);
        nicknameTxt.setText(nickname + "");
        profileEditTxt.setText(desc);
        profileEditTxt.setSelection(desc.length());
        tv_size.setText(desc.length()+ "/100");
        // An empty country keeps the previous country and province and leaves the location icon
        // visible.
        if (!TextUtils.isEmpty(country)) {
            this.country = country;
            this.province = cityname;
            locationTxt.setText(country + cityname);
            imgLocation.setVisibility(View.GONE);
        }
        phonenumTxt.setText(phonenum);
        mNum = gender;
        // Any gender code other than 0 or 1 displays as the third option.
        if (gender == 0) {
            sexTxt.setText(getString(R.string.privacy));
        } else if (gender == 1) {
            sexTxt.setText(getString(R.string.man));
        } else {
            sexTxt.setText(getString(R.string.men));
        }

    }


    @Override
    public String getEditPhoneTxt() {
        return phonenumTxt.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens are ignored entirely.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 264://拍照返回
                if (data != null) {
                    String imgUrl = data.getStringExtra("image_path");
                    Logger.i("imageUrl:" + imgUrl);
                    // Decodes within a 500 by 500 bound and hands the bitmap to the presenter's
                    // setPicToView, the same as the album path.
                    Bitmap bitmap = BitmapUtils.getBitmap(imgUrl, 500, 500);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", bitmap);
                    mPresenter.setPicToView(bitmap);

                }
                break;

            case 265: //从相册返回的数据
                // 得到图片的全路径
                Uri uri = data.getData();
                // The album result is a content Uri, resolved to a file path before decoding.
                String imgpath = AppUtils.urifilePath(mActivity, uri);
                Logger.i("返回的imgurl:" + imgpath);
                Bitmap bitmap = BitmapUtils.getBitmap(imgpath, 500, 500);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bitmap", bitmap);
                mPresenter.setPicToView(bitmap);
                break;
            case 215: // 昵称
                String nickname = data.getStringExtra("nick");
                if (nickname != null)
                    nicknameTxt.setText(nickname);

                break;
            case 237: // 区域
                String region = data.getStringExtra("region");
                if (region != null) {
                    // With two or more parts the first two become country and province, e.g.
                    // "A-B-C" gives country A and province B; with no dash the whole string is the
                    // country and province is empty.
                    String[] area = region.split("-");
                    if (area.length > 1) {
                        this.country = area[0];
                        this.province = area[1];
                    } else {
                        this.country = region;
                        this.province = "";
                    }
                    locationTxt.setText((this.country + this.province));

                }
                break;
            case 301://修改手机号
                if (data != null) {
                    if (data.getStringExtra("phone") != null) {
                        String phoneStr = data.getStringExtra("phone");
                        // With a dash only the second part is kept, e.g. "X-Y" stores Y and
                        // "X-Y-Z" also stores Y; without one the whole string is used.
                        if (phoneStr.split("-").length > 1) {
                            phone = phoneStr.split("-")[1];
                        } else {
                            phone = data.getStringExtra("phone");
                        }
                        phonenumTxt.setText(phone);

                    }
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {

        // Reports RESULT_OK to the caller on every back press, whether or not anything was saved.
        setResult(Activity.RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The counter display stops at 100; longer text still shows "100/100".
        if (s.length() >= 100) {

            tv_size.setText("100/100");
        } else {

            tv_size.setText(s.length() + "/100");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Location is stopped and the client destroyed before the base teardown runs.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


}
