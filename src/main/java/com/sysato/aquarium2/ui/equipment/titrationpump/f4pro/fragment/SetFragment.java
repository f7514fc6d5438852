/*
 * Settings screen for one dosing-pump device. initEventAndData reads the device name, a numeric
 * type code and a nickname from the fragment arguments, shows an image for that type, and asks the
 * presenter for the firmware version, which comes back through refreshView. Taps on the rows open
 * rename, flow-calibration or serial-number screens or a remove-confirmation dialog, but only
 * while the network is connected. The type code picks the image, the speed formula, the rename and
 * calibration screens and the form of the removal request. Rename results return through
 * onActivityResult, and a successful removal ends in delDPSuccess, which closes the host activity.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.f4pro.F4ProSetContract;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.presenter.f4pro.F4ProSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.equipment.sensor.activity.UnbindReminderActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.DeviceSerialNumberActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.SetF4proNameActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.SetNameActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.CommonListDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleCalibrationActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mPresenter comes from BaseFragment and is filled in by initInject through the fragment
 * component; every presenter call in this class goes through it.
 */
public class SetFragment extends BaseFragment<F4ProSetPresenter> implements F4ProSetContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_firmware_version)
    TextView tv_firmware_version;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    /**
     * Remove-confirmation dialog, built on the first remove tap and reused afterwards, so its text
     * and listeners are set again on every tap.
     */
    private RxDialogSureCancel dialog;
    private boolean isCheck;
    /**
     * Per-channel coefficients that back the channel dialog; the list is rebuilt from the
     * application's channel names on each tap of the flow row.
     */
    private List<Double> f4Flow;
    /**
     * Device identifier, sent to the presenter and passed to other screens under "name" or
     * "serialNumber".
     */
    private String name;
    /**
     * Device type code from the arguments (default 0). It is read once and drives every type
     * branch below.
     */
    private int type;
    /**
     * Nickname on screen; onActivityResult replaces it after a rename.
     */
    private String nickName;

    /**
     * Sets no arguments. initEventAndData calls getArguments() without a null check, so the caller
     * must attach a bundle holding "name", "type" and "nickname".
     */
    public static SetFragment newInstance() {
        return new SetFragment();
    }

    @Override
    protected void initEventAndData() {
        // Missing keys fall back to an empty string and to type 0.
        name = getArguments().getString("name", "");
        type = getArguments().getInt("type", 0);
        nickName = getArguments().getString("nickname", "");
        tv_nick_name.setText(nickName);
        tv_title.setText(getString(R.string.settings));
        // refreshView replaces this version text once the presenter answers the request made at
        // the end of this method.
        tv_firmware_version.setText(getString(R.string.firmware_version) + "1.0.0");
        // Type codes not listed here leave the image unset. Only types 8 and 9 make the speed row
        // visible.
        switch (type) {
            case 0:
                iv_device.setBackgroundResource(R.mipmap.support_x4);
                break;
            case 1:
                iv_device.setBackgroundResource(R.mipmap.x4_dosing_pump);
                break;
            case 2:
                iv_device.setBackgroundResource(R.mipmap.f4_dosing);
                break;
            case 7:
                iv_device.setBackgroundResource(R.mipmap.f4_pro);
                break;
            case 8:
                iv_device.setBackgroundResource(R.mipmap.x1_icon);
                tv_speed.setVisibility(View.VISIBLE);
                break;
            case 9:
                iv_device.setBackgroundResource(R.mipmap.x1_pro2);
                tv_speed.setVisibility(View.VISIBLE);
                break;
            case 10:
                iv_device.setBackgroundResource(R.mipmap.pic_add_device_x4_pro);
                break;
            case 11:
                iv_device.setBackgroundResource(R.mipmap.pic_add_device_x5_s);
                break;
        }
        // The answer arrives through refreshView.
        mPresenter.searchTitrationVer(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_f4pro_set;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void refreshView(String hwVer, String sVer, String cVer, String info) {
        tv_firmware_version.setText(getString(R.string.firmware_version) + cVer);
    }

    @Override
    public void goBack() {
        mActivity.finish();
    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(mActivity, type);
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

    @OnClick({R.id.rl_name, R.id.rl_flow, R.id.tv_remove, R.id.rl_serial, R.id.rl_update})
    public void OnClick(View view) {
        // The network check guards every row, so a tap while offline only shows a toast.
        if (SystemUtil.isNetworkConnected()) {
            switch (view.getId()) {
                case R.id.rl_name:
                    // Types 8 and 9 send the nickname under the key "f4Name", and "device_name" so
                    // that the pump itself is renamed; the other types send "nickname" and "type".
                    // Both use request 218, which onActivityResult handles.
                    if (type == 8 || type == 9) {
                        startActivityForResult(new Intent(getActivity(), SetNameActivity.class).putExtra("name", name)
                                .putExtra("device_name", getString(R.string.device_name))
                                .putExtra("f4Name", nickName), 218);
                    } else {
                        startActivityForResult(new Intent(getActivity(), SetF4proNameActivity.class)
                                .putExtra("name", name).putExtra("type", type)
                                .putExtra("nickname", nickName), 218);
                    }
                    break;
                case R.id.rl_flow: {
                    // groupNames can be null. getData and the coefficient loop check for that.
                    List<F4ProGroupName> groupNames = MyApplication.getInstance().getChannelName();
                    CommonListDialog<Double> dialog = new CommonListDialog<Double>(getActivity()) {
                        @Override
                        public void getData(ViewHolder viewHolder, Object data) {
                            if (groupNames != null) {
                                for (F4ProGroupName name : groupNames) {
                                    if (name.getIndex() == viewHolder.getPosition()) {
                                        viewHolder.setText(R.id.tv_device_name, name.getGroupName());
                                    }
                                }
                            }
                            // For example, a coefficient of 1000 shows 600000/1000 = 600 ml/min
                            // for types 0, 1 and 2, and 60000/1000 = 60 ml/min for any other type.
                            // The division is done in double, so a coefficient of 0 gives Infinity
                            // rather than an exception.
                            if (SetFragment.this.type == 2 || SetFragment.this.type == 1 || SetFragment.this.type == 0) {
                                viewHolder.setText(R.id.tv_content, getString(R.string.speed_)
                                        + AppUtils.keep2((float) (600000.0 / (double) (data))) + "ml/min");
                            } else {
                                viewHolder.setText(R.id.tv_content, getString(R.string.speed_)
                                        + AppUtils.keep2((float) (60000.0 / (double) (data))) + "ml/min");
                            }
                        }
                    };
                    dialog.setTitle(getString(R.string.select_channel));
                    dialog.setLayout(true);
                    // The list is reused and cleared so that repeated taps do not stack duplicate
                    // rows.
                    if (f4Flow == null) {
                        f4Flow = new ArrayList<>();
                    }
                    f4Flow.clear();
                    // Coefficients follow the order of groupNames, so a row position in the dialog
                    // is also an index into groupNames.
                    if (groupNames != null) {
                        for (F4ProGroupName name : groupNames) {
                            f4Flow.add(name.getCoeff());
                        }
                    }
                    dialog.setData(f4Flow);
                    dialog.show();
                    dialog.setOnItem(position -> {
                        Intent intent;
                        // Types 0, 1 and 2 calibrate in OldStyleCalibrationActivity and all other
                        // types in FlowCalibrationActivity; both get "f4pro" set to true.
                        if (type == 2 || type == 1 || type == 0) {
                            intent = new Intent(getActivity(), OldStyleCalibrationActivity.class);
                        } else {
                            intent = new Intent(getActivity(), FlowCalibrationActivity.class);
                        }
                        intent.putExtra("f4pro", true);
                        // A position inside the group list passes that group's channel name, name
                        // and index. Otherwise only a 1-based pump label is sent; for example,
                        // position 4 gives the pump string followed by 5.
                        if (groupNames.size() > position) {
                            intent.putExtra("channel_name", groupNames.get(position).getGroupName());
                            intent.putExtra("name", groupNames.get(position).getName());
                            intent.putExtra("index", position);
                        } else {
                            intent.putExtra("name", getString(R.string.pump) + (position + 1));
                        }
                        startActivity(intent);
                    });
                    break;
                }
                case R.id.tv_remove:
                    if (dialog == null) {
                        dialog = new RxDialogSureCancel(getActivity());
                    }
                    dialog.setTitle(getString(R.string.remove_the_device));
                    dialog.setContent(getString(R.string.delete_msg));
                    dialog.setSure(getString(R.string.remove));
                    dialog.setSureColor(getResources().getColor(R.color.bg_FF5753));
                    dialog.show();
                    // Both listeners are set after show() and replaced on every tap.
                    dialog.setCancelListener(rxDialog -> dialog.dismiss());
                    dialog.setSureListener(rxDialog -> {
                        // Types 0, 1 and 2 are removed by name alone. Other types send a JSON
                        // object with the controller ID and the name. If building the JSON fails,
                        // the error is only printed and the dialog still closes.
                        if (type == 1 || type == 2 || type == 0) {
                            mPresenter.removeDevice(name);
                        } else {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("ctrID", AppUtils.getControllerID());
                                object.put("name", name);
                                mPresenter.removeDevice(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        dialog.dismiss();
                    });
                    break;
                case R.id.rl_serial:
                    startActivity(new Intent(mActivity, DeviceSerialNumberActivity.class)
                            .putExtra("serialNumber", name));
                    break;
            }
        } else {
            ToastUtil.show(getString(R.string.network_is_not_available));
        }
    }

    @Override
    public void delDPSuccess() {
        if (type == 10 || type == 1) {
            mPresenter.deleteSensorUnit(name);
        }
        goBack();
    }

    @Override
    public void unBindReminder(JSONArray array) {
        startActivity(new Intent(mActivity, UnbindReminderActivity.class).putExtra("sensors", array.toString())
                .putExtra("nickname", nickName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 218 && resultCode == Activity.RESULT_OK) {
            nickName = data.getStringExtra("nickname");
            tv_nick_name.setText(nickName);
        }
    }
}
