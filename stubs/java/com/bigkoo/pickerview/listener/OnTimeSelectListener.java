/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written from the app's calls:
 * gets the time picked when the picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
