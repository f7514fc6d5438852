/*
 * Shows the user's notification messages in a pull-to-refresh list and forwards every user action
 * to the injected PersonalMessagePresenter, which calls back through the
 * PersonalMessageContract.View methods here. initEventAndData builds the delete popup first, then
 * the adapter and the refresh and item listeners. A long press on a message body stores its row in
 * deletePosition and toggles the popup, and the popup's delete button later hands that stored row
 * to the presenter. Data comes back through refreshView, which replaces the adapter contents and
 * stops both refresh animations.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.PersonalMessageContract;
import com.sysato.aquarium2.model.bean.NotificationMsgModel;
import com.sysato.aquarium2.presenter.user.PersonalMessagePresenter;
import com.sysato.aquarium2.ui.user.adapter.PersonMsgAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.List;

public class PersonalMessageActivity extends BaseActivity<PersonalMessagePresenter> implements PersonalMessageContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created with null data, so the list shows nothing until the presenter first calls
     * refreshView.
     */
    PersonMsgAdapter mAdapter;
    /**
     * Row index saved on the last long press and read when the popup's delete button is clicked;
     * each new long press overwrites it, so the delete always acts on the most recently pressed
     * row.
     */
    int deletePosition;
    PopupWindow mPopupWindow;
    LinearLayout deletLayout;
    LinearLayout cancelLayout;

    @Override
    public void showCircleProgress(int showCount, int deelySecond) {
        // Shows the progress dialog, then asks the base class to dismiss it after deelySecond.
        showProgressDialog(this,showCount);
        dismissDelayDialog(deelySecond);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String content) {
        ToastUtil.show(content);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_message;
    }



    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.message));
        // Must run before any long click can arrive, because the long-click listener reads
        // mPopupWindow without a null check.
        initpopWindow();
        mAdapter = new PersonMsgAdapter(R.layout.person_msg_item_layout, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Only two callbacks do work: releasing the header asks for a reload, and the footer
        // starting its animation asks for the next page. onRefresh and onLoadmore stay empty, so
        // all loading is driven from those two callbacks.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                mPresenter.refreshData();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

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
                mPresenter.loadMoerData();
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
        // Each handled child id maps to one presenter call with the row position; clicks on any
        // other child id fall through the switch and do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.user_head:
                        mPresenter.checkAttentionState(position);
                        break;
                    case R.id.img_show:
                        mPresenter.imgShowClick(position);
                        break;
                    case R.id.msg_content_layout:
                        mPresenter.msgContentClick(position);
                        break;
                }

            }
        });
        // Returning true consumes the long press for every child, so no ordinary click is
        // delivered after it.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.msg_content_layout:
                        deletePosition = position;
                        // A second long press while the popup is up closes it instead of reopening
                        // it; otherwise the popup opens under the pressed view, shifted 90 px
                        // right and 2 px up.
                        if (mPopupWindow.isShowing())
                                mPopupWindow.dismiss();
                            else mPopupWindow.showAsDropDown(view,90,-2);
                        break;
                }

                return true;
            }
        });
    }

    private void initpopWindow(){
        View inflate = getLayoutInflater().inflate(R.layout.delete_popwindow, null);
        // The final true makes the popup focusable, so it receives touch and key input while
        // shown.
        mPopupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        deletLayout = inflate.findViewById(R.id.pop_delete);
        cancelLayout = inflate.findViewById(R.id.pop_cancel);
        // The two layouts must be looked up before initListener runs, since it attaches click
        // handlers to them.
        initListener();
        mPopupWindow.setOutsideTouchable(true);
        // An empty background drawable is set so that touches outside the popup dismiss it;
        // setOutsideTouchable alone does not do this on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void initListener(){
        deletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position saved by the last long press, then closes the popup whether or
                // not the delete succeeds.
                mPresenter.deleteMsg(deletePosition);
                mPopupWindow.dismiss();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    @Override
    public void refreshView(List<NotificationMsgModel.DetailBean.ArrBean> mList) {
        // Replaces the whole list rather than appending, then stops the header and footer animations.
        mAdapter.setNewData(mList);
        finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finishRefresh() {
        // Also called by refreshView; calling it alone stops only the header animation and leaves
        // the footer running.
        refreshLayout.finishRefresh();
    }


    @Override
    public void toNextPage(Intent intent, int type) {
        // type is used as the request code, so the result comes back to onActivityResult tagged
        // with that value.
        startActivityForResult(intent,type);
    }


    @Override
    public void toNextPage(Intent intent) {
        startActivity(intent);
    }
}
