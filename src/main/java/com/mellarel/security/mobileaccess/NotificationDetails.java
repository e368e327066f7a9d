/*
 * Immutable holder for what is needed to post one notification: the channel name, an icon as an
 * int, title and body text, and the PendingIntent to fire. NotificationDetailsProvider returns one
 * for a given reader.
 */
package com.mellarel.security.mobileaccess;

import android.app.PendingIntent;

class NotificationDetails
{

    private final String mNotificationChannel;
    private final int    mIcon;
    private final String mTitle;
    private final String mBody;

    private final PendingIntent mNotificationIntent;

    public String getNotificationChannel()
    {
        return mNotificationChannel;
    }

    public int getIcon()
    {
        return mIcon;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getBody()
    {
        return mBody;
    }

    PendingIntent getNotificationIntent()
    {
        return mNotificationIntent;
    }

    /**
     * No argument is checked, so null values are stored as given.
     */
    public NotificationDetails(String notificationChannel, int icon, String title, String body, PendingIntent notificationIntent)
    {
        mNotificationChannel = notificationChannel;
        mIcon = icon;
        mTitle = title;
        mBody = body;
        mNotificationIntent = notificationIntent;
    }

}
