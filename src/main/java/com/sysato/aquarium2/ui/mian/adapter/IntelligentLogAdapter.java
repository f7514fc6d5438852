/*
 * Shows the execution log grouped by month in nested lists: each outer item is a month, MyDay
 * lists its days, and MyAdapter lists each day's log entries. addList supplies the per-month
 * entries, and convert matches them to each month item by title, so addList must be called before
 * items are bound. MyDay filters those entries by day string for each day row. MyAdapter colors
 * each entry by whether it reached its repeat limit, succeeded or failed. Tapping a qualifying
 * entry or the show-more text opens another activity through the shared static context.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.FilterLogModel;
import com.sysato.aquarium2.model.intelligent.FilterSingleLog;
import com.sysato.aquarium2.model.intelligent.IntelligentLogModel;
import com.sysato.aquarium2.model.intelligent.LogModel;
import com.sysato.aquarium2.ui.mian.intelligent.IntelligentLogActivity;
import com.sysato.aquarium2.ui.mian.intelligent.LogDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntelligentLogAdapter extends BaseQuickAdapter<FilterLogModel, BaseViewHolder> {
    /**
     * Static, so every instance and the static MyAdapter share the context from the most recently
     * constructed adapter.
     */
    private static Context mContext;
    /**
     * Per-month entries from addList. convert reads it both by month title and by adapter
     * position, so it must be set first and its order must match the adapter's items for the
     * show-more lookup.
     */
    private List<FilterSingleLog> data;
    /**
     * While true, the show-more text is revealed on the item whose position is data.size() - 1.
     * The flag is then cleared, so the text is revealed only once until setFlag sets it again.
     */
    private boolean flag;

    public IntelligentLogAdapter(Context context, List<FilterLogModel> list) {
        super(list);
        mContext = context;
    }

    public IntelligentLogAdapter(Context context, int layoutResId, List<FilterLogModel> list) {
        super(layoutResId, list);
        mContext = context;
    }

    public IntelligentLogAdapter(Context context, int layoutResId, List<FilterLogModel> list, boolean flag) {
        super(layoutResId, list);
        mContext = context;
        this.flag = flag;
    }

    public void addList(List<FilterSingleLog> list) {
        data = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterLogModel item) {
        MyListView myListView = helper.getView(R.id.lv_day);
        helper.setText(R.id.tv_month, item.getTitle());
        TextView tv_show_more = helper.getView(R.id.tv_show_more);

        // With flag true, items at other positions keep their recycled visibility; with flag
        // false, every bound item hides the text.
        if (flag) {
            if (data.size() - 1 == helper.getAdapterPosition()) {
                flag = false;
                tv_show_more.setVisibility(View.VISIBLE);
            }
        } else {
            tv_show_more.setVisibility(View.GONE);
        }

        // Sorts the month's days in place, newest first, by string comparison, so "30" comes
        // before "05"; this order is numeric only when the day strings have equal width.
        Collections.sort(item.getList(), (o1, o2) -> o2.getDay().compareTo(o1.getDay()));
        // Each data entry whose month equals the title sets the day adapter. If several match, the
        // last one wins; if none match, the recycled list keeps its previous adapter.
        for (int i = 0; i < data.size(); i++) {
            if (item.getTitle().equals(data.get(i).getMonth())) {
                myListView.setAdapter(new MyDay(item.getList(), data.get(i).getList()));
            }
        }

        tv_show_more.setOnClickListener(v -> {
            // Passes the autoID of the first log entry in the data entry at this adapter position,
            // so that entry needs at least one log.
            mContext.startActivity(new Intent(mContext, IntelligentLogActivity.class)
                    .putExtra("autoId", data.get(helper.getAdapterPosition()).getList().get(0).getAutoID()));
        });
    }

    /**
     * An inner class, so it can read the outer fields; it lists one month's days and gives each
     * day a nested list of that day's entries.
     */
    class MyDay extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<IntelligentLogModel> sevenModels;
        private List<LogModel> list;

        /**
         * Leaves the lists null, so getCount returns 0 and no rows are bound.
         */
        public MyDay() {
        }

        public MyDay(List<IntelligentLogModel> list1, List<LogModel> list0) {
            mInflater = LayoutInflater.from(mContext);
            sevenModels = list1;
            list = list0;
        }

        @Override
        public int getCount() {
            return sevenModels == null ? 0 : sevenModels.size();
        }

        @Override
        public Object getItem(int position) {
            return sevenModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_intelligent_day, null);
                holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
                holder.tv_week = (TextView) view.findViewById(R.id.tv_week);
                holder.lv_log_item = (MyListView) view.findViewById(R.id.lv_log_item);
                holder.v_line = view.findViewById(R.id.v_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            IntelligentLogModel model = sevenModels.get(position);
            holder.tv_day.setText(model.getDay());
            holder.tv_week.setText(model.getWeek());
            // Logs belonging to this day
            List<LogModel> model1 = new ArrayList<>();
            // Scans all of the month's entries for every day row: a month with d days and n
            // entries costs d×n comparisons per full bind.
            for (LogModel model2 : this.list) {
                if (model.getDay().equals(model2.getDay())) {
                    model1.add(model2);
                }
            }
            holder.lv_log_item.setAdapter(new MyAdapter(model1));

            holder.lv_log_item.setOnItemClickListener((parent1, view1, position1, id) -> {
                // Only entries with a nonzero code that did not reach the repeat limit open the
                // details page; the log ID goes under the "autoId" extra.
                if (model1.get(position1).getCode() != 0 && model1.get(position1).getIsReachMax() != 1) {
                    mContext.startActivity(new Intent(mContext, LogDetailsActivity.class)
                            .putExtra("autoId", model1.get(position1).getLogID())
                            .putExtra("nick", model1.get(position1).getName()));
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_day;
            TextView tv_week;
            View v_line;
            MyListView lv_log_item;
        }
    }

    /**
     * Static, so it reaches a context only through the static mContext.
     */
    static class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<LogModel> newList;

        public MyAdapter(List<LogModel> list) {
            mInflater = LayoutInflater.from(mContext);
            newList = list;
        }

        @Override
        public int getCount() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public Object getItem(int position) {
            return newList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_intelligent_sub_log, null);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                holder.v1 = view.findViewById(R.id.v1);
                holder.v2 = view.findViewById(R.id.v2);
                holder.v3 = view.findViewById(R.id.v3);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            LogModel model = newList.get(position);
            holder.tv_name.setText(model.getName());
            holder.tv_time.setText(model.getSt());
            // The repeat-limit case takes priority over code. Its text is built here from
            // rptIndex, in Chinese when the current language starts with "zh" and in English
            // otherwise.
            if (model.getIsReachMax() == 1) {
                if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    holder.tv_content.setText("执行了" + model.getRptIndex() + "次，达到上限");
                } else {
                    holder.tv_content.setText("Run " + model.getRptIndex() + " times and reached the limit");
                }
                holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_FFA200));
                holder.v1.setBackgroundColor(mContext.getResources().getColor(R.color.bg_FFA200));
                holder.v2.setBackgroundResource(R.drawable.bg_round3);
                holder.v3.setBackgroundColor(mContext.getResources().getColor(R.color.bg_FFA200));
            } else {
                // Codes other than 0 and 1 set nothing, so the text and colors stay as the
                // recycled row left them.
                if (model.getCode() == 0) {
                    holder.tv_content.setText(mContext.getResources().getString(R.string.intell_execut_success));
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.live_parameter));
                    holder.v1.setBackgroundColor(mContext.getResources().getColor(R.color.live_parameter));
                    holder.v2.setBackgroundResource(R.drawable.bg_round2);
                    holder.v3.setBackgroundColor(mContext.getResources().getColor(R.color.live_parameter));
                } else if (model.getCode() == 1) {
                    holder.tv_content.setText(mContext.getResources().getString(R.string.intell_execut_failed));
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_F04844));
                    holder.v1.setBackgroundColor(mContext.getResources().getColor(R.color.bg_F04844));
                    holder.v2.setBackgroundResource(R.drawable.bg_round);
                    holder.v3.setBackgroundColor(mContext.getResources().getColor(R.color.bg_F04844));
                }
            }
            return view;
        }

        static class ViewHolder {
            TextView tv_content;
            TextView tv_name;
            TextView tv_time;
            View v1;
            View v2;
            View v3;
        }
    }

    /**
     * Re-arms the one-time show-more reveal; the change appears only when items are bound again.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
