/*
 * Lists the users someone follows, with a SmartRefreshLayout wrapped around a RecyclerView whose
 * FansFragmentAdapter starts without data. The presenter holds the list. It can read the intent's
 * userName and is_me extras through getUsername and getIsMe, loads data on refreshData or
 * loadMoreData, and pushes the whole list back through refreshView, which also ends both refresh
 * animations. Item clicks index the presenter's getLiveData list by adapter position, so that list
 * must stay in step with what the adapter shows. Coming back from a homepage with RESULT_OK
 * reloads the list.
 */
package com.sysato.aquarium2.ui.user.activity;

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
import com.sysato.aquarium2.base.contract.user.AttentionContract;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.presenter.user.AttentionPresenter;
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

public class AttentionActivity extends BaseActivity<AttentionPresenter> implements AttentionContract.View {
    // Request code used when opening a user's homepage.
    private static final int HOMEPAGE_REQUEST_CODE = 271;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
    /**
     * Copies of the intent extras taken in initEventAndData. username is compared with each item's
     * user ID to choose userid_state.
     */
    String username;
    boolean isMe;
    FansFragmentAdapter mAdapter;

    @Override
    public void showCircleProgress(int type, int msgId) {
        // The first argument is used as the dialog's message id and the second as the delay given
        // to dismissDelayDialog.
        showProgressDialog(this,type);
        dismissDelayDialog(msgId);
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
    public void refreshView(ArrayList<FansBean.DetailBean.ArrBean> attentionBeans) {
        // Replaces the whole list and then ends the pull-down refresh and load-more animations.
        mAdapter.setNewData(attentionBeans);
        finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public String getUsername() {
        // Reads the extra on every call instead of using the cached username field; gives null
        // when the extra is absent.
        return getIntent().getStringExtra("userName");
    }

    @Override
    public Boolean getIsMe() {
        // Also refreshes the isMe field, which defaults to false when no is_me extra was passed.
        isMe = getIntent().getBooleanExtra("is_me",false);
        return isMe;
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initEventAndData() {
        username = getIntent().getStringExtra("userName");
        isMe = getIntent().getBooleanExtra("is_me",false);
        initMainToolBar(getString(R.string.follow));
        initView();
        // initView must run before this first load so that mAdapter exists when the presenter
        // calls refreshView.
        mPresenter.refreshData();
    }

    private void initView() {
        // Starts with null data, which the adapter holds as an empty list until setNewData
        // replaces it.
        mAdapter = new FansFragmentAdapter(R.layout.view_fans_fragment_adapter_layout,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        DefaultItemAnimator animator = (DefaultItemAnimator)  recyclerView.getItemAnimator();
        animator.setChangeDuration(0);

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Releasing the pull-down header is what starts a reload; onRefresh below only
                // logs.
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
                // Load-more is started when the footer animation starts, not from onLoadmore,
                // which only logs.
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
                // position is the adapter position at click time. Both branches use it unchanged
                // as an index into the presenter's list.
                switch (view.getId()){
                    case R.id.attention_btn:
                        final TextView attentionBtn = (TextView)view;
                        // A new dialog is built on every button click, but it is shown only when
                        // the user is unfollowing.
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                        rxDialogSureCancel.getCancelView().setTextColor(Color.parseColor("#00afff"));
                        rxDialogSureCancel.setContent(getString(R.string.cancel_attention_hint));
                        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming calls the same setAttention(position) that a direct
                                // follow calls, then closes the dialog.
                                mPresenter.setAttention(position);
                                rxDialogSureCancel.dismiss();
                            }
                        });

                        // Unfollowing asks for confirmation; following happens at once.
                        if(attentionBtn.getText().toString().equals(getString(R.string.has_been_concerned))){
                            // The follow state is read from the button's displayed text, so this
                            // check depends on that label matching the string resource.
                            rxDialogSureCancel.show();
                        }else {
                            mPresenter.setAttention(position);
                        }
                        break;
                    case R.id.img_head:
                        // Passes the item's follow state, user ID, nickname and avatar URL to the
                        // homepage.
                        Intent intent = new Intent(AttentionActivity.this,HomepageActivity.class);
                        intent.putExtra("isFollowed",mPresenter.getLiveData().get(position).getIsFollowed());
                        intent.putExtra("userID",mPresenter.getLiveData().get(position).getUserID());
                        intent.putExtra("nickname",mPresenter.getLiveData().get(position).getNick());

                        // Example: if the userName extra is "abc" and the item's user ID is "abc",
                        // userid_state is 1; any other ID gives 2. A null user ID would throw
                        // here.
                        if(mPresenter.getLiveData().get(position).getUserID().equals(username)){
                            intent.putExtra("userid_state",1);
                        }else{
                            intent.putExtra("userid_state",2);
                        }
                        intent.putExtra("headurl",mPresenter.getLiveData().get(position).getImgUrl());
                        // Started for a result so that onActivityResult can reload the list when
                        // the homepage returns RESULT_OK.
                        startActivityForResult(intent,HOMEPAGE_REQUEST_CODE);
                        break;
                }

            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_attention_fargment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list unchanged.
        if(resultCode==RESULT_OK&&requestCode==HOMEPAGE_REQUEST_CODE){
            mPresenter.refreshData();
        }
    }
}
