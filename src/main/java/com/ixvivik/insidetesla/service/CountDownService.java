/*
 * Runs one CountDownTimer for the length given in the start intent and, about once a second,
 * broadcasts the remaining milliseconds plus an offset as extras on the "inside.tesla" action
 * while running as a foreground service. onStartCommand reads the extras, cancels any earlier
 * timer, starts a new one, then builds the notification channel and notification and calls
 * startForeground. The timer callbacks and onDestroy all send the same broadcastIntent object.
 * When the timer finishes, the service leaves the foreground and stops itself, which leads to
 * onDestroy and one last broadcast marking the timer as not running.
 */
package com.ixvivik.insidetesla.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;

public class CountDownService extends Service {

    private final static  String TAG = "CountDownService";

    public static final String COUNTDOWN_BR = "inside.tesla";
    /**
     * A single intent is reused for every broadcast, so extras put on it stay until overwritten.
     * For example, the finish broadcast still carries the last tick's "countdown" value and
     * "countdownTimerRunning" set to true.
     */
    Intent broadcastIntent = new Intent(COUNTDOWN_BR);


    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    public static final int INTERVAL = 1000; // milliseconds
    public static final int EIGHT_HOURS = 1000*60*60*8; // milliseconds

    public int beginTimerAt = 0;
    public int maxTimeInMilliseconds = 10000;
    CountDownTimer timer = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        Log.i(TAG, "Timer cancelled");
        broadcastIntent.putExtra("countdownTimerRunning", false);
        sendBroadcast(broadcastIntent);
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        beginTimerAt = intent.getIntExtra("beginTimerAt", 0);
        // The field's 10000 default is always overwritten here, and a missing extra gives a
        // duration of 0.
        maxTimeInMilliseconds = intent.getIntExtra("maxTimeInMilliseconds", 0);
        Log.i(TAG, "Starting timer...");

        // A second start command cancels the previous timer before replacing the reference, so
        // only one timer keeps ticking.
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every 1000 ms, the same value as INTERVAL, for maxTimeInMilliseconds in total.
        timer = new CountDownTimer(maxTimeInMilliseconds, 1000) {
            public void onTick(long millisUntilFinished) {

                // The offset is added to the time left, so with beginTimerAt 5000 and 3000 ms left
                // the broadcast carries 8000 and logs 8 seconds.
                long milliseconds = millisUntilFinished+beginTimerAt;
                long seconds = milliseconds/1000;
                Log.i(TAG, "Countdown seconds remaining: " + seconds);
                broadcastIntent.putExtra("countdown", milliseconds);
                broadcastIntent.putExtra("countdownTimerRunning", true);
                broadcastIntent.putExtra("countdownTimerFinished", false);
                sendBroadcast(broadcastIntent);
            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");

                broadcastIntent.putExtra("countdownTimerFinished", true);
                sendBroadcast(broadcastIntent);
                // stopSelf ends up in onDestroy, which sends a further broadcast with
                // "countdownTimerRunning" set to false.
                stopForeground(true);
                stopSelf();

            }
        };

        timer.start();

        // Runs on every start command so that the channel named by CHANNEL_ID exists before the
        // notification that uses it is shown.
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity2.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Punched In")
                .setContentText("Starting timer at " + beginTimerAt)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(pendingIntent)
                .build();
        // Notification id 1 and the channel id are the same values CountUpService uses.
        startForeground(1, notification);
        // After the system kills the service it is not recreated, so the running timer and its
        // offset are lost.
        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);
    }


}
