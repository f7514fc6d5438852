/*
 * Expandable list adapter over a list of sensor lists: each outer entry is a group, and each of
 * its sensors is a child row. A group header takes its text from the type of the group's first
 * sensor. Rows are inflated once and reused through convertView: group views look up their text
 * view on each bind, while child views keep theirs in a ChildViewHolder tag. The adapter holds the
 * caller's list itself, so counts and rows always read its current content.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

/**
 * The sensor picker: each inner list is one sensor type, headed by the type's name, and each child
 * shows the sensor's icon, its nickname and the unit it is from. The list instance is kept, so
 * the caller refills it in place and calls notifyDataSetChanged. isSwitch marks the pickers of the
 * switch and SP04 conditions; their rows look the same.
 */
public class SensorExpandListAdapter extends BaseExpandableListAdapter {
    Context mContext;
    /**
     * The outer index is the group position and the inner index the child position. An empty inner
     * list is allowed and shows a blank header with no children.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList;
    LayoutInflater layoutInflater;
    boolean isSwitch;

    public SensorExpandListAdapter(Context mContext, List<List<SensorChannleBean.DetailBean.SensorsBean>> list, boolean isSwitch) {
        this.mContext = mContext;
        this.groupList = list;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.isSwitch = isSwitch;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false,
        // so the list does not rely on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the layout params declared on the row's root are not applied.
            convertView = layoutInflater.inflate(R.layout.view_sensor_chananel_list_group, null);
        }
        TextView groupName = convertView.findViewById(R.id.group_name);
        List<SensorChannleBean.DetailBean.SensorsBean> group = groupList.get(groupPosition);
        // Only the first sensor is read, so every sensor in a group is expected to share one type.
        // An empty group gets an empty header instead of an index error.
        groupName.setText(group.size() > 0 ? AppUtils.getSensorUnitName(group.get(0).getType()) : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = layoutInflater.inflate(R.layout.view_sensor_channel_list_child, null);
            holder.imgSensor = convertView.findViewById(R.id.sensor_img);
            holder.sensorNameTxt = convertView.findViewById(R.id.sensor_name);
            holder.unitTxt = convertView.findViewById(R.id.sensor_description);
            // The picker shows no live value, alarm or switch.
            convertView.findViewById(R.id.img_alarm).setVisibility(View.GONE);
            convertView.findViewById(R.id.sensor_value).setVisibility(View.GONE);
            convertView.findViewById(R.id.sensor_unit).setVisibility(View.GONE);
            convertView.findViewById(R.id.toggleBtn).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Icon, name and unit are set on every bind because a recycled row still shows the sensor
        // it had before.
        SensorChannleBean.DetailBean.SensorsBean sensor = groupList.get(groupPosition).get(childPosition);
        int type = sensor.getType();
        holder.imgSensor.setBackgroundResource(AppUtils.getSensorImg(type));
        holder.sensorNameTxt.setText(sensor.getNickname());
        // The line reads as the "from" string followed by the unit's nickname in curly quotes.
        holder.unitTxt.setText(mContext.getString(R.string.from) + "“" + sensor.getUnitNick() + "”");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so a tap on any sensor reaches the list's child click
        // listener.
        return true;
    }

    /**
     * Holds only the three views that change per child; the hidden views are set once when the row
     * is inflated and are not touched again.
     */
    class ChildViewHolder {
        ImageView imgSensor;
        TextView sensorNameTxt;
        TextView unitTxt;
    }
}
