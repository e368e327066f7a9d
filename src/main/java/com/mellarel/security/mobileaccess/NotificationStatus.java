package com.mellarel.security.mobileaccess;

/**
 * Whether a notification has been read; the value is stored in the database.
 */
public enum NotificationStatus {
    /**
     * These values are stored in the database, so they must not change.
     */
    UNREAD(0),
    READ(1);

    private final int mValue;

    NotificationStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    static NotificationStatus parse(int value) {
        // Any stored value other than READ's 1 reads as UNREAD, including unknown values.
        return value == READ.mValue ? READ : UNREAD;
    }
}
