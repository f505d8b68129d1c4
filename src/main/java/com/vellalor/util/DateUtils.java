/*
 * Converts between epoch times, Date objects and date strings, and turns durations and elapsed
 * times into short Chinese labels. Methods that parse or format create a new SimpleDateFormat or
 * Calendar on each call, so the class shares no formatter state between calls or threads. The
 * string helpers that use the ut_date_format_yyyymmdd resource pattern get it through
 * getResources, which depends on AppUtils.getApplication(). Every method times itself with
 * System.currentTimeMillis() and prints its path and the elapsed time to standard output only when
 * a call takes over 500 ms. That timing never changes the value a method returns.
 */
package com.vellalor.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stateless holder of static helpers; its only fields are the two pattern constants.
 */
public class DateUtils {

    // 日期转换的默认格式
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Same layout as DEFAULT_FORMAT with seconds added.
     */
    public static final String DEFAULT_FORMATS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期字符串转换成Date
     */
    public static Date stringToDate(String dateString, String format)
            throws ParseException {
        // Start of the timing pattern every method repeats: elapsed wall time is checked against
        // 500 ms and printed only above it.
        long start = System.currentTimeMillis();
        // Uses the default locale and time zone, unlike the Locale.CHINA formatters below. Text
        // that does not match the pattern throws ParseException to the caller; stringToLong and
        // the calendar-reading helpers catch it.
        DateFormat dateFormat = new SimpleDateFormat(format);
        Date f = dateFormat.parse(dateString);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/stringToDate --> execution time : (" + time + "ms)");
        return f;
    }

    /**
     * 获取当前的年、月(从1起)、日三个数值相加之和的字符串
     */
    public static String getCurrentDate() {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Parentheses force integer addition before the empty-string concatenation, and MONTH is
        // zero-based, hence month + 1. For example, day 4 of the third month gives the digits of
        // the year plus 7, not a joined date string.
        String nowDate = "" + (year + (month + 1) + day);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getCurrentDate --> execution time : (" + time + "ms)");
        return nowDate;
    }

    /**
     * 获取当前日期加上指定天数后的毫秒数
     *
     * @param day 传入天数
     */
    public static long getCurrentDate(int day) {
        long start = System.currentTimeMillis();
        // 添加day天日历天数来设置日期
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into month and year as needed and accepts negative counts, so day =
        // -1 steps back one day. The result is epoch milliseconds at the current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        long time = calendar.getTimeInMillis();
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 500)
            System.out.println("com/vellalor/util/DateUtils/getCurrentDate --> execution time : (" + time2 + "ms)");
        return time;
    }

    /**
     * 获取指定格式的日期:yyyyMMdd
     */
    public static String getDateYYYYMMDD(long date) {
        long start = System.currentTimeMillis();
        // The pattern comes from the ut_date_format_yyyymmdd string resource, so this call needs
        // getResources to reach the application. Locale.CHINA fixes how the formatter renders its
        // fields.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.ut_date_format_yyyymmdd), Locale.CHINA);
        String dateStr = dateFormat.format(date);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getDateYYYYMMDD --> execution time : (" + time + "ms)");
        return dateStr;
    }

    /**
     * 获取指定格式的日期:yyyy-mm-dd HH:mm
     */
    public static String getDateFull(long date) {
        long start = System.currentTimeMillis();
        // Uses DEFAULT_FORMAT, so output stops at minutes; the argument is epoch milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA);
        String dateStr = dateFormat.format(date);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getDateFull --> execution time : (" + time + "ms)");
        return dateStr;
    }


    /**
     * 获取指定格式的日期:M.dd,例如:7.01
     */
    public static String getDateMDD(long date) {
        long start = System.currentTimeMillis();
        // The month is not padded and the day is padded to two digits. handleDate uses this form
        // for any day other than today or tomorrow.
        SimpleDateFormat dateFormat = new SimpleDateFormat("M.dd", Locale.CHINA);
        String dateStr = dateFormat.format(date);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getDateMDD --> execution time : (" + time + "ms)");
        return dateStr;
    }

    /**
     * 时间换成指定类型的日期格式
     *
     * @param format    yyyy-MM-dd
     */
    public static String time2YYMMDD(long startTime, String format) {
        long start = System.currentTimeMillis();
        // A null or empty format falls back to yyyy-MM-dd. Any other pattern is used as given with
        // the default locale, and startTime is read as epoch milliseconds.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        DateFormat dateFormat = new SimpleDateFormat(format);
        String date = dateFormat.format(new Date(startTime));
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/time2YYMMDD --> execution time : (" + time + "ms)");
        return date;
    }


    /**
     * 日期字符串转换成毫秒数
     */
    public static long stringToLong(String strTime) {
        long start = System.currentTimeMillis();
        // Delegates to the two-argument overload with DEFAULT_FORMAT, so the input is expected in
        // the yyyy-MM-dd HH:mm layout.
        long millis = stringToLong(strTime,
                DEFAULT_FORMAT);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/stringToLong --> execution time : (" + time + "ms)");
        return millis;
    }

    /**
     * 日期字符串转换成毫秒数
     */
    public static long stringToLong(String time, String strFormat) {
        long start = System.currentTimeMillis();
        Date date = null;
        // A parse failure is printed and swallowed, leaving date null for the check below.
        try {
            date = stringToDate(time, strFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Substitutes the current instant for an unparseable string, so bad input returns "now" in
        // milliseconds rather than zero or an exception.
        if (date == null)
            date = new Date();
        long time1 = dateToLong(date);
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 500)
            System.out.println("com/vellalor/util/DateUtils/stringToLong --> execution time : (" + time2 + "ms)");
        return time1;
    }

    /**
     * 将Date类型转换成long类型
     */
    public static long dateToLong(Date date) {
        long start = System.currentTimeMillis();
        // The caller must pass a non-null Date; the result is plain epoch milliseconds.
        long time = date.getTime();
        long time1 = System.currentTimeMillis() - start;
        if (time1 > 500)
            System.out.println("com/vellalor/util/DateUtils/dateToLong --> execution time : (" + time1 + "ms)");
        return time;
    }

    /**
     * 时间换成朋友圈显示的日期格式
     */
    public static String convertTimeToFormat2(long startTime) {
        long start = System.currentTimeMillis();
        // startTime is compared in seconds, because the current milliseconds are divided by 1000
        // here. formatDate below also treats the same value as seconds, so callers must pass
        // seconds, not milliseconds.
        long curTime = System.currentTimeMillis() / (long) 1000;
        long time = curTime - startTime;
        // These debug logs record the difference, the input and the current seconds on every call,
        // not only on slow ones.
        Log.d("==time", time + "");
        Log.d("==time1", startTime + "");
        Log.d("==time2", curTime + "");
        // Buckets by elapsed seconds with integer division. For example, 30 gives "刚刚", 90 gives
        // "1分钟前", 7200 gives "2小时前" and 200000 gives "2天前" (200000 / 86400 truncates to 2).
        if (time < 60 && time >= 0) {
            long time1 = System.currentTimeMillis() - start;
            if (time1 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time1 + "ms)");
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            long time2 = time / 60;
            long time3 = System.currentTimeMillis() - start;
            if (time3 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time3 + "ms)");
            return time2 + "分钟前";
        } else if (time >= 3600 && time < 86400) {
            long time4 = time / 3600;
            long time5 = System.currentTimeMillis() - start;
            if (time5 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time5 + "ms)");
            return time4 + "小时前";
        } else if (time >= 86400 && time < 86400 * 7) {
            long time6 = time / 3600 / 24;
            long time7 = System.currentTimeMillis() - start;
            if (time7 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time7 + "ms)");
            return time6 + "天前";
        } else if (time >= 86400 * 7) {
            String date = formatDate(startTime);
            long time8 = System.currentTimeMillis() - start;
            if (time8 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time8 + "ms)");
            return date;
        } else {
            long time9 = System.currentTimeMillis() - start;
            if (time9 > 500)
                System.out.println("com/vellalor/util/DateUtils/convertTimeToFormat2 --> execution time : (" + time9 + "ms)");
            return "刚刚";
        }
    }

    public static String formatDate(long date) {
        long start = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Boxing and unboxing through Long.valueOf leaves the value unchanged.
        long lcc_time = Long.valueOf(date);
        // Converts seconds to the milliseconds that format expects; for example, 86400 becomes
        // 86400000, exactly one day past the epoch. The date is then rendered in the default time
        // zone.
        lcc_time = lcc_time * 1000;
        String time = format.format(lcc_time);
        long time1 = System.currentTimeMillis() - start;
        if (time1 > 500)
            System.out.println("com/vellalor/util/DateUtils/formatDate --> execution time : (" + time1 + "ms)");
        return time;
    }

    /**
     * 获取前一天的日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String getBeforeDay(String dateStr) {
        long start = System.currentTimeMillis();
        String result = null;
        // One formatter both parses the input and formats the output, so the result uses the same
        // resource pattern as the input.
        SimpleDateFormat format1 = new SimpleDateFormat(getResources()
                .getString(R.string.ut_date_format_yyyymmdd), Locale.CHINA);
        try {
            Calendar c = Calendar.getInstance();
            // A null argument means "relative to now": the result is yesterday's date in the
            // resource pattern.
            if (dateStr == null) {
                c.add(Calendar.DATE, -1);
                result = format1.format(c.getTime());
                long time2 = System.currentTimeMillis() - start;
                if (time2 > 500)
                    System.out.println("com/vellalor/util/DateUtils/getBeforeDay --> execution time : (" + time2 + "ms)");
                return result;
            }
            // Calendar subtraction carries across month and year boundaries, so the first day of a
            // month yields the last day of the previous month.
            c.setTime(format1.parse(dateStr));
            c.add(Calendar.DATE, -1);
            result = format1.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            result = dateStr;
        }
        long time1 = System.currentTimeMillis() - start;
        if (time1 > 500)
            System.out.println("com/vellalor/util/DateUtils/getBeforeDay --> execution time : (" + time1 + "ms)");
        return result;
    }

    /**
     * 判断是不是今天
     */
    public static boolean isToady(String date) {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        // Today's fields are read before setTime, because the same Calendar is then overwritten
        // with the parsed date.
        int month_now = cal.get(Calendar.MONTH);
        int year_now = cal.get(Calendar.YEAR);
        int day_now = cal.get(Calendar.DAY_OF_MONTH);

        try {
            // Any ParseException is ignored, which leaves cal on the current instant. An
            // unparseable string therefore compares equal to today and the method returns true.
            cal.setTime(stringToDate(date,
                    getResources().getString(R.string.ut_date_format_yyyymmdd)));
        } catch (ParseException e) {

        }
        int month_list = cal.get(Calendar.MONTH);
        int year_list = cal.get(Calendar.YEAR);
        int day_list = cal.get(Calendar.DAY_OF_MONTH);

        // Only year, month and day are compared, so the time of day in the string plays no part.
        boolean isToady = (year_now == year_list && month_now == month_list && day_now == day_list);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/isToady --> execution time : (" + time + "ms)");
        return isToady;
    }

    /**
     * 根据指定日期的字符串获取是哪天
     */
    public static String getDayByDate(String date) {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        String day = null;
        try {
            // On a parse failure cal keeps the current instant, so the method returns today's day
            // of month.
            cal.setTime(stringToDate(date,
                    getResources().getString(R.string.ut_date_format_yyyymmdd)));
        } catch (ParseException e) {

        }
        // The day is not zero-padded; the fifth yields "5".
        day = "" + cal.get(Calendar.DAY_OF_MONTH);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getDayByDate --> execution time : (" + time + "ms)");
        return day;
    }

    /**
     * 根据指定的时间获取几月的字符串
     */
    public static String getMonth(String date) {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        String month = null;
        try {
            // A string that does not parse leaves cal at now, so the current month is reported.
            cal.setTime(stringToDate(date,
                    getResources().getString(R.string.ut_date_format_yyyymmdd)));
        } catch (ParseException e) {

        }
        int m = cal.get(Calendar.MONTH);
        // MONTH is zero-based: index 6 gives "7月".
        month = "" + (m + 1) + "月";
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getMonth --> execution time : (" + time + "ms)");
        return month;
    }

    /**
     * 根据日期获取年份和哪月的字符串
     */
    public static String getYearAndMonth(String date) {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        try {
            // On a parse failure the current date is used for all three fields.
            cal.setTime(stringToDate(date,
                    getResources().getString(R.string.ut_date_format_yyyymmdd)));
        } catch (ParseException e) {

        }
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);

        // Despite the method name, the output includes the day, with a space after 年. For example,
        // month index 0 and day 9 give the year followed by "年 1月9日".
        String dateStr = "" + cal.get(Calendar.YEAR) + "年 " + (m + 1) + "月" + d + "日";
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getYearAndMonth --> execution time : (" + time + "ms)");
        return dateStr;
    }

    /**
     * 获取完整的日期和时间字符串:yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getFullDateNormal() {
        long start = System.currentTimeMillis();
        // Millisecond precision in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String cstr = sdf.format(new Date());
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getFullDateNormal --> execution time : (" + time + "ms)");
        return cstr;
    }

    /**
     * 获取完整的日期和时间字符串:yyyyMMddHHmmss
     */
    public static String getFullDate2() {
        long start = System.currentTimeMillis();
        // Fourteen digits with no separators for four-digit years; strings sort in time order as
        // plain text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String cstr = sdf.format(new Date());
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getFullDate2 --> execution time : (" + time + "ms)");
        return cstr;
    }

    /**
     * 【日期转换为时间戳】
     *
     * @param date    ：需要转换的时间
     * @param formats ：需要格式的目标样式
     */
    public static long date2TimeStamp(String date, String formats) {
        long start = System.currentTimeMillis();
        long time = 0;
        // The result stays 0 unless parsing succeeds.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formats);
            // Both an invalid pattern and unmatched text raise exceptions that the catch below
            // handles.
            time = sdf.parse(date).getTime();
            long time2 = System.currentTimeMillis() - start;
            if (time2 > 500)
                System.out.println("com/vellalor/util/DateUtils/date2TimeStamp --> execution time : (" + time2 + "ms)");
            return time;
        } catch (Exception e) {
            // Any exception is printed and 0 is returned, so a failure cannot be told apart from
            // the epoch instant itself.
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 500)
            System.out.println("com/vellalor/util/DateUtils/date2TimeStamp --> execution time : (" + time2 + "ms)");
        return 0;
    }

    // 结果格式化为X时X分X秒
    public static String getTimeString(int seconds) {
        long start = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        // Below 60 seconds both branches print the bare number, e.g. 7 gives "7秒" and 42 gives
        // "42秒".
        if (seconds < 10) {
            result.append(seconds);
            result.append("秒");
            long time = System.currentTimeMillis() - start;
            if (time > 500)
                System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time + "ms)");
            return result.toString();
        } else if (seconds < 60) {
            result.append(seconds);
            result.append("秒");
            long time1 = System.currentTimeMillis() - start;
            if (time1 > 500)
                System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time1 + "ms)");
            return result.toString();
        } else if (seconds < 3600) {
            // Splits into whole minutes and leftover seconds: 125 gives 2 and 5, and so "2分5秒".
            // Every nested digit check appends the same pieces, so no field is padded.
            int minutes = seconds / 60;
            int second = seconds - minutes * 60;

            if (minutes < 10) {
                if (second < 10) {
                    result.append(minutes);
                    result.append("分");
                    result.append(second);
                    result.append("秒");
                    long time2 = System.currentTimeMillis() - start;
                    if (time2 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time2 + "ms)");
                    return result.toString();
                } else {
                    result.append(minutes);
                    result.append("分");
                    result.append(second);
                    result.append("秒");
                    long time3 = System.currentTimeMillis() - start;
                    if (time3 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time3 + "ms)");
                    return result.toString();
                }
            } else {
                if (second < 10) {
                    result.append(minutes);
                    result.append("分");
                    result.append(second);
                    result.append("秒");
                    long time4 = System.currentTimeMillis() - start;
                    if (time4 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time4 + "ms)");
                    return result.toString();
                } else {
                    result.append(minutes);
                    result.append("分");
                    result.append(second);
                    result.append("秒");
                    long time5 = System.currentTimeMillis() - start;
                    if (time5 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time5 + "ms)");
                    return result.toString();
                }

            }

        } else {
            // Hours first, then minutes and seconds from the remainder: 3725 gives hours 1, remain
            // 125, minutes 2 and second 5, and so "1时2分5秒". Zero fields still appear, so 3600
            // gives "1时0分0秒".
            int hours = seconds / 3600;
            int remain = seconds - hours * 3600;
            int minutes = remain / 60;
            int second = remain - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (second < 10) {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time6 = System.currentTimeMillis() - start;
                        if (time6 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time6 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time7 = System.currentTimeMillis() - start;
                        if (time7 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time7 + "ms)");
                        return result.toString();
                    }
                } else {
                    if (second < 10) {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time8 = System.currentTimeMillis() - start;
                        if (time8 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time8 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time9 = System.currentTimeMillis() - start;
                        if (time9 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time9 + "ms)");
                        return result.toString();
                    }
                }
            } else {
                if (minutes < 10) {
                    if (second < 10) {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time10 = System.currentTimeMillis() - start;
                        if (time10 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time10 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time11 = System.currentTimeMillis() - start;
                        if (time11 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time11 + "ms)");
                        return result.toString();
                    }
                } else {
                    if (second < 10) {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time12 = System.currentTimeMillis() - start;
                        if (time12 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time12 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours);
                        result.append("时");
                        result.append(minutes);
                        result.append("分");
                        result.append(second);
                        result.append("秒");
                        long time13 = System.currentTimeMillis() - start;
                        if (time13 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTimeString --> execution time : (" + time13 + "ms)");
                        return result.toString();
                    }
                }
            }

        }
    }

    // 结果格式化为00:00
    public static String getTime(int seconds) {
        long start = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        // Each field under 10 gets a literal leading "0": 7 gives "00:07" and 42 gives "00:42".
        if (seconds < 10) {
            result.append("00:0").append(seconds);
            long time = System.currentTimeMillis() - start;
            if (time > 500)
                System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time + "ms)");
            return result.toString();
        } else if (seconds < 60) {
            result.append("00:").append(seconds);
            long time1 = System.currentTimeMillis() - start;
            if (time1 > 500)
                System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time1 + "ms)");
            return result.toString();
        } else if (seconds < 3600) {
            // Two fields below one hour: 65 gives "01:05" and 754 gives "12:34".
            int minutes = seconds / 60;
            int second = seconds - minutes * 60;
            if (minutes < 10) {
                if (second < 10) {
                    result.append("0").append(minutes).append(":").append("0").append(second);
                    long time2 = System.currentTimeMillis() - start;
                    if (time2 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time2 + "ms)");
                    return result.toString();
                } else {
                    result.append("0").append(minutes).append(":").append(second);
                    long time3 = System.currentTimeMillis() - start;
                    if (time3 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time3 + "ms)");
                    return result.toString();
                }

            } else {
                if (second < 10) {
                    result.append(minutes).append(":").append("0").append(second);
                    long time4 = System.currentTimeMillis() - start;
                    if (time4 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time4 + "ms)");
                    return result.toString();
                } else {
                    result.append(minutes).append(":").append(second);
                    long time5 = System.currentTimeMillis() - start;
                    if (time5 > 500)
                        System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time5 + "ms)");
                    return result.toString();
                }

            }

        } else {
            // Three fields from 3600 seconds on: 3725 gives "01:02:05". Hours of 10 or more are
            // neither padded nor wrapped at 24, so 36005 gives "10:00:05".
            int hours = seconds / 3600;
            int remain = seconds - hours * 3600;
            int minutes = remain / 60;
            int second = remain - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (second < 10) {
                        result.append("0").append(hours).append(":").append("0").append(minutes).append(":").append("0").append(second);
                        long time6 = System.currentTimeMillis() - start;
                        if (time6 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time6 + "ms)");
                        return result.toString();
                    } else {
                        result.append("0").append(hours).append(":").append("0").append(minutes).append(":").append(second);
                        long time7 = System.currentTimeMillis() - start;
                        if (time7 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time7 + "ms)");
                        return result.toString();
                    }
                } else {
                    if (second < 10) {
                        result.append("0").append(hours).append(":").append(minutes).append(":").append("0").append(second);
                        long time8 = System.currentTimeMillis() - start;
                        if (time8 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time8 + "ms)");
                        return result.toString();
                    } else {
                        result.append("0").append(hours).append(":").append(minutes).append(":").append(second);
                        long time9 = System.currentTimeMillis() - start;
                        if (time9 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time9 + "ms)");
                        return result.toString();
                    }
                }
            } else {
                if (minutes < 10) {
                    if (second < 10) {
                        result.append(hours).append(":").append("0").append(minutes).append(":").append("0").append(second);
                        long time10 = System.currentTimeMillis() - start;
                        if (time10 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time10 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours).append(":").append("0").append(minutes).append(":").append(second);
                        long time11 = System.currentTimeMillis() - start;
                        if (time11 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time11 + "ms)");
                        return result.toString();
                    }
                } else {
                    if (second < 10) {
                        result.append(hours).append(":").append(minutes).append(":").append("0").append(second);
                        long time12 = System.currentTimeMillis() - start;
                        if (time12 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time12 + "ms)");
                        return result.toString();
                    } else {
                        result.append(hours).append(":").append(minutes).append(":").append(second);
                        long time13 = System.currentTimeMillis() - start;
                        if (time13 > 500)
                            System.out.println("com/vellalor/util/DateUtils/getTime --> execution time : (" + time13 + "ms)");
                        return result.toString();
                    }
                }
            }

        }
    }

    private static Resources getResources() {
        long start = System.currentTimeMillis();
        // Every ut_date_format_yyyymmdd lookup passes through here. Those methods therefore depend
        // on AppUtils.getApplication() returning an application whose resources hold that string.
        Resources resources = AppUtils.getApplication().getResources();
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/getResources --> execution time : (" + time + "ms)");
        return resources;
    }

    /**
     * 将视频的长度转换成指定的格式
     *
     * @param milliseconds 视频的长度 : 毫秒
     * @return 返回的格式是 : 当时间大于1小时的时候, 格式为 12:12:12, 小于1小时的时候,00:09
     */
    public static String generateTime(long milliseconds) {
        long start = System.currentTimeMillis();
        // Integer division drops leftover milliseconds, so 1999 ms counts as 1 s. Modulo 60 then
        // keeps seconds and minutes within 0 to 59.
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The hour field appears only when the total reaches 3600 s: 3725000 ms gives 3725 s and
        // "01:02:05". Hours do not wrap at 24.
        String result = totalSeconds >= 3600 ? String
                .format("%02d:%02d:%02d", hours, minutes, seconds) : String
                .format("%02d:%02d", minutes, seconds);
        long time = System.currentTimeMillis() - start;
        if (time > 500)
            System.out.println("com/vellalor/util/DateUtils/generateTime --> execution time : (" + time + "ms)");
        return result;
    }

    /**
     * 处理发送日期的格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String handleDate(long milliseconds) {
        long start = System.currentTimeMillis();
        // The yyyy-MM-dd pattern keeps only the calendar day, which is what the round trip below
        // relies on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(milliseconds);
        //date1 : 格式化后的时间  date2 : 表示今天
        Date date1 = null;
        Date date2 = null;
        try {
            // Formatting and then reparsing truncates both instants to local midnight. The
            // difference below therefore counts calendar days, not 24-hour spans.
            date1 = format.parse(format.format(date));
            date2 = format.parse(format.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Two midnights one calendar day apart differ by 86400000 ms, giving 1. For example, a
        // timestamp just after tonight's midnight yields 1 even if it is only minutes away.
        long time = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);
        // Zero means the same calendar day as now.
        if (time == 0) {

            new SimpleDateFormat("MM:dd");
            long time1 = System.currentTimeMillis() - start;
            if (time1 > 500)
                System.out.println("com/vellalor/util/DateUtils/handleDate --> execution time : (" + time1 + "ms)");
            return "今天";
        }
        // One means the next calendar day. Past days (negative) and days further ahead fall
        // through to the M.dd form.
        if (time == 1) {

            new SimpleDateFormat("HH:mm");
            long time2 = System.currentTimeMillis() - start;
            if (time2 > 500)
                System.out.println("com/vellalor/util/DateUtils/handleDate --> execution time : (" + time2 + "ms)");
            return "明天";
        }
        // Reuses getDateMDD on the original milliseconds, so the time of day does not affect the
        // label.
        String monthDay = getDateMDD(milliseconds);
        long time3 = System.currentTimeMillis() - start;
        if (time3 > 500)
            System.out.println("com/vellalor/util/DateUtils/handleDate --> execution time : (" + time3 + "ms)");
        return monthDay;
    }

}
