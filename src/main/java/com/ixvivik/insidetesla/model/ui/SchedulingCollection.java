/*
 * A plain Gson model for one day and hour slot with the schedule assignments in it. It is not
 * Parcelable.
 */
package com.ixvivik.insidetesla.model.ui;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment;

import java.util.List;

public class SchedulingCollection {

    @SerializedName("dateTitle")
    public String dateTitle;

    @SerializedName("dayOfWeekString")
    public String dayOfWeekString;

    /**
     * dayOfWeekString and dayOfWeekInt, like hourString and hourInt, are set separately, and
     * nothing here keeps each pair in agreement.
     */
    @SerializedName("dayOfWeekInt")
    public int dayOfWeekInt;

    @SerializedName("hourString")
    public String hourString;

    @SerializedName("hourInt")
    public int hourInt;

    @SerializedName("assignmentList")
    public List<ScheduleAssignment> assignmentList;

}
