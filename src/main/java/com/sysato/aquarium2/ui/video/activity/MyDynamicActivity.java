/*
 * Shows a scrolling list of video posts from the presenter, with pull-to-refresh and load-more,
 * and sends taps on parts of a row to delete, like, collect, profile or detail actions. The
 * presenter returns results through the view callbacks, mainly refreshView, which replaces the
 * shared videoList the adapter shows and then stops the spinners. initEventAndData builds the
 * adapter and layout manager, so refreshView and refreshItem rely on it having run first. Item
 * taps read the presenter's own list rather than videoList. Coming back from the detail screen
 * with request code 266 and RESULT_OK reloads everything.
 */
package com.sysato.aquarium2.ui.video.activity;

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
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.WorkFragmentContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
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

public class MyDynamicActivity extends BaseActivity<WorkFragmentPresenter> implements WorkFragmentContract.View {
    /**
     * User id read from shared preferences when the screen starts.
     */
    String user;
    /**
     * Set from the "userName" intent extra; getUsername reads the extra again instead of this
     * field.
     */
    public String userName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_work_txt)
    TextView noworkTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager manager;
    RecommendAdapter mAdapter;
    /**
     * Owned by this activity and handed to the adapter as the same object, so refreshView edits it
     * in place and then notifies the adapter.
     */
    List<VideoInfoBean.DetailBean.VideosBean> videoList = new ArrayList<>();


    /**
     * Shows a progress dialog of the given type and asks the base class to dismiss it after the
     * given delay.
     */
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
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Replaces the whole list with the new data, marks each item with setMyDynamic(true) and
     * scrolls to the requested row. The empty-state text shows only when the new list has no
     * items.
     */
    @Override
    public void refreshView(ArrayList<VideoInfoBean.DetailBean.VideosBean> bean, int gravity) {
        if (bean.size() == 0) {
            noworkTxt.setVisibility(View.VISIBLE);
        } else {
            noworkTxt.setVisibility(View.GONE);
        }
        for (int i = 0; i < bean.size(); i++) {
                bean.get(i).setMyDynamic(true);
        }
        videoList.clear();
        videoList.addAll(bean);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // A positive gravity moves down one row before the range check. With 5 items, gravity 3
        // scrolls to row 4, while gravity 4 becomes 5 and there is no scroll. Gravity 0 stays 0,
        // and any negative value skips scrolling.
        if (gravity > 0) {
            gravity = gravity + 1;
        }
        if (gravity >= 0 && gravity < bean.size()) {
            AppUtils.MoveToPosition(manager, recyclerView, gravity);
        }

        // Ends both refresh and load-more, so whichever spinner started the request stops once
        // data arrives.
        dismissProgress();
        finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Reads the intent extra on each call, so it does not depend on initEventAndData having filled
     * the userName field.
     */
    @Override
    public String getUsername() {
        return getIntent().getStringExtra("userName");
    }


    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Replaces one adapter row, so mAdapter must already exist.
     */
    @Override
    public void refreshItem(int position, VideoInfoBean.DetailBean.VideosBean bean) {
        mAdapter.setData(position, bean);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_my_dynamic_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Builds the list around videoList, connects refresh gestures to the presenter and handles
     * taps on parts of each row. This method starts no data load of its own.
     */
    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.dynamic));
        userName = getIntent().getStringExtra("userName");

        user = SharedPreferencesUtil.getUserId(mContext, "dcontroller");
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, videoList, this);

        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.smoothScrollToPosition(0);
        // After the adapter is attached, change animations are turned off and their duration set
        // to zero, so a single-row update from refreshItem redraws in place without a crossfade.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);


        // Only two callbacks do real work. Releasing the header asks for a full refresh, and the
        // footer starting its animation asks for the next page. The others only log or are empty.
        // Both requests end in refreshView, which stops the matching spinner.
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
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
            }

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
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("onRefresh");

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tapped child is ignored with a toast while the device is offline.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }

                // A leading "u" is dropped from the stored login name before it is used as the
                // user id, e.g. "u123" becomes "123". Only the detail-screen branch uses it.
                String userID = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                if (userID != null && userID.startsWith("u")) {
                    userID = userID.substring(1, userID.length());
                }
                // Skips taps on rows the presenter's list does not hold, since every branch
                // indexes that list by position.
                if (mPresenter.getList().size() <= position) return;

                switch (view.getId()) {
                    case R.id.delete_img:
                        // A one-entry picker in red. Confirming deletes the post by its vid, using
                        // the position captured when the row was tapped.
                        final String[] ddstr = new String[]{getString(R.string.delete)};
                        final ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, ddstr, new int[]{Color.RED});
                        choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {

                            @Override
                            public void sure(int s) {

                                mPresenter.deleteVideo(position, mPresenter.getList().get(position).getVid());
                                choosePickerDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                choosePickerDialog.dismiss();

                            }
                        });
                        choosePickerDialog.show();
                        break;

                    case R.id.userhead:
                        // When AppUtils.isNickVist is true, the login screen opens instead of the
                        // profile.
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            return;
                        }
                        Intent intent = new Intent(MyDynamicActivity.this, HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getList().get(position).getUserID());
                        intent.putExtra("headurl", mPresenter.getList().get(position).getImgHead());
                        intent.putExtra("userid_state", 2);
                        intent.putExtra("isFollowed", mPresenter.getList().get(position).getIsFollowed());
                        intent.putExtra("nickname", mPresenter.getList().get(position).getNick());
                        startActivity(intent);
                        break;
                    // Unlike the profile and collection branches, liking skips the isNickVist
                    // check.
                    case R.id.like_layout:

                        mPresenter.setLike(position);
                        break;
                    case R.id.collection_layout:
                        if (AppUtils.isNickVist()) {
                            startActivity(new Intent(mContext, UserLoginActivity.class));
                            return;
                        }
                        mPresenter.setCollection(position);
                        break;
                    // These three parts of a row all open the same detail screen for the post,
                    // with request code 266, which onActivityResult checks.
                    case R.id.comment_layout:
                    case R.id.all_layout:
                    case R.id.description_txt:
                        Intent intent2 = new Intent(MyDynamicActivity.this, DynamicDetailsActivity.class);
                        intent2.putExtra("vid", mPresenter.getList().get(position).getVid());
                        intent2.putExtra("userID", userID);
                        startActivityForResult(intent2, 266);
                        break;

                }

            }
        });
    }

    /**
     * Reloads the whole list only when the screen opened with code 266 finishes with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 266) {
            mPresenter.refreshData();
        }
    }
}
