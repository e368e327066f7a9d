/*
 * Plain holder for one time-off row: a date range, accrual balances, an optional leave request,
 * the row type, the sort and filter choices, a balance date and whether the no-requests text is
 * shown.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.enums.TimeOffItemType;
import com.ixvivik.insidetesla.model.timeOff.AccrualResponse;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;

import java.util.Date;
import java.util.List;

public class TimeOffItem {
    public Date startDate;
    public Date endDate;
    public List<AccrualResponse> accrualList;
    public LeaveRequestDetail leaveRequestDetail;
    public TimeOffItemType itemType;
    public SortFilterType filterType;
    public SortFilterType sortType;
    public Date balanceDate;
    public boolean isNoRequestsTextVisible;
}
