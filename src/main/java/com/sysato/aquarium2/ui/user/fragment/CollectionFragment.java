/*
 * Lists a user's collected videos in a pull-to-refresh list driven by an injected presenter. The
 * fragment asks the presenter to refresh or load more, and the presenter answers through
 * refreshView, which copies the results into the shared list backing the adapter. Row taps are
 * routed by child view id to details, follow, like, uncollect and profile actions, and each action
 * reads the tapped item from the presenter's own list. Refreshes also run when the fragment
 * becomes visible after its first result and when the details screen returns success. Results that
 * arrive while the fragment is hidden are dropped.
 */
package com.sysato.aquarium2.ui.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.user.CollectionFragmentContract;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
import com.sysato.aquarium2.presenter.user.CollectionFragmentPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.user.adapter.CollectionFragmentAdapter;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SnackbarUtil;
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

public class CollectionFragment extends BaseFragment<CollectionFragmentPresenter> implements CollectionFragmentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_work_txt)
    TextView nocollectTxt;
    /**
     * Backing list handed to the adapter in initView; refreshView clears and refills this same
     * object, so a plain notifyDataSetChanged is enough to redraw.
     */
    List<CollectionVideoInfoBean.DetailBean.FavoritesBean> data = new ArrayList<>();
    LinearLayoutManager manager;
    CollectionFragmentAdapter mAdapter;
    boolean isMe;
    String userName;
    /**
     * Stays true until the first refreshView call, which keeps setUserVisibleHint from requesting
     * a second load before the load started in initEventAndData has answered.
     */
    boolean isFirst = true;
    /**
     * Mirrors the visibility hint; refreshView ignores results entirely while this is false.
     */
    boolean isVisible;
    @Override
    protected int getLayoutId() {
        return R.layout.view_collection_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject( this);
    }

    /**
     * Shows the progress dialog with the given message resource and schedules its dismissal after
     * the given time.
     */
    @Override
    public void showCircleProgress(int msg,int time) {
        showProgressDialog(getActivity(),msg);
        dismissDelayDialog(time);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if(!isFirst){
                mPresenter.refreshData();
            }

        } else {
            isVisible = false;
        }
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
    protected void initEventAndData() {
        // Arguments must be set before the fragment starts, because getArguments() is dereferenced
        // directly; a missing "is_me" key reads as false.
        isMe = getArguments().getBoolean("is_me");
        userName = getArguments().getString("userName");
        // Views and the adapter are set up before the first refresh, so the presenter's answer has
        // a list and an adapter to fill.
        initView();
        mPresenter.refreshData();
    }
    private void initView() {
        manager = new LinearLayoutManager(getActivity());
        mAdapter = new CollectionFragmentAdapter(R.layout.recommend_adapter_layout, data);
        recyclerView.setLayoutManager(manager);
        // After the adapter is attached, the two casts rely on the default item animator; turning
        // off change animations and setting their duration to zero makes a rebound row redraw in
        // place instead of crossfading.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // Of these callbacks, only a released header, a finished header and a starting footer
        // animation do real work; the rest only log or do nothing.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Releasing the pulled header asks the presenter to refresh.
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                SnackbarUtil.showShort(mView, "刷新完成，加载数据");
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
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                // Load more is triggered when the footer animation starts, not from onLoadmore,
                // which only logs.
                mPresenter.loadMoreData();
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Logger.i("onFooterFinish");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("onRefresh");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Logger.i("onLoadmore");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Ignores taps whose adapter position lies past the end of the presenter's list,
                // where reading the item would throw.
                if(mPresenter.getList().size()<=position){
                    return ;
                }
                switch (view.getId()) {
                    case R.id.description_txt:
                    case R.id.all_layout:
                        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        // Request code 214 lets onActivityResult refresh the list when the details
                        // screen returns RESULT_OK.
                        startActivityForResult(intent,214);
                        break;
                    case R.id.attention_btn:
                        // When AppUtils.isNickVist() is true, the tap opens the login screen
                        // instead of acting.
                        if(AppUtils.isNickVist()){
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        }else {
                            TextView attention_txt = (TextView) view;
                            final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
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
                                    mPresenter.setFollow(position);
                                    rxDialogSureCancel.dismiss();
                                }
                            });
                            // The confirmation dialog is built on every tap but shown only when
                            // the button already reads the has_been_concerned text; otherwise
                            // setFollow runs at once without asking.
                            if (attention_txt.getText().toString().equals(getString(R.string.has_been_concerned))){
                                rxDialogSureCancel.show();
                            }else {
                                mPresenter.setFollow(position);
                            }
                    }
                        break;
                    case R.id.like_layout:
                        mPresenter.setLike(position);
                        break;
                    case R.id.comment_layout:
                        Intent intent3 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent3.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent3.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent3,214);
                        break;
                    case R.id.collection_layout:
                        if(AppUtils.isNickVist()){
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        }else {
                        // setCollection runs before the removal so it still finds the item at this
                        // position; the row is then dropped locally, and the adapter is switched
                        // to the presenter's list without waiting for a reply.
                        mPresenter.setCollection(position);
                        mPresenter.getList().remove(position);
                        mAdapter.setNewData(mPresenter.getList());}
                        break;
                    case R.id.userhead:
                        if(AppUtils.isNickVist()){
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        }else {
                        Intent intent4 = new Intent(getActivity(), HomepageActivity.class);
                        intent4.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        intent4.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                        intent4.putExtra("userid_state", 2);
                        intent4.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());
                        intent4.putExtra("nickname", mPresenter.getList().get(position).getNick());
                        startActivity(intent4);}
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called by the presenter with the latest items and a scroll target. Nothing changes, not even
     * the refresh indicators, unless the fragment is visible, but isFirst is cleared either way.
     */
    @Override
    public void refreshView(ArrayList<CollectionVideoInfoBean.DetailBean.FavoritesBean> list,int position) {
        isFirst = false;
        if(isVisible) {
            if (list.size() == 0) {
                nocollectTxt.setVisibility(View.VISIBLE);
            } else {
                nocollectTxt.setVisibility(View.GONE);
            }
            // Every returned item gets its favored flag set to 1 before it is copied into the
            // backing list.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsFavored(1);
            }
            data.clear();
            data.addAll(list);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // A positive target is shifted down by one: 3 becomes 4 and is scrolled to only if the
            // list holds at least 5 items. A target of 0 stays 0 and scrolls to the top of a
            // non-empty list, and a negative value never scrolls.
            if(position>0){
                position++;}
            if( position>=0 &&  position< list.size()){
                AppUtils.MoveToPosition(manager, recyclerView,position);
            }
            finishRefresh();
        }
    }
    /**
     * Reads the name from the arguments on each call rather than from the userName field.
     */
    @Override
    public String getUsername() {
        return getArguments().getString("userName");
    }

    /**
     * Ends both the refresh and load-more indicators, whichever one was started.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only results from the details screen started with request code
        // 214 trigger a refresh.
        if (resultCode == -1 && requestCode == 214) {
            mPresenter.refreshData();
        }
    }
}
