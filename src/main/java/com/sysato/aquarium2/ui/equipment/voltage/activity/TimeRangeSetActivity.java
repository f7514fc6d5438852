/*
 * Lets the user pick a start and an end time of day, in hours and minutes, and sends them back to
 * the calling screen as a result. initEventAndData reads the extras "is_edit", "startTime",
 * "end_time" and "position". In edit mode it trims any seconds from the two times and shows them.
 * Click opens a wheel picker for either time, writing the chosen value into that time's text view.
 * On save it checks that both times are set and that start is before end, then returns all four
 * values under the same keys and finishes.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeRangeSetActivity extends SimpleActivity {

    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.start_time_txt)
    TextView startTimeTxt;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.btn_add)
    TextView btnSave;


    /**
     * Chooses between the edit and add toolbar titles, and is echoed back in the result.
     */
    boolean isEdit;

    String str_start;
    String str_end;
    int pos;

    /**
     * 24-hour, zero-padded pattern shared by both pickers, so 8:05 PM formats as "20:05".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");


    @Override
    protected int getLayout() {
        return R.layout.view_time_range_activity;
    }


    @Override
    protected void initEventAndData() {
        // Defaults to true, so a caller that omits "is_edit" gets the edit screen and its
        // prefilled times.
        isEdit = getIntent().getBooleanExtra("is_edit", true);
        str_start = getIntent().getStringExtra("startTime");
        str_end = getIntent().getStringExtra("end_time");
        // Defaults to 0 when absent and is returned unchanged, so the caller can tell which entry
        // the result belongs to.
        pos = getIntent().getIntExtra("position", 0);

        btnSave.setText(getString(R.string.save));
        btnSave.setVisibility(View.VISIBLE);
        if(isEdit){
            initMainToolBar(getString(R.string.edit_time));
            // A null or empty start time skips trimming and is shown as it arrived.
            if (!TextUtils.isEmpty(str_start)) {
                if(str_start.contains(":")){
                    // Keeps only the first two colon-separated fields, so "08:30:00" becomes
                    // "08:30"; a value that is already "08:30" passes through unchanged.
                    str_start = str_start.split(":")[0] + ":"+str_start.split(":")[1];
                }
            }
            if (!TextUtils.isEmpty(str_end)){
                if(str_end.contains(":")){
                    str_end = str_end.split(":")[0] + ":"+str_end.split(":")[1];
                }
            }
            startTimeTxt.setText(str_start);
            endTimeTxt.setText(str_end);
        }else{
            // In add mode both text views stay blank, so Save does nothing until the user has
            // picked both times.
            initMainToolBar(getString(R.string.add_time));
        }
    }

    @OnClick({R.id.start_time_layout,R.id.end_time_layout,R.id.btn_add})
    public void Click(View view){
        switch (view.getId()){
            case R.id.start_time_layout:
                // The setType flags turn on only the hour and minute wheels. The listener formats
                // the chosen Date as HH:mm, and splitting and rejoining it yields the same text.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String date_str = simpleDateFormat.format(date);

                        String h = date_str.split(":")[0];
                        String m = date_str.split(":")[1];

                        startTimeTxt.setText(h+":"+m);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.sure))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setSubCalSize(17)//确定和取消文字大小
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .setTitleBgColor(0xFFFFFFFF)
                        .setLabel("","",""
                                ,getString(R.string.hour), getString(R.string.minute),getString(R.string.second))//设置空""可以隐藏
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            // Same picker setup as for the start time, but the chosen value goes to the end time
            // text view.
            case R.id.end_time_layout:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String date_str = simpleDateFormat.format(date);

                        String h = date_str.split(":")[0];
                        String m = date_str.split(":")[1];

                        endTimeTxt.setText(h+":"+m);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.sure))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setSubCalSize(17)//确定和取消文字大小
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .setTitleBgColor(0xFFFFFFFF)
                        .setLabel("","",""
                                ,getString(R.string.hour), getString(R.string.minute),getString(R.string.second))//设置空""可以隐藏
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            case R.id.btn_add:
                // A blank start or end time makes Save return silently, with no message to the
                // user.
                if(TextUtils.isEmpty(startTimeTxt.getText())){
                    return;
                }
                if(TextUtils.isEmpty(endTimeTxt.getText())){
                    return;
                }
                // Converts "HH:mm" to minutes since midnight, so "08:30" gives 8*60+30 = 510,
                // which makes the two times comparable as plain integers.
                int start = Integer.parseInt(startTimeTxt.getText().toString().split(":")[0])*60 + Integer.parseInt(startTimeTxt.getText().toString().split(":")[1]);
                int end = Integer.parseInt(endTimeTxt.getText().toString().split(":")[0])*60 + Integer.parseInt(endTimeTxt.getText().toString().split(":")[1]);
                // Equal times are rejected, and so is any range that crosses midnight: 22:00 to
                // 02:00 gives 1320 >= 120.
                if(start>=end){
                    ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                    return;
                }
                // The result keys match the ones read at start, so the caller reads the result the
                // same way it built the request.
                Intent intent = new Intent();
                intent.putExtra("is_edit",isEdit);
                // The times are stored as the CharSequence returned by getText, not as an explicit
                // String.
                intent.putExtra("startTime",startTimeTxt.getText());
                intent.putExtra("end_time",endTimeTxt.getText());
                intent.putExtra("position",pos);
                setResult(RESULT_OK,intent);
                finish();
                break;


        }
    }
}
