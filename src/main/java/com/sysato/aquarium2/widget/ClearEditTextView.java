/*
 * Adds a tap-to-clear icon to an edit box. The icon is prepared once in init, and a text watcher
 * shows it only while the text is not empty. onTouchEvent treats an up-touch over the icon's area
 * as a clear request, and emptying the text makes the watcher hide the icon again.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box with a clear icon at its end while it holds text; tapping the icon empties it and
 * tells the OnClearTextListener.
 */
public class ClearEditTextView extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnClearTextListener onClearTextListener;

    public interface OnClearTextListener {
        void onClearText();
    }

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, so an icon set there in layout is used instead of
        // the system one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds as given;
        // with 40px text the icon is 48px square.
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden and first appears on the next text change.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right padding block to the inner edge of the
            // plain padding, which covers the icon and its drawable padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
                if (onClearTextListener != null) {
                    onClearTextListener.onClearText();
                }
                // Returning true skips super.onTouchEvent, so the edit box does not also handle
                // this touch.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnClearTextListener(OnClearTextListener listener) {
        this.onClearTextListener = listener;
    }
}
