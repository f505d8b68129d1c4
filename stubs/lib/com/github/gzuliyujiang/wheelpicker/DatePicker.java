// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang WheelPicker, not served): the
// year, month and day wheels of its DateWheelLayout; 确定 hands the date to the
// OnDatePickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends PickerDialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setBody(wheelLayout);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) {
            listener.onDatePicked(wheelLayout.getYearWheel().getValue(), wheelLayout.getMonthWheel().getValue(),
                    wheelLayout.getDayWheel().getValue());
        }
    }
}
