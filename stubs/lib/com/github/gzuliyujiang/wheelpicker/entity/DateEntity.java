// Stand-in for AndroidPicker's DateEntity (com.github.gzuliyujiang WheelPicker, not served): a
// year, month (1-12) and day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.time.LocalDate;

public class DateEntity {
    private final int year, month, day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity today() {
        LocalDate d = LocalDate.now();
        return target(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    public static DateEntity target(int year, int month, int day) {
        return new DateEntity(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
