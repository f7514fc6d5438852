/*
 * Shows one row of two check boxes that act as log filters, and passes each toggle to an
 * OnLogClassListener. getCount fixes the list at one row, and getView inflates that row or reuses
 * it through a ViewHolder. The listener field is read only when a box changes, so
 * setLogClassListener works whether it is called before or after the row is shown.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sysato.aquarium2.R;

public class IntelligentLogSortAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private int res;
    private OnLogClassListener logClassListener;

    public IntelligentLogSortAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
        res = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(res, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_success = convertView.findViewById(R.id.tv_success);
            viewHolder.tv_failure = convertView.findViewById(R.id.tv_failure);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached on every getView call and replace those from an earlier bind, so
        // a reused row never reports to an old handler.
        viewHolder.tv_failure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (logClassListener != null){
                    logClassListener.failure(isChecked);
                }
            }
        });
        // The box held as tv_success reports through upperLimit, not through a method named for
        // success.
        viewHolder.tv_success.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (logClassListener != null){
                    logClassListener.upperLimit(isChecked);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // The count is fixed at one row, whatever items were added through the ArrayAdapter base.
        return 1;
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    class ViewHolder {
        CheckBox tv_success, tv_failure;
    }
    public interface OnLogClassListener{
        public void upperLimit(boolean checked);
        public void failure(boolean checked);
    }

    public void setLogClassListener(OnLogClassListener logClassListener) {
        this.logClassListener = logClassListener;
    }

}
