/*
 * Gives JavaScript one bridge method that passes a named string message to native code, where it
 * is forwarded to the listener held in a shared companion field.
 */
package com.ixvivik.insidetesla.reactnative

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class InsideTeslaNativeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    interface MessageListener {
        fun onMessageReceived(name: String, payload: String)
    }

    companion object {
        var messageListener: MessageListener? = null
    }

    override fun getName(): String {
        return "InsideTeslaNativeModule"
    }

    @ReactMethod
    fun sendMessage(name: String, payload: String) {
        Log.d(
            "InsideTeslaNativeModule",
            "[REACT] Kotlin code -> sendMessage called with name: $name and payload: $payload"
        )
        // With no listener registered, the message goes no further than the log.
        messageListener?.onMessageReceived(name, payload)
    }
}
