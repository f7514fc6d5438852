/*
 * Preparation screen for pH calibration that reads the sensor's live state and picks the next
 * screen from it. When the network is up, tapping next sends a JSON request with the sensor name
 * to the presenter. The presenter's hwst callback then opens either NewCalibrationSuccessActivity
 * or NewUseAttentionActivity, passing the name and subtype. The isFist flag gates that callback so
 * that one reply launches one screen. RESULT_OK from the launched screen is passed back and this
 * screen finishes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewPhReadyContract;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhReadyPresenter;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class NewPhReadyActivity extends BaseActivity<NewPhReadyPresenter> implements NewPhReadyContract.View{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_out)
    LinearLayout line_out;
    @BindView(R.id.tv_out)
    TextView tv_out;

    private String subType;
    private boolean isFist = false;
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_ph_ready;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.ph_calibration));
        // Only the first hwst reply after the screen opens or next is tapped starts the next
        // screen. Later replies are ignored.
        isFist = true;
        subType = getIntent().getStringExtra("type");
        // Types "1" and "3" both pass the outer check, but only "3" shows the second-probe hint;
        // otherwise the hint row keeps its layout visibility.
        if (subType!=null&&(subType.equals("1")||subType.equals("3"))){
            if (subType.equals("3")) {
                line_out.setVisibility(View.VISIBLE);
                tv_out.setText(getString(R.string.s3_connect_ph2));
            }
        }
    }

    @OnClick(R.id.tv_next)
    public void OnClick(View view) {
        if (SystemUtil.isNetworkConnected()) {
            name = getIntent().getStringExtra("name");
            // For name PH1-01 the request body is {"name":"PH1-01"}.
            String req = "{\"name\":\"" + name + "\"}";
            // Re-armed on each tap so a fresh reply can launch the next screen again.
            isFist = true;
            mPresenter.searchSensorLiveState(req);
        } else {
            ToastUtil.show(getString(R.string.net_is_disconnected));
        }
    }

    @Override
    public void showCircleProgress(int percent, int showNumber) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void hwst(int[] hwst) {
        if(isFist){
            Intent intent;
            // Element 3 of the state array decides the path: 1 goes straight to the success screen
            // with caliType 2, and any other value goes to the attention screen with caliType 1.
            // The array needs at least four entries.
            if (hwst[3] == 1) {
                 intent = new Intent(this, NewCalibrationSuccessActivity.class);
                intent.putExtra("caliType", 2);
            } else {
                intent = new Intent(this, NewUseAttentionActivity.class);
                intent.putExtra("caliType", 1);
            }
            intent.putExtra("name", name);
            intent.putExtra("type", subType);
            startActivityForResult(intent, 263);
            // Cleared after launching so repeated live-state replies do nothing until next is
            // tapped again.
            isFist = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the next screen, keeps this
        // screen open for another try.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
