package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.model.F4PlanModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of `F4PlanModel` plan entries in a `RecyclerView`, one `item_plan_list` row each,
 * with the time and the volume in millilitres. The list may be given at construction or set later
 * through `addList`. A null list counts as empty, and rows only display data; no click handling is
 * attached here.
 */
public class OldStyleF4PlanAdapter extends RecyclerView.Adapter<OldStyleF4PlanAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stays null after the one-argument constructor until `addList` is called; `getItemCount`
     * guards against that.
     */
    private List<F4PlanModel> list;

    public OldStyleF4PlanAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OldStyleF4PlanAdapter(Context context, List<F4PlanModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Keeps the caller's list object rather than a copy, so later changes the caller makes to
        // it show up at the next refresh.
        this.list = list;
    }

    /**
     * 把数据适配置给Adapter
     */
    public void addList(List<F4PlanModel> datas) {
        // Null input becomes an empty list, so later binds never read from null. The list is only
        // swapped here; the caller must notify the adapter for the rows to redraw.
        if (null == datas) {
            datas = new ArrayList<>();
        }
        this.list = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_plan_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final F4PlanModel model = list.get(position);
        // The shadow image is hidden on every row, including recycled ones.
        viewHolder.iv_shadow.setVisibility(View.GONE);
        // The volume is shown with a plain "ml" suffix: a value of 5 displays as "5ml".
        viewHolder.tv_ml.setText(model.getMl()+"ml");
        viewHolder.tv_time.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Caches the three row views once per inflated row so binding does not repeat the id lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_shadow;
        TextView tv_time,tv_ml;

        public ViewHolder(View view) {
            super(view);
            iv_shadow = view.findViewById(R.id.iv_shadow);
            tv_time = view.findViewById(R.id.tv_time);
            tv_ml = view.findViewById(R.id.tv_ml);
        }

    }

}
