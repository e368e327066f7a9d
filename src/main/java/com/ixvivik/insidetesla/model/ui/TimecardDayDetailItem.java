/*
 * Plain holder for one row of a timecard day's details: text and placeholder, in and out punch
 * exceptions, the row type, a punch, flags for top, bottom, transfer bottom and expanded, calendar
 * options and a transfer value count.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.TimecardDayDetailType;
import com.ixvivik.insidetesla.model.timecard.CalendarOptions;
import com.ixvivik.insidetesla.model.timecard.Punch;
import com.ixvivik.insidetesla.model.timecard.PunchException;

public class TimecardDayDetailItem {
    public String text;
    public String placeholder;
    public PunchException inException;
    public PunchException outException;
    public TimecardDayDetailType dayDetailType;
    public Punch punch;
    public boolean isTop;
    public boolean isBottom;
    public boolean isTransferBottom;
    public boolean isExpanded;
    public CalendarOptions calendarOptions;
    public int transferValueCount;
}
