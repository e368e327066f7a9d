/*
 * Hosts a React Native screen through a custom delegate and records itself in a shared loader
 * field for as long as it exists.
 */
package com.ixvivik.insidetesla.reactnative

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class ReactNativeActivity : ReactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ReactNativeLoader.reactActivity = this
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        // Cleared so the loader does not keep or finish an activity that is already destroyed.
        ReactNativeLoader.reactActivity = null
        super.onDestroy()
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return ReactNativeActivityDelegate(this)
    }
}
