/*
 * Parses UTC timestamps by trying several fixed ISO 8601 layouts in turn and returning the first
 * one that parses.
 */
package com.mellarel.security.mobileaccess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DateUtils {
    /**
     * The order matters: the literal 'Z' forms are tried first, and the XXX forms also accept
     * numeric offsets such as +01:00.
     */
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    private DateUtils() {
    }

    /**
     * Parses an ISO 8601 date-time in UTC ("2021-03-04T05:06:07Z", optionally with milliseconds or
     * an offset).
     */
    static Date ParseUtcDateTime(String value) throws ParseException {
        if (value != null) {
            for (String pattern : UTC_PATTERNS) {
                // A fresh SimpleDateFormat is built for each attempt because that class keeps
                // mutable parse state and is not thread-safe.
                final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                format.setLenient(false);
                try {
                    return format.parse(value);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        // Reached for null input or when no layout matches, with an error offset of 0.
        throw new ParseException("Not a UTC date-time: " + value, 0);
    }
}
