/*
 * Screen for choosing what triggers a scene: a sensor condition from a list the presenter loads, a
 * manual trigger, or a timing trigger. It reads the all/any relation passed as "type", asks the
 * presenter for sensors, and in refreshView filters that list against the conditions already held
 * in MyApplication's if-list. Each choice is written into shared application state (isManual, the
 * current condition, the saved condition mode) before the next screen opens. Any OK result coming
 * back closes this screen with RESULT_OK as well, so the result travels on to the screen that
 * opened it.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.intelligent.AddConditionContract;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.presenter.intelligent.AddConditionPresenter;
import com.sysato.aquarium2.ui.mian.adapter.AddConditionAdapter;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

/**
 * 添加条件
 */
public class AddConditionActivity extends BaseActivity<AddConditionPresenter> implements AddConditionContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddConditionAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_conditional)
    TextView tv_conditional;
    @BindView(R.id.line_conditional)
    LinearLayout line_conditional;
    @BindView(R.id.tv_sensor)
    TextView tv_sensor;
    @BindView(R.id.rl_manual)
    RelativeLayout rl_manual;
    @BindView(R.id.rl_timing)
    RelativeLayout rl_timing;
    /**
     * Relation from the "type" extra, 0 when absent: 1 shows the all-met label and hides the
     * conditional block, 2 shows the any-met label, other values change neither.
     */
    private int type;
    @Override
    protected int getLayout() {
        return R.layout.activity_add_condition;
    }

    @Override
    protected void initEventAndData() {
        addActivity(AddConditionActivity.class.getSimpleName(), this);

        tv_title.setText(getString(R.string.add_condition));

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tv_conditional.setText(getString(R.string.intell_all_met));
            line_conditional.setVisibility(View.GONE);
        } else if (type == 2) {
            tv_conditional.setText(getString(R.string.intell_any_met));
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        mAdapter = new AddConditionAdapter(R.layout.item_common, null);
        recyclerView.setAdapter(mAdapter);

        mPresenter.searSensorList(0);

        // The position indexes the presenter's filtered list, because refreshView hands that same
        // list to the adapter; the chosen sensor model goes to ConditionalParamActivity under
        // request code 2.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> startActivityForResult(new Intent(mActivity, ConditionalParamActivity.class)
                .putExtra("model", mPresenter.getData().get(position)), 2));

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showCircleProgress(int resId, int resId2) {
        showProgressDialog(AddConditionActivity.this, resId);
        dismissDelayDialog(resId2);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Hides choices the scene already uses: a stored type 1 condition drops sensors with the same
     * name and hides the manual row, type 2 (the kind the manual row creates) hides the manual
     * row, and type 3 hides the conditional block. Removal changes the presenter's list in place,
     * and that list is then given to the adapter.
     */
    @Override
    public void refreshView() {
        if (MyApplication.getInstance().getIfList() != null) {
            for (SceneAddCondition condition : MyApplication.getInstance().getIfList()) {
                if (condition.getType() == 1) {
                    for (int i = 0; i < mPresenter.getData().size(); i++) {
                        if (condition.getName().equals(mPresenter.getData().get(i).getName())) {
                            mPresenter.getData().remove(i);

                        }
                    }
                    rl_manual.setVisibility(View.GONE);
                } else if (condition.getType() == 2) {
                    rl_manual.setVisibility(View.GONE);
                } else if (condition.getType() == 3) {
                    line_conditional.setVisibility(View.GONE);
                }
            }

        }
        if (mPresenter.getData().size() > 0) {
            tv_sensor.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(mPresenter.getData());
    }

    @OnClick({R.id.iv_back, R.id.rl_manual,R.id.rl_timing})
    public void OnClick(View view) {
        int id = view.getId();
        // Back abandons the choice: manual flag off, saved condition mode set to -1, current
        // condition cleared.
        if (id == R.id.iv_back) {
            MyApplication.isManual = 0;
            SharedPreferencesUtil.getInstance(this).setCondMode(-1);
            MyApplication.getInstance().setCondition(null);
            finish();
        } else if (id == R.id.rl_manual) {
            MyApplication.isManual = 1;
            MyApplication.getInstance().setCondition(new SceneAddCondition(2, ""));
            // With commFlag set the manual condition is final: the mode is saved and the screen
            // closes with RESULT_OK; otherwise the flow goes on to AddActionActivity with tag 3.
            if (AppConstants.commFlag) {
                MyApplication.getInstance().disclaimer = false;
                SharedPreferencesUtil.getInstance(this).setCondMode(MyApplication.condMode);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                startActivityForResult(new Intent(this, AddActionActivity.class)
                        .putExtra("tag", 3), 12);
            }
        } else if (id == R.id.rl_timing) {
            SharedPreferencesUtil.getInstance(this).setCondMode(MyApplication.condMode);
            MyApplication.isManual = 0;
            MyApplication.getInstance().setCondition(null);
            startActivityForResult(new Intent(this,TimingActivity.class),12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen with OK. A non-OK return from request 12 (manual or
        // timing flow) still resets the manual flag and condition and finishes with OK; other
        // non-OK returns, such as backing out of ConditionalParamActivity, leave this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }else if (requestCode == 12) {
            MyApplication.isManual = 0;
            MyApplication.getInstance().setCondition(null);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
