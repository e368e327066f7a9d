/*
 * Starts and binds BleBackgroundService, then keeps its binder to reach the service and apply a
 * stored foreground notification. start launches the service as a foreground service if it is not
 * already running and then binds to it. onServiceConnected stores the binder and promotes the
 * service if a notification was set earlier, and stop unbinds and stops the service. mBinder and
 * mBindInProgress together keep start from binding twice.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.mellarel.security.mobileaccess.BleBackgroundService.BluetoothServiceBinder;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;

/**
 * Util class for starting a foreground Bluetooth service.
 * @hide
 */
class BleServiceWrapper implements ServiceConnection {
	private static final Logger LOG = LoggerFactory.getLogger(BleServiceWrapper.class);
	private final Context mApplicationContext;
	private BluetoothServiceBinder mBinder;
	/**
	 * Set when bindService is called and cleared on connect or disconnect, so a second start while
	 * a bind is pending does nothing.
	 */
	private boolean mBindInProgress = false;
	private ForegroundNotification mForegroundNotification;

	public BleServiceWrapper(Context context) {
		mApplicationContext = context.getApplicationContext();
	}

	/**
	 * Sets the information used to display the foreground notification for this foreground service.
	 * Applying the changes immediately if the service is already bound.
	 *
	 * @param notification the notification information.
	 */
	@WorkerThread
	public void setForegroundNotification(ForegroundNotification notification) {
		// Stored even when not yet bound, so onServiceConnected can apply it once the binder
		// arrives.
		mForegroundNotification = notification;
		if (mBinder != null) {
			mBinder.getService().startForeground(notification);
		}
	}

	private boolean isServiceRunning() {
		final ActivityManager mActivityManager = (ActivityManager) mApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
		if (mActivityManager == null) {
			return false;
		}

		// Matches on the class name among the services that the system reports as running.
		for (ActivityManager.RunningServiceInfo service : mActivityManager.getRunningServices(Integer.MAX_VALUE))
			if (service.service.getClassName().equals(BleBackgroundService.class.getName()))
				return true;
		return false;
	}

	@UiThread
	public void stop() {
		// Does nothing when not bound. Clearing mBinder afterwards lets a later start bind again.
		if (mBinder == null) return;
		mApplicationContext.unbindService(this);
		mBinder.getService().stopSelf();
		mBinder = null;
	}

	/**
	 * Starts the foreground service.
	 */
	@SuppressLint("ObsoleteSdkInt")
	@UiThread
	public void start() {
		if (mBinder != null) return;
		if (mBindInProgress) return;

		// When the service is already running, it is only bound and not started again.
		if (!isServiceRunning()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				try {
					mApplicationContext.startForegroundService(new Intent(mApplicationContext, BleBackgroundService.class));
				} catch (ForegroundServiceStartNotAllowedException e) {
					LOG.error("Failed to start service as app is still in the background. Trying again in 5 seconds");
					// Retries start after 5 seconds on the main-thread scheduler. Because
					// mBindInProgress is still false, the retry goes through the same checks from
					// the top.
					Observable
							.timer(5, TimeUnit.SECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
							.subscribe(new Action1<Long>() {
								@Override
								public void call(Long tick) {
									start();
								}
							});
					// Returns without binding; the timer's start call binds later if starting
					// succeeds then.
					return;
				}
			} else {
				mApplicationContext.startForegroundService(new Intent(mApplicationContext, BleBackgroundService.class));
			}
		}
		// BIND_ABOVE_CLIENT tells the system to treat the service as more important than this
		// app's own process.
		mApplicationContext.bindService(new Intent(mApplicationContext, BleBackgroundService.class), this, Context.BIND_ABOVE_CLIENT);
		mBindInProgress = true;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mBindInProgress = false;

		// If a binder is already held, a repeat connection is ignored and the first binder is
		// kept.
		if (mBinder != null) return;
		mBinder = (BluetoothServiceBinder) service;

		if (mForegroundNotification != null) {
			mBinder.getService().startForeground(mForegroundNotification);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing both fields lets the next start call bind afresh.
		mBinder = null;
		mBindInProgress = false;
	}

}
