// Stand-in for React Native's ReactActivityDelegate: starts the activity's React component in a ReactRootView and passes the activity's lifecycle to the instance.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    protected void onCreate(Bundle savedInstanceState) {
        String name = getMainComponentName();
        if (name != null) {
            ReactRootView rootView = new ReactRootView(activity);
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), name, getLaunchOptions());
            activity.setContentView(rootView);
        }
    }

    protected void onResume() {
        getReactNativeHost().getReactInstanceManager().onHostResume(activity);
    }

    protected void onPause() {
        getReactNativeHost().getReactInstanceManager().onHostPause(activity);
    }

    protected void onDestroy() {
        // The library also unmounts the root view on destroy; this stub leaves it started and only
        // tells the instance manager.
        getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
    }
}
