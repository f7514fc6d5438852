/*
 * Row cache for CommonAdapter. get either wraps a newly inflated row or reads the holder back from
 * a recycled row's tag, and in both cases records the position now shown. getView then finds each
 * id in the row once and serves it from mViews afterwards, so setData can look views up on every
 * bind cheaply.
 */
package com.sysato.aquarium2.ui.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: inflates the row once, then finds its views by id once each.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
        // get reads this tag back when a row is recycled and casts it, so every convertView handed
        // to get must have been created through this class.
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row from layoutId.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout params the row layout
            // declares without adding the row; the list adds it itself.
            holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The row this holder shows now.
     */
    public int getPosition() {
        return mPosition;
    }
}
