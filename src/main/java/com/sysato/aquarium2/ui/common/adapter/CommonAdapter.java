/*
 * Base ListView adapter. getView asks ViewHolder for a recycled or newly inflated row of
 * mItemLayoutId, hands that holder and the item at the position to the subclass's setData, and
 * returns the row's view. Row ids are simply the positions.
 */
package com.sysato.aquarium2.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list with one row layout; subclasses fill a row in setData.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks getView and getItem for no
        // position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        setData(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills the row; data is the list item of that row.
     */
    public abstract void setData(ViewHolder holder, Object data);
}
