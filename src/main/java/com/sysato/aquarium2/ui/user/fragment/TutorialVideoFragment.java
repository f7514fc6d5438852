/*
 * Lists tutorial videos for the product model given in the fragment arguments, in a vertical
 * RecyclerView. initEventAndData wires pull-to-refresh and load-more to the presenter and requests
 * the first page at once. The presenter hands each result to refreshView, which replaces the
 * adapter data and may scroll to a given position. All video players are released before each
 * reload and again in onDestroy.
 */
package com.sysato.aquarium2.ui.user.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.user.TutorialVideoContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.PublicInfoBean;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;
import com.sysato.aquarium2.ui.user.adapter.VideoTutorialAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

public class TutorialVideoFragment extends BaseFragment<TutorialVideoPresenter> implements TutorialVideoContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VideoTutorialAdapter mAdapter;
    private String MODEL;
    /**
     * Kept so refreshView can scroll with the same layout manager the RecyclerView uses.
     */
    private LinearLayoutManager manager;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tutorial_video_fargment;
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
        // The arguments must be set before this runs; a missing "model" key leaves MODEL null.
        MODEL = getArguments().getString("model");
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        mAdapter = new VideoTutorialAdapter(R.layout.view_video_tutorial_adapter_layout, null);
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                JZVideoPlayer.releaseAllVideos();
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.refreshData("" + MODEL);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                JZVideoPlayer.releaseAllVideos();
                Logger.i("onFooterStartAnimator");
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.loadMoreData("" + MODEL);
            }
        });
        // Requests the first page right away, whereas the FAQ grid waits for getParams.
        mPresenter.refreshData("" + MODEL);
    }

    @Override
    public void refreshView(List<PublicInfoBean.DetailBean.FilesBean> mList, int position) {
        mAdapter.setNewData(mList);
        // A positive position is moved one row on before scrolling: 3 becomes 4, and the scroll
        // happens only if 4 is below the list size. A position of 0 stays 0 and is passed on when
        // the list is non-empty, while a negative position skips scrolling.
        if (position > 0) {
            position=position+1;
        }
        if (position >= 0 && position < mList.size()) {
            AppUtils.MoveToPosition(manager, recyclerView, position);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player still held when the fragment goes away.
        JZVideoPlayer.releaseAllVideos();
    }
}
