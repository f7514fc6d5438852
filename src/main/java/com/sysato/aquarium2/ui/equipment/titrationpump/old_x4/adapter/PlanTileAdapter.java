/*
 * Fills each popup row through ArrayAdapter's own text binding, then flags at most one row as
 * selected so that row takes its selected-state styling.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sysato.aquarium2.R;

import java.util.List;

/**
 * Rows of the plan mode popup (standard, custom). The text goes in tv_choose, and the row set by
 * ids is shown selected.
 */
public class PlanTileAdapter extends ArrayAdapter<String> {

    /**
     * -1 means no row is selected, because no position ever equals it.
     */
    private int selected = -1;

    public PlanTileAdapter(Activity activity, int layout, List<String> list) {
        super(activity, layout, R.id.tv_choose, list);
    }

    /**
     * Marks the row at position as the current mode.
     */
    public void ids(int position) {
        selected = position;
        // Redraws the rows so the old selection is cleared and the new one is set.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, including false, because a recycled row view keeps the selected state
        // it had before.
        view.findViewById(R.id.tv_choose).setSelected(position == selected);
        return view;
    }
}
