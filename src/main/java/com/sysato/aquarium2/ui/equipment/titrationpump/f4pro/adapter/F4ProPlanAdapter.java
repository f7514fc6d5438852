/*
 * Shows one row per dosing group of a channel, with its time window, plan count and dose, and lets
 * the user open one row to list that group's sub-plans. Opening a row reports the group index to
 * the PlanItemListener; sub-plans handed in through setSubPlan then fill the nested list of the
 * row whose group index matches. Tapping a sub-plan opens it in AddSingleActivity, and a long
 * press deletes it through the listener. The add-single and quick-add buttons open their screens
 * only while the 24-plan total allows. Call addList, then notifyChanged, so the per-row time
 * windows in startEnd are rebuilt on the next bind.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.model.f4pro.StartEndTime;
import com.sysato.aquarium2.model.f4pro.SubPlan;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.AddQuickActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.AddSingleActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F4ProPlanAdapter extends RecyclerView.Adapter<F4ProPlanAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GroupInfo> groups;
    /**
     * One expand flag per group, sized by addList; every flag is cleared whenever the expand arrow
     * is tapped.
     */
    private boolean[] showControl;
    private SubPlan subPlans;
    /**
     * Total plans over all groups, summed on each bind and compared against 24 by the add buttons.
     */
    private int planNum;
    private PlanItemListener planItem;
    //即将展示的小plan
    private Map<Integer, List<SubPlan.SubPlanData>> mapSub = new HashMap<>();
    private String chanName;
    /**
     * One time window per group in the same order as groups, so startEnd.get(position) describes
     * the row at that position.
     */
    private List<StartEndTime> startEnd;
    /**
     * Position of the row whose arrow was tapped last; the add and sub-plan handlers write
     * showControl at this index.
     */
    private int viewTag;

    private RxDialogSure commDialog;
    /**
     * While true, the next bind appends every group's time window to startEnd; that bind then sets
     * it to false.
     */
    private boolean isLoading = true;
    /**
     * Adapter position of the expanded row, or -1 when none is expanded; onBindViewHolder reads it
     * to show or hide each nested list.
     */
    private int currentItem = -1;

    /**
     * A null list becomes an empty one, so getItemCount and showControl never see null. isLoading
     * is not set here, so startEnd stays empty until notifyChanged runs.
     */
    public void addList(List<GroupInfo> groups) {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        this.groups = groups;
        this.showControl = new boolean[this.groups.size()];
        viewTag = 0;
        startEnd = new ArrayList<>();

    }

    public void setSubPlan(SubPlan subPlans) {
        // After this call subPlans is never null, so the bind always compares its group index
        // against the row's group.
        this.subPlans = subPlans == null ? new SubPlan() : subPlans;
    }

    public void clearPlanNum() {
        planNum = 0;
    }

    public F4ProPlanAdapter(Context context, String chanName) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.chanName = chanName;
        startEnd = new ArrayList<>();

    }

    public void notifyChanged() {
        // Setting isLoading and clearing startEnd makes the next bind rebuild the windows from the
        // current groups, so no stale or doubled entries remain.
        isLoading = true;
        startEnd.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_plan, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final GroupInfo each = groups.get(position);
        viewHolder.tv_group_name.setText(each.getName());

        viewHolder.tv_time.setText(each.getStartTime() + "~" + each.getEndTime());

        // Each bind recomputes the total plan count over all groups. The limit checks below read
        // this total.
        this.planNum = 0;
        for (GroupInfo g : groups) {
            this.planNum += g.getPlanNum();
        }
        viewHolder.tv_item_plan.setText(each.getPlanNum() + " " + mContext.getString(R.string.plan));
        // A dose of zero or less is shown as "0 ml".
        viewHolder.tv_item_ml.setText((each.getAddAmount() > 0 ? each.getAddAmount() : 0) + " ml");
        // A window is built for every group on every bind, but only added to startEnd during the
        // first bind after a reset.
        for (int i = 0; i < groups.size(); i++) {
            StartEndTime item = new StartEndTime();
            item.setIndex(groups.get(i).getGroupIndex());
            item.setGroupIndex(groups.get(i).getGroupIndex());
            item.setStartTime(groups.get(i).getStartTime());
            item.setEndTime(groups.get(i).getEndTime());
            if (isLoading) {
                startEnd.add(item);
            }
        }
        isLoading = false;

        // Visibility comes from currentItem, not showControl, so recycled holders show the right
        // state after a rebind.
        if (currentItem == position) {
            viewHolder.lv_item_plan.setVisibility(View.VISIBLE);
            viewHolder.line_footer.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.iv_expand.setSelected(true);
        } else {
            viewHolder.lv_item_plan.setVisibility(View.GONE);
            viewHolder.line_footer.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.iv_expand.setSelected(false);
        }
        // Each clickable view carries its adapter position in its tag, which the click handlers
        // read back.
        viewHolder.iv_expand.setTag(position);
        viewHolder.lv_item_plan.setTag(position);
        viewHolder.line_a_plan.setTag(position);
        viewHolder.line_quick.setTag(position);

        // Tapping the open row sets currentItem to -1 (collapse); tapping another row makes it the
        // only open one.
        viewHolder.iv_expand.setOnClickListener(v -> {
            int tag = (int) v.getTag();
            if (tag == currentItem) {
                currentItem = -1;
                viewHolder.iv_expand.setSelected(false);
            } else {
                currentItem = tag;
                viewHolder.iv_expand.setSelected(true);
            }
            for (int i = 0; i < showControl.length; i++) {
                showControl[i] = false;
            }
            // RecyclerView rebinds on a later layout pass, and each bind recomputes the total.
            notifyDataSetChanged();
            clearPlanNum();
            viewTag = (int) v.getTag();
            if (showControl[viewTag]) {
                showControl[viewTag] = false;
                viewHolder.lv_item_plan.setVisibility(View.GONE);
                viewHolder.line_footer.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.VISIBLE);
                if (planItem != null) {
                    planItem.item(-1);
                }
            } else {
                //展开该item
                showControl[viewTag] = true;
                viewHolder.lv_item_plan.setVisibility(View.VISIBLE);
                viewHolder.line_footer.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.GONE);
                if (planItem != null && startEnd.size() > 0) {
                    // Passes the group index rather than the adapter position, e.g. the row at
                    // position 0 with group index 3 reports 3.
                    planItem.item(startEnd.get(position).getGroupIndex());
                }
            }
        });

        // subPlans holds the sub-plans of a single group, so only the row whose group index
        // matches gets a nested list.
        if (subPlans != null && subPlans.getGroupIndex() == startEnd.get(position).getGroupIndex()) {
            // The cached list is the same object that is sorted next, so the map entry also ends
            // up sorted by start time.
            mapSub.put(startEnd.get(position).getGroupIndex(), subPlans.getList());
            Collections.sort(subPlans.getList(), new Comparator<SubPlan.SubPlanData>() {
                @Override
                public int compare(SubPlan.SubPlanData o1, SubPlan.SubPlanData o2) {
                    return o1.getStartTime().compareTo(o2.getStartTime());
                }
            });
            CommonAdapter<SubPlan.SubPlanData> adapter = new CommonAdapter<SubPlan.SubPlanData>(mContext, subPlans.getList(), R.layout.item_plan_list) {
                @Override
                public void setData(com.sysato.aquarium2.ui.common.adapter.ViewHolder viewHolder, Object item) {
                    ImageView shadow = (ImageView) viewHolder.getView(R.id.iv_shadow);
                    SubPlan.SubPlanData data = (SubPlan.SubPlanData) item;
                    // Only the first sub-plan row shows the shadow image.
                    if (viewHolder.getPosition() == 0) {
                        shadow.setVisibility(View.VISIBLE);
                    } else {
                        shadow.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.setText(R.id.tv_time, data.getStartTime());
                    viewHolder.setText(R.id.tv_ml, AppUtils.keep2(data.getTitration()) + "ml");
                }
            };
            viewHolder.lv_item_plan.setAdapter(adapter);
            viewHolder.lv_item_plan.setSelection(position);
            viewHolder.lv_item_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Looks up the cached sub-plan list for this row's group; position1 indexes
                    // into that list, which is sorted like the nested adapter.
                    List<SubPlan.SubPlanData> list = null;
                    for (Map.Entry<Integer, List<SubPlan.SubPlanData>> e :
                            mapSub.entrySet()) {
                        if (startEnd.get(position).getGroupIndex() == e.getKey()) {
                            list = e.getValue();
                        }
                    }
                    if (list != null) {
                        mContext.startActivity(new Intent(mContext, AddSingleActivity.class).putExtra("startEnd", (Serializable)
                                startEnd.get(position)).putExtra("planIndex", list.get(position1).getSubIndex()).putExtra("planSub", (Serializable) list.get(position1))
                                .putExtra("name", chanName)
                        );
                        // Only the views are hidden here; currentItem keeps its value, so the next
                        // bind shows this row open again.
                        showControl[viewTag] = false;
                        viewHolder.lv_item_plan.setVisibility(View.GONE);
                        viewHolder.line_footer.setVisibility(View.GONE);
                        viewHolder.line.setVisibility(View.VISIBLE);
                    }
                }
            });
            viewHolder.lv_item_plan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                    mBuilder.setMessage(mContext.getResources().getString(R.string.delete) + "?");
                    mBuilder.setPositiveButton(mContext.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With no network the dialog closes without removing anything.
                            if (!SystemUtil.isNetworkConnected()) {
                                ToastUtil.show(mContext.getString(R.string.net_error));
                                return;
                            }
                            List<SubPlan.SubPlanData> list = null;
                            for (Map.Entry<Integer, List<SubPlan.SubPlanData>> e : mapSub.entrySet()) {
                                if (startEnd.get(position).getGroupIndex() == e.getKey()) {
                                    list = e.getValue();
                                }
                            }
                            if (list != null) {
                                if (planItem != null) {
                                    // Asks the listener to delete on the device side, then removes
                                    // the entry locally at once rather than waiting for
                                    // delSubSuccess.
                                    planItem.removeSub("", list.get(pos).getSubIndex());
                                }
                                list.remove(pos);
                                // notifyChanged rather than notifyDataSetChanged, so startEnd is
                                // rebuilt along with the rows.
                                notifyChanged();
                            }
                        }
                    }).create().show();
                    // Returning true consumes the long press, so the item click handler does not
                    // also fire.
                    return true;
                }

            });
        }


        viewHolder.line_a_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit the expanded row only toggles, and the limit dialog is shown.
                if (!planNum()) {
                    int tag = (int) v.getTag();
                    if (tag == currentItem) {
                        currentItem = -1;
                    } else {
                        currentItem = tag;
                    }
                }
                if (planNum() && startEnd.size() > 0) {
                    // This runs only while the total is below 24. Otherwise planNum()
                    // shows the limit dialog instead.
                    mContext.startActivity(new Intent(mContext, AddSingleActivity.class).putExtra("startEnd", (Serializable) startEnd.get(position)).putExtra("name", chanName).putExtra("groupIndex", startEnd.get(position).getGroupIndex()));
                }
                // The flag is set and the list hidden whether or not the screen was opened.
                showControl[viewTag] = true;
                viewHolder.lv_item_plan.setVisibility(View.GONE);
                viewHolder.line_footer.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.line_quick.setOnClickListener(v -> {
            // Compares with <= 24, while planNum() blocks from 24 upward, so at exactly 24 the row
            // still toggles.
            if (planNum <= 24) {
                int tag = (int) v.getTag();
                if (tag == currentItem) {
                    currentItem = -1;
                } else {
                    currentItem = tag;
                }
            }
            // If the group already has plans, short-circuit skips planNum(), so quick add opens
            // with no limit dialog even at 24 or more.
            if (each.getPlanNum() != 0 || planNum()) {
                if (startEnd.size() > 0) {
                    // The planNum extra counts plans in the other groups: a total of 20 with 6 in
                    // this group sends 14.
                    mContext.startActivity(new Intent(mContext, AddQuickActivity.class).putExtra("startEnd", startEnd.get(position))
                            .putExtra("channel_name", chanName)
                            .putExtra("planNum", planNum - each.getPlanNum()));
                }

            }
            showControl[viewTag] = false;
            viewHolder.lv_item_plan.setVisibility(View.GONE);
            viewHolder.line_footer.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public int getItemCount() {
        // With no groups set yet the list shows no rows.
        return groups == null ? 0 : groups.size();
    }

    /**
     * Holds the views of one group row so binds avoid repeated findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_group_name;
        private ImageView iv_expand;
        private TextView tv_time;
        private TextView tv_item_plan;
        private TextView tv_item_ml;
        private MyListView lv_item_plan;
        private View line;
        private LinearLayout line_footer;
        private LinearLayout line_quick;
        private LinearLayout line_a_plan;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            iv_expand = (ImageView) itemView.findViewById(R.id.iv_expand);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_item_plan = (TextView) itemView.findViewById(R.id.tv_item_plan);
            tv_item_ml = (TextView) itemView.findViewById(R.id.tv_item_ml);
            lv_item_plan = (MyListView) itemView.findViewById(R.id.lv_item_plan);
            line = itemView.findViewById(R.id.line);
            line_footer = (LinearLayout) itemView.findViewById(R.id.line_footer);
            line_quick = (LinearLayout) itemView.findViewById(R.id.line_quick);
            line_a_plan = (LinearLayout) itemView.findViewById(R.id.line_a_plan);
        }

    }


    // Shows a warning dialog and returns false once 24 plans are reached.
    private boolean planNum() {
        // The dialog is created on first use and reused; each call resets its title and text and
        // reattaches a sure listener that only dismisses it.
        if (planNum >= 24) {
            if (null == commDialog) {
                commDialog = new RxDialogSure(mContext);
            }
            commDialog.setTitle(mContext.getResources().getString(R.string.uable_a_plan));
            commDialog.setContent(mContext.getResources().getString(R.string.plans_is_24));
            commDialog.show();
            commDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commDialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Callbacks from the rows: item gets the group index of the opened row or -1, removeSub gets
     * an empty name and the sub-plan index, and removeSubCallback follows delSubSuccess.
     */
    public interface PlanItemListener {
        void item(int index);

        void removeSub(String name, int index);

        void removeSubCallback();
    }

    public void setPlanItem(PlanItemListener planItem) {
        this.planItem = planItem;
    }

    /**
     * With no listener set, neither the callback nor the success toast happens.
     */
    public void delSubSuccess() {
        if (planItem != null) {
            planItem.removeSubCallback();
            ToastUtil.show(mContext.getResources().getString(R.string.remove_success));
        }
    }

}
