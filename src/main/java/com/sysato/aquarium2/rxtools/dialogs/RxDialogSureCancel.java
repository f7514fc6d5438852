/*
 * Builds a two-button question dialog in code on the RxDialog base, and holds DialogViews, the
 * small factory that both this dialog and RxDialogSure use for their card, texts, divider and
 * buttons. initView stacks the title, the text, a divider and a row of two buttons, sets them as
 * content and then widens the window. Title and text start hidden and appear only when their
 * setter is called, so a dialog with only a title shows no empty text area.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;

/**
 * A question with a title, a text and two buttons, cancel on the left and sure on the right. Both
 * buttons close the dialog until a listener is set on them.
 */
public class RxDialogSureCancel extends RxDialog {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    public RxDialogSureCancel(Activity context) {
        super(context);
        initView();
    }

    public RxDialogSureCancel(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSureCancel(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    private void initView() {
        LinearLayout root = DialogViews.card(mContext);
        mTvTitle = DialogViews.text(mContext, 17, Typeface.BOLD);
        mTvContent = DialogViews.text(mContext, 15, Typeface.NORMAL);
        root.addView(mTvTitle);
        root.addView(mTvContent);
        root.addView(DialogViews.line(mContext));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = DialogViews.button(mContext, mContext.getString(R.string.cancel));
        mTvSure = DialogViews.button(mContext, mContext.getString(R.string.sure));
        // Width 0 with weight 1 for each splits the row evenly whatever the button texts are;
        // cancel is added first, which is why it sits on the left.
        buttons.addView(mTvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mTvSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        DialogViews.fitWidth(this);

        // One shared listener; replacing either button's listener through its setter leaves the
        // other button still dismissing.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mTvSure.setOnClickListener(dismiss);
        mTvCancel.setOnClickListener(dismiss);
    }

    /**
     * An overload of Dialog.setTitle taking a String; it writes to the card's TextView and makes
     * it visible.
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

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSureColor(int color) {
        mTvSure.setTextColor(color);
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        mTvCancel.setOnClickListener(cancelListener);
    }

    /**
     * The views of the sure/cancel dialogs, built in code: a white rounded card, centred texts, a
     * thin line and text buttons.
     */
    static class DialogViews {

        /**
         * A vertical container on a white background with 10 dp rounded corners; the window itself
         * is transparent, so these corners are the visible outline.
         */
        static LinearLayout card(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(context, 10));
            root.setBackground(bg);
            return root;
        }

        /**
         * Hidden until a text is set.
         */
        static TextView text(Context context, int sp, int style) {
            // setTextSize with a plain number is in sp; setTypeface with a null typeface and a
            // style picks the default family in that style.
            TextView tv = new TextView(context);
            tv.setTextSize(sp);
            tv.setTypeface(null, style);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            int pad = dp(context, 16);
            // Padding on top and sides only, so stacked texts sit 16 dp apart and the last one
            // gets its gap below from the divider's top margin.
            tv.setPadding(pad, pad, pad, 0);
            tv.setVisibility(View.GONE);
            return tv;
        }

        static View line(Context context) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The height of 1 is in pixels, not dp, so the line stays one pixel thin on every
            // screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.topMargin = dp(context, 16);
            line.setLayoutParams(lp);
            return line;
        }

        static TextView button(Context context, String text) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#00AFFF"));
            tv.setGravity(Gravity.CENTER);
            int pad = dp(context, 12);
            // 12 dp on all sides makes the touch area larger than the text itself.
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        /**
         * 80% of the screen width.
         */
        static void fitWidth(RxDialog dialog) {
            // widthPixels is the display width when the dialog is built: on a 1080-pixel-wide
            // screen, 1080 * 0.8 = 864.0, cast to 864 pixels.
            dialog.mLayoutParams.width = (int) (dialog.mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            dialog.getWindow().setAttributes(dialog.mLayoutParams);
        }

        /**
         * Converts dp to whole pixels, rounding to the nearest by adding 0.5 before the cast
         * truncates: 12 dp at density 2.625 is 31.5, plus 0.5 is 32.0, so 32 pixels.
         */
        static int dp(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
