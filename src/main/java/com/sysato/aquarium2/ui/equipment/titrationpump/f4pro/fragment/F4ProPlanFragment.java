/*
 * Shows the F4 Pro channel plans as a list, with one row per F4ProInfo the presenter holds. On
 * each start the fragment asks the presenter for the channel list of the device named in its
 * arguments. refreshView then rebuilds the adapter from mPresenter.getData(). Each row shows the
 * daily volume, the days of solution left, the schedule text, a fill icon and an on/off switch.
 * Pressing the switch restyles the row, updates the F4ProInfo and the shared boxs list, and sends
 * remoteSwitch. A row tap opens F4ProPlanActivity only if boxs records that row's switch as on.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.f4pro.F4ProPlanHomeContract;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanHomePresenter;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class F4ProPlanFragment extends BaseFragment<F4ProPlanHomePresenter> implements
    F4ProPlanHomeContract.View, AdapterView.OnItemClickListener {
  @BindView(R.id.lv_f4pro_plan)
  ListView lv_f4pro_plan;
  @BindView(R.id.tv_title)
  TextView tv_title;


  /**
   * Holds the rows bound by the current adapter; onItemClick indexes it with the same list
   * position.
   */
  private List<F4ProInfo> f4Pros;
  /**
   * Device name taken from the arguments, used for the presenter request and passed on to the plan
   * editor.
   */
  private String name;
  /**
   * Switch state per list position, filled while rows bind; onItemClick reads it to decide whether
   * a tap navigates.
   */
  private List<Boolean> boxs;

  /**
   * Get a new instance of the fragment
   */
  public static F4ProPlanFragment newInstance() {
    return new F4ProPlanFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_f4_pro_plan_home;
  }

  @Override
  protected void initEventAndData() {
    tv_title.setText(getString(R.string.plan));
    lv_f4pro_plan.setOnItemClickListener(this);
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Because of the "" default, a missing "name" key still reaches the request; only missing
    // arguments would stop it.
    if ((name = getArguments().getString("name", "")) != null) {

      mPresenter.remoteChannelList(name,null);//获取到plan列表
    }
  }

  /**
   * Shared by all rows and their switch listeners rather than kept per row. It is written only
   * when getDayTotal() > 0, so a row without a daily total uses the value left by the last such
   * bind.
   */
  private int remainDay;
  @Override
  public void refreshView() {
    // A fresh list for each new adapter, so switch states from an earlier list are not carried
    // over.
    boxs = new ArrayList<>();
    f4Pros = mPresenter.getData();
    // With null data the previous adapter, if any, stays in place.
    if (f4Pros != null) {
      lv_f4pro_plan.setAdapter(new CommonAdapter<F4ProInfo>(mContext, f4Pros,
          R.layout.item_f4pro_plan) {

        @Override
        public void setData(final ViewHolder viewHolder, Object item) {
          final F4ProInfo info = (F4ProInfo) item;
          viewHolder.setText(R.id.tv_device_name, info.getNick());
          final CheckBox cbOn = (CheckBox) viewHolder.getView(R.id.cb_on);
          final TextView tvMl = (TextView) viewHolder.getView(R.id.tv_f4_ml);
          tvMl.setText(AppUtils.keep2((float) info.getDayTotal()) + "ml");

          final TextView tvNoPlan = (TextView) viewHolder.getView(R.id.tv_no_plan);
          final LinearLayout linePlan = (LinearLayout) viewHolder.getView(R.id.line_plan);
          // A zero daily total hides the plan details and shows the no-plan text instead.
          if (info.getDayTotal() != 0) {
            tvNoPlan.setVisibility(View.GONE);
            linePlan.setVisibility(View.VISIBLE);
          } else {
            tvNoPlan.setVisibility(View.VISIBLE);
            linePlan.setVisibility(View.GONE);
          }

          final ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv_icon);
          final TextView tvEvery = (TextView) viewHolder.getView(R.id.tv_every);
          final TextView tvDays = (TextView) viewHolder.getView(R.id.tv_f4_days);

          if (info.getDayTotal() > 0) {
            // Days of solution left, cut to a whole number: 100 ml left at 30 ml a day gives 3
            // days.
            remainDay = (int) (info.getSolutionRemain() / info.getDayTotal());
            tvDays.setText(remainDay + " " + getString(R.string._days));
          }
          // Manual switch 1 styles the row as running. Two or fewer days left turns the day count
          // orange.
          if (info.getManualSwitch() == 1) {
            cbOn.setChecked(true);
            tvMl.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
            ivIcon.setBackgroundResource(R.mipmap.plan_run);
            if (remainDay > 2) {
              tvDays.setTextColor(mContext.getResources().getColor(R.color.body_txt));
            } else {
              tvDays.setTextColor(mContext.getResources().getColor(R.color.bg_FFA200));
            }
            tvEvery.setTextColor(mContext.getResources().getColor(R.color.black));
          } else {
            cbOn.setChecked(false);
            tvMl.setTextColor(mContext.getResources().getColor(R.color.right_txt));
            ivIcon.setBackgroundResource(R.mipmap.icon_time_off);
            tvDays.setTextColor(mContext.getResources().getColor(R.color.right_txt));
            tvEvery.setTextColor(mContext.getResources().getColor(R.color.right_txt));
          }
          // Pads the list with false so that set() at this position cannot go out of range;
          // position 3 with size 1 adds three entries.
          while (boxs.size() <= viewHolder.getPosition()) {
            boxs.add(false);
          }
          boxs.set(viewHolder.getPosition(), cbOn.isChecked());

          //week
          if (info.getDdWeek() == 254) {
            String str = "";
            String[] arr_week = mContext.getResources().getStringArray(R.array.week);
            char[] arr = (info.getWeek().substring(info.getWeek().length() - 1) + info.getWeek()
                .substring(0, info.getWeek().length() - 1)).toCharArray();
            // 循环取出Char数集arr
            for (int i = 0; i < arr.length; i++) {
              if ((String.valueOf(arr[i])).equals("1")) {
                str += arr_week[i] + "、";
              }
            }
            // Drops the trailing separator; no set flags gives an empty text.
            tvEvery.setText(str.isEmpty() ? str : str.substring(0, str.length() - 1));
          } else {
            String day = "";
            // A value above 1 takes the plural day label.
            if (info.getDdWeek() > 1) {
              day = " " + getString(R.string._days);
            } else {
              day = " " + getString(R.string.day);
            }

            // An interval of one day runs every day, so the row always reports execution today.
            // Languages containing "zh" get a fixed Chinese suffix, and other languages use
            // R.string.execute_today.
            if (info.getDdWeek() == 1) {
              if (AppUtils.getCurrentLanguage().contains("zh")) {
                tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day + " " +
                    "今天执行所有计划");
              } else if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day +
                    "  今天執行所有計劃");
              } else {
                tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day + "  "
                    + getString(R.string.execute_today));
              }
            } else {//此处需要计算下，再次基础上+
              // The time difference from the start time is parsed as an integer, so
              // AppUtils.timeDifference must return digits only.
              String timezone = AppUtils.timeDifference(info.getStartTime());
              if (info.getDdWeek() > 0) {
                // Position within the cycle: a difference of 10 with an interval of 3 leaves 1, so
                // the row reads 3 − 1 = 2 days until the next run; a remainder of 0 means today.
                int remains = Integer.parseInt(timezone) % info.getDdWeek();
                if (remains == 0) {
                  if (AppUtils.getCurrentLanguage().contains("zh")) {
                    tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day + "   " +
                        "今天执行所有计划");
                  } else if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day +
                        "   今天執行所有計劃");
                  } else {
                    tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day + "   " +
                        getString(R.string.execute_today));
                  }
                } else {
                  // Chinese text puts the count before the day unit and drops the leading space of
                  // day.
                  if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                    tvEvery.setText(""
                        + getText(R.string.every)
                        + info.getDdWeek()
                        + day.substring(1)
                        + " "
                        + (info.getDdWeek() - remains)
                        + getString(R.string._days)
                        + getString(R.string.execute_after));
                  } else {
                    tvEvery.setText(getText(R.string.every) + " " + info.getDdWeek() + day + "   "
                        + getString(R.string.execute_after) + " " + (info.getDdWeek() - remains)
                        + " " + getString(R.string._days));
                  }
                }
              } else {
                // Intervals of 0 or less, other than 254, end here with fixed text, and this
                // branch also avoids a modulo by zero.
                tvEvery.setText("Every 0 days Execute today");
              }
            }

          }
          final ImageView ivWave = (ImageView) viewHolder.getView(R.id.iv_wave);
          // The fill icon changes only when some solution remains. A percentage of 100 or more
          // matches no band and leaves the icon as it was.
          if (info.getSolutionRemain() > 0) {
            // remaining solution as a percentage of the total
            double p = info.getSolutionRemain() / info.getSolutionTotal() * 100;
            if ((p >= 0) && (p < 20)) {
              ivWave.setBackgroundResource(R.mipmap.icon_0_20);
            } else if ((p >= 20) && (p < 50)) {
              ivWave.setBackgroundResource(R.mipmap.icon_20_50);
            } else if ((p >= 50) && (p < 80)) {
              ivWave.setBackgroundResource(R.mipmap.icon_50_80);
            } else if ((p >= 80) && (p < 100)) {
              ivWave.setBackgroundResource(R.mipmap.icon_80_100);
            }
          }
          // A new listener is attached on every bind. The isPressed check ignores setChecked calls
          // made from code, such as the ones above on a reused row view, so only a real tap sends
          // remoteSwitch.
          cbOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
              return;
            }

            // While AppUtils.isAccess() is true, the tap is undone and nothing is changed or sent.
            if (AppUtils.isAccess()) {
              cbOn.setChecked(!isChecked);
              return;
            }

            if (isChecked) {
              tvMl.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
              ivIcon.setBackgroundResource(R.mipmap.plan_run);
              if (remainDay > 2) {
                tvDays.setTextColor(mContext.getResources().getColor(R.color.body_txt));
              } else {
                tvDays.setTextColor(mContext.getResources().getColor(R.color.bg_FFA200));
              }
              tvEvery.setTextColor(mContext.getResources().getColor(R.color.black));
              info.setManualSwitch(1);
            } else {
              tvMl.setTextColor(mContext.getResources().getColor(R.color.right_txt));
              ivIcon.setBackgroundResource(R.mipmap.icon_time_off);
              tvDays.setTextColor(mContext.getResources().getColor(R.color.right_txt));
              tvEvery.setTextColor(mContext.getResources().getColor(R.color.right_txt));
              info.setManualSwitch(0);
            }
            // Keeps boxs in step with the new state, so the next row tap follows it.
            boxs.set(viewHolder.getPosition(), cbOn.isChecked());
            // Sends the channel name with the new switch value, 1 for on and 0 for off.
            mPresenter.remoteSwitch(info.getName(), info.getManualSwitch());
          });
        }
      });
    }
  }

  @Override
  public void showCircleProgress(int type, int timeout) {
    // Shows the progress dialog and schedules it to close after the given timeout.
    this.showProgressDialog(mActivity, type);
    dismissDelayDialog(timeout);
  }

  @Override
  public void dismissProgress() {
    dismissProgressDialog();
  }

  @Override
  public void showMsg(String msg) {
    ToastUtil.show(msg);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only rows whose switch is on open the editor. The F4ProInfo travels as the "model" extra,
    // which needs it to be Serializable or Parcelable, and the device name travels as "name".
    if (boxs != null && boxs.get(position)) {
      Intent intent1 = new Intent(getActivity(), F4ProPlanActivity.class);
      F4ProInfo f4ProInfo = f4Pros.get(position);
      intent1.putExtra("model", f4ProInfo);
      intent1.putExtra("name", name);
      startActivity(intent1);
    }
  }
}
