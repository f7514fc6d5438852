/*
 * Shows search results as a pull-to-refresh video list backed by SearchImgPresenter through the
 * SearchImgContract.View callbacks. refreshKeyWord forwards a search term to the presenter only
 * while this page is visible, which setUserVisibleHint records in isNeedRefresh. Header release
 * and footer start call refreshData and loadMoreData after a network check. The presenter answers
 * with notifyView, which refills videoList, may scroll and ends both animations. Row taps are
 * checked for network, AppUtils.isverify() and a valid position before being routed by view id,
 * and details pages are opened for a result so that a RESULT_OK return reloads the list.
 */
package com.sysato.aquarium2.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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
import com.sysato.aquarium2.base.contract.video.SearchImgContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.video.SearchImgPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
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

public class SearchImgFragment extends BaseFragment<SearchImgPresenter> implements SearchImgContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_bg)
    ImageView imageView;
    RecommendAdapter mAdapter;
    LinearLayoutManager manager;
    /**
     * The rows list is handed to the adapter's constructor; notifyView clears and refills this
     * same object rather than assigning a new one.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videoList = new ArrayList<>();
    /**
     * True only while the page is visible; it gates refreshKeyWord so that a hidden page ignores
     * new keywords.
     */
    boolean isNeedRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_video_fragment;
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

    @Override
    protected void initEventAndData() {
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, videoList, getActivity());
        mAdapter.setSearchFlag(true);
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Change animations are turned off after attaching, so rows updated in place, for example
        // after a like, redraw without a cross-fade. The casts need the default
        // DefaultItemAnimator.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // With no network, a toast is shown, the header is ended and the presenter is not
                // asked for data.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishRefresh();
                    return;
                }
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

            // This uses the same network gate as the header: when offline, the footer is ended at
            // once and loadMoreData is not called.
            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishLoadmore();
                    return;
                }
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
        // Three gates run before any action: no network shows a toast, a failed
        // AppUtils.isverify() returns silently, and an out-of-range position is ignored. Positions
        // index mPresenter.getLiveData(), which must stay in row order.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                if (!AppUtils.isverify()) {
                    return;
                }
                // The bound check uses getLiveData(), not videoList; with 3 live items, a tap at
                // position 3 does nothing.
                if (mPresenter.getLiveData().size()<=position){
                    return;
                }
                Intent intent;
                switch (view.getId()) {
                    // comment_layout and all_layout both open DynamicDetailsActivity with the
                    // row's vid and userID, and request code 0x10a lets onActivityResult reload
                    // the list on return.
                    case R.id.comment_layout:
                    case R.id.all_layout:
                        if (!AppUtils.isverify()) return;
                        intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid", mPresenter.getLiveData().get(position).getVid());
                        intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                        startActivityForResult(intent, 0x10a);
                        break;

                    case R.id.like_layout:
                        mPresenter.setLike(position);
                        break;
                    case R.id.collection_layout:
                        // Like and collection go straight to the presenter; the only gate they
                        // pass is the isverify() check above.
                        mPresenter.setCollection(position);
                        break;
                    // Opens the poster's homepage from the row's own fields, with userid_state
                    // passed as 2.
                    case R.id.userhead:
                        intent = new Intent(getActivity(), HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                        intent.putExtra("headurl", mPresenter.getLiveData().get(position).getImgHead());
                        intent.putExtra("userid_state", 2);
                        intent.putExtra("isFollowed", mPresenter.getLiveData().get(position).getIsFollowed());
                        intent.putExtra("nickname", mPresenter.getLiveData().get(position).getNick());
                        startActivity(intent);
                        break;
                    case R.id.description_txt:
                        // 根据vid进入视频详情
                        intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid", mPresenter.getLiveData().get(position).getVid());
                        intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                        // Because this uses the same request code 0x10a as the comment case, a
                        // RESULT_OK return from this details page also reloads the list.
                        startActivityForResult(intent, 0x10a);
                        break;
                    // The tapped view is the follow button. If its label equals
                    // has_been_concerned, the dialog showing cancel_attention_hint must be
                    // confirmed before setAttention runs; otherwise setAttention is called at once
                    // and the dialog is never shown.
                    case R.id.attention_btn:
                        final TextView attention = (TextView) view;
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
                                mPresenter.setAttention(position);
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        if (attention.getText().toString().equals(getString(R.string.has_been_concerned))) {
                            rxDialogSureCancel.show();
                        } else {
                            mPresenter.setAttention(position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Logs every keyword but passes it to setKeyword only while isNeedRefresh is true, so a term
     * given while the page is hidden is dropped, not queued.
     */
    public void refreshKeyWord(String keyWord) {
        Logger.i("SearchVideoFragment-keyWord:" + keyWord);
        if (isNeedRefresh) {
            mPresenter.setKeyword(keyWord);
        }

    }

    /**
     * Hiding the page also releases every JZVideoPlayer, so no result video keeps playing off
     * screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isNeedRefresh = true;
        } else {
            isNeedRefresh = false;
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    /**
     * videoList is cleared and refilled in place, so the list object passed to the adapter's
     * constructor gets the new rows. The null check skips the notify when initEventAndData has not
     * yet built the adapter.
     */
    @Override
    public void notifyView(List<VideoInfoBean.DetailBean.VideosBean> list, int move) {
        videoList.clear();
        videoList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // A positive move is shifted by one and 0 is kept, so move 2 scrolls to index 3. With four
        // rows, move 3 becomes 4 and no scroll happens, and negative values never scroll.
        if (move > 0) {
            move += 1;
        }
        if (move >= 0 && move < list.size()) {
            AppUtils.MoveToPosition(manager, recyclerView, move);
        }
        // Both animations are ended because this callback answers either a refresh or a load-more.
        finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Puts the fixed not_fount_error image into img_bg.
     */
    @Override
    public void showErrorImg(Drawable drawable) {
        imageView.setImageResource(R.mipmap.not_fount_error);
    }

    /**
     * Only a RESULT_OK return from a details page opened with request code 0x10a triggers
     * refreshData; other results leave the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x10a) {
                mPresenter.refreshData();
            }
        }
    }
}
