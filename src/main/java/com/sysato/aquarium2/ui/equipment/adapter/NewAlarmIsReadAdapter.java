/*
 * Shows a list of strings in which the one position set through setRead is drawn in the emphasis
 * color and every other row in black. Rows are inflated from the layout id passed to the
 * constructor, which must contain a tv_choose text view. They are reused through a holder in the
 * view tag.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysato.aquarium2.R;

import java.util.List;

/**
 * The type New alarm is read adapter.
 */
public class NewAlarmIsReadAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private List<String> list;
    private Context context;
    private int res;
    /**
     * Position drawn highlighted. The start value of -1 matches no row, so nothing is highlighted
     * until setRead is called.
     */
    private int flag = -1;

    /**
     * Instantiates a new New alarm is read adapter.
     *
     * @param context  the context
     * @param textView the text view
     * @param list     the list
     */
    public NewAlarmIsReadAdapter(Context context, int textView, List<String> list) {
        // The layout id goes to the superclass, but the strings stay in this class's own list, so
        // getCount and getItem read that list rather than the ArrayAdapter's storage.
        super(context, textView);
        this.context = context;
        this.res = textView;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    class ViewHolder {
        /**
         * The Tv title.
         */
        TextView tv_title;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(res, null);
            holder.tv_title = view.findViewById(R.id.tv_choose);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_title.setText(list.get(position));

        // Both branches set a color so a reused view never keeps the highlight of the position it
        // showed before.
        if (position == flag) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.emphasize_function));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }

    /**
     * Sets read.
     *
     * @param flag the flag
     */
    public void setRead(int flag) {
        // Does not repaint; visible rows change only after notifyDataSetChanged.
        this.flag = flag;

    }

}
