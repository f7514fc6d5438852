/*
 * Shows a refreshable list of video posts and passes each user action to the injected presenter,
 * which owns the data and reports back through the contract methods. The first time the page
 * becomes visible, setUserVisibleHint asks the presenter for data. Pull-to-refresh and load-more
 * do the same, but only after a network check. notifyBodyView copies the presenter's list into
 * videoList, which the adapter shares, then may scroll and closes every loading indicator. Click
 * handlers look posts up in mPresenter.getList() by adapter position, so that list and videoList
 * must hold the same order for a click to reach the right post.
 */
package com.sysato.aquarium2.ui.mian.fragment;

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
import com.sysato.aquarium2.base.contract.main.RecentNewContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.main.RecentNewPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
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

public class RecentNewFragment extends BaseFragment<RecentNewPresenter> implements RecentNewContract.View {
    /**
     * Stays true until the first notifyBodyView, so every time the page turns visible before data
     * has arrived, another refresh is requested.
     */
    boolean isFirst = true;
    /**
     * Read only by getState, which reports 1 while the page is visible and 0 otherwise.
     */
    boolean isShow;
    LinearLayoutManager manager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RecommendAdapter mAdapter;
    /**
     * The adapter is built over this list object, so notifyBodyView refills it in place instead of
     * assigning a new list; a new list would leave the adapter showing the old one.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videoList = new ArrayList<>();

    @Override
    public void notifyHeadView(ArrayList<String> bannerList, ArrayList<String> hotList) {

    }

    @Override
    public void showCircleProgress(int max, int offset) {
        // Opens the dialog with max as its size, then passes offset to dismissDelayDialog to close
        // it later.
        showProgressDialog(getActivity(), max);
        dismissDelayDialog(offset);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);//必须调用super.方法
        if (isVisibleToUser) {
            isShow = true;
            if (isFirst) {
                // The refresh runs only while isFirst holds; later visits reuse the loaded list
                // until the user pulls to refresh.
                mPresenter.refreshData();
            }
        } else {
            isShow = false;
            // Leaving the page stops all playing videos, so hidden items do not keep playing.
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recentnew_fragment;
    }

    @Override
    protected void initEventAndData() {
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter gets videoList itself rather than a copy; later changes reach the screen
        // through notifyDataSetChanged.
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, videoList, getActivity());
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0); // 去闪烁

        // Only onHeaderReleased and onFooterStartAnimator trigger loading; onRefresh and
        // onLoadmore only log.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                // With no network the header is closed at once, because no presenter callback
                // would come to close it.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    RecentNewFragment.this.finishRefresh();
                    return;
                }
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader footer, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    // Same as the header case: the footer is closed here because no load-more
                    // result will arrive.
                    refreshLayout.finishLoadmore();
                    return;
                }
                mPresenter.loadMoreData();//加载更多监听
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
                // Every child click needs a network connection, including ones that only open
                // another screen.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Skips positions past the end of the presenter's list, for example position 5
                // when it holds 5 posts.
                if (mPresenter.getList().size() <= position) {
                    return;
                }
                // Comment area, whole item and description each open the details screen with
                // request code 266 once AppUtils.isverify passes. Collect, follow and avatar first
                // send users for whom AppUtils.isNickVist holds to the login screen.
                switch (view.getId()) {
                    case R.id.comment_layout:
                        if (!AppUtils.isverify()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent, 266);
                        break;
                    case R.id.like_layout:
                        // Like goes straight to the presenter, with neither of the checks the
                        // other cases use.
                        mPresenter.setLike(position)
                        ;
                        break;
                    case R.id.all_layout:
                        if (!AppUtils.isverify()) {
                            return;
                        }
                        Intent intent1 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent1.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent1.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent1, 266);
                        break;
                    case R.id.collection_layout:
                        //收藏视频
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            return;
                        }
                        mPresenter.setCollection(position);
                        break;
                    case R.id.attention_btn:
                        //关注用户
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            return;
                        }
                        // Follow acts as a toggle keyed on the button text: if it reads
                        // has_been_concerned, a confirmation dialog guards the unfollow. Otherwise
                        // setFollow runs at once.
                        TextView attentionView = (TextView) view;
                        // 弹出对话框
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
                                // The sure button reuses the clicked position, so the presenter
                                // resolves the post at dismissal time.
                                mPresenter.setFollow(position);
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        if (attentionView.getText().toString().equals(getString(R.string.has_been_concerned))) {
                            rxDialogSureCancel.show();
                        } else {
                            mPresenter.setFollow(position);
                        }
                        break;
                    case R.id.description_txt:
                        if (!AppUtils.isverify()) {
                            return;
                        }
                        Intent intent2 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent2.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent2.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        startActivityForResult(intent2, 266);
                        break;
                    case R.id.userhead:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            return;
                        }
                        // The avatar opens the poster's homepage with their id, head image,
                        // nickname and follow state taken from the presenter's list.
                        Intent intent3 = new Intent(getActivity(), HomepageActivity.class);
                        intent3.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        intent3.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                        intent3.putExtra("userid_state", 2);
                        intent3.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());
                        intent3.putExtra("nickname", mPresenter.getList().get(position).getNick());
                        startActivity(intent3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // mPresenter is set here through the component, so it is available before any callback
        // uses it.
        getFragmentComponent().inject(this);
    }

    @Override
    public void notifyBodyView(List<VideoInfoBean.DetailBean.VideosBean> list, int position) {
        // Clearing isFirst stops setUserVisibleHint from requesting more refreshes.
        isFirst = false;
        videoList.clear();
        videoList.addAll(list);
        // mAdapter is null until initEventAndData runs, so early results only refill the list.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // A nonzero position is moved down one row before scrolling: 3 scrolls to row 4, while 0
        // stays at the top.
        if (position > 0) {
            position += 1;
        }
        // The shifted position is checked against list.size(): with 10 posts, 9 becomes 10 and no
        // scroll happens. A negative position also skips the scroll.
        if (position >= 0 && position < list.size() && manager != null) {
            AppUtils.MoveToPosition(manager, recyclerView, position);
        }

         // Runs whether or not a scroll happened, closing the progress dialog, the refresh header
         // and the load-more footer.
         dismissProgress();
         finishRefresh();
         if (refreshLayout != null) {
             refreshLayout.finishLoadmore();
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
    public void finishRefresh() {
        // refreshLayout is a bound view and may be null when a presenter callback arrives with no
        // view bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getState() {
        // 1 means the page is visible, 0 means hidden; the value tracks the last
        // setUserVisibleHint call.
        if (isShow) {
            return 1;
        }
        return 0;
    }
}
