/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written from the app's calls:
 * gets the root of a picker's own layout, to find its views and wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
