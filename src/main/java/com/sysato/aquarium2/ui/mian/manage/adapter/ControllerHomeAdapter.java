/*
 * Lists monitors with online or offline styling, a role badge, and the monitor ID shown without
 * its first character. A second list, set by refreshData, is read only to decide whether an online
 * monitor shows the help text. The delete icon opens a ControllerDelDialog: its rename action
 * starts ModifyControllerNameActivity, and its remove action opens a confirmation dialog whose
 * sure button passes the full monitor ID to OnUnBIndListener. Both dialogs are created on first
 * use and shared by all rows, and their content and listeners are rewritten on every tap.
 */
package com.sysato.aquarium2.ui.mian.manage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.manage.ControllerListBean;
import com.sysato.aquarium2.rxtools.dialogs.ControllerDelDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.manage.activity.ModifyControllerNameActivity;

import java.util.List;

public class ControllerHomeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MonitorInfoBean> beans;
    /**
     * Created on the first delete tap and reused. The ID, name and listeners it holds belong to
     * the row tapped most recently.
     */
    private ControllerDelDialog delDialog;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Read only by the help-text lookup in getView.
     */
    private List<ControllerListBean> datas;

    public ControllerHomeAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps the row list without redrawing, so notifyDataSetChanged must follow.
     */
    public void addData(List<MonitorInfoBean> list){
        this.beans = list;
    }

    /**
     * Help labels change only after the list is redrawn, since this just stores the reference.
     */
    public void refreshData(List<ControllerListBean> list){
        this.datas = list;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_controller_home, null);

            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.iv_staff = (ImageView) convertView.findViewById(R.id.iv_staff);
            holder.tv_contrl_name = (TextView) convertView.findViewById(R.id.tv_contrl_name);
            holder.tv_online = (TextView) convertView.findViewById(R.id.tv_online);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_help = (TextView) convertView.findViewById(R.id.tv_help);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MonitorInfoBean bean = beans.get(position);
        // Reset on every bind so a recycled row cannot keep the help label of an earlier monitor.
        // Only online monitors can turn it back on.
        holder.tv_help.setVisibility(View.GONE);
        if(bean.isOnLine()){
            if(datas != null){
                // Linear scan that stops at the first match. IDs are compared exactly against the
                // full monitor ID, including the first character that the row label drops.
                for (ControllerListBean bean1 : datas){
                    if(bean1.getId().equals(bean.getMoitorId())){
                        holder.tv_help.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            holder.iv_pic.setBackgroundResource(R.drawable.home_pic_controller_online);
            holder.tv_contrl_name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_online.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
            holder.tv_online.setBackgroundResource(R.drawable.bg_corners4_solid_b5e8ff);
            holder.tv_online.setText(mContext.getString(R.string.online));
            holder.tv_no.setTextColor(mContext.getResources().getColor(R.color.upgrade_gray));

        }else{
            holder.iv_pic.setBackgroundResource(R.drawable.home_pic_controller_offline);
            holder.tv_contrl_name.setTextColor(mContext.getResources().getColor(R.color.right_txt));
            holder.tv_online.setTextColor(mContext.getResources().getColor(R.color.right_txt));
            holder.tv_online.setBackgroundResource(R.drawable.bg_corners4_solid_f2);
            holder.tv_online.setText(mContext.getString(R.string.offline));
            holder.tv_no.setTextColor(mContext.getResources().getColor(R.color.right_txt));
        }
        // "access" and "maint" show their badge and any other role hides it. A null role throws.
        if(bean.getRole().equals("access")){
            holder.iv_staff.setVisibility(View.VISIBLE);
            holder.iv_staff.setBackgroundResource(R.mipmap.icon_visitor);
        }else if(bean.getRole().equals("maint")){
            holder.iv_staff.setVisibility(View.VISIBLE);
            holder.iv_staff.setBackgroundResource(R.mipmap.icon_maintainer);
        }else{
            holder.iv_staff.setVisibility(View.GONE);
        }
        holder.tv_contrl_name.setText(bean.getName());
        // Drops the first character for display, so "X1234" shows as "1234". An empty ID throws.
        holder.tv_no.setText(bean.getMoitorId().substring(1));

        holder.iv_del.setOnClickListener(v -> {
            if(delDialog == null){
                delDialog = new ControllerDelDialog(mContext);
            }
            // The dialog shows the trimmed ID, but the rename intent and unbind callback below
            // receive the full ID.
            delDialog.setCtrID(bean.getMoitorId().substring(1));
            delDialog.setNickName(bean.getName());
            delDialog.setOnResetNameListener(v1 -> {
                Intent intent = new Intent(mContext,ModifyControllerNameActivity.class);
                // The full monitor ID travels under the extra key "name".
                intent.putExtra("name",bean.getMoitorId());
                mContext.startActivity(intent);
                delDialog.dismiss();
            });
            delDialog.setOnRemoveListener(v1 -> {
                if(rxDialogSureCancel == null){
                    rxDialogSureCancel = new RxDialogSureCancel(mContext);
                }
                rxDialogSureCancel.setTitle(mContext.getString(R.string.unbind_monitor_title));
                // Roles other than access and maint fall back to the generic unbind message.
                if(bean.getRole().equals("access")){
                    rxDialogSureCancel.setContent(mContext.getString(R.string.visitor_content));
                }else if(bean.getRole().equals("maint")){
                    rxDialogSureCancel.setContent(mContext.getString(R.string.maintenance_content));
                }else {
                    rxDialogSureCancel.setContent(mContext.getString(R.string.unbind_monitor_content));
                }
                rxDialogSureCancel.setSureColor(mContext.getResources().getColor(R.color.bg_F04844));
                rxDialogSureCancel.setSure(mContext.getString(R.string.contrl_relieve));
                // Both buttons get new listeners each time the dialog opens, replacing those from
                // any earlier row, so confirming acts on the monitor chosen last.
                rxDialogSureCancel.getCancelView().setOnClickListener(v2 -> {
                    rxDialogSureCancel.dismiss();
                });
                rxDialogSureCancel.getSureView().setOnClickListener(v2 -> {
                    // With no listener registered, confirming only closes the dialog and nothing
                    // is unbound.
                    if(unBIndListener != null){
                        unBIndListener.unBind(bean.getMoitorId());
                    }
                    rxDialogSureCancel.dismiss();
                });
                rxDialogSureCancel.show();
                // The delete dialog closes as the confirmation opens, so only one of the two shows
                // at a time.
                delDialog.dismiss();
            });
            delDialog.show();
        });

        return convertView;
    }


    static class ViewHolder {
        ImageView iv_pic;
        ImageView iv_del;
        ImageView iv_staff;
        TextView tv_contrl_name;
        TextView tv_online;
        TextView tv_no;
        TextView tv_help;
    }

    /**
     * Receives the full monitor ID when an unbind is confirmed.
     */
    private OnUnBIndListener unBIndListener;

    public void setOnUnBIndListener(OnUnBIndListener listener){
        this.unBIndListener = listener;
    }

    //解除绑定
    public interface OnUnBIndListener{
        void unBind(String id);
    }
}
