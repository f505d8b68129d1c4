// Stand-in for AndroidPicker's OnDatePickedListener (com.github.gzuliyujiang WheelPicker, not
// served): the date chosen with 确定 (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
