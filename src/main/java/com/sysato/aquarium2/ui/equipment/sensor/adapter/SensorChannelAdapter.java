/*
 * Drives an expandable list in which each group is a list of sensors sharing a group name, and
 * each child row shows one sensor's state: icon, name, value with unit, a status description and
 * an on/off toggle. Group headers take their title from the first sensor in the group. Toggle taps
 * are not applied locally. The group and child positions, stored as view tags, are passed to the
 * SensorSwitchChange callback, so the owner updates the data and refreshes the list.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.interfaces.SensorSwitchChange;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SensorChannelAdapter extends BaseExpandableListAdapter {
  Context mContext;
  /**
   * Outer list is the groups and each inner list is that group's sensors. The caller's list is
   * held by reference, so changes the owner makes appear after the adapter is notified.
   */
  List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList;
  LayoutInflater layoutInflater;
  /**
   * Receives toggle taps together with their group and child positions.
   */
  SensorSwitchChange sensorSwitchChange;

  public SensorChannelAdapter(Context mContext, List<List<SensorChannleBean.DetailBean.SensorsBean>> list, SensorSwitchChange sensorSwitchChange) {
    this.mContext = mContext;
    this.groupList = list;
    this.layoutInflater = LayoutInflater.from(mContext);
    this.sensorSwitchChange = sensorSwitchChange;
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
    // Ids are just positions. With hasStableIds false, the list view does not rely on them across
    // data changes.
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
    GroupViewHolder viewHolder;
    // View-holder pattern: the child views are looked up once per inflated view and then reused
    // from its tag.
    if (convertView == null) {
      viewHolder = new GroupViewHolder();
      convertView = layoutInflater.inflate(R.layout.view_sensor_chananel_list_group, null);
      viewHolder.txtview = convertView.findViewById(R.id.group_name);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (GroupViewHolder) convertView.getTag();
    }

    // The header title comes from the first sensor's group field. For an empty group no text is
    // set on the header.
    if (groupList.size() > 0 && groupList.get(groupPosition).size() > 0) {
      // A null or empty group name shows the not_group label instead.
      if (TextUtils.isEmpty(groupList.get(groupPosition).get(0).getGroup())) {
        viewHolder.txtview.setText("" + mContext.getString(R.string.not_group));
      } else {
        viewHolder.txtview.setText("" + groupList.get(groupPosition).get(0).getGroup());
      }
    }
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildViewHolder childViewHolder;
    if (convertView == null) {
      childViewHolder = new ChildViewHolder();
      convertView = layoutInflater.inflate(R.layout.view_sensor_channel_list_child, null);
      childViewHolder.cardView = convertView.findViewById(R.id.mcard_view);
      childViewHolder.imgSensor = convertView.findViewById(R.id.sensor_img);
      childViewHolder.imgAlarm = convertView.findViewById(R.id.img_alarm);
      childViewHolder.sensorNameTxt = convertView.findViewById(R.id.sensor_name);
      childViewHolder.linearLayout = convertView.findViewById(R.id.bg_layout);
      childViewHolder.sensorValueTxt = convertView.findViewById(R.id.sensor_value);
      childViewHolder.sensorUnitTxt = convertView.findViewById(R.id.sensor_unit);
      childViewHolder.sensroDesTxt = convertView.findViewById(R.id.sensor_description);
      childViewHolder.toggleButton = convertView.findViewById(R.id.toggleBtn);
      convertView.setTag(childViewHolder);
    } else {
      childViewHolder = (ChildViewHolder) convertView.getTag();
    }

    // Records the row's positions on its background layout so any code reading these tags can map
    // the view back to its sensor.
    childViewHolder.linearLayout.setTag(R.id.tag_first, groupPosition);
    childViewHolder.linearLayout.setTag(R.id.tag_second, childPosition);

    // Positions outside the current data are skipped, and the recycled view is returned as it is.
    if (groupList.size() > groupPosition) {
      if (groupList.get(groupPosition).size() > childPosition) {
        int type = groupList.get(groupPosition).get(childPosition).getType();
        double high = groupList.get(groupPosition).get(childPosition).getHigh();
        double low = groupList.get(groupPosition).get(childPosition).getLow();
        double liveValue = groupList.get(groupPosition).get(childPosition).getLiveValue();
        int rtState = groupList.get(groupPosition).get(childPosition).getRtState();
        int switchState = groupList.get(groupPosition).get(childPosition).getSwitchState();
        childViewHolder.sensorNameTxt.setText(groupList.get(groupPosition).get(childPosition).getNickname());
        // These defaults are reset on every bind (off icon, grey name, large value text) because a
        // recycled row may still carry alarm styling from another sensor.
        childViewHolder.imgSensor.setBackgroundResource(AppUtils.getSensorImgOff(type));
        childViewHolder.sensorNameTxt.setTextColor(Color.parseColor("#555555"));
        childViewHolder.sensorValueTxt.setTextSize(36);
        // A switch state of 0 means the toggle is off. Only the icon, the name and the toggle stay
        // visible.
        if (switchState == 0) {
          childViewHolder.toggleButton.setChecked(false);
          childViewHolder.imgAlarm.setVisibility(View.GONE);
          childViewHolder.sensroDesTxt.setVisibility(View.GONE);
          childViewHolder.sensorValueTxt.setVisibility(View.GONE);
          childViewHolder.sensorUnitTxt.setVisibility(View.GONE);
        } else {
          childViewHolder.toggleButton.setChecked(true);
          childViewHolder.sensroDesTxt.setVisibility(View.VISIBLE);
          childViewHolder.sensorValueTxt.setVisibility(View.VISIBLE);
          childViewHolder.sensorUnitTxt.setVisibility(View.VISIBLE);
          childViewHolder.sensorUnitTxt.setText(AppUtils.getSensorUnit(type));
          childViewHolder.sensorValueTxt.setTextColor(Color.parseColor("#555555"));
          // A state of -124 on a type 2 sensor is still shown as a normal reading
          if (rtState == 0 || (type == 2 && rtState == -124)) {
            childViewHolder.imgSensor.setBackgroundResource(AppUtils.getSensorImg(type));
            childViewHolder.imgAlarm.setVisibility(View.GONE);
            // Type 1 shows only a verdict word at a smaller size, with no unit or description. For
            // example, with low 6 and high 8, a live value of 9 gives alert in red, and 7 gives
            // suitable. Values equal to a bound count as suitable.
            if (groupList.get(groupPosition).get(childPosition).getType() == 1) {
              childViewHolder.sensorUnitTxt.setVisibility(View.GONE);
              childViewHolder.sensroDesTxt.setVisibility(View.GONE);
              childViewHolder.sensorValueTxt.setTextSize(24);
              if (liveValue > high) {
                childViewHolder.sensorValueTxt.setText(mContext.getString(R.string.alert));
                childViewHolder.sensorValueTxt.setTextColor(Color.parseColor("#f04844"));
              } else if (liveValue < low) {
                childViewHolder.sensorValueTxt.setText(mContext.getString(R.string.alert));
                childViewHolder.sensorValueTxt.setTextColor(Color.parseColor("#f04844"));
              } else {
                childViewHolder.sensorValueTxt.setText(mContext.getString(R.string.suitable));
              }
            } else {
              // Type 4 and type 5 readings are converted using the app-wide sal and temp settings
              // before formatting, and other types are formatted raw. The high/low comparisons
              // below still use the raw liveValue.
              if (type == 4) {
                double sal = AppUtils.salConversion(MyApplication.getInstance().getSal(), groupList.get(groupPosition).get(childPosition).getLiveValue());
                childViewHolder.sensorValueTxt.setText(AppUtils.getSensorValue(sal, type));
              } else if (type == 5) {
                double temp = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), groupList.get(groupPosition).get(childPosition).getLiveValue());
                childViewHolder.sensorValueTxt.setText(AppUtils.getSensorValue(temp, type));
              } else {
                childViewHolder.sensorValueTxt.setText(AppUtils.getSensorValue(groupList.get(groupPosition).get(childPosition).getLiveValue(), type));
              }

              childViewHolder.sensroDesTxt.setTextColor(Color.parseColor("#b2b2b2"));
              // Execution reaches here with -124 only for a type 2 sensor, because of the branch
              // condition above. That case shows the caveat text and skips the high/low check.
              if (rtState == -124) {
                childViewHolder.sensroDesTxt.setText(mContext.getString(R.string.caveat));
                childViewHolder.imgAlarm.setVisibility(View.GONE);
                childViewHolder.sensroDesTxt.setTextColor(Color.parseColor("#ddf08300"));
              } else {
                // For example, with low 24 and high 28, a live value of 30 gives slant_high in
                // red, 22 gives slant_low in green, and 26 gives suitable in the grey set above.
                if (liveValue > high) {
                  childViewHolder.sensroDesTxt.setText(mContext.getString(R.string.slant_high));
                  childViewHolder.sensroDesTxt.setTextColor(Color.parseColor("#f04844"));
                } else if (liveValue < low) {
                  childViewHolder.sensroDesTxt.setText(mContext.getString(R.string.slant_low));
                  childViewHolder.sensroDesTxt.setTextColor(Color.parseColor("#85c35f"));
                } else {
                  childViewHolder.sensroDesTxt.setText(mContext.getString(R.string.suitable));
                }
              }
            }
          } else {
            // Any other rtState uses abnormal styling: dimmed name, abnormal icon, and the value
            // hidden.
            childViewHolder.sensorNameTxt.setTextColor(Color.parseColor("#888888"));
            childViewHolder.imgSensor.setBackgroundResource(AppUtils.getSensorImgAbnormal(type));
            childViewHolder.sensroDesTxt.setTextColor(Color.parseColor("#ddf08300"));
            // For -125, the fixed literal is shown in the unit slot, which stays visible, and the
            // description is cleared.
            if (rtState == -125) {
              childViewHolder.sensorUnitTxt.setText("下拉界面刷新");
              childViewHolder.imgAlarm.setVisibility(View.GONE);
              childViewHolder.sensroDesTxt.setText("");
            } else {
              childViewHolder.imgAlarm.setVisibility(View.VISIBLE);
              childViewHolder.sensorUnitTxt.setText(AppUtils.getSensorUnit(type));
              childViewHolder.sensroDesTxt.setText(mContext.getString(R.string.abnormal));
              childViewHolder.sensorUnitTxt.setVisibility(View.GONE);
            }
            childViewHolder.sensorValueTxt.setVisibility(View.GONE);
          }
        }
        // Positions are stored on the toggle at every bind, and the click handler reads them at
        // tap time, so a recycled toggle reports the sensor it currently shows.
        childViewHolder.toggleButton.setTag(R.id.tag_first, groupPosition);
        childViewHolder.toggleButton.setTag(R.id.tag_second, childPosition);
        childViewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Logger.i("测试专用");
            ToggleButton toggleButton = (ToggleButton) v;
            if (AppUtils.isAccess()) {
              // By the time onClick runs, the ToggleButton has already flipped itself. In this
              // branch the flip is undone and nothing is reported.
              toggleButton.setChecked(!toggleButton.isChecked());
            } else {
              int firstPosition = (int) toggleButton.getTag(R.id.tag_first);
              int secondPosition = (int) toggleButton.getTag(R.id.tag_second);
              // The negated current value is the checked state from before the tap. It is handed
              // to the owner along with the positions.
              sensorSwitchChange.toggleChange(!toggleButton.isChecked(), firstPosition, secondPosition);
            }
          }
        });
      }
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Returning true lets the ExpandableListView deliver child click events for every row.
    return true;
  }

  /**
   * Caches the header's title view for a recycled group view.
   */
  class GroupViewHolder {
    TextView txtview;
  }

  /**
   * Caches a child row's views so that getChildView does not repeat the lookups on each bind.
   */
  class ChildViewHolder {
    CardView cardView;
    ImageView imgSensor;
    ImageView imgAlarm;
    TextView sensorNameTxt;
    LinearLayout linearLayout;
    TextView sensorValueTxt;
    TextView sensorUnitTxt;
    TextView sensroDesTxt;
    ToggleButton toggleButton;
  }
}
