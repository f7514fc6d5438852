/*
 * Lets the user choose how a selected channel should act: a mode 0 row, a mode 1 row, or a mode 2
 * row that asks for a number of seconds (type 2) or millilitres (any other type). Each choice
 * fills a SocketOrPumpModel from the intent's unit and channel models and stores it on
 * MyApplication. It then either finishes with RESULT_OK or opens the next step with request code
 * 3. When that step returns OK, this activity returns OK too, so the chain of screens closes
 * together.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.AddActionModel;
import com.sysato.aquarium2.model.intelligent.SelectPumpModel;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

public class PumpActivity extends SimpleActivity {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Channel chosen on the previous screen, passed in the "nick" extra; it supplies the channel
     * name and nickname.
     */
    private SelectPumpModel select;
    /**
     * Unit model from the "model" extra; it supplies the unit name and nick.
     */
    private AddActionModel model;
    /**
     * From the "type" extra, default 1. A value of 2 selects seconds and any other value selects
     * volume. It is also used as the model's id, its dtype and its positions key.
     */
    private int type;
    /**
     * Mirrors the mode last chosen: 0, 1 or 2.
     */
    private int flag;

    @Override
    protected void initEventAndData() {
        select = (SelectPumpModel) getIntent().getSerializableExtra("nick");
        model = (AddActionModel) getIntent().getSerializableExtra("model");
        tv_title.setText(select.getNickname() + "");
        type = getIntent().getIntExtra("type", 1);
        // Only types 2 and 3 relabel the two rows; any other type keeps the layout's texts.
        if (type == 2) {
            tv1.setText(getString(R.string.intell_turn));
            tv2.setText(getString(R.string.intell_on));
        } else if (type == 3) {
            tv1.setText(getString(R.string.intell_volume));
            tv2.setText(getString(R.string.intell_the_time));
        }
    }


    @OnClick({R.id.rl_close, R.id.rl_diding, R.id.rl_amount})
    public void OnClick(View view) {
        // When the caller passes state true, the "position" extra (-1 if absent) is recorded under
        // this type before any choice is made, even if the dialog is later cancelled.
        if (getIntent().getBooleanExtra("state", false)) {
            MyApplication.getInstance().positions.put(type, getIntent().getIntExtra("position", -1));
        }
        // Built once per tap and captured by the dialog listener below, so the mode 2 values are
        // added to this same object.
        SocketOrPumpModel socketOrPumpModel = new SocketOrPumpModel();
        socketOrPumpModel.setId(type);
        socketOrPumpModel.setDtype(type);
        socketOrPumpModel.setUnitName(model.getName());
        socketOrPumpModel.setUnitNick(model.getNick());
        socketOrPumpModel.setChanName(select.getName());
        socketOrPumpModel.setChanNick(select.getNickname());
        socketOrPumpModel.setState(0);
        switch (view.getId()) {
            case R.id.rl_close:
                flag = 0;
                socketOrPumpModel.setMode(0);
                MyApplication.getInstance().setModel(socketOrPumpModel);
                //运行时是否显示免责声明
                if (AppConstants.commFlag) {
                    MyApplication.getInstance().disclaimer = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // An isManual of 1 goes straight to NewEditActivity; any other value goes
                    // through RepeatExecutionActivity with repeat set. Both use request code 3,
                    // which onActivityResult waits for.
                    if (MyApplication.isManual == 1){
                        startActivityForResult(new Intent(this, NewEditActivity.class), 3);
                    }else {
                        startActivityForResult(new Intent(this, RepeatExecutionActivity.class).putExtra("repeat", true),
                                3);
                    }
                }
                break;
            case R.id.rl_diding:
                flag = 1;
                socketOrPumpModel.setMode(1);
                MyApplication.getInstance().setModel(socketOrPumpModel);
                //运行时是否显示免责声明
                if (AppConstants.commFlag) {
                    MyApplication.getInstance().disclaimer = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (MyApplication.isManual == 1){
                        startActivityForResult(new Intent(this, NewEditActivity.class), 3);
                    }else {
                        startActivityForResult(new Intent(this, RepeatExecutionActivity.class).putExtra("repeat", true),
                                3);
                    }
                }
                break;
            case R.id.rl_amount:
                // Both branches build the same dialog; only the title and its unit differ.
                RxDialogEditSureCancel rxDialogEditSureCancel;
                if (type == 2) {
                    rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 1);
                    rxDialogEditSureCancel.setTitle(getString(R.string.intell_turn) + "（s）");
                } else {
                    rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 1);
                    rxDialogEditSureCancel.setTitle(getString(R.string.intell_volume) + "(ml)");
                }
                rxDialogEditSureCancel.getCancelView().setOnClickListener(v -> rxDialogEditSureCancel.dismiss());
                rxDialogEditSureCancel.setClickListener(v -> {
                    String num = rxDialogEditSureCancel.getEditText().getText().toString();
                    if (TextUtils.isEmpty(num)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    } else {
                        // For type 2 the value is first truncated to whole seconds, so "0.5" is
                        // rejected there, while as a volume it is accepted as 0.5.
                        if (Double.parseDouble(num) == 0 || (type == 2 && (int) Double.parseDouble(num) == 0)) {
                            ToastUtil.show(getString(R.string.value_is_zero));
                        } else {
                            flag = 2;
                            if (type == 2) {
                                // Fractional seconds are dropped: "12.9" is stored as 12.
                                socketOrPumpModel.setSec((int) Double.parseDouble(num));
                            } else {
                                socketOrPumpModel.setVol(Double.valueOf(num));
                            }
                            socketOrPumpModel.setMode(flag);
                            MyApplication.getInstance().setModel(socketOrPumpModel);
                            //运行时是否显示免责声明
                            if (AppConstants.commFlag) {
                                MyApplication.getInstance().disclaimer = true;
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                if (MyApplication.isManual == 1){
                                    startActivityForResult(new Intent(this, NewEditActivity.class), 3);
                                }else {
                                    startActivityForResult(new Intent(this, RepeatExecutionActivity.class).putExtra("repeat", true),
                                            3);
                                }
                            }
                            // The dialog closes only after a valid value; empty or zero input
                            // leaves it open with a toast.
                            rxDialogEditSureCancel.dismiss();
                        }
                    }
                });
                rxDialogEditSureCancel.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the step started with code 3 that returns OK closes this screen; a cancelled step
        // leaves the user here to choose again.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pump;
    }
}
