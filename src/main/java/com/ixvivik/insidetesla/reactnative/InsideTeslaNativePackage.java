/*
 * When React Native builds its bridge it calls createNativeModules, and this package answers with
 * a new InsideTeslaNativeModule bound to the given context on each call.
 */
package com.ixvivik.insidetesla.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers InsideTeslaNativeModule with the React Native host; it adds no view managers.
 */
public class InsideTeslaNativePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A mutable list, so further modules can be appended here.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new InsideTeslaNativeModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An immutable empty list, because the package contributes no native views.
        return Collections.emptyList();
    }
}
