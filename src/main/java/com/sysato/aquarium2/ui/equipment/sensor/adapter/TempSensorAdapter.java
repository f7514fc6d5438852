/*
 * Feeds a list view with sensor history rows, each showing the reading's date and time, its value
 * and a status word coloured by where the value sits against a low and high bound. Callers pass in
 * the rows with addData, the sensor kind with setType and the bounds with setLiveValue. getView
 * reads all three on every bind, so they should be set before the list is refreshed. Kinds 4 and 5
 * pass the raw reading through the app-wide salinity or temperature unit before it is displayed
 * and compared.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class TempSensorAdapter extends BaseAdapter {

    private  final Context mContext;
    private   final LayoutInflater mInflater;
    /**
     * Held by reference and not copied; it stays null until addData is called, and getCount
     * reports zero rows until then.
     */
    private List<SensorHistoryStatusModel.DetailBean.SensorsBean> list;

    /**
     * Inclusive bounds that getView compares against the converted value, so they must be in the
     * unit the row displays; both are 0 until setLiveValue is called.
     */
    private double highValue;
    private double lowValue;
    /**
     * Sensor kind: 4 and 5 trigger unit conversion, and 1 writes no value text and shows an alert
     * word instead of high or low wording.
     */
    private int type;

    public TempSensorAdapter(Context mContext){
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<SensorHistoryStatusModel.DetailBean.SensorsBean> list){
        this.list = list;
    }

    public void setType(int currentType){
        this.type=currentType;
    }
    public void setLiveValue(double currentHighValue,double currentLowValue){
        this.highValue=currentHighValue;
        this.lowValue=currentLowValue;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    static class ViewHolder{
        TextView time_txt,value_txt,state_txt;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in the view's tag is reused and its lookups are skipped.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sensor_history_layout,null);
            holder.time_txt = convertView.findViewById(R.id.time_txt);
            holder.value_txt = convertView.findViewById(R.id.value_txt);
            holder.state_txt = convertView.findViewById(R.id.state_txt);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        SensorHistoryStatusModel.DetailBean.SensorsBean sensorModel = list.get(position);
        // Expects createTime to be a date and a time separated by one space. The date part loses
        // its first five characters and the time part keeps only its first five, so yyyy-MM-dd
        // HH:mm:ss is shown as MM-dd above HH:mm.
        holder.time_txt.setText(sensorModel.getCreateTime().split(" ")[0].substring(5)+"\n"+sensorModel.getCreateTime().split(" ")[1].substring(0,5));


        double value=0;
        if (type==4){
            value=AppUtils.salConversion(MyApplication.getInstance().getSal(),sensorModel.getLive());
        } else if (type==5){
            value=AppUtils.tempConversion(MyApplication.getInstance().getTemp(),sensorModel.getLive());
        } else {
            value=  sensorModel.getLive();
        }


        // -999999 marks a reading with no data
        if (sensorModel.getLive()==-999999.0){
            // The missing check uses the raw reading, before any conversion, and gives both texts
            // the same colour.
            holder.value_txt.setText("--/--");
            holder.state_txt.setText(mContext.getString(R.string.missing));
            holder.state_txt.setTextColor(mContext.getResources().getColor(R.color.right_txt));
            holder.value_txt.setTextColor(mContext.getResources().getColor(R.color.right_txt));
        } else {
            if (type!=1){
                holder.value_txt.setText(AppUtils.getSensorValue(value,type));
            }
            // Both ends are inclusive: with low 24 and high 28, a value of 28.0 is suitable and
            // 28.1 falls to the high branch.
            if (value>= lowValue && value<=highValue){
                holder.state_txt.setText(mContext.getString(R.string.suitable));
                holder.state_txt.setTextColor(mContext.getResources().getColor(R.color.body_txt));
                holder.value_txt.setTextColor(mContext.getResources().getColor(R.color.body_txt));
            }else if (value>highValue){
                if (type==1){
                    holder.state_txt.setText(mContext.getString(R.string.alert));
                }else {
                    holder.state_txt.setText(mContext.getString(R.string.slant_high));
                }
                holder.state_txt.setTextColor(mContext.getResources().getColor(R.color.bg_E67F7F));
                holder.value_txt.setTextColor(mContext.getResources().getColor(R.color.bg_E67F7F));
            }else if (value< lowValue){
                if (type==1){
                    holder.state_txt.setText(mContext.getString(R.string.alert));
                }else {
                    holder.state_txt.setText(mContext.getString(R.string.slant_low));
                }
                holder.state_txt.setTextColor(mContext.getResources().getColor(R.color.bg_7ACC9A));
                holder.value_txt.setTextColor(mContext.getResources().getColor(R.color.bg_7ACC9A));

            }else {
                holder.state_txt.setText(mContext.getString(R.string.suitable));
                holder.state_txt.setTextColor(mContext.getResources().getColor(R.color.body_txt));
                holder.value_txt.setTextColor(mContext.getResources().getColor(R.color.body_txt));
            }
        }

        return convertView;
    }
}
