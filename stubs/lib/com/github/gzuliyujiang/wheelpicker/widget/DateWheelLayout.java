// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang WheelPicker, not served):
// year, month and day wheels kept within a range; the months and days follow the year and month
// shown, so only real dates inside the range can be turned to.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.time.YearMonth;

public class DateWheelLayout extends LinearLayout {
    /** 年月日: all three wheels; the other modes leave out the day. */
    public static final int YEAR_MONTH_DAY = 0;

    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private DateEntity start = DateEntity.target(1900, 1, 1), end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = wheel(context);
        monthWheel = wheel(context);
        dayWheel = wheel(context);
        yearWheel.setOnValueChangedListener((p, o, n) -> follow());
        monthWheel.setOnValueChangedListener((p, o, n) -> follow());
        setRange(start, end, DateEntity.today());
    }

    private NumberPicker wheel(Context context) {
        NumberPicker w = new NumberPicker(context);
        w.setWrapSelectorWheel(false);
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    public void setDateMode(int mode) {
        dayWheel.setVisibility(mode == YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
    }

    public void setDateLabel(String year, String month, String day) {
        yearWheel.setFormatter(v -> v + year);
        monthWheel.setFormatter(v -> v + month);
        dayWheel.setFormatter(v -> v + day);
    }

    /** The first and last dates that can be turned to, and the one shown. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(defaultValue.getYear());
        follow();
        monthWheel.setValue(defaultValue.getMonth());
        follow();
        dayWheel.setValue(defaultValue.getDay());
    }

    /** Bounds the month and day wheels by the year and month now shown. */
    private void follow() {
        int y = yearWheel.getValue();
        monthWheel.setMinValue(y == start.getYear() ? start.getMonth() : 1);
        monthWheel.setMaxValue(y == end.getYear() ? end.getMonth() : 12);
        int m = monthWheel.getValue();
        boolean first = y == start.getYear() && m == start.getMonth(), last = y == end.getYear() && m == end.getMonth();
        dayWheel.setMinValue(first ? start.getDay() : 1);
        dayWheel.setMaxValue(last ? end.getDay() : YearMonth.of(y, m).lengthOfMonth());
    }

    public NumberPicker getYearWheel() {
        return yearWheel;
    }

    public NumberPicker getMonthWheel() {
        return monthWheel;
    }

    public NumberPicker getDayWheel() {
        return dayWheel;
    }
}
