// Stand-in for the ColorPickerView library 1.x (com.skydoves.colorpickerview), written from the
// app's calls.
package com.skydoves.colorpickerview;

/**
 * Told of the colour under the finger each time the user picks on a ColorPickerView.
 */
public interface ColorListener {
    void onColorSelected(int color);
}
