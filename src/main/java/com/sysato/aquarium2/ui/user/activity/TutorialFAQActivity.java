/*
 * Lists manual or FAQ files for a device model in a two-column grid and opens a chosen file in
 * ShopWebViewActivity. The "type" extra (3 for the product manual, 4 for the quick FAQ) and the
 * "model" extra go to TutorialFAQPresenter. The presenter loads the data and calls refreshView
 * with the list and the type it was loaded for. Releasing the pull-to-refresh header reloads the
 * list, and starting the footer animation asks for more. Both happen only while the network is
 * connected.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.TutorialFAQContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.PublicInfoBean;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;
import com.sysato.aquarium2.ui.user.adapter.TutorialFAQAdapter;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

/**
 * desc : 用户教程快速问答和帮助Activity
 */

public class TutorialFAQActivity extends BaseActivity<TutorialFAQPresenter> implements TutorialFAQContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String MODEL;
    int type;
    TutorialFAQAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.view_tutorial_faq;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        MODEL = getIntent().getStringExtra("model");
        // Any other type leaves the toolbar without an initMainToolBar call in this method.
        if (type == 3) {
            initMainToolBar(getString(R.string.product_manual));
        } else if (type == 4) {
            initMainToolBar(getString(R.string.quick_faq));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        // The adapter starts with no data; rows arrive later through refreshView.
        mAdapter = new TutorialFAQAdapter(R.layout.tutorial_fqa_adapter_layout, null);
        recyclerView.setAdapter(mAdapter);
        // Concatenating with an empty string always passes a String. If the model extra is absent,
        // that String is the text "null".
        mPresenter.searchInstruct("" + MODEL, type);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL and title come from the presenter's list rather than the adapter's data.
                // Both must hold the same items in the same positions for the tapped row to open
                // the right file.
                if (mPresenter.getList().size() > 0) {
                    startActivity(new Intent(TutorialFAQActivity.this, ShopWebViewActivity.class).putExtra("url", mPresenter.getList().get(position).getFileUrl()).putExtra("nickName", mPresenter.getList().get(position).getFileTitle()));
                    Logger.i("url:" + mPresenter.getList().get(position).getFileUrl());
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Without a connection, the reload is skipped after a toast.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.searchInstruct("" + MODEL, type);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // The next results are requested when the footer animation starts, not when the
                // footer is released.
                mPresenter.loadMore("" + MODEL, type);
            }
        });
    }


    @Override
    public void showCircleProgress(int isCancelable, int seconds) {
        showProgressDialog(this, isCancelable);
        dismissDelayDialog(seconds);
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
    public void refreshIntem(int postion, PublicInfoBean.DetailBean.FilesBean bean) {
    }

    @Override
    public void refreshView(List<PublicInfoBean.DetailBean.FilesBean> list, int s) {
        // Results tagged with a different type are ignored, so a load for the other mode cannot
        // replace this list. setNewData replaces the adapter's whole list instead of appending to
        // it.
        if (mAdapter != null && s == type) {
            mAdapter.setNewData(list);
        }
    }

}
