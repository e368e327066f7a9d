package com.ixvivik.insidetesla.helper;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and arithmetic with SimpleDateFormat patterns (Locale.US). Unparsable
 * input gives null (parse) or an empty string (format, parseFormat).
 */
public class DateTimeHelper {

    public static Date parse(String value, String format) {
        if (value == null || format == null) return null;
        try {
            // A new formatter per call because SimpleDateFormat is not thread-safe. Locale.US
            // keeps month and day names independent of the device language. Parsing is lenient and
            // reads only a prefix, so an out-of-range day rolls into the next month and trailing
            // text is ignored.
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String format) {
        if (date == null || format == null) return "";
        // Formatted in the device's default time zone.
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /** Re-formats a date string from one pattern to another. */
    public static String parseFormat(String value, String inFormat, String outFormat) {
        return format(parse(value, inFormat), outFormat);
    }

    /**
     * Adds years, months and days to a date; with startOfDay the time of day is cleared.
     */
    public static Date add(Date date, int years, int months, int days, boolean startOfDay) {
        // A null date starts from now.
        Calendar calendar = getCalendar(date);
        // Years, then months, then days; a month step clamps the day, so the 31st plus one month
        // lands on the last day of a shorter month.
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        if (startOfDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTime();
    }

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        return calendar;
    }

    /** True when both dates fall on the same calendar day. */
    public static boolean dateEquals(Date date1, Date date2) {
        if (date1 == null || date2 == null) return false;
        // Compared in the device time zone, so two instants an hour apart across local midnight
        // are different days.
        return format(date1, "yyyy-MM-dd").equals(format(date2, "yyyy-MM-dd"));
    }

    public static boolean dateEquals(Date date1, String date2, String format2) {
        return dateEquals(date1, parse(date2, format2));
    }

    public static boolean dateEquals(String date1, String format1, String date2, String format2) {
        return dateEquals(parse(date1, format1), parse(date2, format2));
    }

    /**
     * Now moved by the given months, days and years, as "yyyy-MM-dd'T'HH:mm:ss".
     */
    public static String getDateTimeString(int months, int days, int years) {
        // Arguments come as months, days, years, unlike add(); months are applied before days,
        // then years.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.YEAR, years);
        return format(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static DateTime isoToDateTime(String value, String format) {
        // An empty value gives null. A bad pattern and unparsable text both throw
        // IllegalArgumentException in Joda, and both give null.
        if (!StringHelper.hasValue(value) || format == null) return null;
        try {
            return DateTimeFormat.forPattern(format).parseDateTime(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
