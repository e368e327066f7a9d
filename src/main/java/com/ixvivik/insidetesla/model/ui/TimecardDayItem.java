/*
 * Plain holder for one timecard day: its date, the punches on that date, day type, overnight flag,
 * pay code hours and any holiday.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.TimecardDayType;
import com.ixvivik.insidetesla.model.organization.Holiday;
import com.ixvivik.insidetesla.model.timecard.PayCodeHours;
import com.ixvivik.insidetesla.model.timecard.PunchException;
import com.ixvivik.insidetesla.model.timecard.PunchesByDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class TimecardDayItem {
    public Date date;
    public PunchesByDate punchesByDate;
    public TimecardDayType timecardDayType;
    public boolean isOvernight;
    public PayCodeHours payCodeHours;
    /**
     * The day's punch exceptions, grouped into lists under Integer keys.
     */
    public Map<Integer, ArrayList<PunchException>> exceptionMap;
    public Holiday holiday;
}
