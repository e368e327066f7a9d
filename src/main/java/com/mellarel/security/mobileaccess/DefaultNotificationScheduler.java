/*
 * Shows one high-priority unlock notification for a reader, keeps the screen awake, and tells the
 * caller whether the device was unlocked within UNLOCK_NOTIFICATION_DURATION_MS.
 * scheduleUnlockNotification first tears down any notification for a different reader. It then
 * arms an ACTION_USER_PRESENT receiver that ends with true and a timer that ends with false.
 * cancelUnlockNotification is the one teardown path: it removes the notification, timer, receiver
 * and wake lock, then runs the stored callback.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;

class DefaultNotificationScheduler implements NotificationScheduler {
    /**
     * Fixed ID, so cancel removes what notify posted and a new notify replaces the old one.
     */
    private static final int UNLOCK_NOTIFICATION_ID = 52000;
    /**
     * Both the wake lock timeout and the fallback timer use this length.
     */
    private static final long UNLOCK_NOTIFICATION_DURATION_MS = 10000;
    private final NotificationDetailsProvider mNotificationDetailsProvider;
    private final Context mApplicationContext;
    private final Environment mEnvironment;

    private Subscription mDeviceUnlockedReceiverSubscription;
    /**
     * Callback of the current notification; it is taken and cleared on cancel.
     */
    private Runnable1<Boolean> mOnDeviceUnlockCallback;

    private PowerManager.WakeLock mWakeLock;
    /**
     * Reader the current notification belongs to; null when none is shown.
     */
    private Reader mUnlockReader;
    private Subscription mUnlockTimerSubscription;

    public DefaultNotificationScheduler(
            Context context,
            Environment environment,
            NotificationDetailsProvider notificationDetailsProvider) {
        mApplicationContext = context.getApplicationContext();
        this.mEnvironment = environment;
        this.mNotificationDetailsProvider = notificationDetailsProvider;
    }

    /**
     * Checks whether the caller should update the notification for the unlock reader
     * @param reader a reader
     * @return true if no unlock notification exists or it is set for a different reader
     */
    private boolean shouldUpdateNotification(Reader reader) {
        // mUnlockReader will be null if it doesn't have an enqueued notification
        if (mUnlockReader == null) { return true; }

        // A reader counts as the same only when both name and ID are equal; the same name with a
        // different ID gives true.
        if (!Objects.equals(reader.getName(), mUnlockReader.getName())) { return true; }

        // true unless the IDs match
        return !Objects.equals(reader.getId(), mUnlockReader.getId());
    }

    @Override
    public void scheduleUnlockNotification(Reader unlockReader, Runnable1<Boolean> onDeviceUnlockCallback) {
        Util.verifyMainThread();

        // Keep the existing notification (and its callback) if it is already for this reader
        if (!shouldUpdateNotification(unlockReader)) {
            return;
        }

        // Tearing down first reports any earlier reader's callback as not unlocked, and releases
        // the old timer, receiver and wake lock before new ones are set up.
        cancelUnlockNotification(false);
        mUnlockReader = unlockReader;
        mOnDeviceUnlockCallback = onDeviceUnlockCallback;

        PowerManager powerManager = (PowerManager) mApplicationContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // These flags turn the screen on. Acquiring with a timeout lets the lock lapse by
            // itself after 10 s.
            mWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "mobileconnect:unlockRequest");
            mWakeLock.acquire(UNLOCK_NOTIFICATION_DURATION_MS);
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            NotificationDetails notificationDetails = mNotificationDetailsProvider.getNotificationDetails(unlockReader);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    mApplicationContext,
                    notificationDetails.getNotificationChannel())
                    .setSmallIcon(notificationDetails.getIcon())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(notificationDetails.getTitle())
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentText(notificationDetails.getBody());

                    // A content intent is attached only when the provider supplies one.
                    PendingIntent pendingIntent = notificationDetails.getNotificationIntent();
                    if (pendingIntent != null) {
                        builder.setContentIntent(pendingIntent);
                    }

            android.app.Notification notification = builder.build();
            notificationManager.notify(UNLOCK_NOTIFICATION_ID, notification);
        }

        // If the user unlocks the device, then cancel the notification before the timeout runs out
        mDeviceUnlockedReceiverSubscription = mEnvironment.addBroadcastReceiver(Intent.ACTION_USER_PRESENT, new Action2<Context, Intent>() {
            @Override
            public void call(Context context, Intent intent) {
                // Clears the subscription before cancel, then reports the device as unlocked.
                if (mDeviceUnlockedReceiverSubscription != null) {
                    mDeviceUnlockedReceiverSubscription.unsubscribe();
                    mDeviceUnlockedReceiverSubscription = null;
                }
                cancelUnlockNotification(true);
            }
        });

        // Fires after 10 s on the main thread, where cancel runs, and reports not unlocked unless
        // the receiver got there first.
        mUnlockTimerSubscription = Observable.timer(UNLOCK_NOTIFICATION_DURATION_MS, TimeUnit.MILLISECONDS)
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long timeFromInitialisation) {
                        cancelUnlockNotification(false);
                    }
                });
    }

    private void cancelUnlockNotification(boolean userUnlockedDevice) {
        Util.verifyMainThread();

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is cancelled only while a reader is recorded. The steps after it run in
        // every case.
        if (notificationManager != null && mUnlockReader != null) {
            notificationManager.cancel(UNLOCK_NOTIFICATION_ID);
            mUnlockReader = null;
        }

        // Cleared before the call, so each callback is reported at most once.
        Runnable1<Boolean> callback = mOnDeviceUnlockCallback;
        mOnDeviceUnlockCallback = null;

        if (mUnlockTimerSubscription != null) {
            mUnlockTimerSubscription.unsubscribe();
            mUnlockTimerSubscription = null;
        }

        if (mDeviceUnlockedReceiverSubscription != null) {
            mDeviceUnlockedReceiverSubscription.unsubscribe();
            mDeviceUnlockedReceiverSubscription = null;
        }

        // Checks isHeld because a lock acquired with a timeout may already have lapsed.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }

        if (callback != null) {
            callback.call(userUnlockedDevice);
        }
    }
}
