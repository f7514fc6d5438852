/*
 * Shows, in a two-column grid, the files the presenter fetches for a product model and tag type
 * taken from the fragment arguments. getParams reads both and starts the first search; pull-down
 * repeats that search, and the footer animation asks for more. The presenter answers through
 * refreshView with a list and its type, and only a list whose type equals this fragment's type
 * reaches the adapter. Tapping an item opens ShopWebViewActivity with that file's URL and title.
 */
package com.sysato.aquarium2.ui.user.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.user.TutorialFAQContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.PublicInfoBean;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;
import com.sysato.aquarium2.ui.user.activity.ShopWebViewActivity;
import com.sysato.aquarium2.ui.user.adapter.TutorialFAQAdapter;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

public class TutorialFAQFragment extends BaseFragment<TutorialFAQPresenter> implements TutorialFAQContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TutorialFAQAdapter mAdapter;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tutorial_faq;
    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(getActivity(), type);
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

    /**
     * These stay null and 0 until getParams runs, so the refresh listeners send those values if
     * they fire earlier.
     */
    String MODEL;//产品型号
    int type;//标签类型

    /**
     * Needs the arguments set and the presenter injected; initEventAndData does not call it, so
     * the first search waits for a call here.
     */
    public void getParams() {
        MODEL = getArguments().getString("model");
        type = getArguments().getInt("type");
        mPresenter.searchInstruct("" + MODEL, type);
    }

    @Override
    protected void initEventAndData() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter starts empty; refreshView fills it.
        mAdapter = new TutorialFAQAdapter(R.layout.tutorial_fqa_adapter_layout, null);
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads the URL and title from the presenter's list at the clicked index, and does
                // nothing while that list is empty.
                if (mPresenter.getList().size() > 0) {
                    startActivity(new Intent(getActivity(), ShopWebViewActivity.class).putExtra("url", mPresenter.getList().get(i).getFileUrl())
                            .putExtra("nickName", mPresenter.getList().get(i).getFileTitle()));
                    Logger.i("url:" + mPresenter.getList().get(i).getFileUrl());
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline, a toast is shown and the presenter is not called.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.searchInstruct("" + MODEL, type);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Sends the same model and type as the pull-down search.
                mPresenter.loadMore("" + MODEL, type);
            }
        });
    }

    @Override
    public void refreshView(List<PublicInfoBean.DetailBean.FilesBean> fileList, int fType) {
        // Results that arrive before initEventAndData has made the adapter are dropped, and so are
        // results for another type: with type 2, a list tagged 1 is ignored.
        if (mAdapter != null) {
            if (fType == type) {
                mAdapter.setNewData(fileList);
            }
        }
    }

    @Override
    public void refreshIntem(int postion, PublicInfoBean.DetailBean.FilesBean datasBean) {

    }
}
