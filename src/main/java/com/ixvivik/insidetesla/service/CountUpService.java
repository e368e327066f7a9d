/*
 * Counts elapsed time upward for up to eight hours inside a foreground service, broadcasting the
 * elapsed milliseconds plus a starting offset about once a second on the "inside.tesla" action.
 * onStartCommand reads the offset, cancels any earlier timer, starts a fixed eight-hour
 * CountDownTimer whose remaining time is turned into elapsed time, then posts the notification and
 * calls startForeground. Every broadcast reuses one intent object. When the eight hours run out,
 * the service stops itself, and onDestroy sends a final broadcast marking the timer as not
 * running.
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

public class CountUpService extends Service {

    private final static  String TAG = "CountUpService";

    public static final String COUNTDOWN_BR = "inside.tesla";
    /**
     * The action, the extra keys and CHANNEL_ID match CountDownService, so a receiver for this
     * action gets both services' broadcasts in the same shape. Under "countdown", this service
     * sends elapsed time rather than remaining time.
     */
    Intent broadcastIntent = new Intent(COUNTDOWN_BR);


    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    public static final int INTERVAL = 1000; // milliseconds
    public static final int EIGHT_HOURS = 1000*60*60*8; // milliseconds

    public int beginTimerAt = 0;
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

        // A missing extra starts the count at zero elapsed time.
        beginTimerAt = intent.getIntExtra("beginTimerAt", 0);
        Log.i(TAG, "Starting timer...");

        if (timer != null) {
            timer.cancel();
        }
        // The timer always runs for EIGHT_HOURS, which is 28,800,000 ms and fits in an int. Only
        // beginTimerAt comes from the intent.
        timer = new CountDownTimer(EIGHT_HOURS, 1000) {
            public void onTick(long millisUntilFinished) {

                // Converts time left into time elapsed, so 28,798,000 ms left gives 2000 ms
                // elapsed. With beginTimerAt 60000, the broadcast then carries 62000.
                long newCountdownTime = EIGHT_HOURS - millisUntilFinished;

                long milliseconds = newCountdownTime+beginTimerAt;
                long seconds = milliseconds/1000;
                Log.i(TAG, "Countdown seconds remaining: " + seconds);
                broadcastIntent.putExtra("countdown", milliseconds);
                broadcastIntent.putExtra("countdownTimerRunning", true);
                broadcastIntent.putExtra("countdownTimerFinished", false);
                sendBroadcast(broadcastIntent);
            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");

                // The last tick's "countdown" and "countdownTimerRunning" extras are still on the
                // shared intent, so they go out again with this broadcast.
                broadcastIntent.putExtra("countdownTimerFinished", true);
                sendBroadcast(broadcastIntent);
                stopForeground(true);
                stopSelf();

            }
        };

        timer.start();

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
        startForeground(1, notification);
        // After the system kills the service it is not recreated, so the elapsed count is not
        // resumed.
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
