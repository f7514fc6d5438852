/*
 * Relies wholly on ArrayAdapter's default binding, which needs the row layout's root to be a
 * TextView and puts each mode string in it.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the work mode popup of VoltageChannelActivity (manual mode, plan mode), one mode name
 * each. The row layout is a single TextView.
 */
public class ModeAdapter extends ArrayAdapter<String> {

    public ModeAdapter(Context context, int layout, List<String> modeList) {
        super(context, layout, modeList);
    }
}
