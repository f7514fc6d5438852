/*
 * Builds a one-button notice in code on the RxDialog base. initView stacks a hidden logo, a hidden
 * title and text, a divider and the sure button in a card made by RxDialogSureCancel.DialogViews,
 * sets it as content and widens the window. Each setter shows its view when given a value, so
 * parts that are never set stay GONE and take no space.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;

/**
 * A notice with an optional picture, a title, a text and one sure button, which closes the dialog
 * until a listener is set on it.
 */
public class RxDialogSure extends RxDialog {
    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Activity context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * Runs after the super constructor, so mContext and mLayoutParams are already set by
     * RxDialog's own initView.
     */
    private void initView() {
        LinearLayout root = RxDialogSureCancel.DialogViews.card(mContext);
        mIvLogo = new ImageView(mContext);
        // While GONE, the logo's 16 dp top margin takes no space either.
        mIvLogo.setVisibility(View.GONE);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        logoParams.topMargin = RxDialogSureCancel.DialogViews.dp(mContext, 16);
        root.addView(mIvLogo, logoParams);
        mTvTitle = RxDialogSureCancel.DialogViews.text(mContext, 17, Typeface.BOLD);
        mTvContent = RxDialogSureCancel.DialogViews.text(mContext, 15, Typeface.NORMAL);
        root.addView(mTvTitle);
        root.addView(mTvContent);
        root.addView(RxDialogSureCancel.DialogViews.line(mContext));
        mTvSure = RxDialogSureCancel.DialogViews.button(mContext, mContext.getString(R.string.sure));
        // Full width, so the whole bottom strip of the card is the touch target.
        root.addView(mTvSure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        RxDialogSureCancel.DialogViews.fitWidth(this);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setLogo(int resId) {
        mIvLogo.setVisibility(View.VISIBLE);
        mIvLogo.setImageResource(resId);
    }

    /**
     * An overload of Dialog.setTitle taking a String; it fills the card's own TextView, since the
     * window has no title bar.
     */
    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void setContent(String content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * Gravity of the text, e.g. Gravity.LEFT for a long explanation.
     */
    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

    /**
     * Space left and right of the title and the text, in pixels.
     */
    public void setLinePadding(int padding) {
        // Only left and right change; the 16 dp top and 0 bottom padding from DialogViews.text are
        // kept.
        mTvTitle.setPadding(padding, mTvTitle.getPaddingTop(), padding, mTvTitle.getPaddingBottom());
        mTvContent.setPadding(padding, mTvContent.getPaddingTop(), padding, mTvContent.getPaddingBottom());
    }

    /**
     * Space left and right of the sure button, in pixels (it then looks like a button of its own).
     */
    public void setSurePadding(int left, int right) {
        // The cast holds because the button was added to the root LinearLayout with
        // LinearLayout.LayoutParams; the 12 dp top and 16 dp bottom margins are set on every call
        // as well.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvSure.getLayoutParams();
        lp.leftMargin = left;
        lp.rightMargin = right;
        lp.topMargin = RxDialogSureCancel.DialogViews.dp(mContext, 12);
        lp.bottomMargin = RxDialogSureCancel.DialogViews.dp(mContext, 16);
        mTvSure.setLayoutParams(lp);
    }

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSureColor(int color) {
        mTvSure.setTextColor(color);
    }

    /**
     * Replaces the dismissing listener from initView, so the dialog then stays open unless the new
     * listener calls dismiss itself.
     */
    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }
}
