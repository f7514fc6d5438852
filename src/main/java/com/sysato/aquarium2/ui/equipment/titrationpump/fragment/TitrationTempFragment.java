/*
 * Runs the temperature screen of a titration pump. It shows the live reading, the low and high
 * alarm thresholds, an on/off switch for the sensor, a two-column history grid and a line chart
 * with twelve two-hour slots. initView asks the presenter for sensor data, and the presenter
 * answers through refreshView, refreshLive, refreshRecycler and setLineData. User edits go back
 * through setLimit and setSensorState. tempLow and tempHigh hold the thresholds in the display
 * unit: Fahrenheit when getTemp() is 1, Celsius otherwise. isVisible blocks chart redraws while
 * the page is hidden.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationTempContract;
import com.sysato.aquarium2.model.bean.HistorySensorBean;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationTempPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationTempAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TitrationTempFragment extends BaseFragment<TitrationTempPresenter> implements TitrationTempContract.View {
    @BindView(R.id.live_temperature)
    TextView liveTempTxt;
    @BindView(R.id.max_value)
    TextView maxValueTxt;
    @BindView(R.id.max_value_set)
    TextView maxValueSetTxt;
    @BindView(R.id.min_value)
    TextView minValueTxt;
    @BindView(R.id.min_value_set)
    TextView minValueSetTxt;
    @BindView(R.id.refresh_btn)
    TextView btnRefresh;
    @BindView(R.id.toggleBtn)
    ToggleButton toggleButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.temperature_linechart)
    LineChart lineChart;
    @BindView(R.id.not_show_temp_txt)
    TextView notshowTempTxt;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.current_date)
    TextView currentDate;

    /**
     * Created again on every initView call, so it is null until the first call; refreshRecycler
     * checks for that.
     */
    TitrationTempAdapter mAdapter;

    /**
     * The device name from the fragment arguments; it is the key for every presenter call, and its
     * dot-separated parts decide isF4.
     */
    String mName ;

    /**
     * Thresholds in the display unit, rounded to one decimal; each dialog checks new input against
     * the opposite bound.
     */
    double tempLow;
    double tempHigh;
    /**
     * Slot labels for setData; each holds an even hour plus the first digit of the minutes, so
     * "14:0" matches time parts 14:00 through 14:09.
     */
    String[] normalNum = {"00:0", "02:0","04:0","06:0","08:0","10:0","12:0",
            "14:0","16:0","18:0","20:0","22:0"};
    /**
     * One-decimal formatter; its output is parsed back with Double.parseDouble, so its separator
     * is fixed in initEventAndData.
     */
    DecimalFormat   df   = new DecimalFormat("0.0");

    XAxis xAxis;
    YAxis leftAxis;
    /**
     * True only when the last setData call found history records; it decides whether the reading
     * line is coloured or transparent.
     */
    boolean showlineflag = false;
    /**
     * Set from setUserVisibleHint; setLimitLine and setLineData return early while it is false.
     */
    boolean isVisible;
    boolean isF4;
    /**
     * Lets onCheckedChanged tell user toggles apart from the setChecked calls in refreshView, so
     * only user toggles reach setSensorState.
     */
    boolean isToggleBtn = false;

    @Override
    public void showCircleProgress(int size, int delayMills) {
        showProgressDialog(getActivity(),size);
        this.dismissDelayDialog(delayMills);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String string) {
        ToastUtil.show(string);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_titration_temp_fragment;
    }

    @Override
    protected void initEventAndData() {
        // Forces '.' as the decimal separator whatever the device locale is; otherwise a comma
        // would make the later Double.parseDouble of df output fail.
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
        unusualSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(unusualSymbols);


        // Expects a "name" argument split on a literal dot; for example "a.b.c.2" gives four
        // parts, and temp[3] equal to "2" sets isF4.
        mName = getArguments().getString("name");
        String[] temp = mName.split("\\.");
        if(temp.length > 3) {
            if (temp[3].equals("2")) {
                isF4 = true;
            }
        }

        initView();
    }







    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isVisible = true;
            if (isF4) {
                // In isF4 mode the whole temperature panel is replaced by a notice and no data is
                // requested.
                linearLayout.setVisibility(View.GONE);
                notshowTempTxt.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                notshowTempTxt.setVisibility(View.GONE);
                // Reset before rebuilding so that a page with no records draws a transparent line.
                showlineflag = false;
                initView();
            }
        }
        else {
            isVisible = false;
        }
    }

    @OnClick({R.id.max_value_set, R.id.min_value_set, R.id.refresh_btn})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.max_value_set:
                final RxDialogEditSureCancel maxDialog = new RxDialogEditSureCancel(mContext,3,0);
                maxDialog.setTitle(getString(R.string.set_max_value));
                maxDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        maxDialog.dismiss();
                    }
                });
                maxDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str = maxDialog.getEditText().getText().toString().trim();
                        // Rejects empty input and a lone "." before either reaches
                        // Double.parseDouble.
                        if (TextUtils.isEmpty(str) || str.equals(".")) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        } else if (Double.parseDouble(str) <= tempLow) {
                            ToastUtil.show(getString(R.string.max_is_must_large_then_min));
                            return;
                        } else {
                            // Only the upper bound is checked: 70 °C, or that value converted
                            // through tempConversion in Fahrenheit mode.
                            if (MyApplication.getInstance().getTemp() == 1) {
                                if (Double.parseDouble(str) > AppUtils.tempConversion(MyApplication.getInstance().getTemp(), 70)) {
                                    ToastUtil.show(String.format(getString(R.string.max_temp_isbetween_0_70), "32~" + AppUtils.tempConversion(MyApplication.getInstance().getTemp(), 70) + "℉"));
                                    return;
                                }
                            } else {
                                if (Double.parseDouble(str) > 70) {
                                    ToastUtil.show(String.format(getString(R.string.max_temp_isbetween_0_70), "0~70℃"));
                                    return;
                                }
                            }

                            // Rounds to one decimal by formatting and parsing back; for example
                            // 28.46 becomes "28.5" and then 28.5.
                            tempHigh = Double.parseDouble(df.format(Double.parseDouble(str)));
                            double maxCelsius = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), tempHigh);
                            if (MyApplication.getInstance().getTemp() == 1) {
                                maxValueTxt.setText(getString(R.string.high_temperature_threshold) + df.format(Double.parseDouble(str)) + "℉");

                                // The limit lines use the display unit, the same unit setData
                                // converts chart readings into.
                                setLimitLine((float) tempLow, (float) tempHigh);

                                // In Fahrenheit mode both thresholds go through AppUtils.celsius
                                // before being sent; in Celsius mode they are sent unchanged.
                                mPresenter.setLimit(mName, AppUtils.celsius(tempLow), AppUtils.celsius(tempHigh));
                            } else {
                                maxValueTxt.setText(getString(R.string.high_temperature_threshold) + df.format(Double.parseDouble(str)) + "℃");

                                setLimitLine((float) tempLow, (float) tempHigh);

                                mPresenter.setLimit(mName, tempLow, tempHigh);

                            }
                            // The dialog closes only on success, so the user can correct rejected
                            // input.
                            maxDialog.dismiss();

                        }
                    }
                });
                maxDialog.show();
                break;
            case R.id.min_value_set:
                final RxDialogEditSureCancel minDialog = new RxDialogEditSureCancel(mContext,3,0);
                minDialog.setTitle(getString(R.string.set_min_value));
                minDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        minDialog.dismiss();
                    }
                });
                minDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {

                        String str = minDialog.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(str) || str.equals(".")) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        } else if (Double.parseDouble(str) >= tempHigh) {
                            ToastUtil.show(getString(R.string.min_is_must_less_then_max));
                            return;
                        } else {
                            if (MyApplication.getInstance().getTemp() == 1) {
                                if (Double.parseDouble(str) > AppUtils.tempConversion(MyApplication.getInstance().getTemp(), 70)) {
                                    ToastUtil.show(String.format(getString(R.string.max_temp_isbetween_0_70), "32~" + AppUtils.tempConversion(MyApplication.getInstance().getTemp(), 70) + "℉"));
                                    return;
                                }
                            } else {
                                if (Double.parseDouble(str) > 70) {
                                    ToastUtil.show(String.format(getString(R.string.max_temp_isbetween_0_70), "0~70℃"));
                                    return;
                                }
                            }

                            // Rounded to one decimal the same way as tempHigh, then drawn and sent
                            // together with the unchanged maximum.
                            tempLow = Double.parseDouble(df.format(Double.parseDouble(str)));
                            if (MyApplication.getInstance().getTemp() == 1) {
                                    minValueTxt.setText(getString(R.string.low_temperature_threshold) + df.format(Double.parseDouble(str)) + "℉");

                                setLimitLine((float) tempLow, (float) tempHigh);

                                mPresenter.setLimit(mName, AppUtils.celsius(tempLow), AppUtils.celsius(tempHigh));
                            } else {
                                    minValueTxt.setText(getString(R.string.low_temperature_threshold) + df.format(Double.parseDouble(str)) + "℃");

                                setLimitLine((float) tempLow, (float) tempHigh);

                                mPresenter.setLimit(mName, tempLow, tempHigh);
                            }
                            minDialog.dismiss();

                        }
                    }
                });
                minDialog.show();
                break;
            case R.id.refresh_btn:
                // The live value comes back through refreshLive.
                mPresenter.searchLive(mName);
                break;
        }

    }


    /**
     * Sets the date label, wires the toggle, requests sensor data and builds the grid and chart.
     * It runs again on each visible page, replacing the listeners and the adapter.
     */
    private void initView() {
        currentDate.setText(getString(R.string.txt_now_date) + AppUtils.getCurrentTime("yyyy-MM-dd"));
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks user interaction with the toggle; refreshView clears the flag around its
                // own setChecked calls.
                isToggleBtn = true;
            }
        });
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //开关状态通过b的值进行判断
                if (b) {
                    if (isToggleBtn) {
                        mPresenter.setSensorState(mName, 1);
                    }
                } else {
                    if (isToggleBtn) {
                        mPresenter.setSensorState(mName, 0);
                    }
                }
            }
        });
        // The results arrive later through the view callbacks, not as a return value.
        mPresenter.searchSensor(mName, "", 0, 0);



        mAdapter = new TitrationTempAdapter(R.layout.view_titration_temp_fragment_adapter, new ArrayList<HistorySensorBean>());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);


        setLineChart();
    }

    /**
     * Sets up the axes once: the right axis is off, and the left axis draws black grid lines and
     * holds the limit lines. It then draws default limits of 15 and 35 and an initial 12-slot data
     * set.
     */
    private void setLineChart(){
        lineChart.setDrawGridBackground(false);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);

        lineChart.setHighlightPerDragEnabled(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        leftAxis = lineChart.getAxisLeft();

        xAxis = lineChart.getXAxis();

        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(Color.BLACK );


        xAxis.setTextSize(10f);    //x旁边的text的字大小
        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(Color.BLACK);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Skipped by setLimitLine while the page is not yet visible.
        setLimitLine(15, 35);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        setData(12, 50);

    }


    /**
     * Builds two series: a fixed series at 35 for x 0..count (13 points when count is 12), and the
     * readings matched to the twelve slot labels. Only count is used to size the series.
     */
    private void setData(int count, float range) {

        lineChart.clear();
        lineChart.setData(null);
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();   //高温线
        for (int i = 0; i <= count; i++) {
            float mult = 35;
            yVals1.add(new Entry(i, mult));
        }



        boolean isShowCurrentLine = true;
        if(mPresenter.getLineList() != null && mPresenter.getLineList().size() > 0) {


            // Each record whose HH:mm time contains slot label i adds a point at x=i, so several
            // records in one slot stack at the same x. For example, a time part "14:05:30" becomes
            // "14:05", which matches "14:0", slot 7.
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < mPresenter.getLineList().size(); j++) {
                    String temp = mPresenter.getLineList().get(j).getCreateTime().split(" ")[1];
                    temp = temp.substring(0, 5);
                    if (temp.contains(normalNum[i])) {
                        if (isShowCurrentLine) {
                            for (int m = 0; m <= i; m++) {
                            }
                            isShowCurrentLine = false;
                        }
                        // Readings are converted to the display unit so they line up with the
                        // limit lines.
                        yVals.add(new Entry(i, (float) AppUtils.tempConversion(MyApplication.getInstance().getTemp(),
                                mPresenter.getLineList().get(j).getLive())));
                    }
                }

            }


            // Pads with the last entry itself, count - size + 1 times; for example 5 entries with
            // count 12 get 8 copies, giving 13. The copies share the last x, so no new points
            // appear further right.
            if (!yVals.isEmpty()) {
                Entry ff = yVals.get(yVals.size() - 1);
                int size = yVals.size();
                if (yVals.size() < count) {
                    for (int i = 0; i <= count - size; i++) {
                        yVals.add(ff);
                    }
                }
            }
            showlineflag = true;

        }
        else {
            // With no records, twelve zero points keep the chart laid out, and the transparent
            // colour below hides them.
            showlineflag = false;
            for (int i = 0; i < count; i++) {
                yVals.add(new Entry(i, 0));
            }

        }


        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "");
            // Fully transparent, so the series at 35 draws no visible line or values but still
            // counts toward the axis range.
            set1.setColor(Color.argb(0, 0, 0, 0));          //上限值
            set1.setLineWidth(1.3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.argb(0, 0, 0, 0));
            set1.setDrawCircles(false);
            //点击值，显示线条
            set1.setHighLightColor(Color.RED);
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setHighlightLineWidth(1.3f);
            set1.setDrawHorizontalHighlightIndicator(false);

            // The legend label is ℉ in Fahrenheit mode, otherwise the unit string resource.
            LineDataSet set2 = new LineDataSet(yVals, MyApplication.getInstance().getTemp()==1?"℉":getString(R.string.line_temp_unit));
                if (showlineflag) {
                    set2.setColor(Color.rgb(86, 171, 255));
                    set2.setDrawCircleHole(true);
                } else {
                    set2.setColor(Color.argb(0, 0, 0, 0));
                    set2.setDrawCircleHole(false);
                }
            set2.setLineWidth(1.3f);
            set2.setValueTextSize(9f);
            set2.setCircleRadius(2.0f);
            set2.setDrawCircles(true);
            set2.setDrawVerticalHighlightIndicator(false);
            set2.setDrawHorizontalHighlightIndicator(false);



            // set1 ends up at index 0 and the readings at index 1.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets
            lineChart.setData(new LineData(dataSets));

        }

    }



    /**
     * Replaces both limit lines with new ones at min and max, given in the display unit. It only
     * notifies the chart; setLineData and refreshView call invalidate to repaint.
     */
    public void setLimitLine(float min, float max) {
        if(!isVisible) {
           return ;
        }
        leftAxis.removeAllLimitLines();
        LimitLine llXAxis1 = new LimitLine(min, "最小值");
        llXAxis1.setLineColor(Color.RED);
        llXAxis1.setLineWidth(1f);
        llXAxis1.setTextColor(Color.GRAY);
        llXAxis1.setTextSize(10f);
        leftAxis.addLimitLine(llXAxis1);

        LimitLine llXAxis2 = new LimitLine(max, "最大值");
        llXAxis2.setLineColor(Color.RED);
        llXAxis2.setLineWidth(1f);
        llXAxis2.setTextColor(Color.GRAY);
        llXAxis2.setTextSize(10f);
        leftAxis.addLimitLine(llXAxis2);

        lineChart.notifyDataSetChanged();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setLineData(int count, int range) {
        if(!isVisible) {
           return ;
        }
        setData(count, range);


            List<Double> livedataList = new ArrayList<>();
            if (mPresenter.getLineList().size() > 0) {
                for (int i = 0; i < mPresenter.getLineList().size(); i++) {
                    livedataList.add(mPresenter.getLineList().get(i).getLive());
                }
            }
            if (livedataList.size() > 0) {
                Collections.sort(livedataList);
                double maxTmp = livedataList.get(livedataList.size() - 1);

        }






        // Repaints the chart so the new data set appears.
        lineChart.invalidate();
    }

    @Override
    public void refreshRecycler(ArrayList<HistorySensorBean> list) {

        Logger.i("刷新的历史记录表格：" +list.size());
        if (list.size() > 0 && mAdapter != null) {
            mAdapter.setNewData(list);
        }

    }

    @Override
    public void refreshLive(double live) {
        double celiusValue = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), live);
        if (MyApplication.getInstance().getTemp() == 1) {
            liveTempTxt.setText(mContext.getString(R.string.live_value_txt) + celiusValue + "℉");
        } else {
            liveTempTxt.setText(mContext.getString(R.string.live_value_txt) + df.format(live) + mContext.getString(R.string.Celsius));
        }

    }

    @Override
    public void refreshView(int state, double high, double low) {
        if(state == 0){
            isToggleBtn = false;
            toggleButton.setChecked(false);
        }
        else if (state == 1){
            isToggleBtn = false;
            toggleButton.setChecked(true);
        }
        isToggleBtn = true;

        if (MyApplication.getInstance().getTemp() == 1) {
            // In Fahrenheit mode both thresholds are converted and shown without rounding.
            tempHigh = AppUtils.tempConversion(1, high);
            tempLow = AppUtils.tempConversion(1, low);
            minValueTxt.setText(mContext.getString(R.string.low_temperature_threshold) + tempLow + "℉");
            maxValueTxt.setText(mContext.getString(R.string.high_temperature_threshold) + tempHigh + "℉");
            setLimitLine((float) tempLow, (float) tempHigh);

        } else {
            tempHigh = Double.parseDouble(df.format(high));
            tempLow = Double.parseDouble(df.format(low));
            minValueTxt.setText(mContext.getString(R.string.low_temperature_threshold) + df.format(low) + "℃");
            maxValueTxt.setText(mContext.getString(R.string.high_temperature_threshold) + df.format(high) + "℃");
            // In Celsius mode the lines use the unrounded high and low, while the fields keep the
            // one-decimal copies.
            setLimitLine((float) low, (float) high);
        }
        lineChart.invalidate();
    }


}
