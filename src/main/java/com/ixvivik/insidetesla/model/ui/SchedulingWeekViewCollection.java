/*
 * Groups, for one day of a week view, the chosen start and end times, the check boxes and text
 * views that show them, and the UnavailabilityDay they edit. It has no logic and is not
 * serialized.
 */
package com.ixvivik.insidetesla.model.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvivik.insidetesla.model.workSchedule.UnavailabilityDay;

import org.joda.time.LocalTime;

public class SchedulingWeekViewCollection {

    public LocalTime startTime;
    public LocalTime endTime;
    public CheckBox allDayCheckBox;
    public CheckBox includeDayCheckBox;
    public UnavailabilityDay day;
    /**
     * A free string kept apart from day.dayCode; nothing here links the two.
     */
    public String dayTag;
    public TextView startTimeText;
    public TextView endTimeText;

}
