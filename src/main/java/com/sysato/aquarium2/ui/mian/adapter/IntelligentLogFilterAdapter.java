/*
 * Adapts a list of IntelligentHomeModel for an ArrayAdapter that shows each model's name. It keeps
 * its own list instead of using the superclass's storage, so getCount and getItem are overridden
 * to read homeModels. Only the first row shows the display-all area, and tapping the display-all
 * text calls the OnDisplayAllListener with displayAll(true).
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;

import java.util.List;

public class IntelligentLogFilterAdapter extends ArrayAdapter {
    private int res;
    private LayoutInflater inflater;
    private List<IntelligentHomeModel> homeModels;
    private OnDisplayAllListener displayAllListener;

    public IntelligentLogFilterAdapter(Context context, int resource,List<IntelligentHomeModel> homeModels) {
        // The superclass gets no objects, so any inherited ArrayAdapter method that reads its own
        // storage sees an empty list.
        super(context, resource);
        inflater = LayoutInflater.from(context);
        res = resource;
        this.homeModels = homeModels;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(res, null);
            holder = new ViewHolder();
            holder.tv_choose = convertView.findViewById(R.id.tv_choose);
            holder.tv_display_all = convertView.findViewById(R.id.tv_display_all);
            holder.line_display = convertView.findViewById(R.id.line_display);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_choose.setText(homeModels.get(position).getName());
        if (position == 0) {
            holder.line_display.setVisibility(View.VISIBLE);
        } else {
            holder.line_display.setVisibility(View.GONE);
        }
        // A fresh listener is attached on each bind; it does nothing until setDisplayAllListener
        // has been called.
        holder.tv_display_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayAllListener != null) {
                   displayAllListener.displayAll(true);
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the model's name rather than the model, so a caller that reads getItem gets text.
     */
    @Override
    public String getItem(int position) {
        return homeModels.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getView and getItem expect positions below this count.
        return homeModels == null ? 0 : homeModels.size();
    }

    class ViewHolder {
        TextView tv_choose;
        TextView tv_display_all;
        LinearLayout line_display;
    }

    public void setDisplayAllListener(OnDisplayAllListener displayAllListener) {
        this.displayAllListener = displayAllListener;
    }

    public interface OnDisplayAllListener {
        void displayAll(boolean flag);
    }
}
