/*
 * Shows user search results in a pull-to-refresh list and hands the user's gestures to an injected
 * presenter. refreshKeyWord receives the search text. It and setUserVisibleHint push that keyword
 * to the presenter and ask it to refresh. The presenter answers through notifyView, which fills
 * the adapter and closes the refresh header and footer. The isNeedRefresh flag is shared by these
 * three methods, and notifyView ignores results while it is false. Taps on a row's follow button
 * or avatar look up the presenter's live data by row position.
 */
package com.sysato.aquarium2.ui.video.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.video.SearchUserContract;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.presenter.video.SearchUserPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.user.adapter.FansFragmentAdapter;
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

import java.util.List;

public class SearchUserFragment extends BaseFragment<SearchUserPresenter> implements SearchUserContract.View {

    /**
     * Row adapter; each notifyView call replaces its whole data set with the list passed in, so
     * what is shown is always the last list delivered.
     */
    FansFragmentAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    View view;
    /**
     * Stored login name, read once in initEventAndData; the avatar handler compares it with "u"
     * plus a row's userID, so a login change while the fragment lives is not seen.
     */
    String username;
    /**
     * Last search text from refreshKeyWord; setUserVisibleHint hands it to the presenter, so it is
     * still null if the fragment becomes visible before any keyword arrives.
     */
    String keyWord;
    Context mContext;
    /**
     * True after the fragment becomes visible or after any refreshKeyWord call, false once it is
     * hidden; notifyView discards results while it is false.
     */
    boolean isNeedRefresh;

    @Override
    public void showCircleProgress(int style, int second) {
        // Shows the dialog in the given style and schedules its dismissal with the given delay, so
        // it also closes if dismissProgress is never called.
        showProgressDialog(getActivity(), style);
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
        username= SharedPreferencesUtil.getString(getActivity(), "userName","");
        // Starts with no data; rows appear only once notifyView calls setNewData.
        mAdapter = new FansFragmentAdapter(R.layout.view_fans_fragment_adapter_layout, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        // Only the released-header and footer-start callbacks issue requests; onRefresh and
        // onLoadmore just log, so one pull leads to one presenter call.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

                // Without a network the header is closed here at once, because no notifyView or
                // finishRefresh would come to stop its spinner.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    refreshLayout.finishRefresh();
                    return;
                }
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight) {
                Logger.i("onFooterStartAnimator");
                // Same guard for load-more: the footer is closed instead of waiting for a reply
                // that will not come.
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
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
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
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });

        // position is the adapter position and is used directly as an index into the presenter's
        // live data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Positions at or past the end of the presenter's list are ignored, since
                // get(position) below would throw.
                if (mPresenter.getLiveData().size() <= position) {
                    return;
                }
                final TextView textView;
                switch (view.getId()) {
                    // When the button text equals has_been_concerned, a confirmation dialog runs
                    // before setAttention; any other text calls setAttention at once. The choice
                    // reads the button text, not the row data.
                    case R.id.attention_btn:

                        textView = (TextView) view;
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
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
                                // position is final so this listener can still use it after
                                // onItemChildClick has returned.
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

                    case R.id.img_head:
                        // When AppUtils.isNickVist() returns true, the login screen opens instead
                        // of the homepage.
                        if(AppUtils.isNickVist()){
                            startActivity(new Intent(getActivity(), UserLoginActivity.class));
                        }else {
                            Intent intent = new Intent(getActivity(), HomepageActivity.class);
                            intent.putExtra("isFollowed", mPresenter.getLiveData().get(position).getIsFollowed());
                            intent.putExtra("userID", mPresenter.getLiveData().get(position).getUserID());
                            intent.putExtra("nickname", mPresenter.getLiveData().get(position).getNick());
                            Logger.i("getUserID:userID", mPresenter.getLiveData().get(position).getUserID());
                            // userid_state is 1 when "u" plus the row's userID equals the stored
                            // userName (userID 42 against userName "u42"), and 2 otherwise.
                            if(("u" + mPresenter.getLiveData().get(position).getUserID()).equals(username)){
                                intent.putExtra("userid_state", 1);
                            }else {
                                intent.putExtra("userid_state", 2);
                            }
                            startActivity(intent);
                        }

                        break;
                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always sends the current keyword and refreshes as long as the presenter
        // is present. The flag is then set, so the reply is accepted by notifyView.
        if (isVisibleToUser) {
            if (mPresenter != null) {
                mPresenter.setKeyword(keyWord);
                mPresenter.refreshData();
            }

            isNeedRefresh = true;
        } else {
            isNeedRefresh = false;
        }

    }

    /**
     * Keeps the keyword for the next time the fragment becomes visible, and refreshes at once only
     * when isNeedRefresh is already true. Example: the fragment is hidden and the flag is false,
     * so refreshKeyWord("fish") only stores the text. The flag then turns true.
     */
    public void refreshKeyWord(String str) {
        keyWord = str;
        if (isNeedRefresh && mPresenter != null) {
            mPresenter.setKeyword(str);
            mPresenter.refreshData();
        }

        isNeedRefresh = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_user;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; setUserVisibleHint and refreshKeyWord
        // check for null because they can be called before this runs.
        getFragmentComponent().inject(SearchUserFragment.this);
    }

    @Override
    public void notifyView(List<FansBean.DetailBean.ArrBean> datas) {
        // Each row gets showAttention set to true before display. If the flag is false or the
        // adapter is not yet built, the data is dropped and neither indicator is finished.
        if (isNeedRefresh && mAdapter != null) {
            for(int i=0;i<datas.size();i++){
                datas.get(i).setShowAttention(true);
            }
            mAdapter.setNewData(datas);
            // Both indicators are closed because this one callback serves refresh and load-more
            // replies alike.
            finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
