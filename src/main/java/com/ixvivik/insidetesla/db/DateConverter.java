/*
 * Converts a Date to an epoch-millisecond Long and back, turning null into null in both
 * directions.
 */
package com.ixvivik.insidetesla.db;

import java.util.Date;

public class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
