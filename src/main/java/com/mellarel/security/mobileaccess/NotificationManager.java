package com.mellarel.security.mobileaccess;

interface NotificationManager
{
    /**
     * Check to see if notifications can be shown to the user.
     * 
     * @return true if we can and are allowed to show notifications to the user.
     */
    boolean areNotificationsEnabled();

    /**
     * same as {@link #areNotificationsEnabled()} but checks notification channel state
     * instead.
     * 
     * @return true if we can and are allowed to show notifications to the user on the given channel.
     */
    boolean isNotificationChannelEnabled(final String channelName);

    /**
     * Converts a Firebase messaging token to the form the caller passes on.
     */
    String encodeFirebaseToken(String token);
}
