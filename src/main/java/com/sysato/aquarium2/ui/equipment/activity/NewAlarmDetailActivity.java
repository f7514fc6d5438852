/*
 * Shows the details of one alarm, passed as the serializable intent extra "model".
 * initEventAndData reads that bean and styles the source badge by its type. It then formats the
 * creation time and fills the title, value, limit and location rows according to type, unit type
 * and channel type. Last, initData turns the alarm type into a description. name, parmKey and
 * unitType are set during that pass and later read by OnClick, which opens
 * AssociatedIntelligenceActivity with them.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.Date;

/*
  类描述：新的警报详情类
 */
public class NewAlarmDetailActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_aisle)
    TextView tv_aisle;//通道
    @BindView(R.id.tv_device)
    TextView tv_device;//设备
    @BindView(R.id.tv_detail_content)
    TextView tv_detail_content;
    @BindView(R.id.line_alarm1)
    LinearLayout line_alarm1;
    @BindView(R.id.tv_title_value1)
    TextView tv_title_value1;
    @BindView(R.id.line_alarm2)
    LinearLayout line_alarm2;
    @BindView(R.id.tv_title_value2)
    TextView tv_title_value2;
    /**
     * Sent as the "name" extra; it holds the unit name, except for a channel alarm with unit type
     * 5, where it holds the channel name.
     */
    private String name;
    /**
     * Sent as the "type" extra; it is 1 only for a channel alarm with unit type 5 and otherwise
     * stays 0.
     */
    private int parmKey;
    /**
     * Sent as the "unit_type" extra; it is copied from the bean only in that same case and
     * otherwise stays 0.
     */
    private int unitType;
    /**
     * Read by initData, so it must be set before initData runs.
     */
    private int alarmType;//报警内容类型
    @Override
    protected int getLayout() {
        return R.layout.activity_new_alarm_detail;
    }

    @Override
    protected void initEventAndData() {
        // If the extra is absent or null, nothing is filled in, the layout's own texts remain, and
        // OnClick sends a null name.
        NewAlarmBean model = (NewAlarmBean) getIntent().getSerializableExtra("model");//传递过来的数据
        if (model != null) {
            // Types 0, 1 and 2 each pick a text, a color and an outline for the source badge; any
            // other type leaves the badge as laid out.
            if (model.getType() == 0) {
                tv_source.setText(getString(R.string.alarm_chan));
                tv_source.setTextColor(getResources().getColor(R.color.bg_85C83F));
                tv_source.setBackgroundResource(R.drawable.bg_corners4_stroke_85c83f);

            } else if (model.getType() == 1) {
                tv_source.setText(getString(R.string.alarm_dev));
                tv_source.setTextColor(getResources().getColor(R.color.bg_FFA200));
                tv_source.setBackgroundResource(R.drawable.bg_corners4_stroke_ffa200);
            } else if (model.getType() == 2) {
                tv_source.setText(getString(R.string.alarm_auto_secen2));
                tv_source.setTextColor(getResources().getColor(R.color.bg_C01C94));
                tv_source.setBackgroundResource(R.drawable.bg_corners4_stroke_c01c94);
            }
            this.alarmType = model.getAlarmType();

            // createTime must not be null; it is expected as a date and a time separated by a
            // space, with the date written as year-month-day.
            String createTime = model.getCreateTime();
            String[] self = createTime.split(" ");
            // Without a time part, both the date row and the time row keep their layout text. For
            // example, "yyyy-MM-dd HH:mm:ss" in the current year but not today shows "MM-dd" and
            // "HH:mm:ss".
            if (self.length > 1) {//判断时间是否为今天
                // The whole date string is compared with AppUtils.getDate for now, so both must
                // use the same format for the today label to appear.
                if (self[0].equals(AppUtils.getDate(new Date()))) {
                    tv_date.setText(getString(R.string.alarm_today));
                } else {
                    // The date needs at least three dash-separated parts, or date[2] throws. A
                    // year equal to getCurrentTime("yyyy") shows only month and day; other years
                    // show the full date.
                    String[] date = self[0].split("-");
                    if (AppUtils.getCurrentTime("yyyy").equals(date[0])) {
                        tv_date.setText(date[1] + "-" + date[2]);
                    } else {
                        tv_date.setText(self[0]);
                    }
                }
                tv_time.setText(self[1]);
            }
            name = model.getUnitName();
            // Device alarms always show the offline text in orange and hide both limit rows. Unit
            // type 0 shows the unit nickname plus the serial row. Any other unit type shows the
            // channel nickname and hides the serial row.
            if (model.getType() == 1) {//设备
                if (model.getUnitType() == 0) {
                    line_alarm1.setVisibility(View.GONE);
                    line_alarm2.setVisibility(View.GONE);
                    tv_title.setText(getString(R.string.alarm_dev_detail));
                    tv_alert.setText(model.getUnitNick());
                    tv_value.setTextColor(getResources().getColor(R.color.bg_FFA200));
                    tv_value.setText(getString(R.string.offline));
                    tv_aisle.setText(getString(R.string.alarm_auto_serial) + model.getUnitName());
                    tv_device.setText(getString(R.string.alarm_auto_contrl) + model.getCtrNick());
                } else {
                    tv_title.setText(getString(R.string.alarm_dev_detail));
                    line_alarm1.setVisibility(View.GONE);
                    line_alarm2.setVisibility(View.GONE);
                    // isEmpty covers both a null and an empty nickname, and in either case falls
                    // back to the unit name.
                    if (TextUtils.isEmpty(model.getChanNick())) {
                        tv_alert.setText(model.getUnitName());
                    } else {
                        tv_alert.setText(model.getChanNick());
                    }
                    tv_value.setTextColor(getResources().getColor(R.color.bg_FFA200));
                    tv_value.setText(getString(R.string.offline));
                    tv_aisle.setVisibility(View.GONE);
                    tv_device.setText(getString(R.string.alarm_auto_contrl) + model.getCtrNick());
                }

            } else if (model.getType() == 0) {//通道
                // Only unit type 5 shows measured values and sets the link fields for OnClick.
                // Other unit types get the offline layout, with the scene prefix on the device
                // row.
                if (model.getUnitType() == 5) {
                    parmKey = 1;
                    name = model.getChanName();
                    unitType = model.getUnitType();
                    // Channel type 1 shows a fixed alert text instead of numbers and hides both
                    // limit rows.
                    if (model.getChanType() == 1) {
                        line_alarm1.setVisibility(View.GONE);
                        line_alarm2.setVisibility(View.GONE);
                        tv_alert.setText(model.getChanNick());
                        tv_value.setText(getString(R.string.intell_alert));
                        tv_title.setText(getString(R.string.alarm_chan_detail));
                    } else {
                        tv_title.setText(getString(R.string.alarm_chan_detail));
                        tv_alert.setText(model.getChanNick());
                        // suffix stays empty for channel type 2 and for any type without a branch,
                        // so those values appear without a unit.
                        String suffix = "";
                        if (model.getChanType() == 2) {
                        } else if (model.getChanType() == 3) {
                            suffix = "mV";
                        } else if (model.getChanType() == 4) {
                            // The app-wide salinity setting picks the unit: 0 gives ppt and any
                            // other value gives SG. The temperature setting works the same way for
                            // ℃ and ℉.
                            if (MyApplication.getInstance().getSal() == 0) {
                                suffix = "ppt";
                            } else {
                                suffix = "SG";
                            }
                        } else if (model.getChanType() == 5) {
                            if (MyApplication.getInstance().getTemp() == 0) {
                                suffix = "℃";
                            } else {
                                suffix = "℉";
                            }
                        } else if (model.getChanType() == 6) {
                            suffix = "μs/cm";
                        } else if (model.getChanType() == 8) {
                            suffix = "%";
                        }
                        // getDescription() must not be null on this path. Salinity and temperature
                        // readings are converted to the chosen unit before formatting. Live, high
                        // and low all pass through the same conversion, so the three rows share
                        // one unit. Other channel types are formatted as stored.
                        if (model.getChanType() == 4) {
                            double live = AppUtils.salConversion(MyApplication.getInstance().getSal(), model.getDescription().getLive());
                            tv_value.setText(AppUtils.getSensorValue(live, model.getChanType()) + suffix);
                            double high = AppUtils.salConversion(MyApplication.getInstance().getSal(), model.getDescription().getHigh());
                            // tv_title_value1 shows the high limit and tv_title_value2 the low
                            // limit, each with the same suffix as the live value.
                            tv_title_value1.setText(AppUtils.getSensorValue(high, model.getChanType()) + suffix);
                            double low = AppUtils.salConversion(MyApplication.getInstance().getSal(), model.getDescription().getLow());
                            tv_title_value2.setText(AppUtils.getSensorValue(low, model.getChanType()) + suffix);

                        } else if (model.getChanType() == 5) {
                            double live = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), model.getDescription().getLive());
                            tv_value.setText(AppUtils.getSensorValue(live, model.getChanType()) + suffix);
                            double high = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), model.getDescription().getHigh());
                            tv_title_value1.setText(AppUtils.getSensorValue(high, model.getChanType()) + suffix);
                            double low = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), model.getDescription().getLow());
                            tv_title_value2.setText(AppUtils.getSensorValue(low, model.getChanType()) + suffix);
                        } else {
                            tv_value.setText(AppUtils.getSensorValue(model.getDescription().getLive(), model.getChanType()) + suffix);
                            tv_title_value1.setText(AppUtils.getSensorValue(model.getDescription().getHigh(), model.getChanType()) + suffix);
                            tv_title_value2.setText(AppUtils.getSensorValue(model.getDescription().getLow(), model.getChanType()) + suffix);
                        }
                    }
                    // These two rows are filled both for channel type 1 and for the numeric
                    // channel types.
                    tv_aisle.setText(getString(R.string.alarm_auto_device) + model.getUnitNick());
                    tv_device.setText(getString(R.string.alarm_auto_contrl) + model.getCtrNick());
                } else {
                    tv_title.setText(getString(R.string.alarm_dev_detail));
                    line_alarm1.setVisibility(View.GONE);
                    line_alarm2.setVisibility(View.GONE);
                    tv_alert.setText(model.getChanNick());
                    tv_value.setTextColor(getResources().getColor(R.color.bg_FFA200));
                    tv_value.setText(getString(R.string.offline));
                    tv_aisle.setVisibility(View.GONE);
                    tv_device.setText(getString(R.string.alarm_auto_secen) + model.getCtrNick());
                }
            }
            // Runs last, after alarmType has been copied from the bean; with a null model it never
            // runs and the description keeps its layout text.
            initData();
        }
    }

    /**
     * Only line_alarm3 is bound to this handler. For anything but a channel alarm with unit type
     * 5, the extras are the unit name, 0 and 0.
     */
    @OnClick({R.id.line_alarm3})
    public void OnClick(View view) {
        //联动关联详情
        if (view.getId() == R.id.line_alarm3) {
            startActivity(new Intent(this, AssociatedIntelligenceActivity.class)
                    .putExtra("name", name)
                    .putExtra("type", parmKey)
                    .putExtra("unit_type", unitType));
        }
    }

    /**
     * Maps alarmType to a description string. Codes 1 to 3, 500, 5001 to 5018 and 5022 to 5024
     * each have their own text. Any other value, including 0 and 5019 to 5021, leaves
     * tv_detail_content as laid out.
     */
    private void initData() {

        if (alarmType == 1) {
            tv_detail_content.setText(getString(R.string.chat_error));

        } else if (alarmType == 2) {
            tv_detail_content.setText(getString(R.string.alarmType_t));

        } else if (alarmType == 3) {
            tv_detail_content.setText(getString(R.string.alarmType_th));

        } else if (alarmType == 500) {
            tv_detail_content.setText(getString(R.string.upper_limit));

        } else if (alarmType == 5001) {
            tv_detail_content.setText(getString(R.string.alarmType_f));

        } else if (alarmType == 5002) {
            tv_detail_content.setText(getString(R.string.alarmType_s));

        } else if (alarmType == 5003) {
            tv_detail_content.setText(getString(R.string.alarmType_se));

        } else if (alarmType == 5004) {
            tv_detail_content.setText(getString(R.string.alarmType_e));

        } else if (alarmType == 5005) {
            tv_detail_content.setText(getString(R.string.alarmType_n));

        } else if (alarmType == 5006) {
            tv_detail_content.setText(getString(R.string.alarmType_te));

        } else if (alarmType == 5007) {
            tv_detail_content.setText(getString(R.string.alarmType_el));

        } else if (alarmType == 5008) {
            tv_detail_content.setText(getString(R.string.alarmType_tw));

        } else if (alarmType == 5009) {
            tv_detail_content.setText(getString(R.string.alarmType_thi));

        } else if (alarmType == 5010) {
            tv_detail_content.setText(getString(R.string.alarmType_fo));

        } else if (alarmType == 5011) {
            tv_detail_content.setText(getString(R.string.alarmType_fi));

        } else if (alarmType == 5012) {
            tv_detail_content.setText(getString(R.string.alarmType_si));

        } else if (alarmType == 5013) {
            tv_detail_content.setText(getString(R.string.alarmType_set));

        } else if (alarmType == 5014) {
            tv_detail_content.setText(getString(R.string.alarmType_et));

        } else if (alarmType == 5015) {
            tv_detail_content.setText(getString(R.string.alarmType_nt));

        } else if (alarmType == 5016) {
            tv_detail_content.setText(getString(R.string.alarmType_ty));

        } else if (alarmType == 5017) {
            tv_detail_content.setText(getString(R.string.alarmType_tno));

        } else if (alarmType == 5018) {
            tv_detail_content.setText(getString(R.string.alarmType_tnt));

        } else if (alarmType == 5022) {
            tv_detail_content.setText(getString(R.string.alarmType_tnth));

        } else if (alarmType == 5023) {
            tv_detail_content.setText(getString(R.string.alarmType_tntf));

        } else if (alarmType == 5024) {
            tv_detail_content.setText(getString(R.string.alarmType_tnfi));

        }
    }
}
