/*
 * Receives each notification the system posts. When a listener has been registered and the
 * notification carries ticker text, it writes that notification to the info log.
 */
package com.ixvivik.insidetesla.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

public class NotificationNavigationService extends NotificationListenerService {

    /**
     * Set only through setNotificationListener. While it is null, onNotificationPosted returns
     * without logging.
     */
    private NotificationListener listener;

    /*Notification Listener Service*/
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (listener != null && sbn != null) {
            // Both null checks are needed: getNotification is called twice, and tickerText is
            // optional.
            if (sbn.getNotification() != null
                    && sbn.getNotification().tickerText != null) {
                Log.i("******* NotificationListenerService", "" + sbn.getNotification());
            }
        }
    }

    public void setNotificationListener(NotificationListener listener) {
        this.listener = listener;
    }

    public interface NotificationListener {
        void openMessage(String title, String bodyText);
    }
}
