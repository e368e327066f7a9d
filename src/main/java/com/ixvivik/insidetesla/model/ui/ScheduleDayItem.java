/*
 * Plain holder for one schedule day: its date, timecard day type, date status, the employee
 * schedule and an overnight-shift flag.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.CalendarDateStatusType;
import com.ixvivik.insidetesla.enums.TimecardDayType;
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule;

import java.util.Date;

public class ScheduleDayItem {
    public Date date;
    public TimecardDayType timecardDayType;
    public CalendarDateStatusType statusType;
    public EmployeeSchedule employeeSchedule;
    public boolean isOvernight;
}
