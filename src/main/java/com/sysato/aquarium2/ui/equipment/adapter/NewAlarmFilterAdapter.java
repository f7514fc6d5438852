/*
 * Feeds an expandable list with one group per unit in the list given to the constructor. Once
 * addSubList is called, each group also gets one child row per NewAlarmSensorBean in the inner
 * list at the same index. Group rows show the unit nickname plus an expand control whose text and
 * selected state follow isExpanded. Tapping that control does not expand the group here; it
 * reports the group position to the GroupItemClickListener. Children count as zero until
 * addSubList supplies data. Row views are reused through holder objects kept in each view's tag.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.NewAlarmSensorBean;

import java.util.List;

/**
 * The type New alarm filter adapter.
 */
public class NewAlarmFilterAdapter extends BaseExpandableListAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater;
    private List<AddedDeivceModel.DetailBean.UnitsBean> allList;
    /**
     * Indexed in step with allList: entry i holds the children of group i. Once this is set, it
     * needs an entry for every group that getChildrenCount is asked about.
     */
    private List<List<NewAlarmSensorBean>> subList;//子数据

    /**
     * Optional; while it is null, taps on the expand control do nothing.
     */
    private GroupItemClickListener groupItemListener;

    /**
     * The interface Group item click listener.
     */
    public interface GroupItemClickListener{
        /**
         * Item click.
         *
         * @param position the position
         */
        public void itemClick(int position);
    }

    /**
     * Caches the group row's views so findViewById runs only when a row is first inflated.
     */
    static class ParentHolder {
        /**
         * The Tv choose.
         */
        TextView tv_choose;
        /**
         * The Tv open.
         */
        TextView tv_open;
        /**
         * The Line open.
         */
        LinearLayout line_open;
        /**
         * The Iv open.
         */
        ImageView iv_open;
    }

    /**
     * Caches the child row's text view for the same reuse.
     */
    static class SubHolder{
        /**
         * The Tv choose.
         */
        TextView tv_choose;
    }

    /**
     * Instantiates a new New alarm filter adapter.
     *
     * @param context the context
     * @param list    the list
     */
    public NewAlarmFilterAdapter(Context context, List<AddedDeivceModel.DetailBean.UnitsBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        allList = list;
    }

    /**
     * Add sub list.
     *
     * @param list the list
     */
    public void addSubList(List<List<NewAlarmSensorBean>> list) {
        // Replaces the children without notifying the list, so rows already shown update only
        // after notifyDataSetChanged.
        subList = list;
    }

    /**
     * Sets group item listener.
     *
     * @param listener the listener
     */
    public void setGroupItemListener(GroupItemClickListener listener){
        groupItemListener = listener;
    }


    //取得用来显示给定分组中给定子元素数据的TextView
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_alarm_filter_device_sub, null);
            holder = new SubHolder();
            holder.tv_choose = convertView.findViewById(R.id.tv_choose);
            convertView.setTag(holder);
        } else {
            holder = (SubHolder) convertView.getTag();
        }
        holder.tv_choose.setText(subList.get(groupPosition).get(childPosition).getNickname());
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return subList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child index is used as the id, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //取得用来显示给定分组的TextView
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_alarm_filter_device, null);
            holder = new ParentHolder();
            holder.tv_choose = convertView.findViewById(R.id.tv_choose);
            holder.tv_open = convertView.findViewById(R.id.tv_open);
            holder.line_open = convertView.findViewById(R.id.line_open);
            holder.iv_open = convertView.findViewById(R.id.iv_open);

            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }
        // Device type 6 hides the expand control with INVISIBLE, keeping its space. Type 0 removes
        // it with GONE, and other types show it. The listener is set on every bind so a reused
        // view reports the group it now shows, not the one it was inflated for.
        if (allList.get(groupPosition).getDeviceType() != 6) {
            holder.line_open.setOnClickListener(v -> {
                if (groupItemListener!=null){
                    groupItemListener.itemClick(groupPosition);
                }
            });
            // The arrow, label and container all take their selected state from isExpanded so
            // their selectors switch together. The label reads the fold text when expanded and the
            // channel text when collapsed.
            holder.iv_open.setSelected(isExpanded);
            if (isExpanded) {
                holder.tv_open.setText(mContext.getResources().getString(R.string.alarm_fold));
            } else {
                holder.tv_open.setText(mContext.getResources().getString(R.string.alarm_chan2));
            }
            holder.tv_open.setSelected(isExpanded);
            holder.line_open.setSelected(isExpanded);
            if (allList.get(groupPosition).getDeviceType() == 0) {
                holder.line_open.setVisibility(View.GONE);
            } else {
                holder.line_open.setVisibility(View.VISIBLE);
            }

        } else {
            holder.line_open.setVisibility(View.INVISIBLE);
        }

        holder.tv_choose.setText(allList.get(groupPosition).getNickname());
        return convertView;
    }

    //取得指定分组的子元素数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero until addSubList has supplied data.
        return subList == null ? 0 : subList.get(groupPosition).size();
    }

    //取得与给定分组关联的数据
    @Override
    public Object getGroup(int groupPosition) {
        return allList.get(groupPosition);
    }

    //取得分组数
    @Override
    public int getGroupCount() {
        // A null unit list gives no groups.
        return allList == null ? 0 : allList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions, which stay stable only while the unit order stays the same.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever the group count.
        return false;
    }

    /**
     * Both callbacks are left empty, so expanding or collapsing a group triggers nothing extra in
     * this adapter.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }
}
