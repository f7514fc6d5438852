/*
 * Screen listing the automation scenes of the current controller, loaded through the injected
 * presenter. Setup builds the list adapter and starts a search, and the presenter reports back
 * through refreshView, contrlState or delScenes. Deleting, switching, running or editing a row,
 * and adding a scene, are all gated by the disclaimer dialog: the action runs only when the dialog
 * reports isLater, and otherwise the dialog is shown again. Another class may call
 * searchIntelligent to set a flag that makes each onStart clear the list and reload it.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.intelligent.IntelligentHomeContract;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.presenter.intelligent.IntelligentHomePresenter;
import com.sysato.aquarium2.ui.mian.adapter.IntelligentHomeAdapter;
import com.sysato.aquarium2.ui.mian.intelligent.AddConditionActivity;
import com.sysato.aquarium2.ui.mian.intelligent.IntelligentLogActivity;
import com.sysato.aquarium2.ui.mian.intelligent.NewEditActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.DisclaimerDialog;

public class IntelligentFragment extends BaseFragment<IntelligentHomePresenter>
        implements IntelligentHomeContract.View {
    @BindView(R.id.lv_intell)
    ListView lv_intell;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_right2)
    ImageView iv_right2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_intell)
    LinearLayout line_intell;
    @BindView(R.id.line_contrl)
    LinearLayout line_contrl;
    private IntelligentHomeAdapter mAdapter;
    private DisclaimerDialog disclaimerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.intell_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int s, int time) {

        showProgressDialog(mActivity, s);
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
    protected void initEventAndData() {
        if (getArguments() == null) {
            iv_back.setVisibility(View.GONE);
        }
        tv_title.setText(getString(R.string.intell));
        iv_right.setVisibility(View.VISIBLE);
        iv_right2.setVisibility(View.VISIBLE);
        // The add button starts disabled with the greyed icon; only refreshView with a non-empty
        // result enables it.
        iv_right.setEnabled(false);
        iv_right.setBackgroundResource(R.mipmap.icon_unable_to_add);
        mAdapter = new IntelligentHomeAdapter(mActivity);
        lv_intell.setAdapter(mAdapter);
        // The listener reads disclaimerDialog, which is only created further down this method, so
        // it must not run before setup finishes; it runs later on row actions.
        mAdapter.setRemoveListener(new IntelligentHomeAdapter.OnItemRemoveListener() {
            @Override
            public void remove(int id) {
                if (disclaimerDialog.isLater()) {
                    mPresenter.removeScenes(AppUtils.getControllerID(), id);
                } else {
                    disclaimerDialog.show();
                }

            }

            @Override
            public void isSwitch(int id, int isSwitch) {
                if (disclaimerDialog.isLater()) {
                    mPresenter.isSwitch(AppUtils.getControllerID(), id, isSwitch);
                } else {
                    disclaimerDialog.show();
                }

            }

            @Override
            public void manualExecute(int id, int executeType) {
                if (disclaimerDialog.isLater()) {
                    mPresenter.manualExecute(AppUtils.getControllerID(), id, executeType);
                } else {
                    disclaimerDialog.show();
                }

            }

            @Override
            public void scene(IntelligentHomeModel model) {
                if (disclaimerDialog.isLater()) {
                    startActivity(new Intent(mActivity, NewEditActivity.class)
                            .putExtra("model", model));
                } else {
                    disclaimerDialog.show();
                }

            }
        });
        // Rows from any earlier load are dropped before the new search, so refreshView's addList
        // starts from an empty adapter.
        if (mAdapter != null && mAdapter.getList() != null) {
            mAdapter.getList().clear();
        }
        mPresenter.searchList(AppUtils.getControllerID(), 0, 0);

        if (disclaimerDialog == null) {
            disclaimerDialog = new DisclaimerDialog(mActivity);
        }
        // If the saved preference says the disclaimer has not been accepted, the dialog opens now
        // and the adapter learns the isLater value once the user agrees. Otherwise both the dialog
        // and the adapter are marked later at once, so actions go straight through.
        if (!SharedPreferencesUtil.getInstance(mActivity).getDisclaimer()) {
            disclaimerDialog.show();
            disclaimerDialog.setOnAgree(() -> {
                mAdapter.setLater(disclaimerDialog.isLater());
            });
        } else {
            disclaimerDialog.setLater(true);
            mAdapter.setLater(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // isSearch is false until searchIntelligent(true) is called, so by default onStart does
        // not reload.
        if (isSearch) {
            if (mAdapter != null && mAdapter.getList() != null) {
                mAdapter.getList().clear();
            }
            mPresenter.searchList(AppUtils.getControllerID(), 0, 0);
        }
        MyApplication.getInstance().disclaimer = false;
    }

    /**
     * Written by searchIntelligent and read by onStart; it stays set until changed again.
     */
    private boolean isSearch;

    @OnClick({R.id.iv_right, R.id.iv_right2, R.id.tv_new_intell})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
            case R.id.tv_new_intell:
                // When AppUtils.isAccess returns true the click is ignored and no screen opens.
                if (AppUtils.isAccess()) {
                    return;
                }
                if (disclaimerDialog.isLater()) {
                    startActivity(new Intent(mActivity, AddConditionActivity.class));
                } else {
                    disclaimerDialog.show();
                }
                break;
            // Opening the log is the one action here not gated by the disclaimer.
            case R.id.iv_right2:
                startActivity(new Intent(mActivity, IntelligentLogActivity.class));
                break;
        }
    }

    public void searchIntelligent(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public void refreshView() {
        line_contrl.setVisibility(View.GONE);
        // Only an empty data list shows the empty-state panel and hides both header buttons.
        if (mPresenter.getData() != null && mPresenter.getData().size() == 0) {
            iv_right.setVisibility(View.GONE);
            iv_right2.setVisibility(View.GONE);
            line_intell.setVisibility(View.VISIBLE);
            lv_intell.setVisibility(View.GONE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
            iv_right2.setVisibility(View.VISIBLE);
            iv_right.setEnabled(true);
            iv_right.setBackgroundResource(R.mipmap.icon_add_intelligence);
            line_intell.setVisibility(View.GONE);
            lv_intell.setVisibility(View.VISIBLE);
            // The loaded scenes are also stored on the application object, so other code can read
            // the same list.
            MyApplication.getInstance().setHomeModels(mPresenter.getData());
            if (mAdapter != null) {
                mAdapter.addList(mPresenter.getData());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void contrlState() {
        iv_right.setEnabled(false);
        iv_right.setBackgroundResource(R.mipmap.icon_unable_to_add);
        lv_intell.setVisibility(View.GONE);
        line_contrl.setVisibility(View.VISIBLE);
    }

    @Override
    public void delScenes() {
        // After a delete, an empty adapter switches to the empty state. Calling onStart then
        // reloads the list, but only when isSearch is set.
        if (mAdapter.getCount() == 0) {
            iv_right.setVisibility(View.GONE);
            iv_right2.setVisibility(View.GONE);
            lv_intell.setVisibility(View.GONE);
            line_intell.setVisibility(View.VISIBLE);
        }
        onStart();
    }

}
