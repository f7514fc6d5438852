/*
 * Lists tutorial videos for one device model, taken from the "model" intent extra, in a vertical
 * list with pull-to-refresh and load-more. Pulling the header calls the presenter's refreshData,
 * pushing the footer calls loadMoreData, and a first refreshData runs at the end of
 * initEventAndData. Each gesture first stops any playing video and gives up with a toast when
 * there is no network. The presenter returns results through refreshView, which replaces the
 * adapter data and scrolls to a position it reports; videos are released again in onDestroy.
 */
package com.sysato.aquarium2.ui.user.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.TutorialVideoContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.PublicInfoBean;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;
import com.sysato.aquarium2.ui.user.adapter.VideoTutorialAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

public class TutorialVideoActivity extends BaseActivity<TutorialVideoPresenter> implements TutorialVideoContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private VideoTutorialAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * Model from the launching intent; "" + MODEL turns a missing extra into the text "null"
     * rather than passing null.
     */
    private String MODEL;

    @Override
    protected int getLayout() {
        return R.layout.activity_tutorial_video;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.video));
        MODEL =getIntent().getStringExtra("model");
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        mAdapter = new VideoTutorialAdapter(R.layout.view_video_tutorial_adapter_layout, null);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(@NonNull RefreshHeader header, int headerHeight, int extendHeight) {
                // Stops any playing video before the list data is replaced.
                JZVideoPlayer.releaseAllVideos();
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.refreshData("" + MODEL);
            }

            @Override
            public void onFooterStartAnimator(@NonNull RefreshFooter footer, int headerHeight, int extendHeight) {
                JZVideoPlayer.releaseAllVideos();
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                mPresenter.loadMoreData("" + MODEL);
            }

        });

        mPresenter.refreshData("" + MODEL);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String str) {
        ToastUtil.show(str);
    }

    @Override
    public void refreshView(List<PublicInfoBean.DetailBean.FilesBean> mList, int position) {
        mAdapter.setNewData(mList);

        // A positive position moves down one row and zero stays zero; e.g. 4 becomes 5 and is
        // scrolled to only when the list holds more than 5 items, while a negative value skips
        // scrolling.
        position =  position>0?position+1:position;
        if (position>=0 && position <mList.size()) {

            AppUtils.MoveToPosition(manager, recyclerView, position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown so no player keeps playing once the screen is gone.
        JZVideoPlayer.releaseAllVideos();
    }
}
