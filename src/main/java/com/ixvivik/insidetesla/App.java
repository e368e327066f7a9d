package com.ixvivik.insidetesla;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ixvivik.insidetesla.di.AppComponent;
import com.ixvivik.insidetesla.di.AppModule;
import com.ixvivik.insidetesla.di.DaggerAppComponent;
import com.ixvivik.insidetesla.di.DataModule;
import com.ixvivik.insidetesla.di.NetworkModule;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.service.DeepLinkService;
import com.mellarel.security.mobileaccess.CloudTlsValidationMode;
import com.mellarel.security.mobileaccess.MobileAccessProvider;
import com.mellarel.security.mobileaccess.SdkFeature;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.EnumSet;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.HttpUrl;

/**
 * The Application: holds the Dagger graph (rebuilt per API base URL), the deep-link service and the
 * app context, and sets up Firebase and the badge SDK once per process.
 */
public class App extends Application implements HasAndroidInjector {
    /**
     * Set in onCreate; null before the Application has been created.
     */
    private static App instance;
    public static Context appContext;
    private static DeepLinkService deepLinkService;
    private static boolean badgeSdkConfigured;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    private AppComponent applicationComponent;
    private String applicationComponentBaseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        // Only one default Firebase app may exist per process, so it is built from the string
        // resources only when none is registered yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .setProjectId(getString(R.string.project_id))
                    .build());
        }

        // Forced, so the graph is built and this App injected before any activity asks for
        // androidInjector.
        getApplicationComponent(ConfigHelper.stageCheck("https://hrosapi.example/"), null, true);
        deepLinkService = new DeepLinkService();

        // The badge SDK allows one configuration per process; GallagherBadgeService needs Salto.
        if (!badgeSdkConfigured) {
            // The static flag stops a second configure call in the same process.
            MobileAccessProvider.configure(this, null, null, EnumSet.of(SdkFeature.SALTO),
                    CloudTlsValidationMode.ANY_VALID_CERTIFICATE_REQUIRED, null);
            badgeSdkConfigured = true;
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DeepLinkService getDeepLinkService() {
        return deepLinkService;
    }

    public AppComponent getApplicationComponent() {
        // Falls back to the default base URL when onCreate has not built a graph yet.
        if (applicationComponent == null) {
            return getApplicationComponent(ConfigHelper.stageCheck("https://hrosapi.example/"), null, true);
        }
        return applicationComponent;
    }

    /**
     * Returns the graph for this API base URL, building a new one (and re-injecting this App) when
     * forced or when the URL differs from the current graph's.
     */
    public AppComponent getApplicationComponent(String baseUrl, Map<String, String> headers, boolean force) {
        String url = backendUrl(baseUrl);
        // Headers are not compared: the same URL with different headers and force false returns
        // the existing graph with its old headers.
        if (force || applicationComponent == null || !url.equals(applicationComponentBaseUrl)) {
            // A rebuild replaces the whole graph; callers still holding the previous component
            // keep using it.
            applicationComponent = DaggerAppComponent.builder()
                    .application(this)
                    .appModule(new AppModule(this))
                    .dataModule(new DataModule(this))
                    .networkModule(new NetworkModule(url, headers))
                    .build();
            applicationComponentBaseUrl = url;
            // Re-injecting makes androidInjector come from the current graph.
            applicationComponent.inject(this);
        }
        return applicationComponent;
    }

    /**
     * The backend setting: system property insidetesla.api, else env INSIDETESLA_API, replaces the
     * scheme, host and port of the base URL and keeps its path.
     */
    private static String backendUrl(String baseUrl) {
        // The system property wins; the environment variable is only its default. An empty value
        // counts as unset.
        String api = System.getProperty("insidetesla.api", System.getenv("INSIDETESLA_API"));
        if (api == null || api.isEmpty()) {
            return baseUrl;
        }
        HttpUrl backend = HttpUrl.get(api);
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(backend.scheme())
                .host(backend.host())
                .port(backend.port())
                .build()
                .toString();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Whatever the latest inject call set; null until a graph has been built.
        return androidInjector;
    }
}
