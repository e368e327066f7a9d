/*
 * Models a time-off request or record for JSON exchange only, since unlike the neighbouring
 * classes it is not Parcelable. It nests DocumentDetail and WorkFlow lists, a single LeaveBalance,
 * and plain lists of dates and IDs.
 */
package com.ixvivik.insidetesla.model.timeOff;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.timecard.WorkFlow;

import java.util.List;

public class EmployeeTimeOff {


    @SerializedName("leaveTypeId")
    public int leaveTypeId;
    @SerializedName("leaveType")
    public String leaveType;
    @SerializedName("paycode")
    public String paycode;
    /**
     * Boxed types such as Float, Boolean and Integer stay null when the JSON omits the key, so
     * callers must null-check them before unboxing; primitive fields like statusId and total fall
     * back to 0 instead.
     */
    @SerializedName("hoursRequested")
    public Float hoursRequested;
    @SerializedName("requestedFromDate")
    public String requestedFromDate;
    @SerializedName("requestedToDate")
    public String requestedToDate;
    @SerializedName("status")
    public String status;
    @SerializedName("statusId")
    public int statusId;
    @SerializedName("totalDaysRequested")
    public float totalDaysRequested;
    @SerializedName("units")
    public String units;
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("employeeName")
    public String employeeName;
    @SerializedName("requiresDocument")
    public Boolean requiresDocument;
    @SerializedName("total")
    public float total;
    @SerializedName("excludeOffDays")
    public Boolean excludeOffDays;
    @SerializedName("allowHalfDay")
    public Boolean allowHalfDay;
    @SerializedName("leaveDayTypeId")
    public Integer leaveDayTypeId;
    @SerializedName("halfDayTypeId")
    public Integer halfDayTypeId;
    @SerializedName("payCodeId")
    public Integer payCodeId;
    @SerializedName("isCancellable")
    public Boolean isCancellable;
    @SerializedName("isDeleted")
    public Boolean isDeleted;
    @SerializedName("comments")
    public String comments;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("daysRequested")
    public float daysRequested;

    @SerializedName("documentDetails")
    public List<DocumentDetail> documentDetails;

    /**
     * The JSON key keeps the lowercase "d" of "workFlowdetail", matching the field name exactly.
     */
    @SerializedName("workFlowdetail")
    public List<WorkFlow> workFlowdetail;

    @SerializedName("leaveBalances")
    public LeaveBalance leaveBalances;

    @SerializedName("activeDaysOfLeaveList")
    public List<String> activeDaysOfLeaveList;

    /**
     * Holds bare IDs, separate from the documentDetails objects above; nothing in this class keeps
     * the two lists in step.
     */
    @SerializedName("documentIds")
    public List<String> documentIds;

}
