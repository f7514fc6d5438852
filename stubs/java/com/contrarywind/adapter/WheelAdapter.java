/*
 * Stand-in for Android-PickerView's wheelview 4.1.x (com.contrarywind), written from the app's
 * calls: the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
