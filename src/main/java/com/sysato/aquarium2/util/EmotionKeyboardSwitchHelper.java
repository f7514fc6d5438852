/*
 * Keeps the soft keyboard and an emoji panel from being open together under one edit box. with()
 * captures the input method service, and bind() stores the edit box and panel and installs the
 * touch and click listeners. The listeners and onBackPress all toggle the panel's visibility and
 * the keyboard through the two private helpers. bind must run before the listeners or onBackPress
 * can act; until then onBackPress only returns true.
 */
package com.sysato.aquarium2.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Switches the comment box between the soft keyboard and the emoji panel: the emoji button shows
 * one and hides the other, touching the edit box brings the keyboard back.
 */
public class EmotionKeyboardSwitchHelper {
    private InputMethodManager mInputManager;
    private EditText mEditText;
    private FrameLayout mEmotionLayout;

    private EmotionKeyboardSwitchHelper(Activity activity) {
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboardSwitchHelper with(Activity activity) {
        return new EmotionKeyboardSwitchHelper(activity);
    }

    /**
     * contentView: tapping it closes both the panel and the keyboard.
     */
    public void bind(TextView contentView, EditText editText, ImageView emotionButton, FrameLayout emotionLayout) {
        mEditText = editText;
        mEmotionLayout = emotionLayout;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    mEmotionLayout.setVisibility(View.GONE);
                    showSoftInput();
                }
                // Returning false lets the edit box handle the touch too, so focus and cursor
                // placement still happen.
                return false;
            }
        });
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.isShown()) {
                    mEmotionLayout.setVisibility(View.GONE);
                    showSoftInput();
                } else {
                    // The keyboard is hidden before the panel is shown so the two never appear
                    // together.
                    hideSoftInput();
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored here; a tap on the content only closes whatever is
                // open.
                onBackPress();
            }
        });
    }

    /**
     * Closes the emoji panel and the keyboard. Returns true when the panel was already closed, so
     * the back press may close the screen.
     */
    public boolean onBackPress() {
        hideSoftInput();
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    private void showSoftInput() {
        // Focus is requested first because the keyboard is shown for the focused edit box. This
        // needs bind to have set mEditText.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
