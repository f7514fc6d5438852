/*
 * Draws each FailureDetailLogModel as one log step. The result code sets the colours and the
 * result text, and the row shows the start time, then either a bare action for delay steps or
 * labelled unit, channel and action lines for other steps. The caller's list is kept by reference
 * and read on every getCount and getView, so changes to it appear once the host refreshes the
 * list. getView reuses rows through ViewHolder and sets every field it uses in every branch, so a
 * recycled row keeps nothing from its previous item.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.FailureDetailLogModel;

import java.util.List;

public class LogDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FailureDetailLogModel> failures;

    public LogDetailsAdapter(Context context, List<FailureDetailLogModel> failures) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.failures = failures;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return failures == null ? 0 : failures.size();
    }

    @Override
    public Object getItem(int position) {
        return failures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_details_log, null);
            viewHolder.v1 = convertView.findViewById(R.id.v1);
            viewHolder.v2 = convertView.findViewById(R.id.v2);
            viewHolder.v3 = convertView.findViewById(R.id.v3);
            viewHolder.tv_unit = convertView.findViewById(R.id.tv_unit);
            viewHolder.tv_chan = convertView.findViewById(R.id.tv_chan);
            viewHolder.tv_act = convertView.findViewById(R.id.tv_act);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_result = convertView.findViewById(R.id.tv_result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FailureDetailLogModel model = failures.get(position);

        // Code 0 means the step finished. The markers v1 and v3, the middle badge and the result
        // text turn grey and show the done string. Any other code, negative ones included, paints
        // them red and shows the failed string.
        if (model.getCode() == 0) {
            viewHolder.v1.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ccc));
            viewHolder.v2.setBackgroundResource(R.drawable.bg_round2);
            viewHolder.v3.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ccc));
            viewHolder.tv_result.setText(mContext.getString(R.string.intell_log_done));
            viewHolder.tv_result.setTextColor(mContext.getResources().getColor(R.color.bg_ccc));
        } else {
            viewHolder.v1.setBackgroundColor(mContext.getResources().getColor(R.color.bg_F04844));
            viewHolder.v2.setBackgroundResource(R.drawable.bg_round);
            viewHolder.v3.setBackgroundColor(mContext.getResources().getColor(R.color.bg_F04844));
            viewHolder.tv_result.setText(mContext.getString(R.string.intell_execut_failed));
            viewHolder.tv_result.setTextColor(mContext.getResources().getColor(R.color.bg_F04844));
        }

        viewHolder.tv_time.setText(model.getSt());
        // Delay steps show only the action text, with no label, and hide unit and channel. If the
        // action is null, all three are hidden.
        if (model.getType() == ActionModel.DELAY.type) {
            if (model.getAct() != null) {
                viewHolder.tv_act.setVisibility(View.VISIBLE);
                viewHolder.tv_act.setText(model.getAct());
                viewHolder.tv_unit.setVisibility(View.GONE);
                viewHolder.tv_chan.setVisibility(View.GONE);
            } else {
                viewHolder.tv_act.setVisibility(View.GONE);
                viewHolder.tv_unit.setVisibility(View.GONE);
                viewHolder.tv_chan.setVisibility(View.GONE);
            }
        } else {
            // Other steps show each of unit, channel and action only when it is non-null, each
            // prefixed by its label and a colon. For example, unit "A1" shows as the equipment
            // label followed by ":A1".
            if (model.getUnit() != null) {
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                viewHolder.tv_unit.setText(mContext.getResources().getString(R.string.equipment) + ":" + model.getUnit());
            } else {
                viewHolder.tv_unit.setVisibility(View.GONE);
            }
            if (model.getChan() != null) {
                viewHolder.tv_chan.setVisibility(View.VISIBLE);
                viewHolder.tv_chan.setText(mContext.getString(R.string.intell_channel) + ":" + model.getChan());
            } else {
                viewHolder.tv_chan.setVisibility(View.GONE);
            }
            if (model.getAct() != null) {
                viewHolder.tv_act.setVisibility(View.VISIBLE);
                viewHolder.tv_act.setText(mContext.getString(R.string.intell_action) + ":" + model.getAct());
            } else {
                viewHolder.tv_act.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds the looked-up views for one row and is stored as the row's tag, so findViewById runs
     * only when a row is first inflated.
     */
    static class ViewHolder {

        private View v1;
        private View v2;
        private View v3;
        private TextView tv_unit;
        private TextView tv_chan;
        private TextView tv_act;
        private TextView tv_time;
        private TextView tv_result;

    }
}
