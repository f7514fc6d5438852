/*
 * Lists supported devices with a name and picture, and filters them by name. mList is what gets
 * drawn; it starts as the constructor's list. addData fills a separate pool, filterData, which
 * NameFilter searches, and each filter pass replaces mList with the matches. A query therefore
 * shows matches from items given to addData, not from the constructor's list, so addData must run
 * before filtering finds anything. Section lookups use the character code of each shown name's
 * first character.
 */
package com.sysato.aquarium2.ui.mian.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SupportDeviceAdapter extends BaseAdapter implements SectionIndexer, Filterable {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The rows being drawn. publishResults replaces this list as a whole.
     */
    private List<SupportDeviceBean.DetailBean.DevicesBean> mList;
    private NameFilter mNameFilter;
    /**
     * The search pool for NameFilter. addData only appends, so repeated calls keep earlier items
     * and can add duplicates.
     */
    private List<SupportDeviceBean.DetailBean.DevicesBean> filterData = new ArrayList<>();
    /**
     * Holds the latest filter result. Each pass assigns a new list, so the list handed to mList is
     * not changed by later passes.
     */
    private List<SupportDeviceBean.DetailBean.DevicesBean> beans = new ArrayList<>();

    public SupportDeviceAdapter(Context mContext, List<SupportDeviceBean.DetailBean.DevicesBean> list) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
    }

    /**
     * A null list is ignored. Nothing redraws until a filter pass publishes results.
     */
    public void addData(List<SupportDeviceBean.DetailBean.DevicesBean> list){
        if(list != null){
            filterData.addAll(list);
        }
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
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_add_support_device, null);

            holder.device_img = (ImageView) convertView.findViewById(R.id.device_img);
            holder.device_name = (TextView) convertView.findViewById(R.id.device_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupportDeviceBean.DetailBean.DevicesBean bean = mList.get(position);
        holder.device_name.setText(bean.getShowName());
        // Device type 0 always gets the monitor picture. For other types, the model string is
        // tried first, then modelID, then deviceType 7 or 8, and the first match wins. X4 and X4
        // 2.0 share an image, as do S3 EC and S3K EC. A null model throws. Model ID 13 and devices
        // that match nothing keep the recycled row's previous background.
        if(bean.getDeviceType() == 0){
            holder.device_img.setBackgroundResource(R.mipmap.support_monitor);
        }else{
            if(bean.getModel().equals("X4")){
                holder.device_img.setBackgroundResource(R.mipmap.support_x4);
            }else if(bean.getModel().equals("X4 Plus")){
                holder.device_img.setBackgroundResource(R.mipmap.support_x4_plus);
            }else if(bean.getModel().equals("F4")){
                holder.device_img.setBackgroundResource(R.mipmap.support_f4);
            }else if(bean.getModel().equals("X4 2.0")){
                holder.device_img.setBackgroundResource(R.mipmap.support_x4);
            }else if(bean.getModel().equals("X2")){
                holder.device_img.setBackgroundResource(R.mipmap.support_x2);
            }else if(bean.getModel().equals("P6")){
                holder.device_img.setBackgroundResource(R.mipmap.support_p6);
            }else if(bean.getModel().equals("P8")){
                holder.device_img.setBackgroundResource(R.mipmap.support_p8_tur);
            }else if(bean.getModel().equals("E5")){
                holder.device_img.setBackgroundResource(R.mipmap.support_e5);
            }else if(bean.getModel().equals("R6")){
                holder.device_img.setBackgroundResource(R.mipmap.support_r6);
            }else if(bean.getModel().equals("R5")){
                holder.device_img.setBackgroundResource(R.mipmap.support_r5);
            }else if(bean.getModel().equals("YP-KHG")){
                holder.device_img.setBackgroundResource(R.mipmap.support_yp_khg);
            }else if(bean.getModel().equals("S3 Pro")){
                holder.device_img.setBackgroundResource(R.mipmap.support_s3pro);
            }else if(bean.getModel().equals("S3")){
                holder.device_img.setBackgroundResource(R.mipmap.support_s3);
            }else if(bean.getModel().equals("S3 EC")){
                holder.device_img.setBackgroundResource(R.mipmap.support_s3_ec);
            }else if(bean.getModel().equals("S3K EC")){
                holder.device_img.setBackgroundResource(R.mipmap.support_s3_ec);
            }else if(bean.getModel().equals("SP04")){
                holder.device_img.setBackgroundResource(R.mipmap.support_sp04);
            }else if(bean.getModel().equals("SP01")){
                holder.device_img.setBackgroundResource(R.mipmap.support_sp01);
            }else if(bean.getModel().equals("V4")){
                holder.device_img.setBackgroundResource(R.mipmap.support_v4);
            }else if(bean.getModelID() == 7){
                holder.device_img.setBackgroundResource(R.mipmap.f4_pro);
            }else if(bean.getModelID() == 10){
                holder.device_img.setBackgroundResource(R.mipmap.pic_add_device_x4_pro);
            }else if(bean.getModelID() == 8){
                holder.device_img.setBackgroundResource(R.mipmap.x1_icon);
            }else if(bean.getModelID() == 9){
                holder.device_img.setBackgroundResource(R.mipmap.x1_pro2);
            }else if(bean.getModelID() == 11){
                holder.device_img.setBackgroundResource(R.mipmap.pic_add_device_x5_s);
            }else if(bean.getModelID() == 13){
            }else if(bean.getModelID() == 14){
                holder.device_img.setBackgroundResource(R.mipmap.icon_t5);
            }else if(bean.getDeviceType() == 7){
                holder.device_img.setBackgroundResource(R.mipmap.support_rainforest);
            }else if(bean.getDeviceType() == 8){
                holder.device_img.setBackgroundResource(R.mipmap.support_change_water);
            }
        }
        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Compares the character code of the upper-cased first character with sectionIndex; for
        // example, 65 finds the first name starting with a or A. Returns -1 when no name matches,
        // and an empty name throws.
        for (int i = 0; i < getCount(); i++) {
            String sortString = mList.get(i).getShowName();
            char firstChar = sortString.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the first character with its case unchanged, so "X4" gives 88 and
        // "x4" gives 120.
        return mList.get(position).getShowName().charAt(0);
    }

    @Override
    public Filter getFilter() {
        // Built once and reused, so all filter requests go through the same NameFilter.
        if (mNameFilter == null) {
            mNameFilter = new NameFilter();
        }
        return mNameFilter;
    }

    static class ViewHolder {
        ImageView device_img;
        TextView device_name;
    }

    private class NameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Filter runs this on a worker thread, so it builds a new list and leaves mList alone
            // until publishResults. The match is a case-insensitive substring test, so "x4"
            // matches "X4 Plus". An empty constraint matches every item, and a null constraint
            // throws.
            beans = new ArrayList<>();
            for (SupportDeviceBean.DetailBean.DevicesBean bean : filterData){
                if(bean.getShowName().toLowerCase().contains(constraint.toString().toLowerCase())){
                    beans.add(bean);
                }
            }
            results.values = beans;
            results.count = beans.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Zero matches still replaces mList with the empty list, and
            // the adapter is then invalidated instead of refreshed.
            mList = (List<SupportDeviceBean.DetailBean.DevicesBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
