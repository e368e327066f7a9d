/*
 * Contract for scheduling an unlock notification for one reader.
 */
package com.mellarel.security.mobileaccess;

interface NotificationScheduler
{
    void scheduleUnlockNotification(Reader reader, Runnable1<Boolean> isCustomNotification);
}
