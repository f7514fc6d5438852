/*
 * Styles a text view as a tag: centred 13 sp text, padding, and a rounded GradientDrawable
 * background whose fill, outline and text colour come from the colors array by index. Each colour
 * falls back to a default when the array is null or too short. With showCross the text gets a
 * trailing cross coloured by a span, while getTagText still returns the bare text.
 */
package com.sysato.aquarium2.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a TagContainerLayout: its text in a rounded frame, with a cross after it while tags
 * can be deleted.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String mText;

    /**
     * colors: background, border and text colour.
     */
    public TagView(Context context, String text, int[] colors, boolean showCross, int crossColor) {
        super(context);
        mText = text;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = dp(10);
        int padV = dp(4);
        setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        // A short array uses what it has: {fill} alone sets only the fill, and the outline and
        // text keep their defaults.
        bg.setColor(colors != null && colors.length > 0 ? colors[0] : Color.TRANSPARENT);
        bg.setStroke(dp(1), colors != null && colors.length > 1 ? colors[1] : Color.parseColor("#b2b2b2"));
        setBackground(bg);
        setTextColor(colors != null && colors.length > 2 ? colors[2] : Color.parseColor("#555555"));
        if (showCross) {
            SpannableString s = new SpannableString(text + " ×");
            // The span starts at text.length(), so it covers the space and the cross but none of
            // the tag's own text.
            s.setSpan(new ForegroundColorSpan(crossColor), text.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(s);
        } else {
            setText(text);
        }
    }

    public String getTagText() {
        return mText;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25, plus 0.5 gives 26.75, which becomes 26.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
