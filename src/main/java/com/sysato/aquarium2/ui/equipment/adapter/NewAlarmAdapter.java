/*
 * Binds each NewAlarmBean into a list row for BaseQuickAdapter. The item's type picks the source
 * label, its color and outlined background, and which name fields fill the title and content
 * texts. A flag set through setDisplay hides or shows the content text. An unread mark appears
 * when isread is 0. The creation time string is split into a date part, shown as today, month-day
 * or the full date, and a time part. Clicks on the row container are reported through the
 * adapter's child-click listener.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.Date;
import java.util.List;

/**
 * The type New alarm adapter.
 */
public class NewAlarmAdapter extends BaseQuickAdapter<NewAlarmBean, BaseViewHolder> {

    private Context context;
    /**
     * When true, convert hides tv_alarm_content on each row it binds. Only setDisplay changes it,
     * so rows already on screen follow a new value only after the list is refreshed.
     */
    private boolean display;


    /**
     * Instantiates a new New alarm adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public NewAlarmAdapter(Context context, int resId, List<NewAlarmBean> data) {
        super(resId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAlarmBean item) {

        TextView tvSource = helper.getView(R.id.tv_source);
        // Types 0, 1 and 2 each set their own label, color and pair of name fields. Any other type
        // sets none of them, so a recycled row keeps the label and texts of the item it last
        // showed.
        if (item.getType() == 0) {
            tvSource.setText(context.getResources().getString(R.string.alarm_chan));
            tvSource.setTextColor(context.getResources().getColor(R.color.bg_85C83F));
            tvSource.setBackgroundResource(R.drawable.bg_corners4_stroke_85c83f);
            helper.setText(R.id.tv_alarm_content, item.getUnitNick());
            helper.setText(R.id.tv_alarm_title, item.getChanNick());
        } else if (item.getType() == 1) {
            tvSource.setText(context.getResources().getString(R.string.alarm_dev));
            tvSource.setTextColor(context.getResources().getColor(R.color.bg_FFA200));
            tvSource.setBackgroundResource(R.drawable.bg_corners4_stroke_ffa200);
            // Falls back to the unit name when the nickname is null or empty.
            if (TextUtils.isEmpty(item.getUnitNick())) {
                helper.setText(R.id.tv_alarm_title, item.getUnitName());
            } else {
                helper.setText(R.id.tv_alarm_title, item.getUnitNick());
            }
            helper.setText(R.id.tv_alarm_content, item.getChanNick());
        } else if (item.getType() == 2) {
            tvSource.setText(context.getResources().getString(R.string.alarm_auto));
            tvSource.setTextColor(context.getResources().getColor(R.color.bg_C01C94));
            tvSource.setBackgroundResource(R.drawable.bg_corners4_stroke_c01c94);
            helper.setText(R.id.tv_alarm_title, item.getUnitName());
            helper.setText(R.id.tv_alarm_content, item.getCtrNick());
        }
        if (display) {
            helper.setGone(R.id.tv_alarm_content, true);
        } else {
            helper.setGone(R.id.tv_alarm_content, false);
        }
        TextView tvAlarm = helper.getView(R.id.tv_alarm);
        // Unread items (isread 0) show the marker. INVISIBLE rather than GONE keeps the marker's
        // space, so the row layout is the same for read and unread items.
        if (item.getIsread() == 0) {

            tvAlarm.setVisibility(View.VISIBLE);
        } else {

            tvAlarm.setVisibility(View.INVISIBLE);
        }
        // createTime must hold a date and a time separated by a space, since time[1] is read
        // below. The date part must be hyphen-separated year, month and day for the split further
        // down.
        String[] time = item.getCreateTime().split(" ");
        // The date part is compared as text with today's date from AppUtils, so both must use the
        // same format for the today label to appear.
        if (time[0].equals(AppUtils.getDate(new Date()))) {
            helper.setText(R.id.tv_alarm_date, context.getResources().getString(R.string.alarm_today));
        } else {
            helper.setText(R.id.tv_alarm_date, time[0]);
            String[] date = time[0].split("-");
            // When the year part equals the current year formatted as yyyy, only the second and
            // third hyphen-separated parts are shown, joined by a hyphen. Otherwise the full date
            // part stays.
            if(AppUtils.getCurrentTime("yyyy").equals(date[0])){
                helper.setText(R.id.tv_alarm_date, date[1]+"-"+date[2]);
            }else {
                helper.setText(R.id.tv_alarm_date, time[0]);
            }

        }
        // The time part is shown exactly as it appears after the space.
        helper.setText(R.id.tv_alarm_time, time[1]);
        helper.addOnClickListener(R.id.line_item);
    }

    public void setDisplay(boolean isDisplay) {
        this.display = isDisplay;
    }

}
