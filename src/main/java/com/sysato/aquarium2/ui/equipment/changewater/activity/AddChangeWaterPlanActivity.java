/*
 * Edits one timed plan entry and returns it to the calling activity as a result. The entry holds
 * an hour-minute start time plus either a drain run time in seconds or, when the type extra is 1,
 * a liquid amount in millilitres. Values arrive as intent extras, are changed through a time
 * picker and a numeric input dialog, and go back as extras with RESULT_OK when saved. The delete
 * button instead returns is_delete with the plan id and index. When the isadd extra is true, the
 * delete button is hidden and a saved result carries isadd instead of id and index.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.app.Activity;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The type Add change water plan activity.
 */
public class AddChangeWaterPlanActivity extends SimpleActivity {

	@BindView(R.id.btn_add)
	TextView saveTxt;
	@BindView(R.id.start_time_layout)
	LinearLayout starttimeLayout;
	@BindView(R.id.start_time_txt)
	TextView starttimeTxt;
	@BindView(R.id.drain_work_time_layout)
	LinearLayout draintimeLayout;
	@BindView(R.id.drain_work_time_txt)
	TextView draintimeTxt;
	@BindView(R.id.drain_work_name)
	TextView drainmaeTxt;
	@BindView(R.id.delete_plan)
	TextView deletePlanBtn;

	/**
	 * HH:mm gives a 24-hour start time such as 07:30, which later code splits on the colon.
	 */
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Start time as hour:minute text. It stays null or empty until set, and saving is refused in
	 * that state.
	 */
	String starttime;
	int worktime;
	/**
	 * Liquid amount as text; only the type 1 path sets it.
	 */
	String fluid;
	boolean isAdd;
	int index;
	int id;
	int type;

	@Override
	protected int getLayout() {
		return R.layout.view_add_change_water_plan_activity;
	}

	@Override
	protected void initEventAndData() {
		Intent intent = getIntent();
		isAdd = intent.getBooleanExtra("isadd", false);
		id = intent.getIntExtra("id", 0);
		index = intent.getIntExtra("index", 0);
		fluid = intent.getStringExtra("add_liquid");
		starttime = intent.getStringExtra("startTime");
		worktime = intent.getIntExtra("work_time", 0);
		type = intent.getIntExtra("type", 0);
		Logger.i("worktime:" + worktime);
		saveTxt.setText(getString(R.string.save));
		saveTxt.setVisibility(View.VISIBLE);
		// A start time extra marks an existing plan: the stored value is shown and the title
		// depends on type. Without it the value text stays empty, which the save check relies on
		// to demand a value.
		if (!TextUtils.isEmpty(starttime)) {
			starttimeTxt.setText(starttime);
			if (type == 1) {
				drainmaeTxt.setText(getString(R.string.add_liquid_));
				draintimeTxt.setText(fluid + "ml");
				initMainToolBar(getString(R.string.plan_detail));
			} else {
				draintimeTxt.setText(worktime + "s");
				initMainToolBar(getString(R.string.edit_plan));
			}
		} else {
			if (type == 1) {
				drainmaeTxt.setText(getString(R.string.add_liquid_));
				initMainToolBar(getString(R.string.add_plan));
			} else {
				initMainToolBar(getString(R.string.add_change_water_plan));
			}
		}

		if(isAdd){
			deletePlanBtn.setVisibility(View.GONE);
		}
	}

    /**
     * On click.
     *
     * @param view the view
     */
    @OnClick({R.id.start_time_layout, R.id.delete_plan, R.id.btn_add, R.id.drain_work_time_layout})
	public void Click(View view) {
		switch (view.getId()) {
			case R.id.delete_plan:
				Intent intent1 = new Intent();
				intent1.putExtra("is_delete", true);
				intent1.putExtra("id", id);
				intent1.putExtra("index", index);
				setResult(Activity.RESULT_OK, intent1);
				finish();
				break;
			case R.id.start_time_layout:
				// The calendar starts at the current moment. If a start time already exists, its
				// hour and minute replace the current ones, so the picker opens on the stored
				// value.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				// Only the hour and minute wheels are enabled (the fourth and fifth flags). The
				// wheels wrap around, and tapping outside the picker does not close it.
				TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View view) {//选中事件回调
						// The picked date is formatted, split on the colon and rejoined, giving
						// the same HH:mm text, for example 07:30.
						String time = simpleDateFormat.format(date);
						String hour = time.split(":")[0];
						String minute = time.split(":")[1];
						starttime = hour + ":" + minute;
						starttimeTxt.setText(starttime);
					}
				})
						.setType(new boolean[]{false, false, false, true, true, false})
						.setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure))
						.setContentTextSize(18).setTitleSize(20).setTitleText("")

						.setSubCalSize(17)
						.setOutSideCancelable(false).isCyclic(true).setSubmitColor(Color.parseColor("#00aeff"))

						.setCancelColor(Color.parseColor("#00aeff")).setTextColorCenter(Color.parseColor("#333333"))
						.setTitleBgColor(0xFFFFFFFF).setLabel("", "", "", "", "", "").isCenterLabel(false).isDialog(false).build();
				if (starttime != null) {
					if (starttime.contains(":")) {
						cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), Integer.parseInt(starttime.split(":")[0]), Integer.parseInt(starttime.split(":")[1]), 0);
						pvTime.setDate(cal);
					}
				}
				pvTime.show();
				break;
			case R.id.drain_work_time_layout:
				final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 2, 0);
				if (type == 1) {
					rxDialogEditSureCancel.setTitle(getString(R.string.add_liquid_));
				} else {
					rxDialogEditSureCancel.setTitle(getString(R.string.drain_work_time_s));
				}
				rxDialogEditSureCancel.setTxtNumLimt(5);
				rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rxDialogEditSureCancel.dismiss();
					}
				});
				rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
					@Override
					public void onClick(View v) {
						// Zero is rejected for both types. For type 1 the value must also lie
						// between 0.5 and 65535, and since it is a whole number, 1 is the smallest
						// accepted. Example: 70000 with type 1 shows the range toast and leaves
						// the dialog open.
						String trim = rxDialogEditSureCancel.getEditText().getText().toString().trim();
						if (TextUtils.isEmpty(trim)) {
							ToastUtil.show(getString(R.string.input_content_is_null));
						} else {
							if (Long.parseLong(trim) == 0) {
								ToastUtil.show(getString(R.string.value_is_zero));
								return;
							}
							if (type == 1&&(Long.parseLong(trim) < 0.5 || Long.parseLong(trim) > 65535)) {
								ToastUtil.show(getString(R.string.value_is_between_05_65535));
								return;
							}
							// Type 1 stores the amount in fluid and shows it with ml; other types
							// store seconds in worktime and show them with s. The dialog closes
							// only after a value passes these checks.
							if (type == 1) {
								fluid = "" + Integer.parseInt(trim);
								draintimeTxt.setText(fluid + "ml");
							} else {
								worktime = Integer.parseInt(trim);
								draintimeTxt.setText(worktime + "s");
							}
							rxDialogEditSureCancel.dismiss();
						}
					}
				});
				rxDialogEditSureCancel.show();
				break;
			case R.id.btn_add:
				// Saving needs a start time and non-empty value text. The value check reads the
				// shown text, so a plan opened with a start time passes even if its value was
				// never edited.
				if (TextUtils.isEmpty(starttime)) {
					ToastUtil.show(getString(R.string.start_time_is_null));
					return;
				}
				if (TextUtils.isEmpty(draintimeTxt.getText().toString())) {
					if (type == 1) {
						ToastUtil.show(getString(R.string.add_liquid_is_null));
					} else {
						ToastUtil.show(getString(R.string.drain_work_is_null));
					}
					return;
				}
				// worktime and fluid are both put in the result whatever the type.
				Intent intent = new Intent();
				intent.putExtra("startTime", starttime);
				intent.putExtra("work_time", worktime);
				intent.putExtra("fluid", fluid);
				// New plans are marked isadd; edited plans carry the id and index they arrived
				// with.
				if (isAdd) {
					intent.putExtra("isadd", true);
				} else {
					intent.putExtra("id", id);
					intent.putExtra("index", index);
				}
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}
	}
}
