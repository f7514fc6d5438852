/*
 * Feeds a list widget with scene rows from a MonitorInfoBean list, picking each row's icon from
 * the scene number and online state and showing its name. The list passed in drives getCount,
 * getItem and getView; the ArrayAdapter's own storage is never filled. When built with a left
 * margin, rows also indent the icon and show a header with a display-all link on the first row
 * only, reporting taps through OnDisplayAllListener.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;

import java.util.List;

public class SortAdapter extends ArrayAdapter{

    private LayoutInflater inflater;

    private int res;

    List<MonitorInfoBean> list;

    /**
     * -1 marks the plain mode; any other value, set by the four-argument constructor, turns on the
     * margin and header behaviour in getView.
     */
    private int leftMargin = -1;

    public void setDisplayAllListener(OnDisplayAllListener displayAllListener) {
        this.displayAllListener = displayAllListener;
    }

    /**
     * May stay null; the display-all click checks for that before calling it.
     */
    private OnDisplayAllListener displayAllListener;

    public SortAdapter(Context context, int resource, List<MonitorInfoBean> list) {
        // Only the resource goes to ArrayAdapter, so counts and items come solely from the
        // overrides below.
        super(context, resource);
        inflater = LayoutInflater.from(context);
        res = resource;
        this.list = list;
    }

    public SortAdapter(Context context, int resource, List<MonitorInfoBean> list, int leftMargin) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
        res = resource;
        this.list = list;
        this.leftMargin = leftMargin;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

//        普通Adapter优化代码
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
        // once per inflated view.
        if(convertView==null){
            convertView = inflater.inflate(res, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.scene_img);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.scene_name);
            holder.tv_display_all = (TextView) convertView
                    .findViewById(R.id.tv_display_all);
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            if(list != null){
                // The other-scene name takes priority over the scene number: a bean with that name
                // gets the other icon whatever its scene value. Scenes 0, 1 and 2 each pick an
                // online or offline icon; any other scene value sets no background here.
                if (MyApplication.getInstance().getString(R.string.other_scene).equals(list.get(position).getName())) {
                    holder.imageView.setBackgroundResource(R.mipmap.other_scene);
                    //鱼缸场景
                } else if (list.get(position).getScene() == 0) {
                    if(list.get(position).isOnLine()){
                        holder.imageView.setBackgroundResource(R.mipmap.fish);
                    }else{
                        holder.imageView.setBackgroundResource(R.mipmap.aqua_scene_offline);
                    }
                    //雨林场景
                } else if (list.get(position).getScene() == 1) {
                    if(list.get(position).isOnLine()){
                        holder.imageView.setBackgroundResource(R.mipmap.rainforest);
                    }else{
                        holder.imageView.setBackgroundResource(R.mipmap.rainforest_scene_offline);
                    }
                    //爬宠场景
                } else if (list.get(position).getScene() == 2) {
                    if(list.get(position).isOnLine()){
                        holder.imageView.setBackgroundResource(R.mipmap.reptile_online);
                    }else{
                        holder.imageView.setBackgroundResource(R.mipmap.reptile_offline);
                    }
                }
                holder.textView.setText(list.get(position).getName());
            }

            if(leftMargin != -1){
                // A new params object is built on each bind, replacing the image's existing
                // params, with only the left margin changed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = leftMargin;
                holder.imageView.setLayoutParams(params);

                // Visibility is set in both branches because a recycled view that last showed row
                // 0 would otherwise keep its header on a later row.
                if (position == 0) {
                    holder.tv_display_all.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_display_all.setVisibility(View.GONE);
                    holder.tv_title.setVisibility(View.GONE);
                }
                holder.tv_display_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(displayAllListener != null)
                            displayAllListener.displayAll();
                    }
                });
            }
        }catch (Exception e){ }
        // Any exception thrown while binding is caught and ignored, so the row view is still
        // returned, possibly only partly filled.
        return convertView;
    }

    @Override
    public String getItem(int position) {
        // Returns the bean's name rather than the bean; the list must be non-null here and in
        // getCount, unlike getView, which checks for null.
        return list.get(position).getName();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView tv_display_all;
        TextView tv_title;
    }
    public interface OnDisplayAllListener{
        void displayAll();
    }

}
