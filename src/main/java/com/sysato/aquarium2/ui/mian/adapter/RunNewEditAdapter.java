/*
 * Lists the steps of an automation as rows. Each SocketOrPumpModel becomes a title, an optional
 * content line, a right-hand status text, an icon and an abnormal marker. onBindViewHolder first
 * fills the texts from mode, id and state, then sets title, icon and content again from dtype, so
 * the dtype block wins wherever both set the same view. The list arrives through addList, and a
 * tap on a row is passed to OnItemClickListener with that row's position.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;

import java.util.List;

public class RunNewEditAdapter extends RecyclerView.Adapter<RunNewEditAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SocketOrPumpModel> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list starts as null, so the adapter reports zero rows until addList is called.
     */
    public RunNewEditAdapter(Context mContext) {

        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    @Override
    public RunNewEditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.item_common, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RunNewEditAdapter.ViewHolder holder, final int position) {

        //不显示箭头
        holder.iv_arrow.setVisibility(View.GONE);
        holder.iv_abnormal.setVisibility(View.GONE);

        SocketOrPumpModel model = list.get(position);
        // Mode -1 rows show only the unit nickname, with a single leading '0' removed: "05" shows
        // "5" and "007" shows "07".
        if (model.getMode() == -1) {
            String unitNick = model.getUnitNick();
            if (unitNick.startsWith("0")) {
                String substring = unitNick.substring(1);
                holder.tv_right_text.setText(substring);
            } else {
                holder.tv_right_text.setText(model.getUnitNick());
            }
        } else {
            if (model.getChanNick() != null) {
                holder.tv_content.setText(model.getChanNick());
                holder.tv_content.setVisibility(View.VISIBLE);
            } else {
                holder.tv_content.setVisibility(View.GONE);
            }

            // The status text comes from mode and id. Mode 0 gives the off string, mode 1 gives
            // the on string for id 2 or the time string for id 3, and mode 2 formats seconds for
            // id 2 or volume for id 3. Any other combination leaves it empty.
            String moder = "";
            if (model.getMode() == 0) {
                moder = mContext.getResources().getString(R.string.intell_off);
            } else if (model.getMode() == 1) {
                //模式1 开
                if (model.getId() == 2) {
                    moder = mContext.getResources().getString(R.string.intell_on2);
                } else if (model.getId() == 3) {
                    moder = mContext.getResources().getString(R.string.intell_the_time);
                }

            } else if (model.getMode() == 2) {
                //模式2
                if (model.getId() == 2) {
                    moder = String.format(mContext.getResources().getString(R.string.intell_open), model.getSec());
                } else if (model.getId() == 3) {
                    moder = String.format(mContext.getResources().getString(R.string.intell_ml), model.getVol() + "");
                }
            }

            // dtype 4 ignores the mode text: it shows start when state is 0 and off otherwise.
            if (model.getDtype() == 4) {
                if (model.getState() == 0) {
                    //开启
                    holder.tv_right_text.setText(mContext.getResources().getString(R.string.intell_start));
                } else {
                    holder.tv_right_text.setText(mContext.getResources().getString(R.string.intell_off));
                }
            } else {
                holder.tv_right_text.setText(moder);
            }
            if (model.getUnitNick() != null) {
                holder.tv_title.setText(model.getUnitNick());
            }
        }

        // These branches run after the mode text, so a delay or timer row replaces the title taken
        // from the unit nickname and hides the content line.
        if (model.getDtype() == ActionModel.DELAY.type) {

            //是等时间
            holder.tv_title.setText(mContext.getString(R.string.delay));
            holder.iv_icon.setBackgroundResource(R.mipmap.icon_delay);
            holder.tv_content.setVisibility(View.GONE);
        } else if (model.getDtype() == ActionModel.SOCKET.type) {

            holder.iv_icon.setBackgroundResource(R.mipmap.icon_rainforest);

            if (model.getState() != 0) {
                holder.iv_abnormal.setVisibility(View.VISIBLE);
            } else {
                holder.iv_abnormal.setVisibility(View.GONE);
            }
        } else if (model.getDtype() == ActionModel.PUMP.type) {
            // The pump icon is chosen by splitting unitName on '.'. Exactly three parts gives the
            // x4_dosing icon; with more parts, the fourth part decides. For example, "a.b.c.9" has
            // four parts and its fourth is "9", which gives x1_pro2. When no case matches, no icon
            // is set.
            if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("1")) {
                holder.iv_icon.setBackgroundResource(R.mipmap.x4_plus);
            } else if (model.getUnitName().split("\\.").length == 3) {
                holder.iv_icon.setBackgroundResource(R.mipmap.x4_dosing);
            } else if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("2")) {
                holder.iv_icon.setBackgroundResource(R.mipmap.f4_dosing);
            } else if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("7")) {
                holder.iv_icon.setBackgroundResource(R.mipmap.f4_pro);
            } else if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("8")) {
                //X1
                holder.iv_icon.setBackgroundResource(R.mipmap.x1_icon);
            } else if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("9")) {
                //X1-PRO
                holder.iv_icon.setBackgroundResource(R.mipmap.x1_pro2);
            } else if (model.getUnitName().split("\\.").length > 3 && model.getUnitName().split("\\.")[3].equals("10")) {
                //X4-PRO
                holder.iv_icon.setBackgroundResource(R.mipmap.pic_add_device_x4_pro);
            }

            if (model.getState() != 0) {
                holder.iv_abnormal.setVisibility(View.VISIBLE);
            } else {
                holder.iv_abnormal.setVisibility(View.GONE);
            }
        } else if (model.getDtype() == ActionModel.MANUAL_SCENE.type) {
            holder.iv_icon.setBackgroundResource(R.mipmap.icon_robot);
        } else if (model.getDtype() == 0) {
            // dtype 0 is shown as a timer row with its own title and icon, and its content line is
            // hidden.
            holder.tv_title.setText(mContext.getResources().getString(R.string.intell_timer));
            holder.iv_icon.setBackgroundResource(R.mipmap.icon_timing);
            holder.tv_content.setVisibility(View.GONE);
        }

        // The listener reports the position the row had when it was bound, and does nothing until
        // setOnItemClickListener has been called.
        holder.rl_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list by reference and sends no notification, so rows redraw only after
     * the host calls a notify method.
     */
    public void addList(List<SocketOrPumpModel> list) {

        this.list = list;
    }

    /**
     * Looks up every view once, when the holder is created; the bind method sets their content and
     * visibility each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_arrow;
        private ImageView iv_icon;
        private ImageView iv_abnormal;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_right_text;
        private RelativeLayout rl_condition;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_abnormal = itemView.findViewById(R.id.iv_abnormal);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_right_text = itemView.findViewById(R.id.tv_right_text);
            rl_condition = itemView.findViewById(R.id.rl_condition);
        }
    }


    /**
     * Can be set or replaced at any time, because each click reads the field when it fires.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }
}
