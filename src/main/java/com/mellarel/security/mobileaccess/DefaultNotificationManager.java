/*
 * Wraps the platform notification services. It reports whether notifications as a whole, or one
 * channel, are enabled, and it adds a tag chosen from the running package name to the front of
 * push tokens.
 */
package com.mellarel.security.mobileaccess;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Objects;

class DefaultNotificationManager implements NotificationManager {
    private final String mPackageName;
    private final NotificationManagerCompat mNotificationManagerCompat;
    private final android.app.NotificationManager mNotificationManager;

    DefaultNotificationManager(Context context) {
        // Capture package name once, for this process
        mPackageName = context.getPackageName();
        mNotificationManagerCompat = NotificationManagerCompat.from(context);
        mNotificationManager = (android.app.NotificationManager) Objects.requireNonNull(context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Each of the four known package names maps to a fixed tag; any other package throws
     * FatalError, so encodeFirebaseToken fails there.
     */
    private String notificationTokenPrefix() {
        switch (mPackageName) {
            case "com.mellarel.security.commandcentrecardholderapp":
                return "MobileConnect";
            case "com.mellarel.sb":
                return "CcpEndUserApp";
            case "com.mellarel.security.commandcentrecardholderapp.dev":
                return "MobileConnectDev";
            case "com.mellarel.sb.dev":
                return "CcpEndUserAppDev";
            default:
                throw new FatalError("Unknown bundle ID; can't configure notifications");
        }
    }

    @Override
    public boolean areNotificationsEnabled() {
        return mNotificationManagerCompat.areNotificationsEnabled();
    }

    @Override
    public String encodeFirebaseToken(String rawToken) {
        // The token becomes the tag, a closing brace, and the raw token; tag P and token abc give
        // "P}abc".
        return notificationTokenPrefix() + "}" + rawToken;
    }

    @Override
    public boolean isNotificationChannelEnabled(String notificationChannel) {
        NotificationChannel c = mNotificationManager.getNotificationChannel(notificationChannel);

        // A channel that does not exist counts as disabled.
        if (c == null) {
            return false;
        }

        // Importance LOW or above counts as enabled; NONE and MIN do not.
        return c.getImportance() >= NotificationManagerCompat.IMPORTANCE_LOW;
    }
}
