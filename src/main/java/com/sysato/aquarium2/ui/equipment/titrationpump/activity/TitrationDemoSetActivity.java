/*
 * Shows and edits the settings of one titration-pump device, identified by the name passed in the
 * launching Intent. initEventAndData reads the Intent extras, shows a shortened serial number and
 * asks the presenter for version data. The presenter reports back through refreshview, unpdate,
 * showMsg and backView. refreshview fills the version fields that the update dialog later reads,
 * so that dialog has real data only after that callback. Taps on the rows open dialogs that call
 * the presenter's setNick, updateVersion or removeDevice, and pressing back returns the current
 * nickname to the caller.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationDemoSetContract;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class TitrationDemoSetActivity extends BaseActivity<TitrationDemoSetPresenter> implements TitrationDemoSetContract.View {

    @BindView(R.id.sensorImg)
    ImageView sensorImg;
    @BindView(R.id.current_version_txt)
    TextView currentVerTxt;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_info_txt)
    TextView remarkinfoTxt;
    @BindView(R.id.program_update_layout)
    LinearLayout programUnpdateLayout;
    @BindView(R.id.program_update_txt)
    TextView updateProgramTxt;
    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroductionLayout;
    @BindView(R.id.live_temp_layout)
    LinearLayout liveTempLayout;
    @BindView(R.id.live_temp_txt)
    TextView livetempTxt;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;
    @BindView(R.id.unbind_btn)
    TextView unbindTxt;
    /**
     * Device identifier from the Intent, passed unshortened to every presenter call;
     * initEventAndData calls contains on it, so the extra must be present.
     */
    String name;
    /**
     * Last confirmed note name; it is overwritten only in showMsg on a success message and is sent
     * back to the caller on back press.
     */
    String nickname;
    String info;
    /**
     * newsver is the version offered by refreshview, oldsver the installed one; the update dialog
     * shows newsver and sends it to updateVersion.
     */
    String newsver;
    String oldsver;
    /**
     * Hardware version from refreshview, forwarded unchanged to updateVersion.
     */
    String hardver;
    /**
     * Picks the header picture: 5 and 6 set a specific image, and any other value, including the
     * default 0, leaves the layout's background.
     */
    int type;

    @Override
    public void showCircleProgress(int type,int time) {
        // The dialog is shown and its dismissal scheduled at once, so it closes after time even if
        // no dismissProgress call arrives.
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
        // The label was already set to the new name when the dialog was confirmed, so the name is
        // copied into nickname only once the presenter reports success; on any other message
        // nickname keeps the old value.
        if (getString(R.string.set_success).equals(str)) {
            nickname = remarkinfoTxt.getText().toString();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.settings));
        name = getIntent().getStringExtra("name");
        nickname = getIntent().getStringExtra("nickname");
        type = getIntent().getIntExtra("type", 0);
        if (type == 5) {
            sensorImg.setBackgroundResource(R.mipmap.x4_set);
        } else if (type == 6) {
            sensorImg.setBackgroundResource(R.mipmap.x2_sets);
        }
        // Names with no dot, or with one dot (split gives at most 2 parts), are shown whole; with
        // more dots only the first three parts are kept, e.g. "a.b.c.d" shows as "a.b.c".
        if (name.contains(".")){
            if (name.split("\\.").length<=2){
                snTxt.setText(name);
            }else {
                String sn = "";
                // Joins parts 0 to 2 with a dot after each but the last.
                for (int i = 0; i < 3; i++) {
                    if (i == 2) {
                        sn = sn + name.split("\\.")[i];
                    } else {
                        sn = sn + name.split("\\.")[i] + ".";
                    }
                }
                snTxt.setText(sn);
            }
        }else {
            snTxt.setText(name);
        }
        remarkinfoTxt.setText(nickname);
        // Uses the full name, not the shortened text shown in snTxt.
        mPresenter.searchVer(name);
    }

    @OnClick({R.id.remark_layout, R.id.program_update_layout, R.id.version_introduction_layout, R.id.live_temp_layout, R.id.unbind_btn})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.remark_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
                rxDialogEditSureCancel.getEditText().setText(nickname);
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rejects a trimmed name that is empty, one character long, or over 20 by
                        // AppUtils.getWordCount; each rejection returns before dismiss, so the
                        // dialog stays open for correction.
                        String newName = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        } else if (newName.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        } else if (AppUtils.getWordCount(newName) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        } else {
                            // The label changes before the presenter answers; nickname follows
                            // only through showMsg.
                            remarkinfoTxt.setText(newName);
                            mPresenter.setNick(name, newName);
                            rxDialogEditSureCancel.dismiss();
                        }
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
                break;
            case R.id.program_update_layout:
                // The gate compares the label text, which refreshview and unpdate set, so a row
                // showing no_update just toasts instead of offering an update.
                if (updateProgramTxt.getText().toString().equals(getString(R.string.no_update))) {
                    ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    return;
                }
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
                rxDialogSure.setTitle(getString(R.string.sensor_version_update) + newsver);
                rxDialogSure.setContent(info);
                rxDialogSure.setCancel(getString(R.string.not_updated_yet));
                rxDialogSure.setSure(getString(R.string.update_now));
                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the device name with the hardware and target versions stored by
                        // refreshview.
                        mPresenter.updateVersion(name,hardver, newsver);
                        rxDialogSure.cancel();
                    }
                });
                rxDialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogSure.cancel();
                    }
                });
                rxDialogSure.show();
                break;
            case R.id.version_introduction_layout:
                // Opens the version description screen for this device, always with type 1.
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The live temperature row has no action.
            case R.id.live_temp_layout:
                break;
            case R.id.unbind_btn:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setContent(getString(R.string.unbind_device_hint));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed right after the request is sent; the presenter's
                        // later callback, such as backView, decides what follows.
                        mPresenter.removeDevice(name);
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_titration_demo_set_activity;
    }

    @Override
    public void backView() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }

    @Override
    public void refreshview(String hwVer, String sVer, String cVer, String info) {
        oldsver = cVer;
        newsver = sVer;
        this.info = info;
        hardver = hwVer;
        currentVerTxt.setText(cVer);
        currentVerTxt.setText(getString(R.string.current_version_)+oldsver);
        // Only a result of exactly 1 from compareVersion marks the offered version as newer, shown
        // in red; any other result shows no_update in grey.
        if (AppUtils.compareVersion(newsver, oldsver) == 1) {
            updateProgramTxt.setTextColor(Color.RED);
            updateProgramTxt.setText(newsver);
        } else {
            updateProgramTxt.setTextColor(Color.parseColor("#b2b2b2"));
            updateProgramTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void unpdate(String newVer) {
        oldsver = newVer;
        currentVerTxt.setText(newVer);
        if(oldsver.equals(newsver)){
            updateProgramTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void refreshTemp(double liveValue) {
    }
}
