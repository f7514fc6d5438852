/*
 * Lists a user's fans in a RecyclerView with pull-to-refresh and load-more, acting as the
 * FansContract view for an injected FansPresenter. initEventAndData reads the user name and
 * "is_me" flag from the launching intent, builds the list and asks the presenter for the first
 * data. The presenter sends data back through refreshView, which replaces the adapter contents and
 * stops both the header and footer animations. Tapping a row's avatar opens HomepageActivity for
 * that user. Tapping its follow button calls setAttention, after a confirmation dialog when the
 * button shows the already-followed text.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.FansContract;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.presenter.user.FansPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.adapter.FansFragmentAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;

public class FansAcitivity extends BaseActivity<FansPresenter> implements FansContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    String username;
    boolean isMe;
    FansFragmentAdapter mAdapter;

    @Override
    public void showCircleProgress(int type, int time) {
        // The time value is passed unchanged to dismissDelayDialog, which schedules the dialog
        // that was just shown to close.
        showProgressDialog(this, type);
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

    @Override
    public void refreshView(ArrayList<FansBean.DetailBean.ArrBean> liveData) {
        // Replaces the whole list rather than appending, then stops the refresh header and footer.
        mAdapter.setNewData(liveData);
        finishRefresh();
        // Called on every delivery, not only after a load-more, so a running footer animation is
        // always stopped once data arrives.
        refreshLayout.finishLoadmore();
    }

    @Override
    public String getUsername() {
        // Reads the intent each time instead of returning the username field; both come from the
        // same "userName" extra.
        return getIntent().getStringExtra("userName");
    }

    @Override
    public Boolean getIsMe() {
        // The assignment also updates the isMe field, and the result is boxed; a missing extra
        // yields false.
        return isMe = getIntent().getBooleanExtra("is_me", false);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }


    @Override
    protected int getLayout() {
        return R.layout.view_fans_fragment;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        username = getIntent().getStringExtra("userName");
        isMe = getIntent().getBooleanExtra("is_me", false);
        initMainToolBar(getString(R.string.fans));
        initView();
        // Runs after initView so that mAdapter already exists when refreshView delivers the
        // result.
        mPresenter.refreshData();
    }

    private void initView() {
        // Starts with no data; rows appear only once refreshView passes the presenter's list in.
        mAdapter = new FansFragmentAdapter(R.layout.view_fans_fragment_adapter_layout, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //解决notifyItemChanged 闪烁问题
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // Loading is driven by two callbacks: releasing the header calls refreshData, and the
        // footer's start animation calls loadMoreData. onRefresh and onLoadmore only log.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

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
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                // Load-more is started here rather than in onLoadmore, which only logs.
                mPresenter.loadMoreData();
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

                Logger.i("onFooterFinish");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Click data is read from the presenter's list, not the adapter's, so a row
                // position past the end of that list is ignored instead of throwing
                // IndexOutOfBoundsException.
                if (mPresenter.getLiveData().size() <= position) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_head:
                        Intent intent = new Intent(FansAcitivity.this, HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                        // userid_state is 1 when the tapped fan's ID equals the user name this
                        // screen was opened with, and 2 otherwise.
                        if (mPresenter.getLiveData().get(position).getUserID().equals(username)) {
                            intent.putExtra("userid_state", 1);
                        } else {
                            intent.putExtra("userid_state", 2);
                        }
                        intent.putExtra("nickname", mPresenter.getLiveData().get(position).getNick());
                        intent.putExtra("isFollowed", mPresenter.getLiveData().get(position).getIsFollowed());
                        intent.putExtra("headurl", mPresenter.getLiveData().get(position).getImgUrl());
                        // Request code 271 is matched in onActivityResult to reload the list after
                        // the homepage returns.
                        startActivityForResult(intent, 271);
                        break;
                    case R.id.attention_btn:
                        TextView btn = (TextView) view;
                        // Built on every follow-button tap but shown only when the button shows
                        // the already-followed text.
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                        rxDialogSureCancel.getCancelView().setTextColor(Color.parseColor("#00afff"));
                        rxDialogSureCancel.setContent(getString(R.string.cancel_attention_hint));
                        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the position captured from the tap, then closes the dialog.
                                mPresenter.setAttention(position);
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        // The choice depends on the button's current text: a followed user needs
                        // confirmation first, and any other text runs setAttention at once.
                        if (btn.getText().toString().equals(getString(R.string.has_been_concerned))) {
                            rxDialogSureCancel.show();
                        } else {
                            mPresenter.setAttention(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when HomepageActivity returns RESULT_OK for request 271; a cancelled return
        // leaves the list as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 271) {
            mPresenter.refreshData();
        }
    }

}
