/*
 * Shows each channel's name, manual fluid and on/off toggle, and mirrors every edit field into
 * editList so that the screen can read the typed amounts through getEditList. setNewData seeds one
 * "0" per channel before binding, convert overwrites that slot with the bean's manual fluid, and a
 * text watcher keeps it current as the user types.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  Adapter: TitrationPumpManualAdapter
 *  Actions:
 *  Shows each channel's manual fluid and keeps the edited values in editList.
 */
public class TitrationPumpManualAdapter extends BaseQuickAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean, BaseViewHolder> {

    public TitrationPumpManualAdapter(int layoutResId, List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> data) {
        super(layoutResId, data);
    }

    public List<String> getEditList() {
        return editList;
    }

    /**
     * Holds one string per row, indexed by adapter position; it only grows in setNewData, while
     * convert and the watcher replace existing slots and skip any position beyond its size.
     */
    List<String> editList = new ArrayList<>();


    @Override
    public void setNewData(List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                editList.add("0");
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitrationChannelModel.DetailBean.TitrationPumpChannelsBean item) {
        helper.setText(R.id.textName, item.getNickname());
        EditText editText = helper.getView(R.id.manual_mode_edit);
        // the tag holds the current position, so a recycled view writes to the right entry,
        // even for the text set just below
        editText.setTag(helper.getPosition());
        helper.setText(R.id.manual_mode_edit, "" + item.getManualFluid());
        if (editList.size() > helper.getPosition()) {
            editList.set(helper.getPosition(), item.getManualFluid() + "");
        }
        // A switchState of 1 checks the toggle; any other value unchecks it, so a recycled row
        // never keeps a stale state.
        if (item.getSwitchState() == 1) {
            helper.setChecked(R.id.manual_mode_toggleBtn, true);
        } else {
            helper.setChecked(R.id.manual_mode_toggleBtn, false);
        }

        helper.addOnClickListener(R.id.manual_mode_toggleBtn);

        // Each bind adds another watcher to the same EditText, but every watcher reads the
        // position from the tag when the text changes, so all of them write to the slot of the row
        // the view shows at that moment.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int pos = (int) editText.getTag();
                if (editList.size() > pos) {
                    editList.set(pos, s.toString());
                }
            }
        });
    }
}
