/*
 * Shows a pull-to-refresh list of video items whose data comes from the injected DynamicPresenter
 * through the DynamicContract.View callbacks. Becoming visible sets isShow and asks the presenter
 * for data until the first result arrives; becoming hidden releases every JZVideoPlayer. Releasing
 * the header calls refreshData and starting the footer animation calls loadMoreData. The presenter
 * answers with notifyBodyView, which replaces the adapter data, may scroll and ends both
 * animations. Taps on views inside a row are routed by view id to comments, like, collection, the
 * poster's homepage or follow, and several of them send the user to login when
 * AppUtils.isNickVist() is true.
 */
package com.sysato.aquarium2.ui.video.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.video.DynamicContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.video.DynamicPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.CommentActivity;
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

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RecommendAdapter mAdapter;
    LinearLayoutManager manager;
    /**
     * Stays true until notifyBodyView first runs, so each time the page becomes visible before any
     * data has arrived it asks the presenter again.
     */
    boolean isFirst = true;
    /**
     * Mirrors the last visibility hint; onResume reloads only while it is true, and getState
     * reports it as 1 or 0.
     */
    boolean isShow;

    /**
     * Shows a progress dialog of the given type and schedules it to close after time; both helpers
     * come from BaseFragment.
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(getActivity(), type);
        dismissDelayDialog(time);

    }

    /**
     * The hint can arrive before injection, so the first-load call is skipped while mPresenter is
     * still null; later hints retry because isFirst is still true. Hiding the page stops any video
     * playing in its rows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isShow = true;
            if (isFirst && mPresenter != null) {
                mPresenter.refreshData();
            }
        } else {
            isShow = false;
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Refetches on returning to the foreground only if this page was the visible one, so a page
     * hidden behind another does not load here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShow) {
            mPresenter.refreshData();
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
    protected int getLayoutId() {
        return R.layout.view_dynamic_fragment;
    }

    /**
     * The adapter is built with no initial rows; rows arrive later through notifyBodyView.
     */
    @Override
    protected void initEventAndData() {
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, null, getActivity());
        // After the adapter is attached, change animations are switched off and the change
        // duration set to zero, so a row updated in place, for example after a like, is redrawn
        // without a cross-fade. The casts rely on the view keeping its default
        // DefaultItemAnimator.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // Only two callbacks do work: header release starts a refresh and the footer's start
        // animation starts a load-more; the rest are empty or only log.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // The header keeps animating until notifyBodyView or finishRefresh ends it.
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            // Load-more starts here rather than in onLoadmore, which only logs; notifyBodyView
            // ends the footer when the result arrives.
            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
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
        // position indexes mPresenter.getList(), so the presenter's list must stay in the same
        // order as the rows the adapter shows.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.comment_layout:
                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                        // The row's vid travels under the key spelled comentvid; any reader of the
                        // extra must use the same spelling.
                        intent.putExtra("comentvid", mPresenter.getList().get(position).getVid());
                        startActivity(intent);
                        break;
                    case R.id.like_layout:
                        // Liking has no isNickVist() check, unlike the collection, homepage and
                        // follow cases below.
                        mPresenter.setLike(position);
                        break;
                    case R.id.collection_layout:
                        // When AppUtils.isNickVist() is true the user is sent to UserLoginActivity
                        // instead of the action; the same check guards the homepage and follow
                        // cases.
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        } else {
                            mPresenter.setCollection(position);
                        }
                        break;
                    case R.id.userhead:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        } else {
                            // The homepage gets the poster's id, avatar URL, follow flag and
                            // nickname straight from the row data, with userid_state passed as 2.
                            Intent intent1 = new Intent(getActivity(), HomepageActivity.class);
                            intent1.putExtra("userID", mPresenter.getList().get(position).getUserID());
                            intent1.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                            intent1.putExtra("userid_state", 2);
                            intent1.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());
                            intent1.putExtra("nickname", mPresenter.getList().get(position).getNick());
                            startActivity(intent1);
                        }
                        break;
                    case R.id.attention_btn:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                        } else {
                            // The tapped view is the follow button itself, and its current label
                            // decides which path is taken.
                            final TextView follow = (TextView) view;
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
                                    mPresenter.setFollow(position);
                                    rxDialogSureCancel.dismiss();
                                }
                            });
                            // A label equal to has_been_concerned means the dialog showing
                            // cancel_attention_hint must be confirmed before setFollow runs; any
                            // other label calls setFollow at once, and the dialog built above is
                            // then never shown.
                            if (follow.getText().toString().equals(getString(R.string.has_been_concerned))) {
                                rxDialogSureCancel.show();
                            } else {
                                mPresenter.setFollow(position);
                            }


                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void notifyHeadView(ArrayList<String> bolls, ArrayList<String> elemental) {

    }

    /**
     * Replaces all rows with list and clears isFirst, so later visibility hints no longer trigger
     * a load.
     */
    @Override
    public void notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> list, int move) {
        isFirst = false;
        mAdapter.setNewData(list);
        // A positive move is shifted by one before scrolling, while 0 is kept. For example, move 3
        // scrolls to index 4; with five rows, move 4 becomes 5, fails the size check and does not
        // scroll.
        if (move > 0) {
            move += 1;
        }
        // Negative moves, and any that land at or beyond the list size, leave the scroll position
        // as it is.
        if (move >= 0 && move < list.size()) {
            AppUtils.MoveToPosition(manager, recyclerView, move);
        }
        // Dismisses the progress dialog and ends the header and footer animations after either a
        // refresh or a load-more result.
        dismissProgress();
        finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Reports 1 while the page is visible and 0 otherwise.
     */
    @Override
    public int getState() {
        if (isShow) {
            return 1;
        }
        return 0;
    }
}
