// Stand-in for React Native's ReactNativeHost: builds and keeps the ReactInstanceManager from the host's packages and bundle.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            String bundleFile = getJSBundleFile();
            // Unlike React Native, this stub never reads getUseDeveloperSupport or
            // getJSMainModuleName, so no development server is used.
            reactInstanceManager = new ReactInstanceManager(application, getPackages(),
                    bundleFile != null ? bundleFile : "assets://" + getBundleAssetName(), getJavaScriptExecutorFactory());
        }
        return reactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();

    public abstract boolean getUseDeveloperSupport();

    protected String getJSBundleFile() {
        return null;
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return null;
    }
}
