/*
 * Receives push messages and tokens from Firebase Cloud Messaging. Both notification channels are
 * created whenever the service is created, before any message is handled. For each message it
 * builds a notification on the Info channel from the title and body and tries to show it as a
 * foreground notification. It then posts the notification through the manager and sends a local
 * broadcast with the message and its id. Finally it leaves the foreground but keeps the
 * notification visible.
 */
package com.ixvivik.insidetesla.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvivik.insidetesla.R

class MessagingService : FirebaseMessagingService() {

    private val TAG = MessagingService::class.qualifiedName

    companion object {
        const val CHANNEL_ID_INFO = "Info"
        const val CHANNEL_ID_ALERT = "Alert"
        const val CHANNEL_NAME_INFO = "Info"
        const val CHANNEL_NAME_ALERT = "Alert"
        const val CHANNEL_DESCRIPTION_INFO = "Informational notifications and company news"
        const val CHANNEL_DESCRIPTION_ALERT = "Critical notifications and important alerts"
    }

    override fun onCreate() {
        Log.d(TAG, "MessagingService onCreate for [${this.packageName}]")

        super.onCreate()

        createNotificationChannels()
    }

    /**
     * New tokens are only logged, not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")
    }

    override fun onMessageReceived(message: RemoteMessage) {

        Log.i(TAG, "******* Notification message has been received: $message")

        // Uptime in milliseconds, cut to Int, gives each message an id. The cast wraps to negative
        // values after about 24.8 days of uptime, and two messages in the same millisecond share
        // an id.
        val notificationId = SystemClock.uptimeMillis().toInt()

        val notificationBuilder = Notification.Builder(this, CHANNEL_ID_INFO)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setAutoCancel(true)

        val notification = notificationBuilder.build()

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Briefly promoting the service to the foreground shows the same notification while the
        // broadcast is sent, where the platform allows it.
        try {
            startForeground(notificationId, notification)
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Foreground start not allowed", e)
        } catch (e: SecurityException) {
            Log.w(TAG, "Foreground start not permitted", e)
        }

        // Using the same id updates the notification already shown by startForeground instead of
        // adding a second one.
        notificationManager.notify(notificationId, notification)
        Log.i(TAG, "******* Notification has been delivered to user")

        // Receivers in the same process get the original message, plus the id of the notification
        // that was shown.
        val notificationIntent = Intent("intent_push_notification").apply {
            putExtra("remote_message", message)
            putExtra("notification_id", notificationId)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(notificationIntent)

        // DETACH keeps the notification on screen after the service leaves the foreground. This
        // call runs even if startForeground failed above.
        stopForeground(Service.STOP_FOREGROUND_DETACH)
    }

    private fun createNotificationChannels() {
        createNotificationChannel(
            CHANNEL_ID_INFO,
            CHANNEL_NAME_INFO,
            CHANNEL_DESCRIPTION_INFO,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        createNotificationChannel(
            CHANNEL_ID_ALERT,
            CHANNEL_NAME_ALERT,
            CHANNEL_DESCRIPTION_ALERT,
            NotificationManager.IMPORTANCE_HIGH
        )
    }

    /**
     * If a channel with this id already exists, its importance, light and vibration settings stay
     * as first set.
     */
    private fun createNotificationChannel(id : String,
                                          name : String,
                                          description : String,
                                          importance : Int): NotificationChannel {

        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        channel.enableLights(true)
        channel.lightColor = Color.RED
        // The pattern alternates off and on durations in milliseconds: wait 1000, vibrate 0, wait
        // 500, vibrate 1000.
        channel.vibrationPattern = longArrayOf(1000, 0, 500, 1000)
        channel.enableVibration(true)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        Log.d(TAG, "Notification channel [${channel.id}] has been created")

        return channel
    }
}
