/*
 * Plain holder pairing a column position with display text and a date-time string.
 */
package com.ixvivik.insidetesla.model.ui;

public class ScheduleDayTimeStatusItem {
    public int column;
    public String text;
    public String dateTime;
}
