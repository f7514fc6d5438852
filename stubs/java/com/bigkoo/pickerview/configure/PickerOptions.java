/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written from the app's calls:
 * the settings a builder collects for the picker it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** A layout of the app's own (0: the built-in one) and the listener that wires it. */
    public int layoutRes;
    public CustomListener customListener;

    /**
     * Here the button texts start as fixed English words. The library leaves them null and falls
     * back to its own string resources for the confirm and cancel buttons.
     */
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorCenter = 0xFF2A2A2A;
    /** Sizes in sp: the wheels, the two buttons and the title. */
    public int textSizeContent = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isCenterLabel = true;

    /** Options picker: wheel labels and whether each wheel is cyclic. */
    public String label1;
    public String label2;
    public String label3;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;

    /** Time picker: which of year, month, day, hour, minute, second are shown, their labels, range and start. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] timeLabels = new String[6];
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
