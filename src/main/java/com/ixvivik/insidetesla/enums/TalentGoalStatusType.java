/*
 * Talent goal statuses coded 1 to 6, with no zero or unknown entry; fromInt maps a code back to
 * its constant.
 */
package com.ixvivik.insidetesla.enums;

public enum TalentGoalStatusType {
    SUBMITTED(1),
    PENDING_APPROVAL(2),
    NOT_APPROVED(3),
    IN_PROGRESS(4),
    NEW(5),
    COMPLETED(6);

    private int value;

    TalentGoalStatusType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant for a matching code, so fromInt(4) gives IN_PROGRESS; any code outside
     * 1 to 6, such as 0, returns null.
     */
    public static TalentGoalStatusType fromInt(int value) {
        for (TalentGoalStatusType x : TalentGoalStatusType.values()) {
            if (x.getValue() == value) {
                return x;
            }
        }

        return null;
    }
}
