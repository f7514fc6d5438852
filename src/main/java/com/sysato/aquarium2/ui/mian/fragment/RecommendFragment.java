/*
 * Shows a recommended video feed in a pull-to-refresh list topped by an image banner, acting as
 * the view side of RecommondContract. The injected presenter loads data and calls back
 * notifyHeadView for banner images, notifyBodyView for the whole list and refreshItemView for one
 * changed item. List data is copied into videoList, which the adapter was built on. The isShow
 * flag, set from setUserVisibleHint, gates both the reload in onResume and whether notifyBodyView
 * applies data. Clicks on a row's child views either call presenter actions (like, follow,
 * collect) or open the profile, login or detail screens.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.main.RecommondContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.main.RecommondPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.mian.adapter.RecommendImagePagerAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SnackbarUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment<RecommondPresenter> implements RecommondContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RecommendAdapter mAdapter;
    RecommendImagePagerAdapter iAdapter;

    Banner mViewFlow;
    /**
     * Backing list handed to the adapter at construction; notifyBodyView replaces its contents in
     * place, so the adapter keeps seeing this same list object.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videoList = new ArrayList<>();
    boolean isFirst = true;
    /**
     * Copies of the last non-empty banner data, updated only when notifyHeadView receives at least
     * one image URL.
     */
    ArrayList<String> imageUrlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * True while the fragment is visible, per setUserVisibleHint. It starts false, so until the
     * first visible hint onResume does not reload and notifyBodyView ignores data.
     */
    boolean isShow;
    /**
     * Kept as a field so notifyBodyView can scroll the list through AppUtils.MoveToPosition.
     */
    LinearLayoutManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recommend_fragment;
    }

    @Override
    protected void initEventAndData() {
        // The banner lives in a separately inflated layout that is added to the adapter as a
        // header, so it scrolls with the list instead of staying fixed.
        View header = getActivity().getLayoutInflater().inflate(R.layout.discover_header, null);

        mViewFlow = header.findViewById(R.id.banner_guide_content);
        mViewFlow.setImageLoader(new GlideImageLoader());

        //设置轮播时间
        mViewFlow.setDelayTime(3200);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, videoList, getActivity());
        // Adding the header before setAdapter makes the banner the first row of the list, ahead of
        // every video item.
        mAdapter.addHeaderView(header);
        // After the adapter is attached, RecyclerView's default DefaultItemAnimator is cast so
        // change animations are turned off and take zero time; single-item replacements from
        // refreshItemView then redraw in place without a cross-fade.
        recyclerView.setAdapter(mAdapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator())
                .setChangeDuration(0L);
        // Only three callbacks act. Releasing the header starts a refresh, the footer's start
        // animation starts a load-more, and a finished header shows a snackbar when online; the
        // rest only log or do nothing.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline the presenter is not asked for data, so the refresh indicator is
                // closed here at once.
                if (SystemUtil.isNetworkConnected()) {
                    mPresenter.refreshData();
                } else {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    finishRefresh();
                }
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                if (SystemUtil.isNetworkConnected()) {
                    SnackbarUtil.showShort(mView, "刷新完成，加载数据");
                }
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
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
                // Load-more is driven from the footer's start animation, not from onLoadmore. When
                // offline, finishLoadmore closes the footer right away.
                if (SystemUtil.isNetworkConnected()) {
                    mPresenter.loadMoreData();
                } else {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishLoadmore();
                }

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
        // Each child click first checks the network, then bounds-checks the position against the
        // presenter's list, because every action below indexes that list by position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Keeps a stale position from reaching get(position). For example, if the list has
                // shrunk to 3 items after a refresh and position 3 is tapped, the click is
                // ignored.
                if (mPresenter.getList().size() <= position) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.like_layout:
                        mPresenter.setLike(position);
                        break;
                    case R.id.userhead:
                        // When AppUtils.isNickVist() is true the login screen opens instead of the
                        // profile; the same check guards the follow and collection actions.
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            break;
                        }
                        // The profile screen receives the row author's id, avatar URL, follow
                        // state and nickname, plus userid_state 2, and is started for result with
                        // request code 271.
                        Intent intent = new Intent(getActivity(), HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        intent.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                        intent.putExtra("userid_state", 2);
                        intent.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());
                        intent.putExtra("nickname", mPresenter.getList().get(position).getNick());
                        startActivityForResult(intent, 271);
                        break;
                    case R.id.attention_btn:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            break;
                        }
                        // The follow state is read from the button's current text. Any text other
                        // than the has_been_concerned string follows at once; matching text asks
                        // for confirmation first. Both paths end in the same setFollow(position)
                        // call.
                        TextView tvAttention = (TextView) view;
                        String concernedString = getString(R.string.has_been_concerned);
                        // Already followed: ask for confirmation before unfollowing
                        if (!concernedString.equals(tvAttention.getText().toString())) {
                            mPresenter.setFollow(position);
                        } else {
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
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
                                    // The listener captures position, so confirming acts on the
                                    // row that was tapped when the dialog opened.
                                    mPresenter.setFollow(position);
                                    rxDialogSureCancel.dismiss();
                                }
                            });
                            rxDialogSureCancel.show();
                        }

                        break;
                    case R.id.comment_layout:
                        // When AppUtils.isverify() is false the click is dropped silently, with no
                        // login prompt.
                        if (!AppUtils.isverify()) {
                            return;
                        }
                        Intent intent1 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent1.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent1.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent1, 266);
                        break;
                    case R.id.collection_layout:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            break;
                        }
                        mPresenter.setCollection(position);
                        break;
                    // The row body and its description open the same detail screen as the comment
                    // area, with the same extras and request code 266.
                    case R.id.all_layout:
                    case R.id.description_txt:
                        if (!AppUtils.isverify()) {
                            return;
                        }
                        Intent intent2 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent2.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent2.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent2, 266);
                        break;
                }
            }
        });
    }

    @Override
    public void notifyHeadView(ArrayList<String> imageUrlList, ArrayList<String> titleList) {
        // An empty list leaves the previous banner untouched. Any exception, such as one from a
        // null list, is logged instead of thrown. setImages receives the caller's list, while the
        // fields hold copies.
        try {
            int size = imageUrlList.size();
            if (imageUrlList.size() > 0) {
                this.imageUrlList.clear();
                this.titleList.clear();
                this.imageUrlList.addAll(imageUrlList);
                this.titleList.addAll(titleList);
                mViewFlow.setImages(imageUrlList);
                mViewFlow.start();
            }

        } catch (Exception e) {
            Logger.i("刷新首页：" + e.getMessage());
        }
    }

    @Override
    public void notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> body, int position) {
        // While the fragment is hidden the data is discarded: videoList is not replaced, and
        // neither the refresh nor the load-more indicator is finished here.
        if (isShow) {
            // Clearing and refilling keeps the same list instance the adapter was built with;
            // notifyDataSetChanged then redraws every row.
            videoList.clear();
            videoList.addAll(body);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();

            }
            // A positive position is shifted by one to step past the banner header row, so 3
            // becomes 4 and 0 stays 0. The shifted value is checked against body.size(): with 5
            // items, position 4 becomes 5 and no scroll happens.
            if (position > 0) {
                position = position + 1;
            }
            if (position >= 0 && position < body.size()) {
                AppUtils.MoveToPosition(manager, recyclerView, position);
            }
            // The refresh header, the load-more footer and any progress dialog are all closed,
            // whichever of them is active.
            finishRefresh();
            refreshLayout.finishLoadmore();
            dismissProgress();
            return;
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int toastId, int dismissDelayTime) {
        showProgressDialog(getActivity(), toastId);
        dismissDelayDialog(dismissDelayTime);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isShow = true;
            if (isFirst) {
                isFirst = false;
            }
        } else {
            JZVideoPlayer.releaseAllVideos();
            isShow = false;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShow) {
            mPresenter.refreshData();
        }

    }

    @Override
    public void refreshItemView(int position, VideoInfoBean.DetailBean.VideosBean body) {
        if (mAdapter.getData().size() > position) {
            mAdapter.setData(position, body);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Banner image loader: displayImage loads each path through Glide into the banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(mContext);
        }
    }
}
