/*
 * Starts React Native content either as a fragment or as a separate activity, passing string
 * parameters through. When it launches the activity, it registers itself as the module's shared
 * listener and forwards every incoming message to an optional caller callback. On a
 * CompleteAppFlow message it unregisters, finishes the activity on the UI thread and logs a
 * completion analytics event.
 */
package com.ixvivik.insidetesla.reactnative

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.react.ReactActivity
import com.facebook.react.ReactFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.HashMap

class ReactNativeLoader  : InsideTeslaNativeModule.MessageListener {

    companion object {
        var reactActivity: ReactActivity? = null
    }

    private var completion: InsideTeslaNativeModule.MessageListener? = null

    fun startReactNativeFragment(bundleName: String, module: String, initialParams:  HashMap<String, String>): Fragment {
        val fragment = ReactFragment.Builder()
            .setComponentName(module)
            .setLaunchOptions(getLaunchOptions(bundleName, initialParams))
            .build()
        return fragment
    }

    fun startReactNativeApp(
        activity: Activity,
        bundle: String,
        module: String,
        initialParams: HashMap<String, String>,
        completion: InsideTeslaNativeModule.MessageListener? = null
    ) {
        InsideTeslaNativeModule.messageListener = this
        this.completion = completion

        val intent = Intent(activity, ReactNativeActivity::class.java)
        // The .bundle suffix is added here, and the delegate uses this value as the asset name.
        intent.putExtra("reactBundleName", "$bundle.bundle")
        intent.putExtra("reactMainComponentName", module)
        // These extras sit beside the two names, so a key equal to reactBundleName or
        // reactMainComponentName would overwrite it.
        for (key in initialParams.keys){
            intent.putExtra(key, initialParams[key])
        }
        activity.startActivity(intent)

        val params = Bundle()
        params.putString("bundle", "$bundle.bundle")
        params.putString("module", module)
        Firebase.analytics.logEvent("reactnative_started", params)
    }

    private fun getLaunchOptions(bundleName: String, initialParams: HashMap<String, String>): Bundle {
        val bundle = Bundle().apply { putString("reactBundleName", "$bundleName.bundle") }
        for (key in initialParams.keys){
            bundle.putString(key, initialParams[key])
        }
        return bundle;
    }

    override fun onMessageReceived(name: String, payload: String) {
        // The callback sees every message, including the final one, before teardown.
        completion?.onMessageReceived(name, payload)

        if (name == "CompleteAppFlow") {
            InsideTeslaNativeModule.messageListener = null
            completion = null
            // Bridge calls arrive off the main thread, so finishing the activity is posted to the
            // UI thread.
            reactActivity?.runOnUiThread {
                reactActivity?.finish()
            }
            val params = Bundle()
            params.putString("name", name)
            Firebase.analytics.logEvent("reactnative_completed", params)
        }
    }
}
