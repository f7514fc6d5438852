/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written from the app's calls:
 * a date and time picker with wheels for year, month, day, hour, minute and second, of which the
 * builder's type shows some. Hidden wheels keep the values of the date given. The day wheel
 * follows the month; the time returned is kept inside the range given with setRangDate.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final List<WheelView> wheels;
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels = initViews(6, new String[]{"year", "month", "day", "hour", "min", "second"});
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels.get(i);
            wheel.setAdapter(new NumberAdapter(ranges[i][0], ranges[i][1]));
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.timeLabels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        OnItemSelectedListener monthChange = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wheels.get(YEAR).setOnItemSelectedListener(monthChange);
        wheels.get(MONTH).setOnItemSelectedListener(monthChange);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Turns the wheels to date. */
    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : date;
        wheels.get(YEAR).setCurrentItem(c.get(Calendar.YEAR) - startYear);
        wheels.get(MONTH).setCurrentItem(c.get(Calendar.MONTH));
        updateDays();
        wheels.get(DAY).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        wheels.get(HOUR).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wheels.get(MINUTE).setCurrentItem(c.get(Calendar.MINUTE));
        wheels.get(SECOND).setCurrentItem(c.get(Calendar.SECOND));
    }

    /** Gives the day wheel as many days as the picked month has. */
    private void updateDays() {
        Calendar month = new GregorianCalendar(startYear + wheels.get(YEAR).getCurrentItem(),
                wheels.get(MONTH).getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        WheelView day = wheels.get(DAY);
        int current = day.getCurrentItem();
        day.setAdapter(new NumberAdapter(1, days));
        day.setCurrentItem(Math.min(current, days - 1));
    }

    /** The time on the wheels, kept inside the range. */
    private Date getTime() {
        Calendar c = new GregorianCalendar(startYear + wheels.get(YEAR).getCurrentItem(),
                wheels.get(MONTH).getCurrentItem(), wheels.get(DAY).getCurrentItem() + 1,
                wheels.get(HOUR).getCurrentItem(), wheels.get(MINUTE).getCurrentItem(),
                wheels.get(SECOND).getCurrentItem());
        // Only the year wheel is limited by setRangDate in this stub, so a month or day outside
        // the range can be turned to and is clamped to startDate or endDate only here. The library
        // also narrows the month, day and lower wheels in the first and last year of the range.
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) {
            return mPickerOptions.startDate.getTime();
        }
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) {
            return mPickerOptions.endDate.getTime();
        }
        return c.getTime();
    }

    /** Hands the picked time to the OnTimeSelectListener. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    /** The whole numbers from min to max. */
    private static class NumberAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return index >= 0 && index < getItemsCount() ? min + index : null;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
