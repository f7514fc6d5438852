/*
 * Feeds a list view with rows inflated from home_add_popupwindow_item, each filled with the icon
 * resource and name of the HomeItemBean at that position. Rows are recycled: a newly inflated view
 * gets a ViewHolder stored in its tag, and a recycled view reuses that holder instead of finding
 * its views again.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.HomeItemBean;

import java.util.List;

/**
 * Rows of the "+" menu of the device home: an icon and a name per entry.
 */
public class HomeItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HomeItemBean> list;

    public HomeItemAdapter(Activity activity, List<HomeItemBean> list) {
        inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty menu instead of a crash; getItem and getView still read the
        // list, which holds because they are only asked for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the rows have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row gets its layout params
            // from the list while the list itself adds the view.
            convertView = inflater.inflate(R.layout.home_add_popupwindow_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeItemBean item = list.get(position);
        // getImgSourece has to return a drawable resource id, because setImageResource loads it as
        // one.
        holder.iv_icon.setImageResource(item.getImgSourece());
        holder.tv_name.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
