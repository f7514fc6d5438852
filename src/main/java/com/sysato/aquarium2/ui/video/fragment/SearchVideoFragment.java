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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.video.SearchVideoContract;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.presenter.video.SearchVideoPresenter;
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

/**
 * Shows video search results in a pull-to-refresh list and routes each row's buttons either to an
 * injected presenter or to the detail and homepage screens. Results arrive through notifyView,
 * which refills mList, the list handed to the adapter, and may scroll to a given row.
 * refreshKeyWord and setUserVisibleHint share the keyWord and isNeedRefresh fields to decide when
 * the presenter gets a keyword and a refresh. Detail screens are opened with request code 266, and
 * a RESULT_OK reply to that code triggers another refresh.
 */
public class SearchVideoFragment extends BaseFragment<SearchVideoPresenter> implements SearchVideoContract.View {

    RecommendAdapter mAdapter;

    /**
     * Backing list for the adapter; notifyView clears and refills it in place, then notifies the
     * adapter, instead of giving the adapter a new list.
     */
    List<VideoInfoBean.DetailBean.VideosBean> mList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_bg)
    ImageView imageView;

    /**
     * Last search text; setUserVisibleHint sends it to the presenter whenever the fragment becomes
     * visible, even while it is still null.
     */
    String keyWord;
    /**
     * Gate shared by refreshKeyWord, setUserVisibleHint and notifyView. It turns true after a
     * keyword arrives or once the fragment is visible, and false while the fragment is hidden.
     * notifyView discards results while it is false.
     */
    boolean isNeedRefresh;
    /**
     * Kept as a field so notifyView can pass it to AppUtils.MoveToPosition.
     */
    LinearLayoutManager manager;

    @Override
    public void showCircleProgress(int type, int second) {
        showProgressDialog(getActivity(), type);
        // The dialog is dismissed after the given delay, independent of dismissProgress.
        dismissDelayDialog(second);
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
        // The adapter is given mList, which is empty until the first notifyView.
        mAdapter = new RecommendAdapter(R.layout.recommend_adapter_layout, mList, getActivity());
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // As in the user search, only the released-header and footer-start callbacks call the
        // presenter; onRefresh and onLoadmore only log.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

                // Closes the header at once when offline, since no reply would otherwise stop its
                // spinner.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishRefresh();
                    return;
                }
                mPresenter.refreshData();


            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight) {
                Logger.i("onFooterStartAnimator");
                // Offline load-more closes the footer instead of calling the presenter.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishLoadmore();
                    return;
                }
                mPresenter.loadMoreData();
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Logger.i("onFooterFinish");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Logger.i("onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("onRefresh");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // After the network check passes, clicks are still ignored silently when
                // AppUtils.isverify() returns false.
                if(!AppUtils.isverify()){
                    return;
                }
                // Positions at or past the end of the presenter's list are ignored so
                // get(position) cannot throw.
                if (mPresenter.getLiveData().size() <= position) {
                    return;
                }
                final TextView textView;
                switch (view.getId()) {
                    // Opens the poster's homepage with userid_state always 2; there is no
                    // comparison with the logged-in name here.
                    case R.id.userhead:
                        Intent intent = new Intent(getActivity(), HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                        intent.putExtra("headurl", mPresenter.getLiveData().get(position).getImgHead());
                        intent.putExtra("userid_state", 2);
                        intent.putExtra("isFollowed", mPresenter.getLiveData().get(position).getIsFollowed());
                        intent.putExtra("nickname", mPresenter.getLiveData().get(position).getNick());
                        startActivity(intent);
                        break;

                    // Like and collection are handed to the presenter by row position; this
                    // fragment changes no row itself.
                    case R.id.like_layout:
                        mPresenter.setLike(position);
                        break;

                    case R.id.collection_layout:
                        mPresenter.setCollection(position);
                        break;

                    // The description, the comment area and the whole row all open the same detail
                    // screen with the video id and user id. Request code 266 lets onActivityResult
                    // refresh on return.
                    case R.id.description_txt:
                        intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid",mPresenter.getLiveData().get(position).getVid());
                        intent.putExtra("userID",mPresenter.getLiveData().get(position).getUserID());
                        startActivityForResult(intent, 266);
                        break;

                    case R.id.comment_layout:
                        intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("vid",mPresenter.getLiveData().get(position).getVid());
                        intent.putExtra("userID",mPresenter.getLiveData().get(position).getUserID());
                        startActivityForResult(intent, 266);
                        break;

                    // Same rule as in the user search: the dialog appears only when the button
                    // text equals has_been_concerned; otherwise setAttention runs at once. This
                    // dialog is built with mContext rather than the activity.
                    case R.id.attention_btn:
                        textView = (TextView) view;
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
                        if (textView.getText().toString().equals(getString(R.string.has_been_concerned))) {
                            rxDialogSureCancel.show();
                        } else {
                            mPresenter.setAttention(position);
                        }

                        break;

                    case R.id.all_layout:
                        Intent intent1 = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent1.putExtra("vid",mPresenter.getLiveData().get(position).getVid());
                        intent1.putExtra("userID",mPresenter.getLiveData().get(position).getUserID());
                        startActivityForResult(intent1, 266);
                        break;
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_video_fragment;
    }

    /**
     * Refreshes at once only if the flag is already true, and sets it true either way. Example:
     * the fragment is hidden with the flag false, so refreshKeyWord("carp") only stores the text.
     * On the next setUserVisibleHint(true) the keyword is sent, and because the flag is now true,
     * refreshData runs.
     */
    public void refreshKeyWord(String str) {
        keyWord=str;
        Logger.i("SearchVideoFragment-keyWord:"+keyWord);
        if (isNeedRefresh) {
            mPresenter.setKeyword(str);
            mPresenter.refreshData();
        }


        isNeedRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The keyword is sent every time the fragment becomes visible. A refresh runs only if the
        // flag was already true, meaning a keyword arrived since the fragment was last hidden.
        if (isVisibleToUser) {
            mPresenter.setKeyword(keyWord);
            if (isNeedRefresh) {
                mPresenter.refreshData();
            }

            isNeedRefresh = true;
        } else {
            isNeedRefresh = false;
        }

    }

    @Override

    protected void initInject() {
        getFragmentComponent().inject(SearchVideoFragment.this);
    }

    @Override
    public void notifyView(List<VideoInfoBean.DetailBean.VideosBean> datas,int position) {
        // Results are dropped while the flag is false or before the adapter exists; in that case
        // neither indicator is finished.
        if (isNeedRefresh && mAdapter != null) {
            mList.clear();
            mList.addAll(datas);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // A positive position is shifted by one before scrolling, so 3 becomes 4, while 0
            // stays at the top. With 5 rows, a position of 4 becomes 5 and fails the bounds check,
            // so no scroll happens. Negative values never scroll.
            if(position>0){
                position=position+1;
            }
            if(position>=0&&position<datas.size())
                AppUtils.MoveToPosition(manager,recyclerView,position);
            // Both indicators are closed because this callback serves both refresh and load-more
            // replies.
            finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }


    @Override
    public void showErrorImg(Drawable drawable) {
        // Sets the not_fount_error mipmap on the img_bg view.
        imageView.setImageResource(R.mipmap.not_fount_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 266, the code used by the detail-screen launches
        // above, reloads the list; any other return leaves it unchanged.
        if(resultCode==Activity.RESULT_OK) {
            if (requestCode == 266) {
                mPresenter.refreshData();
            }
        }
    }
}
