/*
 * Runs an Android service that clients in the same process bind to in order to get a direct
 * reference to it. It can be promoted to the foreground with a notification built from a
 * ForegroundNotification spec. It asks the system to restart it after it is killed, and it cancels
 * its notification when destroyed.
 */
package com.mellarel.security.mobileaccess;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BleBackgroundService extends Service {
	/**
	 * The same ID is used by startForeground and by the cancel in onDestroy, so calling
	 * startForeground again replaces the notification already shown instead of adding a second
	 * one.
	 */
	private static final int FOREGROUND_NOTIFICATION_ID = 1846124;
	@SuppressWarnings("FieldCanBeLocal")
	private final BluetoothServiceBinder mBinder = new BluetoothServiceBinder();
	private static final Logger LOG = LoggerFactory.getLogger(BleBackgroundService.class);

	@Override
	public IBinder onBind(@Nullable Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after killing it, and the restart
		// may deliver a null intent.
		return START_STICKY;
	}

	@Override public void onCreate() {
		super.onCreate();
		LOG.info("BleBackgroundService created");
	}

	@WorkerThread
	void startForeground(@NonNull ForegroundNotification spec) {
		final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, spec.channelId)
				.setOngoing(true)
				.setContentText(spec.body)
				.setColor(spec.colorArgb)
				.setSmallIcon(spec.iconId);

		// The content intent is optional; without it, tapping the notification does nothing.
		if (spec.pendingIntent != null) mBuilder.setContentIntent(spec.pendingIntent);

		Notification notification = mBuilder.build();
		startForeground(FOREGROUND_NOTIFICATION_ID, notification);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		LOG.info("BleBackgroundService destroyed");

		// The notification is cancelled by the same fixed ID, and the null check covers the case
		// where the system service is unavailable.
		final NotificationManager notificationManager = getSystemService(NotificationManager.class);
		if (notificationManager != null) {
			notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
		}
	}

	class BluetoothServiceBinder extends Binder {
		/**
		 * This local binder hands out the service instance itself, which lets a same-process
		 * client call startForeground on it directly.
		 */
		BleBackgroundService getService() { return BleBackgroundService.this; }
	}
}
