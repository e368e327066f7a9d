/*
 * Immutable holder for app-supplied notification settings: channel ids and pending intents for
 * unlock notifications and for the BLE foreground service notification, plus an optional channel
 * id for push notifications. Values are stored as given, without checks, and returned by matching
 * getters.
 */
package com.mellarel.security.mobileaccess;

import android.app.PendingIntent;

public class NotificationsConfiguration {

    private final String mUnlockNotificationChannelId;
    private final PendingIntent mUnlockNotificationIntent;
    private final String mBleForegroundServiceNotificationChannelId;
    private final PendingIntent mBleForegroundServiceNotificationIntent;
    private final String mPushNotificationsChannelId;

    public NotificationsConfiguration(String unlockNotificationChannelId,
                                      PendingIntent unlockNotificationIntent,
                                      String bleForegroundServiceNotificationChannelId,
                                      PendingIntent bleForegroundServiceNotificationIntent) {
        // Delegates with no push notification channel, so getPushNotificationsChannelId returns
        // null for objects built this way.
        this(
                unlockNotificationChannelId, unlockNotificationIntent,
                bleForegroundServiceNotificationChannelId, bleForegroundServiceNotificationIntent,
                null
        );
    }

    public NotificationsConfiguration(String unlockNotificationChannelId,
                                      PendingIntent unlockNotificationIntent,
                                      String bleForegroundServiceNotificationChannelId,
                                      PendingIntent bleForegroundServiceNotificationIntent,
                                      String pushNotificationsChannelId) {
        // None of the arguments is checked, so nulls are stored and later returned as they are.
        mUnlockNotificationChannelId = unlockNotificationChannelId;
        mUnlockNotificationIntent = unlockNotificationIntent;
        mBleForegroundServiceNotificationChannelId = bleForegroundServiceNotificationChannelId;
        mBleForegroundServiceNotificationIntent = bleForegroundServiceNotificationIntent;
        mPushNotificationsChannelId = pushNotificationsChannelId;
    }

    public String getUnlockNotificationChannelId() {
        return mUnlockNotificationChannelId;
    }

    public PendingIntent getUnlockNotificationIntent() {
        return mUnlockNotificationIntent;
    }

    public String getBleForegroundServiceNotificationChannelId() {
        return mBleForegroundServiceNotificationChannelId;
    }

    public PendingIntent getBleForegroundServiceNotificationIntent() {
        return mBleForegroundServiceNotificationIntent;
    }

    /**
     * Null when the four-argument constructor was used or when null was passed.
     */
    public String getPushNotificationsChannelId() {
        return mPushNotificationsChannelId;
    }
}
