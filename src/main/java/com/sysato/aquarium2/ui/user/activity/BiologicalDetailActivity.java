/*
 * Shows an editing form for one biological entry. When opened for editing, it fills the form from
 * Intent extras, and it lets the user change nickname, species, sex, origin, birthday, join date
 * and picture through dialogs and pickers. Each dialog callback writes both the visible TextView
 * and a matching field, and the save button sends those fields, not the views, to the injected
 * presenter's addBiological or setBiological. A picture choice goes out through
 * startActivityForResult and comes back in onActivityResult as a file path kept in setImgPath. The
 * presenter answers through the contract's View methods, and backView hands the image path, edit
 * flag and list index back to the caller.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.BiologicalDetailContract;
import com.sysato.aquarium2.presenter.user.BiologicalDetailPredenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.video.activity.CommonCameraActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.BitmapUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BiologicalDetailActivity extends BaseActivity<BiologicalDetailPredenter> implements BiologicalDetailContract.View {


    @BindView(R.id.nick_txt)
    TextView nickTxt;
    @BindView(R.id.species_txt)
    TextView speciesTxt;
    @BindView(R.id.sex_txt)
    TextView sexTxt;
    @BindView(R.id.origin_txt)
    TextView originTxt;
    @BindView(R.id.birthday_txt)
    TextView birthdayTxt;
    @BindView(R.id.jointime_txt)
    TextView jointimeTxt;
    @BindView(R.id.btn_add)
    TextView btnSave;
    @BindView(R.id.select_biological_txt)
    TextView imgTxt;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    Bitmap bitmap;
    Toolbar toolbar;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R.id.jointime_layout)
    LinearLayout jointimeLayout;
    @BindView(R.id.select_biological_bg_layout)
    LinearLayout selectBgLayout;
    @BindView(R.id.origin_layout)
    LinearLayout originLayout;
    @BindView(R.id.nick_layout)
    LinearLayout nickLayout;
    @BindView(R.id.species_layout)
    LinearLayout speciesLayout;
    /**
     * Values read from the launching Intent; in edit mode name, place, birth and ct are what save
     * sends unless a dialog replaces them, and birth and ct are cut to their date part first.
     */
    String imagePath;
    String birth;
    String place;
    String name;
    /**
     * Picture path that save sends and backView returns: the incoming image_path, an empty string
     * when none was passed, or the path returned by the camera or gallery.
     */
    String setImgPath;
    /**
     * type and sex are list indices: type 0 to 3 means other, seawater, freshwater, reptile and
     * sex 0 to 2 means privacy, male, female, the same order as the picker lists, so a picker
     * selection is stored directly.
     */
    int type;
    int id;
    int sex;
    boolean isEdit;
    /**
     * Today's date split from a yyyy-MM-dd string, with month counted from 1; the date pickers
     * open at showMonth-1 because DatePickerDialog counts months from 0.
     */
    int year, month, day,showMonth;
    String ct;
    /**
     * Position passed in by the caller and handed back unchanged by backView.
     */
    private int index;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(BiologicalDetailActivity.this,type);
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

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_biological_detail_activity;
    }

    @Override
    protected void initEventAndData() {
        // The add extra only picks the toolbar title; edit mode itself is decided by is_edit.
        if (getIntent().getBooleanExtra("add", false)) {
            initMainToolBar(getString(R.string.biological_info_add));
        } else {
            initMainToolBar(getString(R.string.biological_info_edit));
        }
        // Missing int extras default to 0, which for type and sex is a valid code (other,
        // privacy).
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        sex = getIntent().getIntExtra("sex", 0);
        name = getIntent().getStringExtra("name");
        place = getIntent().getStringExtra("place");
        birth = getIntent().getStringExtra("birth");
        ct = getIntent().getStringExtra("ct");
        imagePath = getIntent().getStringExtra("image_path");
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        index = getIntent().getIntExtra("index", 0);
        btnSave.setText(getString(R.string.save));
        btnSave.setVisibility(View.VISIBLE);
        String time = AppUtils.getCurrentTime("yyyy-MM-dd");
        // For a current time whose month field is "03", month and showMonth become 3 and the
        // pickers open on month index 2.
        year = Integer.parseInt(time.split("-")[0]);
        month = Integer.parseInt(time.split("-")[1]);
        showMonth = month;
        day = Integer.parseInt(time.split("-")[2]);
        // Outside edit mode there is no stored record, so the delete button is hidden; in edit
        // mode a type or sex outside the known codes leaves that view as laid out.
        if (isEdit) {
            nickTxt.setText(name);
            if (type == 0) {
                speciesTxt.setText(getString(R.string.other));
            } else if (type == 1) {
                speciesTxt.setText(getString(R.string.seawater));
            } else if (type == 2) {
                speciesTxt.setText(getString(R.string.freshwater));
            } else if (type == 3) {
                speciesTxt.setText(getString(R.string.reptile));
            }
            if (sex == 0) {
                sexTxt.setText(getString(R.string.privacy));
            } else if (sex == 1) {
                sexTxt.setText(getString(R.string.male));
            } else if (sex == 2) {
                sexTxt.setText(getString(R.string.female));
            }
            originTxt.setText(place);
            // Stored dates may carry a time after a space; only the part before the first space is
            // kept, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd, the form the date pickers write and
            // dateCompare parses.
            if (birth != null && birth.contains(" ")) {
                birth = birth.split(" ")[0];
            }
            birthdayTxt.setText(birth);
            if (!TextUtils.isEmpty(ct)&&ct.contains(" ")) {
                ct = ct.split(" ")[0];
            }
            jointimeTxt.setText(ct);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
        // With no image the default picture shows and setImgPath is set to an empty string, so
        // saving sends an empty path rather than null.
        if (TextUtils.isEmpty(imagePath)) {
            Glide.with(mContext).asBitmap().load(R.mipmap.biological_default_bg).into(imgBg);
            setImgPath = "";
            imgTxt.setText(getString(R.string.defaults));
        } else {
            setImgPath = imagePath;
            Glide.with(mContext).asBitmap().load(imagePath).into(imgBg);
            imgTxt.setText("");
        }
    }

    @Override
    public Toolbar initMainToolBar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.maintoolbar_title)).setText(title);
        // The title goes into the toolbar's own TextView and the action bar title is turned off,
        // so the text is not shown twice.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation returns RESULT_OK without data, unlike backView, so the caller
                // gets no image path or index this way.
                setResult(RESULT_OK);
                finish();
            }
        });
        return toolbar;
    }


    /**
     * One handler for every tappable row; each case opens a dialog or picker whose callback
     * updates both the view and the field that save reads later.
     */
    @OnClick({R.id.birthday_layout, R.id.species_layout, R.id.select_biological_bg_layout, R.id.delete_btn, R.id.origin_layout, R.id.sex_layout, R.id.nick_layout, R.id.btn_add, R.id.jointime_layout})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.birthday_layout:
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int myear, int mmonth, int dayOfMonth) {
                        String monthStr = "";
                        // DatePicker months start at 0, so one is added before zero padding; month
                        // 4 and day 7 become "04" and "07", giving yyyy-MM-dd text that
                        // dateCompare can parse.
                        mmonth += 1;
                        if (mmonth < 10) {
                            monthStr = "0" + mmonth;
                        } else {
                            monthStr = mmonth + "";
                        }
                        String dayStr = "";
                        if (dayOfMonth < 10) {
                            dayStr = 0 + "" + dayOfMonth;
                        } else {
                            dayStr = dayOfMonth + "";
                        }
                        // Reject dates after today
                        if (myear >= year && (myear != year || mmonth >= month)
                                && (myear != year || mmonth != month || dayOfMonth > day)) {
                            // Reached only for a date strictly after today: with today at month 5
                            // day 10 of the current year, day 11 of month 5 or any day of month 6
                            // lands here, while day 10 itself is accepted.
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.select_time_is_larger_then_current_time));
                        } else {
                            // A birthday later than the join date is refused by clearing the
                            // birthday; equal dates pass because dateCompare needs strictly later.
                            // birth is then read back from the view, so a refused choice also
                            // empties birth.
                            if (!TextUtils.isEmpty(jointimeTxt.getText())) {
                                if (dateCompare(myear + "-" + monthStr + "-" + dayStr, jointimeTxt.getText().toString())) {
                                    birthdayTxt.setText("");
                                    ToastUtil.show(getString(R.string.time_must));
                                } else {
                                    birthdayTxt.setText(myear + "-" + monthStr + "-" + dayStr);
                                }
                            } else {
                                birthdayTxt.setText(myear + "-" + monthStr + "-" + dayStr);
                            }
                            birth = birthdayTxt.getText().toString();
                        }
                    }
                }, year, showMonth-1, day);
                datePickerDialog.show();
                break;
            case R.id.jointime_layout:
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int myear, int mmonth, int dayOfMonth) {
                        String monthStr = "";
                        mmonth += 1;
                        if (mmonth < 10) {
                            monthStr = "0" + mmonth;
                        } else {
                            monthStr = mmonth + "";
                        }
                        String dayStr = "";
                        if (dayOfMonth < 10) {
                            dayStr = 0 + "" + dayOfMonth;
                        } else {
                            dayStr = dayOfMonth + "";
                        }
                        // Reject dates after today
                        if (myear >= year && (myear != year || mmonth >= month)
                                && (myear != year || mmonth != month || dayOfMonth > day)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.select_time_is_larger_then_current_time));
                        } else {
                            if (!TextUtils.isEmpty(birthdayTxt.getText())) {
                                // Same check with the arguments reversed: a join date earlier than
                                // the stored birthday clears the join date, and ct is then emptied
                                // from the view.
                                if (dateCompare(birthdayTxt.getText().toString(), myear + "-" + monthStr + "-" + dayStr)) {
                                    jointimeTxt.setText("");
                                    ToastUtil.show(getString(R.string.time_birthday));
                                } else {
                                    jointimeTxt.setText(myear + "-" + monthStr + "-" + dayStr);
                                }
                            } else {
                                jointimeTxt.setText(myear + "-" + monthStr + "-" + dayStr);
                            }
                            ct = jointimeTxt.getText().toString();
                        }
                    }
                }, year, showMonth-1, day);
                datePickerDialog1.show();
                break;
            case R.id.btn_add:
                // Only the add path requires a nickname; edit mode sends name as it stands,
                // together with the id taken from the Intent.
                if (isEdit) {
                    // The edit call sends the record id, and the join date in the add call's form.
                    mPresenter.setBiological(id, type, name, sex, place, birth, ct + " 00:00:00", setImgPath);

                } else {
                    if(TextUtils.isEmpty(nickTxt.getText().toString())) {
                        ToastUtil.show(getString(R.string.please_set_biological_nick));
                        return;
                    }
                   mPresenter.addBiological(type,sex,name,place,birth,ct+" 00:00:00",setImgPath);
                }
                break;
            case R.id.delete_btn:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setTitle(getString(R.string.delete_biologicals));
                rxDialogSureCancel.setContent(getString(R.string.is_delete_biological));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // The delete request is sent and the screen closes at once with
                         // RESULT_OK, without waiting for the presenter to answer.
                         mPresenter.deleteBio(id);
                        rxDialogSureCancel.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                rxDialogSureCancel.show();
                break;
            case R.id.nick_layout:
                RxDialogEditSureCancel rxDialogNick = new RxDialogEditSureCancel(mContext);
                rxDialogNick.setTitle(getString(R.string.set_nick));
                rxDialogNick.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogNick.dismiss();
                    }
                });
                rxDialogNick.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nickname rules, checked in order: non-empty after trimming, more than
                        // one character, and a count from AppUtils.getWordCount of at most 20; any
                        // failure shows a toast and keeps the dialog open.
                        String nick = rxDialogNick.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if(nick.length()==1){
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        int count=AppUtils.getWordCount(nick);
                        if(count>20){
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        nickTxt.setText(nick);
                        name = nick;
                        rxDialogNick.dismiss();
                    }
                });
                rxDialogNick.show();
                break;
            case R.id.origin_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.origin));
                // The origin dialog gets a limit of 10 through setTxtNumLimt, and only a non-empty
                // trimmed value replaces place.
                rxDialogEditSureCancel.setTxtNumLimt(10);
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String origin = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(origin)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        originTxt.setText(origin);
                        place = origin;
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.select_biological_bg_layout:
                String[] data = new String[]{getString(R.string.take_photo), getString(R.string.select_image_from_album)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, data);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int postion) {
                        // Position 0 opens the camera screen with type 1 under request 264.
                        // Position 1 opens the gallery under request 265, using ACTION_GET_CONTENT
                        // below KitKat and ACTION_PICK on the media store from KitKat on.
                        Intent intent = null;
                        if (postion == 0) {
                            Intent intent1 = new Intent(BiologicalDetailActivity.this, CommonCameraActivity.class);
                            intent1.putExtra("type", 1);
                            startActivityForResult(intent1, 264);
                        } else if (postion == 1) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                            } else {
                                intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(intent, 265);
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
            case R.id.sex_layout:
                List<String> sList = new ArrayList<>();
                sList.add(getString(R.string.privacy));
                sList.add(getString(R.string.male));
                sList.add(getString(R.string.female));
                OptionsPickerView pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes sList, whose order matches the sex codes, so it is
                        // stored as sex unchanged.
                        sexTxt.setText(sList.get(options1));
                        sex = options1;
                    }
                }).setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333")).build();
                pvSex.setPicker(sList);//添加数据源
                pvSex.show();
                break;
            case R.id.species_layout:
                List<String> mList = new ArrayList<>();
                mList.add(getString(R.string.other));
                mList.add(getString(R.string.seawater));
                mList.add(getString(R.string.freshwater));
                mList.add(getString(R.string.reptile));
                OptionsPickerView pv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes mList, whose order matches the type codes read in
                        // initEventAndData.
                        speciesTxt.setText(mList.get(options1));
                        type = options1;
                    }
                }).setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20)
                        .setSubCalSize(17)
                        .setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333")).build();
                pv.setPicker(mList);//添加数据源
                pv.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with null data, leaves the current picture and setImgPath
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 264) {
                if (data != null) {
                    // The camera screen returns its file path in the image_path extra; the file is
                    // decoded by BitmapUtils.getBitmap with 500 and 620 and shown, and clearing
                    // imgTxt removes the default label.
                    setImgPath = data.getStringExtra("image_path");
                    bitmap = BitmapUtils.getBitmap(setImgPath, 500, 620);
                    imgBg.setImageBitmap(bitmap);
                    imgTxt.setText("");
                }
            } else if (requestCode == 265) {
                if (null != data) {
                    //用户从图库选择图片后会返回所选图片的Uri
                    //获取到用户所选图片的Uri
                    Uri uri = data.getData();
                    // The gallery returns a content Uri, which AppUtils.urifilePath turns into a
                    // file path, so both sources leave a path in setImgPath.
                    setImgPath = AppUtils.urifilePath(this.mActivity, uri);
                    Logger.i("返回的img" + "url:" + setImgPath);
                    bitmap = BitmapUtils.getBitmap(setImgPath, 500, 620);
                    imgBg.setImageBitmap(bitmap);
                    imgTxt.setText("");
                }
            }

        }
    }


    @Override
    public void backView() {
        // Contract callback that finishes with RESULT_OK and gives the caller setImgPath, isEdit
        // and index, so it can tell which entry changed and which picture it now has.
        Intent intent = new Intent();
        intent.putExtra("image_path", setImgPath);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Returns true only when date1 is strictly later than date2, both parsed as yyyy-MM-dd; day 11
     * against day 10 of the same month gives true, while equal dates or a string that fails to
     * parse give false.
     */
    private boolean dateCompare(String date1, String date2) {
        boolean bcompare = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(date1);
            d2 = format.parse(date2);
            if (d1.getTime() > d2.getTime()) {
                bcompare = true;
            } else {
                bcompare = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bcompare;
    }

}
