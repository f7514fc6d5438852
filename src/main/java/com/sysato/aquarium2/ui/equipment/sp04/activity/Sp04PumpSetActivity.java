/*
 * Settings screen for one pump unit. It reads the full unit name, the channel list and the note
 * name from the launching Intent, shows a shortened serial and a model image, and then asks the
 * presenter for version data. The View callbacks (setVer, showCircleProgress, dismissProgress,
 * showMsg, backView) update the screen. Click sends each tapped row to another screen or to a
 * dialog whose confirm action calls the presenter with the full name. Version fields stay null
 * until setVer stores them, and the update dialog reads them from there.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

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
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpSetContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class Sp04PumpSetActivity extends BaseActivity<Sp04PumpSetPresenter> implements Sp04PumpSetContract.View{

    @BindView(R.id.deviceImg)
    ImageView deviceImg;
    @BindView(R.id.current_version_txt)
    TextView currentVerTxt;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_info_txt)
    TextView remarkInfoTxt;
    @BindView(R.id.program_update_layout)
    LinearLayout programUpdateLayout;
    @BindView(R.id.program_update_txt)
    TextView updateTxt;
    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroductLayout;
    @BindView(R.id.empty_pump_layout)
    LinearLayout emptyPumpLayout;
    @BindView(R.id.flow_rate_calibration_layout)
    LinearLayout flowrateCaliLayout;

    @BindView(R.id.flow_rate_calibration_txt)
    TextView flowrateCaliTxt;
    @BindView(R.id.pump_tube_set_layout)
    LinearLayout pumptubeSetLayout;
    @BindView(R.id.unbind_btn)
    TextView unBindLayout;
    /**
     * Channels from the "name_list" extra. Picker labels are built in this list's order, so a
     * picker index maps straight back to an element here.
     */
    List<Sp04PumpModel.DetailBeanX.ChannelsBean> sp04List;
    /**
     * Full unit name from "unit_name". Every presenter call gets this whole value, not the
     * shortened text shown in snTxt.
     */
    String name;
    /**
     * newsver, oldsver, hardver and info are null until setVer stores them. The update dialog
     * later reads newsver, hardver and info from these fields.
     */
    String newsver;
    String oldsver;
    String hardver;
    String info;
    /**
     * Note name passed in as "nick". It fills the label and is the starting text of the edit
     * dialog.
     */
    String nickname;    

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Opens the base-class progress dialog with time and passes delay_time to dismissDelayDialog,
     * both in the same call.
     */
    @Override
    public void showCircleProgress(int time,int delay_time) {
        showProgressDialog(this,time);
        dismissDelayDialog(delay_time);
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
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.set));
        // Unchecked cast of the Serializable extra. It is null when the extra is absent, and the
        // flow-calibration case checks for that.
        sp04List = (List<Sp04PumpModel.DetailBeanX.ChannelsBean>) getIntent().getSerializableExtra("name_list");
        name = getIntent().getStringExtra("unit_name");
        // Only the first three dot-separated parts are shown as the serial number
        if(name.contains(".") && name.split("\\.").length > 2){
            String str = "";
            // Example: "A.B.C.D" becomes "A.B.C". A name with exactly three parts comes out
            // unchanged, and "A.B" takes the else branch and is shown as is.
            for(int i = 0; i < 3 ; i++){
                // A dot is appended only after the first two parts, so the result has no trailing
                // dot.
                if(i == 2){
                    str += name.split("\\.")[i];
                } else {
                    str += name.split("\\.")[i] + ".";
                }
            }

            snTxt.setText(str);
        } else {
            snTxt.setText(name);
        }
        // A fourth part equal to "1", as in "A.B.C.1", selects the sp01_set image. A missing
        // fourth part, or any other value, uses sp04_set.
        if(name.contains(".") && name.split("\\.").length > 3 && name.split("\\.")[3].equals("1")){
            deviceImg.setBackgroundResource(R.mipmap.sp01_set);
        } else {
            deviceImg.setBackgroundResource(R.mipmap.sp04_set);
        }
        nickname = getIntent().getStringExtra("nick");
        remarkInfoTxt.setText(nickname);
        // The version lookup uses the full name, including any parts beyond the third.
        mPresenter.searchVer(name);
    }

    /**
     * One handler for all seven clickable rows. Each case either starts another screen or opens a
     * dialog.
     */
    @OnClick({R.id.empty_pump_layout,R.id.remark_layout,R.id.flow_rate_calibration_layout,R.id.unbind_btn,
            R.id.version_introduction_layout,R.id.program_update_layout,R.id.pump_tube_set_layout})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.empty_pump_layout:
                Intent intent = new Intent(this, Sp04DrainPumpActivity.class);
                intent.putExtra("name", name);
                // Forwards the raw extra from the launching Intent rather than the cast sp04List
                // field.
                intent.putExtra("name_list", getIntent().getSerializableExtra("name_list"));
                startActivity(intent);
                break;

            case R.id.flow_rate_calibration_layout:
                // With a null or empty channel list this row does nothing, because the picker
                // would have no entries.
                if(sp04List != null && sp04List.size() > 0){
                    // Example: for channels [X, Y], the labels are X's and Y's nicknames, and
                    // picking the second label sends sp04List.get(1) to calibration.
                    String calibrates[] = new String[sp04List.size()];
                    for(int i = 0; i < sp04List.size(); i++){
                        calibrates[i] = sp04List.get(i).getNickname();
                    }
                    ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, true, calibrates);
                    choosePickerDialog.setTitle(getString(R.string.select_a_pump_calibration));
                    choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int clickPos) {
                            Intent intent2 = new Intent(Sp04PumpSetActivity.this, Sp04FlowCalibrateActivity.class);
                            intent2.putExtra("sp04_pump_model", sp04List.get(clickPos));
                            startActivity(intent2);
                            choosePickerDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            choosePickerDialog.dismiss();
                        }
                    });
                    choosePickerDialog.show();
                }

                break;

            case R.id.remark_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
                rxDialogEditSureCancel.getEditText().setText(nickname);
                rxDialogEditSureCancel.setTxtNumLimt(10);
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The input is trimmed first, so an input of only spaces counts as empty.
                        String remark = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(remark)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // After the empty check, a single character is also rejected, so notes
                        // shorter than two characters never reach the presenter.
                        if(remark.length() == 1){
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        // The label changes before the presenter call, so the new note is shown
                        // whatever setNick later does.
                        remarkInfoTxt.setText(remark);
                        mPresenter.setNick(name,remark);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
                break;

            case R.id.version_introduction_layout:
                Intent intent3 = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent3.putExtra("name", name);
                intent3.putExtra("type", 9);
                startActivity(intent3);
                break;

            case R.id.unbind_btn:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setTitle(getString(R.string.unbind_sp04_title));
                // The confirm dialog gets an empty body; only the title explains the action.
                rxDialogSureCancel.setContent("");
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming hands the full name to deleteSp04 and closes the dialog; the
                        // activity stays open here.
                        mPresenter.deleteSp04(name);
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;

            case R.id.program_update_layout:
                // Decides by the label that setVer wrote. Only the no_update text stops here; a
                // version-number label goes on to the dialog.
                String updateVer = updateTxt.getText().toString();
                if (updateVer.equals(getString(R.string.no_update))) {
                    ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    return;
                }
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
                rxDialogSure.setTitle(getString(R.string.sensor_version_update)+ newsver);
                rxDialogSure.setContent(info);
                rxDialogSure.setCancel(getString(R.string.not_updated_yet));
                rxDialogSure.setSure(getString(R.string.update_now));
                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the name together with hardver and newsver as stored by setVer, so
                        // the target version matches the one shown in the title.
                        mPresenter.updateVersion(name,hardver,newsver);
                        rxDialogSure.cancel();
                    }
                });
                rxDialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.cancel();
                    }
                });
                rxDialogSure.show();
                break;
            case R.id.pump_tube_set_layout:
                Intent intent4 = new Intent(Sp04PumpSetActivity.this, Sp04PumpTubeSetActivity.class);
                // The cast picks the Serializable putExtra overload; the list object itself must
                // be serializable at runtime.
                intent4.putExtra("name_list", (Serializable) sp04List);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @Override
    public void setVer(String newVer, String oldVer, String hardver, String info) {
        newsver = newVer;
        this.oldsver = oldVer;
        this.hardver = hardver;
        this.info = info;
        currentVerTxt.setText(getString(R.string.current_version_)+oldVer);
        // Only a result of exactly 1 from compareVersion marks newVer as an update and shows it in
        // red. Any other result shows the grey no_update text that Click checks for.
        if (AppUtils.compareVersion(newVer,oldVer) == 1) {
            updateTxt.setTextColor(Color.RED);
            updateTxt.setText(newVer);
        } else {
            updateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            updateTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void backView() {
        // -1 equals Activity.RESULT_OK, so the caller receives an OK result before this screen
        // closes.
        setResult(-1);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_pump_set_activity;
    }

}
