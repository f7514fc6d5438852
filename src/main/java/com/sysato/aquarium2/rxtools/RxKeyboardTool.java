/*
 * Focuses an edit box and brings up the soft keyboard, either at once through the input method
 * service or by asking the activity's window to show it.
 */
package com.sysato.aquarium2.rxtools;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opening the soft keyboard on an edit box.
 */
public class RxKeyboardTool {

    public static void showSoftInput(Activity activity, EditText editText) {
        // The box must be focusable, also in touch mode, or requestFocus does nothing and the
        // keyboard has no focused view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Also asks the window to show the keyboard when it opens (for dialogs).
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
