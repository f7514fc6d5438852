/*
 * Shows all comments on one video and lets a signed-in user post a new one. The presenter loads
 * comments and hands each list to refreshView, which replaces the adapter's data. Sending goes
 * through verify and then the presenter. setupUI wires the whole layout once so that touching
 * anywhere outside text fields and buttons closes the soft keyboard. Visitors do not see the input
 * area.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.CommentContract;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.presenter.video.CommentPresenter;
import com.sysato.aquarium2.ui.video.adapter.VideocommentAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;

/**
 * 功能描述：全部评论页面
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.add_content)
    EditText addContent;
    @BindView(R.id.btn_send_msg)
    Button btn_send_msg;
    @BindView(R.id.relayout)
    RelativeLayout relayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    //评论适配器
    VideocommentAdapter mAdapter;

    @Override
    public void showCircleProgress(int delayTime, int dialogTime) {
        showProgressDialog(this, delayTime);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.comment));
        // Visitors, as AppUtils.isNickVist() reports, get the comment input hidden.
        if(AppUtils.isNickVist()){
            commentLayout.setVisibility(View.GONE);
        }
        setupUI(relayout);
        initView();
    }


    @Override
    public void scrollToBottomListItem() {
    }


    private void initView() {
        // Created with no data; the list stays empty until refreshView supplies one.
        mAdapter = new VideocommentAdapter(
                R.layout.view_comment_adapter_layout, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        addContent.requestFocus();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only avatar taps are handled, and the presenter resolves the tapped position.
                switch (view.getId()) {
                    case R.id.circleImageView:
                        mPresenter.setHeadClick(position);
                        break;
                }
            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.view_comment;
    }

    /**
     * Walks the view tree from the given view. Every view other than an EditText or Button,
     * containers included, gets a touch listener that hides the keyboard. The listener returns
     * false, so the touch still reaches the view's normal handling, and it replaces any touch
     * listener the view already had.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText) && !(view instanceof Button)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(CommentActivity.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Each child is handled by the same rule before its own children, so the whole subtree
            // is covered at the time of the call; views added to the layout later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


    /**
     * Takes the window token from getCurrentFocus(); does nothing when no view in the activity
     * holds focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                focus.getWindowToken(), 0);
    }

    @Override
    public void refreshView(ArrayList<VideoCommentInfoBean.CommentsBean> mList) {
        // Replaces the adapter's data with the new list rather than appending to it.
        mAdapter.setNewData(mList);

    }


    @OnClick(R.id.btn_send_msg)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_msg://发送评论
                // The text is sent before the field is cleared, and the keyboard is hidden only
                // after a valid send; an empty field leaves both the text and the keyboard as they
                // are.
                if (verify()) {
                    mPresenter.addComment(addContent.getText().toString(), 0, "");
                    addContent.setText("");
                    hideSoftKeyboard(this);
                }
                break;

        }
    }

    /**
     * Only an empty field is rejected, with a message; text made only of spaces passes, since
     * TextUtils.isEmpty checks the length alone.
     */
    public boolean verify() {
        if (TextUtils.isEmpty(addContent.getText().toString())) {
            showMsg(getString(R.string.content_not_empty));
            return false;
        } else

            return true;
    }
}
