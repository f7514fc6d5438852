/*
 * Renders the smart-scene list, where each IntelligentHomeModel is a manual scene (type 1) or, for
 * any other type, an automatic one, with icons chosen from its condition and action data. addList
 * stores the list and counts the manual scenes into manual, and getView compares that count with
 * each position to place the separator line. getView binds recycled rows through a ViewHolder. It
 * also attaches handlers that send switch toggles, manual runs, deletions and row taps to the
 * OnItemRemoveListener given to setRemoveListener. A delete confirmed in the long-press dialog
 * edits the list in place, reruns addList and refreshes the rows.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class IntelligentHomeAdapter extends BaseAdapter {
    /**
     * Receives the user actions from the rows; each call is skipped while it is null.
     */
    OnItemRemoveListener removeListener;
    /**
     * Created on the first long press and reused after that; its title and click handler are
     * replaced on each long press so they refer to the row just pressed.
     */
    ChoosePickerDialog pickerDialog;

    // Set by addList when the list holds manual / auto scenes
    private boolean manualFlag, autoFlag;
    /**
     * Held by reference: a confirmed delete removes the item from this same list object, so the
     * caller's list shrinks too.
     */
    List<IntelligentHomeModel> list;
    private Activity mContext;
    private LayoutInflater mInflate;
    // Position of the last manual scene, where the separator line is drawn
    private int manual = -1;

    /**
     * When false, a switch toggle is undone on screen right after it is reported, so the checkbox
     * keeps its old state until the rows are bound again; when true, the new state stays visible.
     */
    private boolean isLater;

    public IntelligentHomeAdapter(Activity context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
    }

    /**
     * Counts type-1 models into manual starting from -1, so manual ends at the manual count minus
     * one: three manual scenes give 2, and none leaves -1 so no separator shows. That index is the
     * last manual row only when every manual scene comes before the others. A null list leaves the
     * counters and flags unchanged and makes getCount return 0.
     */
    public void addList(List<IntelligentHomeModel> list) {
        if (list != null) {
            manual = -1;
            manualFlag = false;
            autoFlag = false;
            for (IntelligentHomeModel model : list) {
                if (model.getType() == 1) {
                    ++manual;
                    manualFlag = true;
                } else {
                    autoFlag = true;
                }
            }
        }
        this.list = list;
    }

    public List<IntelligentHomeModel> getList() {
        return list;
    }

    public void setLater(boolean later) {
        isLater = later;
    }

    @Override
    public int getCount() {
        // A null list, whether addList was never called or was called with null, counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        final IntelligentHomeModel model = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent and only when no recycled view is offered;
            // otherwise the holder kept in the tag is reused, so any view property not set below
            // keeps the value from the row that last used this view.
            view = mInflate.inflate(R.layout.item_intelligent_home, null);
            holder.tv_mode = (TextView) view.findViewById(R.id.tv_mode);
            holder.tv_action_name = (TextView) view.findViewById(R.id.tv_action_name);
            holder.line_long = (LinearLayout) view.findViewById(R.id.line_long);
            holder.iv1 = (ImageView) view.findViewById(R.id.iv1);
            holder.iv2 = (ImageView) view.findViewById(R.id.iv2);
            holder.iv3 = (ImageView) view.findViewById(R.id.iv3);
            holder.iv4 = (ImageView) view.findViewById(R.id.iv4);
            holder.iv5 = (ImageView) view.findViewById(R.id.iv5);
            holder.cb_switch = (CheckBox) view.findViewById(R.id.cb_switch);
            holder.iv_do = (ImageView) view.findViewById(R.id.iv_do);
            holder.view_line = view.findViewById(R.id.view_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Manual scenes show the run button instead of the switch; the iv2 visibility set in
        // either branch is overridden further down by the condition icon's isList flag.
        if (model.getType() == 1) {
            holder.tv_mode.setText(mContext.getResources().getString(R.string.intell_manual));
            holder.iv_do.setVisibility(View.VISIBLE);
            holder.cb_switch.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            if (model.getActIcon().getIsList() == 1) {
                holder.iv5.setVisibility(View.VISIBLE);
            } else {
                holder.iv5.setVisibility(View.GONE);
            }
            // The first row of each type, by position, shows the section title.
            if (position == 0 || list.get(position - 1).getType() != 1) {
                holder.tv_mode.setVisibility(View.VISIBLE);
            } else {
                holder.tv_mode.setVisibility(View.GONE);
            }
        } else {
            holder.tv_mode.setText(mContext.getResources().getString(R.string.intell_auto));
            holder.iv_do.setVisibility(View.GONE);
            holder.cb_switch.setVisibility(View.VISIBLE);
            holder.iv2.setVisibility(View.VISIBLE);
            if (model.getActIcon().getIsList() == 1) {
                holder.iv5.setVisibility(View.VISIBLE);
            } else {
                holder.iv5.setVisibility(View.GONE);
            }
            // An automatic row starts the automatic section when it is first or follows a manual
            // row; for the order manual, manual, auto, auto only position 2 shows the title.
            if (position == 0 || list.get(position - 1).getType() == 1) {
                holder.tv_mode.setVisibility(View.VISIBLE);
            } else {
                holder.tv_mode.setVisibility(View.GONE);
            }
            // This runs while the listener from this view's previous binding is still attached, so
            // that old listener fires for the previous model; its isPressed check stops it from
            // reporting anything.
            holder.cb_switch.setChecked(model.getSwitchState() != 0);
        }

        // With two manual scenes listed first, manual is 1, so only the row at position 1 shows
        // the separator.
        if (manual == position) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.GONE);
        }
        if (model.getCondMode() == 1) {
            holder.iv2.setBackgroundResource(R.mipmap.icon_all);
        } else {
            holder.iv2.setBackgroundResource(R.mipmap.icon_any_one);
        }
        // This has the final say on iv2 visibility for both row types.
        if (model.getCondIcon().getIsList() == 1) {
            holder.iv2.setVisibility(View.VISIBLE);
        } else {
            holder.iv2.setVisibility(View.GONE);
        }
        holder.tv_action_name.setText(model.getName());

        // Condition type 1 picks a sensor icon by stype. An stype with no case, or a ctype other
        // than 1, 2 or 3, sets no icon, so iv1 keeps the background the recycled view already had.
        if (model.getCondIcon().getCtype() == 1) {
            switch (model.getCondIcon().getStype()) {
                case 1:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_level);
                    break;
                case 2:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_ph);
                    break;
                case 3:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_orp);
                    break;
                case 4:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_salinity);
                    break;
                case 5:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_temp);
                    break;
                case 6:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_ec);
                    break;
                case 8:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_humidity);
                    break;
                case 9:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_illumination);
                    break;
                case 14:
                    holder.iv1.setBackgroundResource(R.mipmap.icon_kh);
                    break;
            }
        } else if (model.getCondIcon().getCtype() == 2) {
            holder.iv1.setBackgroundResource(R.mipmap.icon_manual);
        } else if (model.getCondIcon().getCtype() == 3) {
            holder.iv1.setBackgroundResource(R.mipmap.icon_timing);
        }

        if (model.getActIcon().getAtype() == ActionModel.DELAY.type) {
            holder.iv4.setBackgroundResource(R.mipmap.icon_delay);
        } else if (model.getActIcon().getAtype() == ActionModel.SOCKET.type) {
            holder.iv4.setBackgroundResource(R.mipmap.icon_rainforest);
        } else if (model.getActIcon().getAtype() == ActionModel.PUMP.type) {
            // The action name is split on dots. Exactly three parts selects x4_dosing. With four
            // or more parts, the fourth part picks the icon, so "a.b.c.7" gives f4_pro. Any other
            // value leaves iv4 unchanged.
            if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("1")) {
                holder.iv4.setBackgroundResource(R.mipmap.x4_plus);
            } else if (model.getActIcon().getName().split("\\.").length == 3) {
                holder.iv4.setBackgroundResource(R.mipmap.x4_dosing);
            } else if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("2")) {
                holder.iv4.setBackgroundResource(R.mipmap.f4_dosing);
            } else if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("7")) {
                holder.iv4.setBackgroundResource(R.mipmap.f4_pro);
            } else if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("8")) {
                holder.iv4.setBackgroundResource(R.mipmap.x1_icon);
            } else if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("9")) {
                holder.iv4.setBackgroundResource(R.mipmap.x1_pro2);
            } else if (model.getActIcon().getName().split("\\.").length > 3 && model.getActIcon().getName().split("\\.")[3].equals("10")) {
                holder.iv4.setBackgroundResource(R.mipmap.pic_add_device_x4_pro);
            }
        } else if (model.getActIcon().getAtype() == ActionModel.MANUAL_SCENE.type) {
            holder.iv4.setBackgroundResource(R.mipmap.icon_robot);
        }

        // The listener is replaced on each bind so the lambda refers to this row's model.
        holder.cb_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes not made by touch, such as the setChecked calls made during binding
            // or from inside this listener.
            if (!buttonView.isPressed()) {
                return;
            }
            // When AppUtils.isAccess() is true, the toggle is undone and nothing is reported.
            if (AppUtils.isAccess()) {
                buttonView.setChecked(!isChecked);
                return;
            }
            // Even when the box is reverted here, the value reported below is still the one the
            // user chose.
            if (!isLater) {
                buttonView.setChecked(!isChecked);
            }
            if (removeListener != null) {
                removeListener.isSwitch(model.getId(), isChecked ? 1 : 0);
            }
        });

        holder.iv_do.setOnClickListener(v -> {
            if (removeListener != null) {
                // Sends 1 when the scene's switchState is 0 and 0 otherwise.
                removeListener.manualExecute(model.getId(), model.getSwitchState() == 0 ? 1 : 0);
            }
        });

        holder.line_long.setOnLongClickListener(v -> {
            if (pickerDialog == null) {
                // The dialog offers a single delete entry drawn with its own color resource.
                pickerDialog = new ChoosePickerDialog(mContext, true, new String[]{MyApplication.getInstance().getResources().getString(R.string.delete)},
                        new int[]{MyApplication.getInstance().getResources().getColor(R.color.bg_F04844)});
            }
            pickerDialog.setTitle(String.format("\"%s\"", model.getName()));
            pickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                @Override
                public void sure(int index) {
                    if (AppUtils.isAccess()) {
                        return;
                    }
                    if (removeListener != null) {
                        removeListener.remove(model.getId());
                    }
                    // position is the value captured when this row was bound. addList then
                    // recounts manual so the separator moves, and notifyDataSetChanged rebinds the
                    // visible rows with their new positions.
                    list.remove(position);
                    IntelligentHomeAdapter.this.addList(list);
                    IntelligentHomeAdapter.this.notifyDataSetChanged();
                    pickerDialog.dismiss();
                }

                @Override
                public void cancel() {
                    pickerDialog.dismiss();
                }
            });
            pickerDialog.show();
            return true;
        });

        // A short tap on the same row passes the whole model to scene, while a long press opens
        // the delete dialog.
        holder.line_long.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.scene(model);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views in the view's tag so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        TextView tv_mode;
        TextView tv_action_name;
        CheckBox cb_switch;
        ImageView iv_do;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        ImageView iv4;
        ImageView iv5;
        LinearLayout line_long;
        View view_line;
    }

    public void setRemoveListener(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Each callback is fired from a row's click, long-press or switch handler, and remove is
     * called before the adapter drops the row from its own list.
     */
    public interface OnItemRemoveListener {
        void remove(int id);

        void isSwitch(int id, int isOpen);

        void manualExecute(int id, int state);

        void scene(IntelligentHomeModel model);
    }
}
