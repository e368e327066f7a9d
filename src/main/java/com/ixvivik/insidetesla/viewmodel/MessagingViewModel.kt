/*
 * Sets up push notifications and registers the device with the backend. configureForNotifications
 * checks the session's notification setting, then the device permission, then fetches the Firebase
 * token, and reports the outcome through callbacks: a token, null, or the deny handler.
 * addUpdateDeviceRegistry sends a device entry that carries the token in Base64, or returns canned
 * data in demo mode. openNotificationsSettingsUI opens the system notification settings, either
 * for the whole app or for one channel.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.messaging.FirebaseMessaging
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.fragment.BaseFragment
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.employee.DeviceRegistryEntry
import com.ixvivik.insidetesla.model.response.HrosResponseBasic

import java.util.Base64

import javax.inject.Inject

class MessagingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * When the session has notifications off, the token handler gets null at once. Otherwise the
     * outcome arrives later from the permission check or from Firebase.
     */
    fun configureForNotifications(
        onTokenReceivedHandler: ((token: String?) -> Unit)?,
        suggestSettingsOnDenyHandler: (() -> Unit)?
    ) {
        if (Session.isNotificationsEnabled()) {
            requestPushNotificationsPermission(onTokenReceivedHandler, suggestSettingsOnDenyHandler)
        } else {
            onTokenReceivedHandler?.invoke(null)
        }
    }

    /**
     * With a channelId, the intent opens that channel's settings instead of the app-wide page.
     */
    fun openNotificationsSettingsUI(fragment: BaseFragment, channelId: String? = null) {
        var setting = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.context.packageName)

        channelId?.let {
            setting = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, it)
        }

        fragment.startActivity(setting)
    }

    private fun requestPushNotificationsPermission(
        onTokenReceivedHandler: ((token: String?) -> Unit)?,
        suggestSettingsOnDenyHandler: (() -> Unit)?
    ) {
        // If the app context is null, nothing happens and neither handler runs.
        App.getAppContext()?.let { context ->
            val isDevicePermitted = NotificationManagerCompat.from(context).areNotificationsEnabled()
            Log.d(
                "FIR",
                "Push Notifications | Session State: ${Session.isNotificationsEnabled()} Permission State: ${isDevicePermitted}"
            )

            // Reconcile the session state with the device permission state
            Session.setIsNotificationsEnabled(isDevicePermitted)

            if (isDevicePermitted) {
                registerForPushNotifications(onTokenReceivedHandler)
            } else {
                // The token handler gets null only when there is no deny handler. Once the deny
                // handler runs, invoke returns Unit, not null, so the elvis branch is skipped.
                suggestSettingsOnDenyHandler?.invoke() ?: onTokenReceivedHandler?.invoke(null)
            }
        }
    }

    private fun registerForPushNotifications(onTokenReceivedHandler: ((token: String?) -> Unit)?) {
        // The listener runs later, once the token task completes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(
                    "FIR",
                    "Unable to fetch the Firebase token: ",
                    task.exception
                )
                // When the fetch fails, the token handler is never called.
                return@addOnCompleteListener
            }

            Log.d("FIR", "Token fetched")
            onTokenReceivedHandler?.invoke(task.result)
        }
    }

    /**
     * In demo mode no request is made. The caller gets a LiveData that already holds canned demo
     * data.
     */
    fun addUpdateDeviceRegistry(deviceToken: String?): LiveData<HrosResponseBasic> {
        if (Session.getDemoMode()) {
            return MutableLiveData<HrosResponseBasic>().apply {
                value = Misc.hrosResponseBasic()
            }
        }
        val deviceRegistryEntry = DeviceRegistryEntry().apply {
            // ANDROID_ID identifies the device. deviceToken stays unset when notifications are off
            // or no token was given.
            deviceId = Settings.Secure.getString(
                App.getAppContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // The push token is sent Base64-encoded
            if (Session.isNotificationsEnabled() && deviceToken != null) {
                // Kotlin's toByteArray encodes as UTF-8 by default.
                this.deviceToken = Base64.getEncoder().encodeToString(deviceToken.toByteArray())
            }

            appBundle = App.getAppContext().packageName
            appName = "SampleApp"
            appVersion = "2024.2.1.1170"
            platformCode = "Android"
            platformVersion = Build.VERSION.SDK_INT.toString()
            // This reads the session flag, which requestPushNotificationsPermission may have just
            // set to match the device permission.
            isPushEnabled = Session.isNotificationsEnabled()
            isActive = true
        }

        logData("update_device_registry_IST", "view")
        // The returned LiveData comes from getRawData, which wraps the repository call.
        return getRawData(repositoryService.addUpdateDeviceRegistry(deviceRegistryEntry))
    }
}
