/*
 * Sets up a React Native screen from the launching intent's extras. onCreate reads the bundle
 * asset and component names, adds session values, and wraps the extras as the launch options the
 * framework reads later. The host is built lazily on first request and reads the bundle name
 * captured in onCreate. It loads that asset with Hermes, no developer support and the old
 * architecture, and adds the app's own package to the autolinked ones.
 */
package com.ixvivik.insidetesla.reactnative

import android.os.Bundle
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.PackageList
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.ixvivik.insidetesla.model.configuration.Session

class ReactNativeActivityDelegate(private val mActivity: ReactActivity) :
    ReactActivityDelegate(mActivity, null) {

    private var startupParams: Bundle? = null
    private var reactNativeHost: ReactNativeHost? = null
    private var reactMainComponentName: String = ""
    var reactBundleName: String? = null


    override fun getMainComponentName(): String {
        return reactMainComponentName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SoLoader.init(mActivity.application, false)

        // When there are no extras an empty bundle is used, so both names default to empty
        // strings.
        val params = mActivity.intent.extras ?: Bundle()
        reactBundleName = params.getString("reactBundleName", "")
        reactMainComponentName = params.getString("reactMainComponentName", "")
        params.putString("authToken", Session.getAccessToken())
        params.putString("apiServer", "https://api.example/")
        // A custom theme value of 0 maps to dark, and every other value maps to light.
        params.putString("theme", if (Session.getCustomTheme() == 0) "dark" else "light")

        startupParams = Bundle()
        // The root component receives all of these extras as one prop named initialParams.
        startupParams!!.putBundle("initialParams", params)

        // This call must come last, because the base onCreate starts loading the app and reads the
        // component name and launch options set above.
        super.onCreate(savedInstanceState)
    }

    override fun getReactNativeHost(): ReactNativeHost {
        if (reactNativeHost == null)
            reactNativeHost = object : DefaultReactNativeHost(mActivity.application) {
                override fun getPackages(): MutableList<ReactPackage> {
                    val packages: MutableList<ReactPackage> = PackageList(this).packages
                    packages.add(InsideTeslaNativePackage())
                    return packages
                }

                override fun getJSBundleFile(): String? {
                    return super.getJSBundleFile()
                }

                override fun getBundleAssetName(): String? {
                    return reactBundleName
                }

                override fun getJavaScriptExecutorFactory(): HermesExecutorFactory {
                    return HermesExecutorFactory()
                }

                override val isHermesEnabled: Boolean
                    get() = true

                override fun getJSMainModuleName(): String {
                    return "index"
                }

                override fun getUseDeveloperSupport(): Boolean {
                    return false
                }

                override val isNewArchEnabled: Boolean
                    get() = false
            }
        return reactNativeHost!!
    }

    override fun getLaunchOptions(): Bundle? {
        return startupParams
    }
}
