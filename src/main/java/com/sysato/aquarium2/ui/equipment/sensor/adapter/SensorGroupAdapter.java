/*
 * Binds group beans into a list row that shows the group name and a checkbox. The constructor's
 * isShow flag sets whether the checkbox is visible, and each bean's check flag sets whether it is
 * checked. Taps on the checkbox and on line_status are reported through the quick adapter's
 * child-click callback.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.GroupMsgBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SensorGroupAdapter extends BaseQuickAdapter<GroupMsgBean, BaseViewHolder> {
    /**
     * Set once in the constructor and applied to every row, so all rows either show or hide the
     * checkbox.
     */
    boolean isShow;

    public SensorGroupAdapter(int layoutResId, List<GroupMsgBean> data, boolean isShow) {
        super(layoutResId, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMsgBean item) {
        if (isShow) {
            helper.setVisible(R.id.check_box, true);
        } else {
            helper.setVisible(R.id.check_box, false);
        }
        // Prefixing the empty string means a null group appears as the text "null" instead of
        // failing.
        helper.setText(R.id.group_name_txt, "" + item.getGroup());
        if (item.isCheck()) {
            // Set in both branches because rows are recycled and would otherwise keep the previous
            // item's checked state.
            helper.setChecked(R.id.check_box, true);
        } else {
            helper.setChecked(R.id.check_box, false);
        }
        helper.addOnClickListener(R.id.check_box);
        // The listener only logs the new state. Selection is handled through the child-click
        // callback registered around it.
        helper.setOnCheckedChangeListener(R.id.check_box, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.i("isChecked:" + isChecked);
            }
        });
        helper.addOnClickListener(R.id.line_status);
    }
}
