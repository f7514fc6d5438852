/*
 * Screen for adding an action to an intelligent scene: it shows an if-text for the condition the
 * action follows, then lists devices to pick from. The tag extra decides how that text is built:
 * from a saved timing delay, from manual execution, or from a global condition held by
 * MyApplication. Together with the isManual extra, it also decides whether the rl_one row is
 * shown. initEventAndData asks the presenter for the device list of AppUtils.getControllerID(),
 * and refreshView loads mPresenter.actions() into the adapter. Tapping a device or rl_one opens a
 * picker for a result, and an OK result is passed back to the caller before this screen closes.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.intelligent.AddActionContract;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.presenter.intelligent.AddActionPresenter;
import com.sysato.aquarium2.ui.mian.adapter.AddActionAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

public class AddActionActivity extends BaseActivity<AddActionPresenter> implements AddActionContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_if)
    TextView tv_if;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    private AddActionAdapter mAdapter;
    /**
     * Read once from the intent and 0 when the extra is absent; any value outside 0 to 3 leaves
     * tv_if with its layout text.
     */
    private int tag;//0：时间，1：附加条件，2：水族全局条件，3：一键执行

    @Override
    protected int getLayout() {
        return R.layout.activity_add_action;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        addActivity(AddActionActivity.class.getSimpleName(),this);
        tag = getIntent().getIntExtra("tag", 0);
        // For tag 0 the text is written only when a timing time has been saved; with none saved,
        // tv_if keeps its layout text.
        if (tag == 0) {
            if (SharedPreferencesUtil.getInstance(this).getTimingTime() != null)
                tv_if.setText(String.format(getString(R.string.intell_if_delay), SharedPreferencesUtil.getInstance(this).getTimingTime()));
        } else if (tag == 1) {
            // Under tag 1, isManual chooses between the manual-execution sentence and the plain
            // then-text.
            if (getIntent().getBooleanExtra("isManual", false)){
                tv_if.setText(String.format(getString(R.string.intell_if_execut), getString(R.string.intell_manual_execut)));
            }else {
                tv_if.setText(getString(R.string.intell_then));
            }

        } else if (tag == 2) {
            // tag 2 renders the condition stored in MyApplication; a null condition leaves tv_if
            // unchanged.
            SceneAddCondition condition = MyApplication.getInstance().getCondition();
            if (condition != null) {
                setCondition(condition);
            }
        }else if (tag == 3){
            tv_if.setText(String.format(getString(R.string.intell_if_execut), getString(R.string.intell_manual_execut)));
            rl_one.setVisibility(View.GONE);
        }
        tv_title.setText(getString(R.string.intell_add_action));
        // isManual hides rl_one for every tag, not only tag 3, so a manual scene cannot reach
        // ChooseIntelligenceActivity from here.
        if (getIntent().getBooleanExtra("isManual", false)){
            rl_one.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows appear only once refreshView hands it the presenter's
        // actions.
        mAdapter = new AddActionAdapter(this, R.layout.item_add_action, null);
        recyclerView.setAdapter(mAdapter);
        mPresenter.deviceList(AppUtils.getControllerID());
        // Each row opens SelectPumpActivity with its model as the type extra and request code 1,
        // so an OK result from it closes this screen too.
        mAdapter.setItemClickListener(model -> startActivityForResult(new Intent(mContext, SelectPumpActivity.class).putExtra("type", model), 1));
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog of the given type, then passes time on to dismissDelayDialog.
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * rl_one opens ChooseIntelligenceActivity for a result and forwards the isManual extra.
     * rl_delay opens DelayActivity and finishes without setting a result, so the caller gets
     * RESULT_CANCELED from this screen.
     */
    @OnClick({R.id.rl_one, R.id.rl_delay})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one:
                startActivityForResult(new Intent(this, ChooseIntelligenceActivity.class).
                        putExtra("isManual",getIntent().getBooleanExtra("isManual",false)),1);
                break;
            case R.id.rl_delay:
                startActivity(new Intent(this, DelayActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void refreshView() {
        mAdapter.setNewData(mPresenter.actions());
    }

    /**
     * Builds the if-text from nickType and mode: mode 0 renders below low, 1 the range low~high,
     * and 2 above low, each with its type's label or unit. For nickType 2, mode 1 with low 6.5 and
     * high 7.5 gives "pH 6.5~7.5". A nickType or mode with no branch leaves str empty, and the
     * format is then filled with an empty string.
     */
    private void setCondition(SceneAddCondition pramas) {
        String str = "";
        switch (pramas.getNickType()) {
            case 1:
                // nickType 1 reads mode as a state label rather than a bound: 1 is normal and 2 is
                // alert, while mode 0 leaves str empty.
                if (pramas.getMode() == 1) {
                    str = getString(R.string.normal);
                } else if (pramas.getMode() == 2) {
                    str = getString(R.string.intell_alert);
                }
                break;
            case 2:
                if (pramas.getMode() == 0) {
                    str = "pH <" + pramas.getLow();
                } else if (pramas.getMode() == 1) {
                    str = "pH " + pramas.getLow() + "~" + pramas.getHigh();
                } else if (pramas.getMode() == 2) {
                    str = "pH >" + pramas.getLow();
                }
                break;
            case 3:
                if (pramas.getMode() == 0) {
                    str = "<" + pramas.getLow() + "mV";
                } else if (pramas.getMode() == 1) {
                    str = pramas.getLow() + "~" + pramas.getHigh() + "mV";
                } else if (pramas.getMode() == 2) {
                    str = ">" + pramas.getLow() + "mV";
                }
                break;
            case 4:
                if (pramas.getMode() == 0) {
                    str = getString(R.string.humidity) + "<" + pramas.getLow() + "%";
                } else if (pramas.getMode() == 1) {
                    str = pramas.getLow() + "~" + pramas.getHigh() + "%";
                } else if (pramas.getMode() == 2) {
                    str = getString(R.string.humidity) + ">" + pramas.getLow() + "%";
                }
                break;
            case 5:
                // With the app's temperature setting at 1, both bounds go through
                // AppUtils.tempConversion(1, ...) and get the degree-Fahrenheit sign; otherwise
                // the stored values are shown unchanged with the degree-Celsius sign.
                if (MyApplication.getInstance().getTemp() == 1) {
                    double tempLow, tempHigh;
                    if (pramas.getMode() == 0) {
                        tempLow = AppUtils.tempConversion(1, pramas.getLow());
                        str = getString(R.string.intell_temp) + "<" + tempLow + "\u2109";
                    } else if (pramas.getMode() == 1) {
                        tempLow = AppUtils.tempConversion(1, pramas.getLow());
                        tempHigh = AppUtils.tempConversion(1, pramas.getHigh());
                        str = getString(R.string.intell_temp) + " " + tempLow + "~" + tempHigh + "\u2109";
                    } else if (pramas.getMode() == 2) {
                        tempLow = AppUtils.tempConversion(1, pramas.getLow());
                        str = getString(R.string.intell_temp) + ">" + tempLow + "\u2109";
                    }
                } else {
                    if (pramas.getMode() == 0) {
                        str = getString(R.string.intell_temp) + "<" + pramas.getLow() + "\u2103";
                    } else if (pramas.getMode() == 1) {
                        str = getString(R.string.intell_temp) + " " + pramas.getLow() + "~" + pramas.getHigh() + "\u2103";
                    } else if (pramas.getMode() == 2) {
                        str = getString(R.string.intell_temp) + ">" + pramas.getLow() + "\u2103";
                    }
                }
                break;
            case 6:
                if (pramas.getMode() == 0) {
                    str = "<" + pramas.getLow() + "\u03bcs/cm";
                } else if (pramas.getMode() == 1) {
                    str = pramas.getLow() + "~" + pramas.getHigh() + "\u03bcs/cm";
                } else if (pramas.getMode() == 2) {
                    str = ">" + pramas.getLow() + "\u03bcs/cm";
                }
                break;
            case 8:
                if (pramas.getMode() == 0) {
                    str = getString(R.string.humidity) + "<" + pramas.getLow() + "%";
                } else if (pramas.getMode() == 1) {
                    str = getString(R.string.humidity) + pramas.getLow() + "%~" + pramas.getHigh() + "%";
                } else if (pramas.getMode() == 2) {
                    str = getString(R.string.humidity) + ">" + pramas.getLow() + "%";
                }
                break;

            case 14:
                if (pramas.getMode() == 0) {
                    str = "<" + pramas.getLow();
                } else if (pramas.getMode() == 1) {
                    str = pramas.getLow() + "~" + pramas.getHigh() + "dKH";
                } else if (pramas.getMode() == 2) {
                    str = ">" + pramas.getLow();
                }
                break;
        }
        // str fills the intell_if_execut format, the same format initEventAndData fills with the
        // manual-execution text.
        tv_if.setText(String.format(getString(R.string.intell_if_execut), str));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches set RESULT_OK and finish, so an OK result with any request code closes
        // this screen and reports success upstream; a cancelled picker keeps this screen open.
        if (resultCode == RESULT_OK&&requestCode==1){
            setResult(RESULT_OK);
            finish();
        } else if (resultCode==RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
