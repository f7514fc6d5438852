/*
 * Adapter for a plain one-line list of province names backed by the caller's list; setIds stores
 * the highlighted position and getView colours that row blue and every other row dark grey.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Province names, one per row; the row chosen with setIds is highlighted.
 */
public class ChinaProvincesAdapter extends BaseAdapter {

    private Context context;
    private List<String> mList;
    /**
     * -1 matches no row, so nothing is highlighted until setIds is called.
     */
    private int selected = -1;

    public ChinaProvincesAdapter(Context context, List<String> list) {
        this.context = context;
        mList = list;
    }

    /**
     * Marks the row at position as the chosen one.
     */
    public void setIds(int position) {
        // Only the field changes; rows already on screen keep their colour until the list redraws
        // them, for example after notifyDataSetChanged.
        selected = position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(mList.get(position));
        // Both colours are set on every call because convertView may be a recycled row that was
        // highlighted before.
        name.setTextColor(position == selected ? Color.parseColor("#3aa3ee") : Color.parseColor("#333333"));
        return convertView;
    }
}
