package com.mellarel.security.mobileaccess;

import java.util.Collection;

/**
 * Callback for changes to stored notifications.
 */
public interface NotificationsListener {
    /**
     * Called when notifications are updated
     * @param notifications The updated notifications.
     */
    void onNotificationsUpdated(Collection<Notification> notifications);
}
