/*
 * Immutable notification record tied to a mobile credential, holding id, title, body, occurrence
 * time and status. A status change produces a new instance through the copy constructor rather
 * than altering this one. Equality compares every field, but credentials only by their ids. The
 * hash uses the id alone, which stays consistent with equals because equal notifications share an
 * id.
 */
package com.mellarel.security.mobileaccess;

import java.util.Date;

/**
 * A notification sent to the mobile credential.
 */
public class Notification {
    private final long mId;

    private final MobileCredential mCredential;

    private final Date mOccurrenceTime;

    private final String mTitle;

    private final String mBody;

    private final NotificationStatus mStatus;

    Notification(long id, MobileCredential credential, String title, String body, Date occurrenceTime, NotificationStatus status) {
        mId = id;
        mCredential = credential;
        mTitle = title;
        mBody = body;
        mOccurrenceTime = occurrenceTime;
        mStatus = status;
    }

    /**
     * Takes every field except the credential from the stored broadcast row.
     */
    Notification(MobileCredential credential, Database.BroadcastNotification notification) {
        mId = notification.id;
        mCredential = credential;
        mTitle = notification.title;
        mBody = notification.body;
        mStatus = notification.status;
        mOccurrenceTime = notification.occurrenceTime;
    }

    /**
     * Copies every field except the status, which takes newStatus.
     */
    Notification(Notification notification, NotificationStatus newStatus) {
        mId = notification.mId;
        mCredential = notification.mCredential;
        mTitle = notification.mTitle;
        mBody = notification.mBody;
        mOccurrenceTime = notification.mOccurrenceTime;
        mStatus = newStatus;
    }

    public long getId() {
        return mId;
    }

    public MobileCredential getMobileCredential() {
        return mCredential;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public Date getOccurrenceTime() {
        return mOccurrenceTime;
    }

    public NotificationStatus getStatus() {
        return mStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Notification that = (Notification) o;

        if (mId != that.mId)
            return false;
        // Credentials are compared by id, not by reference.
        if (!credentialsEqual(mCredential, that.mCredential))
            return false;
        if (!mTitle.equals(that.mTitle))
            return false;
        if (!mBody.equals(that.mBody))
            return false;
        if (!mOccurrenceTime.equals(that.mOccurrenceTime))
            return false;
        return mStatus == that.mStatus;

    }

    /**
     * Two nulls are equal, and a null never equals a non-null. Otherwise, distinct credential
     * objects with the same getId() value count as equal.
     */
    private static boolean credentialsEqual(MobileCredential credential1, MobileCredential credential2) {
        if (credential1 == null) {
            return credential2 == null;
        }

        if (credential2 == null) {
            return false;
        }

        return credential1.getId().equals(credential2.getId());
    }

    /**
     * Folds the high 32 bits of the id into the low 32. For example, id 0x100000005 gives 5 ^ 1 =
     * 4, and id 5 gives 5.
     */
    @Override
    public int hashCode() {
        return (int) (mId ^ (mId >>> 32));
    }
}
