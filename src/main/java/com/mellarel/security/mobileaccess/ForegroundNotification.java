/*
 * Holds the values used to build the notification of the foreground service that keeps Bluetooth
 * scanning running. Each field is final and set once.
 */
package com.mellarel.security.mobileaccess;

import android.app.PendingIntent;

/**
 * The notification shown while Bluetooth scanning runs as a foreground service.
 */
class ForegroundNotification {
    final String channelId;
    final PendingIntent pendingIntent;
    final int iconId;
    final String body;
    /**
     * The color as a packed ARGB int.
     */
    final int colorArgb;

    ForegroundNotification(String channelId, PendingIntent pendingIntent, int iconId, String body, int colorArgb) {
        this.channelId = channelId;
        this.pendingIntent = pendingIntent;
        this.iconId = iconId;
        this.body = body;
        this.colorArgb = colorArgb;
    }
}
