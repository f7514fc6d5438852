/*
 * Shows the live power readings of one unit, named by the "unit_name" intent extra, as a list
 * whose data comes from the injected presenter through refreshView. The presenter drives the
 * progress dialog and toasts through showCircleProgress, dismissProgress and showMsg. Releasing
 * the pull-down header asks the presenter for fresh data. The clear icon asks for confirmation
 * before calling chargeClear. For units whose name starts with "7", a button opens
 * RainforestSetActivity, whose result can rename the toolbar or close this screen and pass a
 * deleted unit's name back to the caller.
 */
package com.sysato.aquarium2.ui.equipment.power.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.power.PowerUnitContract;
import com.sysato.aquarium2.model.bean.PowerValueModel;
import com.sysato.aquarium2.presenter.equipment.power.PowerUnitPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.power.adapter.PowerUnitAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class PowerUnitActivity extends BaseActivity<PowerUnitPresenter> implements PowerUnitContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView textView;
    @BindView(R.id.time_search)
    ImageView imgClear;

    /**
     * Built once in initEventAndData; refreshView swaps its rows.
     */
    PowerUnitAdapter mAdapter;
    /**
     * Unit name read from the intent once at setup and forwarded unchanged to the settings screen.
     */
    String name;
    /**
     * Display name forwarded to the settings screen and replaced when that screen returns a new
     * nickname, so a later launch sends the latest one.
     */
    String nick;
    /**
     * Starts empty, so the list shows no rows until the presenter's first refreshView.
     */
    List<PowerValueModel.DetailBean.ChansBean> mList = new ArrayList<>();

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
        // Also ends any load-more state on the refresh layout, so it is not left waiting while a
        // request runs.
        smartRefreshLayout.finishLoadmore(true);
    }

    @Override
    public void dismissProgress() {
       dismissProgressDialog();
        // Same load-more reset as showCircleProgress, so the footer is released whether the
        // request finished or was cut short.
        smartRefreshLayout.finishLoadmore(true);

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
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.power_test));

        name = getIntent().getStringExtra("unit_name");
        nick = getIntent().getStringExtra("nick");
        // The isEmpty check guards the substring, which would throw on an empty name and fail on
        // null; for example, "7A01" shows the rainforest button, while "5A01" leaves the button as
        // the layout defines it.
        if (!TextUtils.isEmpty(name) && name.substring(0, 1).equals("7")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.rainforest));
        }
        // The view bound as time_search serves here as the clear button, with its own icon.
        imgClear.setVisibility(View.VISIBLE);
        imgClear.setBackgroundResource(R.mipmap.charge_clear);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new PowerUnitAdapter(R.layout.view_power_unit_adapter_item, mList);
        recyclerView.setAdapter(mAdapter);

        // Only onHeaderReleased does work: letting go of the pulled header starts refreshData, and
        // refreshView later calls finishRefresh to close the header; the other callbacks are empty
        // or only log.
        smartRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int offset, int headerHeight) {
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int offset, int headerHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int offset, int footerHeight) {
                Logger.i("onFooterStartAnimator");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Logger.i("onFooterFinish");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("onRefresh");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });

        imgClear.setOnClickListener(view -> {
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
            rxDialogSureCancel.getCancelView().setTextColor(Color.parseColor("#00aeff"));
            rxDialogSureCancel.setTitle(getString(R.string.charge_clear_title));
            rxDialogSureCancel.setContent(getString(R.string.charge_clear_content));

            rxDialogSureCancel.getCancelView().setOnClickListener(view1 -> rxDialogSureCancel.dismiss());

            rxDialogSureCancel.getSureView().setOnClickListener(view12 -> {

                // The clear request is sent, and the dialog closed, only when AppUtils.isAccess()
                // returns false.
                if (AppUtils.isAccess()) {
                } else {

                    mPresenter.chargeClear();
                    rxDialogSureCancel.dismiss();
                }
            });
            rxDialogSureCancel.show();
        });

        textView.setOnClickListener(v -> {
            Intent intent = new Intent(PowerUnitActivity.this, RainforestSetActivity.class);
            intent.putExtra("unit_name", name);
            intent.putExtra("nick", nick);
            // Request code 0xda (218) is the value onActivityResult matches to recognise this
            // screen's reply.
            startActivityForResult(intent, 0xda);
        });
        // Shows the progress dialog as soon as the screen opens, passing 2200 as the time for the
        // delayed dismiss.
        showCircleProgress(0, 2200);
    }

    /**
     * Reads the intent on each call, so it gives the presenter the same unit name that setup
     * stored in the name field.
     */
    @Override
    public String getName() {
        return getIntent().getStringExtra("unit_name");
    }

    @Override
    public void refreshView(List<PowerValueModel.DetailBean.ChansBean> pList) {
        smartRefreshLayout.finishRefresh();
        Logger.i("pList.size:" + pList.size());
        mAdapter.setNewData(pList);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_power_unit_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0xda with a non-null Intent is handled; anything else is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0xda) {
                if (data != null) {
                    boolean isDel = data.getBooleanExtra("is_delete", false);
                    String nickname = data.getStringExtra("nickname");
                    // A non-empty nickname renames the toolbar and replaces nick for later
                    // launches.
                    if (!TextUtils.isEmpty(nickname)) {
                        initMainToolBar(nickname);
                        nick = nickname;
                    }
                    // When the unit was deleted, its "name" is passed on to this screen's caller
                    // with RESULT_OK, and this screen closes.
                    if (isDel) {
                        String n = data.getStringExtra("name");
                        Intent intent = new Intent();
                        intent.putExtra("name", n);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }
}
