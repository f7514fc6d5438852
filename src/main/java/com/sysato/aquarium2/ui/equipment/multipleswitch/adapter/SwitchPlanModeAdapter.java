/*
 * Binds one scheduled plan of a multi-switch channel into a list row: its start and end time and,
 * outside mode 3, a label for the days it repeats on. The repeat field c is turned into a string
 * by AppUtils.changeBase and normalised to eight characters. That string is matched against fixed
 * patterns for every day, run once, weekend and work days, and any other pattern is spelled out
 * day by day. The mode passed to the constructor or setMode decides the layout of rows bound after
 * it is set.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MutiSwitchPlanInfoModel;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class SwitchPlanModeAdapter extends BaseQuickAdapter<MutiSwitchPlanInfoModel.DetailBean.PlansBean, BaseViewHolder> {
    /**
     * Read on every bind. setMode only stores the value, so rows already on screen keep their look
     * until they are bound again.
     */
    int workmode;
    public SwitchPlanModeAdapter(int layoutResId, List<MutiSwitchPlanInfoModel.DetailBean.PlansBean> data, int workmode) {
        super(layoutResId, data);
        this.workmode = workmode;
    }

    public void setMode(int mode) {
        workmode = mode;
    }

    /**
     * Runs for each plan row, including rebinding a recycled row. Both branches therefore set
     * plan_mode's visibility and the image.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MutiSwitchPlanInfoModel.DetailBean.PlansBean plansBean) {

        int c = plansBean.getC();
        plansBean.getId();
        plansBean.getS();
        plansBean.getE();

        String cyroBi = AppUtils.changeBase(c);

        baseViewHolder.setText(R.id.time_range, plansBean.getS() + "~" + plansBean.getE());
        // Mode 3 hides plan_mode with setVisible, which keeps its space in the layout, and shows
        // only the time range with the plan_time image.
        if (workmode == 3){
            baseViewHolder.setVisible(R.id.plan_mode, false);
            baseViewHolder.setImageResource(R.id.plan_img,R.mipmap.plan_time);
        }else {
            baseViewHolder.setVisible(R.id.plan_mode, true);
            baseViewHolder.setImageResource(R.id.plan_img,R.mipmap.quick_plan_time);
            // Leading zeros pad a short string, and a long one keeps only its last eight
            // characters. For example, "101" becomes "00000101", and "1100000001" becomes
            // "00000001".
            int cbLength = 8;
            // 补足或截取为 8 位
            int addBi = cbLength - cyroBi.length();
            if (cyroBi.length() < cbLength) {
                for (int i = 0; i < addBi; i++) {
                    cyroBi = "0" + cyroBi;
                }
            } else if (cyroBi.length() > cbLength) {
                cyroBi = cyroBi.substring(cyroBi.length() - cbLength, cyroBi.length());
            }


            // Only the every-day pattern keeps the quick_plan_time image. Every other pattern
            // switches to plan_time.
            if (cyroBi.equals("01111111")){
                baseViewHolder.setImageResource(R.id.plan_img,R.mipmap.quick_plan_time);
                baseViewHolder.setText(R.id.plan_mode, MyApplication.getInstance().getString(R.string.every_day));
            }else {
                baseViewHolder.setImageResource(R.id.plan_img,R.mipmap.plan_time);
                if (cyroBi.equals("10000000")){
                    baseViewHolder.setText(R.id.plan_mode, MyApplication.getInstance().getString(R.string.run_once));
                }else if (cyroBi.equals("01000001")){
                    baseViewHolder.setText(R.id.plan_mode, MyApplication.getInstance().getString(R.string.weekend));
                }else if (cyroBi.equals("00111110")){
                    baseViewHolder.setText(R.id.plan_mode, MyApplication.getInstance().getString(R.string.work_day));
                }else {
                    String cyclePeriodToReboot = "";
                    int[] dateEveryDay = new int[cbLength];
                    // Reverses the string into the array: character i lands at index 7 - i, so
                    // index 0 holds the last character. Each character must be a digit for
                    // Integer.parseInt.
                    for (int i = 0; i < cbLength; i++) {
                        dateEveryDay[cbLength - i - 1] = Integer.parseInt(""
                                + cyroBi.charAt(i));
                    }


                    // Indices 0 to 6 map, in order, to week_seven, one, two, three, four, five and
                    // six. Index 7, the first character, is not read here. For example, "00000110"
                    // sets indices 1 and 2 and builds "one、two、" from those strings.
                    if (dateEveryDay[0] == 1) {
                        cyclePeriodToReboot += MyApplication.getInstance().getString(R.string.week_seven)+"、";
                    }
                    if (dateEveryDay[1] == 1) {
                        cyclePeriodToReboot+= MyApplication.getInstance().getString(R.string.one)+"、";
                    }
                    if (dateEveryDay[2] == 1) {

                        cyclePeriodToReboot+= MyApplication.getInstance().getString(R.string.two)+"、";
                    }
                    if (dateEveryDay[3] == 1) {
                        cyclePeriodToReboot+= MyApplication.getInstance().getString(R.string.three)+"、";
                    }
                    if (dateEveryDay[4] == 1) {

                        cyclePeriodToReboot+= MyApplication.getInstance().getString(R.string.four)+"、";
                    }
                    if (dateEveryDay[5] == 1) {

                        cyclePeriodToReboot+= MyApplication.getInstance().getString(R.string.five)+"、";
                    }
                    if (dateEveryDay[6] == 1) {

                        cyclePeriodToReboot += MyApplication.getInstance().getString(R.string.six)+"、";

                    }
                    // Every appended day ends with "、", so the first branch runs only when no day
                    // bit is set, and it shows an empty label. Otherwise the trailing "、" is cut
                    // and the week prefix is added, giving week plus "one、two" for the example
                    // above.
                    if (cyclePeriodToReboot.equals("")||!cyclePeriodToReboot.contains("、")) {
                        baseViewHolder.setText(R.id.plan_mode, cyclePeriodToReboot);
                    }else {
                        baseViewHolder.setText(R.id.plan_mode, MyApplication.getInstance().getString(R.string.week)+cyclePeriodToReboot.substring(0,cyclePeriodToReboot.length()-1));
                    }

                }
            }
        }


    }
}
