package com.mellarel.security.mobileaccess;

@FunctionalInterface
interface NotificationDetailsProvider
{
    /**
     * Returns the notification details based on the given reader object.
     */
    NotificationDetails getNotificationDetails(Reader reader);
}
