/*
 * Converts between Date values and date strings in China-locale patterns. The String overloads
 * parse leniently through toDate, trying several patterns by prefix, then reformat through conv;
 * unparsable input comes back unchanged, and null comes back as an empty string. Day arithmetic
 * goes through Calendar, and week-day names come from a fixed table indexed by number.
 */
package com.melvetix.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式: 日期码 yyyy-MM-dd, 月份码 yyyy-MM, 选择器时间 yyyy-MM-dd HH:mm, 月份显示 yyyy年MM月
 */
public class TimeUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String fmt(String pattern, Date date) {
        // SimpleDateFormat is not thread-safe; a new instance per call keeps no formatter state
        // shared between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // 依次尝试 yyyy-MM-dd HH:mm / yyyy-MM-dd / yyyy-MM / yyyyMM, 只读前缀
    private static Date toDate(String s) {
        if (s == null) return null;
        // The order matters: a ParsePosition parse reads only a prefix, so a date-and-time string
        // would also match yyyy-MM-dd and lose its time if the shorter pattern came first.
        for (String p : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyyMM"}) {
            // With a ParsePosition, a failed parse returns null instead of throwing, and text
            // after the matched prefix is ignored.
            Date d = new SimpleDateFormat(p, Locale.CHINA).parse(s.trim(), new ParsePosition(0));
            if (d != null) return d;
        }
        return null;
    }

    // 无法解析时原样返回
    private static String conv(String s, String pattern) {
        Date d = toDate(s);
        return d == null ? (s == null ? "" : s) : fmt(pattern, d);
    }

    private static Date addDays(Date date, int days) {
        // Calendar.add rolls over month and year ends, so one day after the 31st of a 31-day month
        // is the 1st of the next.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static String today() {
        return fmt("yyyy-MM-dd", new Date());
    }

    public static String formatDate(Date date) {
        return fmt("yyyy-MM-dd", date);
    }

    public static String formatDate(String s) {
        return conv(s, "yyyy-MM-dd");
    }

    public static Date parseDate(String s) {
        // Unlike toDate, only yyyy-MM-dd is tried, and a null or unparsable string falls back to
        // the current moment instead of null.
        Date d = s == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s.trim(), new ParsePosition(0));
        return d == null ? new Date() : d;
    }

    public static Date nextDay(Date date) {
        return addDays(date, 1);
    }

    public static Date previousDay(Date date) {
        return addDays(date, -1);
    }

    public static String formatDateTime(String s) {
        return conv(s, "yyyy-MM-dd HH:mm");
    }

    public static String formatMonth(Date date) {
        return fmt("yyyy-MM", date);
    }

    public static String formatMonth(String s) {
        return conv(s, "yyyy-MM");
    }

    public static String formatMonthText(Date date) {
        return fmt("yyyy年MM月", date);
    }

    public static String formatMonthText(String s) {
        return conv(s, "yyyy年MM月");
    }

    /** 1..7 = 周一..周日, 0 也是周日 */
    public static String formatWeekDay(int index) {
        // Negative indexes and indexes above 7 also fall back to Sunday instead of throwing.
        return index >= 0 && index < WEEK.length ? WEEK[index] : "周日";
    }

    /** 开始时间加上时长(分钟), 返回结束时间 HH:mm */
    public static String endTime(String start, String duration) {
        // start may carry a time; a date-only start counts from midnight.
        Date d = toDate(start);
        if (d == null) return "";
        try {
            // duration is minutes and may be fractional: 90 adds 5,400,000 ms, so a 10:00 start
            // ends at 11:30; 1.5 adds 90,000 ms.
            return fmt("HH:mm", new Date(d.getTime() + Math.round(Double.parseDouble(duration.trim()) * 60000)));
        } catch (Exception e) {
            // A null, blank or non-numeric duration lands here and returns the start time itself.
            return fmt("HH:mm", d);
        }
    }

    public static String formatTime(Date date) {
        return fmt("HH:mm", date);
    }

    public static String formatTime(String s) {
        return conv(s, "HH:mm");
    }
}
