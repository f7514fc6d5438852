/*
 * Shows a user's videos in a pull-to-refresh list and turns taps on list items into actions. The
 * presenter loads data and hands each full list to refreshView, which copies it into videoList,
 * the same list object the adapter was built on, so the adapter only needs notifying. Releasing
 * the header refreshes, starting the footer animation loads more, and finishRefresh closes both
 * indicators once a list arrives. Taps index into the presenter's own list, not videoList. A
 * detail screen returning RESULT_OK for request 266, or the page becoming visible again after the
 * first load, starts another refresh.
 */
package com.sysato.aquarium2.ui.user.fragment;

import android.app.Activity;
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
import com.sysato.aquarium2.base.contract.user.WorkFragmentContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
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

/**
 * 用户
 */
public class WorkFragment extends BaseFragment<WorkFragmentPresenter> implements WorkFragmentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_work_txt)
    TextView noworkTxt;
    /**
     * Read from the "userName" argument in initView; getUsername reads that argument again rather
     * than this field.
     */
    public String userName;
    /**
     * Read from shared preferences under "dcontroller" and passed as "userID" to every detail
     * screen opened from the list.
     */
    String user;// 登陆的用户ID
    RecommendAdapter mAdapter;
    LinearLayoutManager manager;
    boolean isMe;
    /**
     * Holds the latest visibility hint, set in setUserVisibleHint.
     */
    boolean isVisible;
    boolean isShow;
    /**
     * Backing list given to the adapter in initView; it must be changed in place with clear and
     * addAll rather than reassigned, or the adapter would keep showing the old object.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videoList = new ArrayList<>();
    /**
     * Stays true until the first refreshView, so a visibility change before any data has arrived
     * does not start a request.
     */
    boolean isFirst = true;

    @Override
    public void showCircleProgress(int delayTime, int dialogTime) {
        showProgressDialog(getActivity(), delayTime);
        dismissDelayDialog(dialogTime);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String tip) {
        ToastUtil.show(tip);
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (!isFirst) {
                mPresenter.refreshData();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * UI界面初始化
     */
    private void initView() {
        userName = getArguments().getString("userName");
        user = SharedPreferencesUtil.getUserId(mContext, "dcontroller");
        isMe = getArguments().getBoolean("is_me");
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, videoList, getActivity());
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The next two lines turn off change animations so that single-row updates from
        // refreshItem redraw without a fade; the casts rely on the list still using its default
        // DefaultItemAnimator.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // Of these callbacks only header release, header finish and footer animation start do
        // work; onRefresh and onLoadmore only log, so refresh and load-more are driven by the
        // header and footer states.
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
                // Shown whenever the header finishes, since the success flag is not checked.
                SnackbarUtil.showShort(mView, "刷新完成，加载数据");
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
                // The footer stays open until the presenter delivers a list and refreshView calls
                // finishRefresh.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are resolved against the presenter's list; a position at or past its end,
                // for example position 5 in a list of 5, is ignored.
                if (mPresenter.getList().size() <= position)
                    return;
                switch (view.getId()) {
                    // The whole card, the comment area and the description all open the same
                    // detail screen with request code 266, which onActivityResult answers with a
                    // refresh.
                    case R.id.all_layout:
                        //进入详情页
                        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent.putExtra("userID", user);
                        startActivityForResult(intent, 266);
                        break;
                    // Liking goes straight to the presenter, without the visitor check that
                    // collecting and opening a profile use.
                    case R.id.like_layout:
                        //点赞
                        mPresenter.setLike(position);
                        break;
                    // A visitor, as AppUtils.isNickVist() reports, is sent to the login screen,
                    // and the break skips the presenter call.
                    case R.id.collection_layout:
                        //收藏
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            break;
                        }
                        mPresenter.setCollection(position);
                        break;
                    case R.id.comment_layout:
                        //评论
                        Intent intent2 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent2.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent2.putExtra("userID", user);
                        startActivityForResult(intent2, 266);
                        break;
                    case R.id.userhead:
                        //点击头像
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            break;
                        }
                        // The profile screen gets the author's id, avatar, follow state and
                        // nickname from the tapped item, with userid_state fixed at 2.
                        Intent intent3 = new Intent(getActivity(), HomepageActivity.class);
                        intent3.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        intent3.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                        intent3.putExtra("userid_state", 2);
                        intent3.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());//是否关注
                        intent3.putExtra("nickname", mPresenter.getList().get(position).getNick());//用户名
                        startActivity(intent3);
                        break;
                    case R.id.description_txt:
                        //进入详情页
                        Intent intentdetail = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intentdetail.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intentdetail.putExtra("userID", user);
                        startActivityForResult(intentdetail, 266);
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
    protected int getLayoutId() {
        return R.layout.view_work_fragment;
    }


    @Override
    public void refreshView(ArrayList<VideoInfoBean.DetailBean.VideosBean> mList, int position) {
        isFirst = false;
        if (mList.size() == 0) {
            // The empty-state text shows only for an empty list and is hidden otherwise.
            noworkTxt.setVisibility(View.VISIBLE);
        } else {
            noworkTxt.setVisibility(View.GONE);
        }
        videoList.clear();
        videoList.addAll(mList);
        // mAdapter is null until initView has run.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (position > 0) {
            position++;
        }
        if (position >= 0 && position < mList.size()) {
            AppUtils.MoveToPosition(manager, recyclerView, position);
        }
        // The progress dialog, the pull-down header and the load-more footer are closed on every
        // delivered list, including an empty one.
        dismissProgress();
        finishRefresh();
    }

    @Override
    public String getUsername() {
        // Read from the arguments on each call, so it answers even before initView has stored
        // userName.
        return getArguments().getString("userName");
    }

    @Override
    public void finishRefresh() {
        // Ends both the header refresh and the footer load-more, whichever of them is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void refreshItem(int position, VideoInfoBean.DetailBean.VideosBean bean) {
        // Replaces one row in the adapter without resetting the rest of the list.
        mAdapter.setData(position, bean);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a screen started with request code 266 reloads; a cancelled
        // return leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 266:
                    mPresenter.refreshData();
                    break;
                default:
                    break;
            }
        }
    }

}
