/*
 * Stand-in for Android-PickerView's wheelview 4.1.x (com.contrarywind), written from the app's
 * calls: told the index a WheelView settles on after the user turns it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
