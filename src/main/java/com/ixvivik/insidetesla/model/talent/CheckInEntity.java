/*
 * Extends CheckIn with a separate checkInId and a lastRefresh Date, and offers a constructor that
 * takes the common fields in one call.
 */
package com.ixvivik.insidetesla.model.talent;

import java.util.Date;

/**
 * POJO Entity class to encapsulate additional CheckIn fields.
 */
public class CheckInEntity extends CheckIn {
    public int checkInId;
    public Date lastRefresh;

    public CheckInEntity() {
    }

    /**
     * Copies the arguments into the inherited fields. Fields that are not parameters
     * (referentEmployeeId, hashMapKey, monthYearName, isPreviousRecognized, checkInId) keep their
     * defaults of null, false or 0.
     */
    public CheckInEntity(int id, String name, String dueDateLabel, String completionDateUtc, int checkInType, String employeeName,
                         String employeeTitle, int status, boolean isFeedbackReceived, Date lastRefresh, CheckIn linkedCheckIn) {
        this.id = id;
        this.name = name;
        this.dueDateLabel = dueDateLabel;
        this.completionDateUtc = completionDateUtc;
        this.checkInType = checkInType;
        this.employeeName = employeeName;
        this.employeeTitle = employeeTitle;
        this.status = status;
        this.isFeedbackReceived = isFeedbackReceived;
        this.lastRefresh = lastRefresh;
        this.linkedCheckIn = linkedCheckIn;
    }
}
