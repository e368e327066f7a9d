// Stand-in for React Native's ReactInstanceManager: creates the React context (the packages' native modules), loads the JS bundle's bytes, tracks the host activity and takes JavaScript's calls to native modules (no JS engine runs).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReactInstanceManager {
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\)\\s*;?\\s*", Pattern.DOTALL);
    private final Context context;
    private final List<ReactPackage> packages;
    private final String bundleSource;
    private final JavaScriptExecutorFactory executorFactory;
    private final ExecutorService nativeModulesThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mqt_native_modules");
        thread.setDaemon(true);
        return thread;
    });
    private ReactApplicationContext reactContext;
    private String bundleStatus;

    ReactInstanceManager(Context context, List<ReactPackage> packages, String bundleSource, JavaScriptExecutorFactory executorFactory) {
        this.context = context;
        this.packages = packages;
        this.bundleSource = bundleSource;
        this.executorFactory = executorFactory;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    String getBundleStatus() {
        return bundleStatus;
    }

    void createReactContext() {
        if (reactContext != null) {
            return;
        }
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        String engine = executorFactory == null ? "" : " for " + executorFactory;
        try (InputStream in = bundleSource.startsWith("assets://")
                ? context.getAssets().open(bundleSource.substring("assets://".length())) : new FileInputStream(bundleSource)) {
            // The bundle's bytes are only read and counted, and the executor factory only names
            // the engine in this status; the library passes the bundle to that factory's
            // JavaScript engine to run.
            bundleStatus = "Bundle " + bundleSource + " loaded" + engine + " (" + in.readAllBytes().length + " bytes)";
        } catch (Exception e) {
            bundleStatus = "Unable to load script " + bundleSource + ": " + e;
        }
    }

    public void onHostResume(Activity activity) {
        if (reactContext != null) {
            reactContext.setCurrentActivity(activity);
        }
    }

    /**
     * This body is empty in the stub, whereas the library's onHostPause notifies the React
     * context's lifecycle listeners.
     */
    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext != null && reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }

    /** A JavaScript call "Module.method(args as JSON)"; runs on the native modules thread, reports the outcome to done. */
    void callNativeModule(String call, java.util.function.Consumer<String> done) {
        nativeModulesThread.execute(() -> {
            try {
                Matcher m = CALL.matcher(call);
                if (!m.matches()) {
                    throw new IllegalArgumentException("expected Module.method(args)");
                }
                NativeModule module = reactContext == null ? null : reactContext.getNativeModule(m.group(1));
                if (module == null) {
                    throw new IllegalArgumentException("no native module " + m.group(1));
                }
                // Only String, int and double parameters are converted, and other JSON values go
                // in as parsed; the library's bridge also builds arguments such as ReadableMap,
                // Callback and Promise.
                JSONArray args = new JSONArray("[" + m.group(3) + "]");
                for (Method method : module.getClass().getMethods()) {
                    if (method.getName().equals(m.group(2)) && method.isAnnotationPresent(ReactMethod.class)
                            && method.getParameterCount() == args.length()) {
                        Class<?>[] types = method.getParameterTypes();
                        Object[] values = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            Object v = args.get(i);
                            values[i] = v == JSONObject.NULL ? null : types[i] == String.class ? v.toString()
                                    : types[i] == int.class ? ((Number) v).intValue()
                                    : types[i] == double.class ? ((Number) v).doubleValue() : v;
                        }
                        method.invoke(module, values);
                        done.accept(m.group(1) + "." + m.group(2) + " done");
                        return;
                    }
                }
                throw new IllegalArgumentException("no @ReactMethod " + m.group(2) + " taking " + args.length() + " arguments");
            } catch (Exception e) {
                done.accept("Error: " + (e.getCause() != null ? e.getCause() : e));
            }
        });
    }
}
