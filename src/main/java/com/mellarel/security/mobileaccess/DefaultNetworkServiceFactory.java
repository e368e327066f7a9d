/*
 * Builds DefaultNetworkService instances that share one TLS validation mode and a User-Agent
 * computed once from the application's package name and version. Each create call makes a fresh
 * header map, adds an Authorization bearer header when a Jwt is given, and defaults the timeout to
 * 60 seconds.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates DefaultNetworkService instances.
 */
class DefaultNetworkServiceFactory implements NetworkServiceFactory
{
    private static final Logger LOG = LoggerFactory.getLogger(NetworkServiceFactory.class);

    private final String mDefaultUserAgent;
    private final CloudTlsValidationMode mCloudTlsValidationMode;

    /**
     * A network service factory must be constructed with a context. It is used to get the application package
     * name and version to populate the user agent.
     * 
     * @param context An android context
     */
    DefaultNetworkServiceFactory(final Context context, final CloudTlsValidationMode cloudTlsValidationMode)
    {
        // The User-Agent is computed once here and reused by every service this factory creates.
        mDefaultUserAgent = getUserAgent(context);
        mCloudTlsValidationMode = cloudTlsValidationMode;
    }

    @Override
    public NetworkService create()
    {
        // Sixty seconds, which the service uses as both connect and read timeout.
        return create(60);
    }

    @Override
    public NetworkService create(int timeoutSeconds)
    {
        // A new map for each service, so services never share or alter each other's headers.
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("User-Agent", mDefaultUserAgent);

        return new DefaultNetworkService(defaultHeaders, mCloudTlsValidationMode, timeoutSeconds);
    }

    @Override
    public NetworkService create(final Jwt jwt)
    {
        return create(jwt, 60);
    }

    @Override
    public NetworkService create(final Jwt jwt, int timeoutSeconds)
    {
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("User-Agent", mDefaultUserAgent);
        // The token is sent as the text Bearer followed by jwt.toString(); a null jwt throws
        // NullPointerException here.
        defaultHeaders.put("Authorization", "Bearer "+jwt.toString());

        return new DefaultNetworkService(defaultHeaders, mCloudTlsValidationMode, timeoutSeconds);
    }

    /**
     * Joins package/version, the fixed SDK part and the OS release, e.g. package com.example.app
     * at version 2.1 on Android 13 gives com.example.app/2.1, the SDK part, then Android/13.
     */
    private static String getUserAgent(final Context context)
    {
        String packageName = context.getPackageName();
        String appVersion;

        try {
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn("Cannot get PackageInfo", e);
            // When the package info cannot be found, the version falls back to 0.0 so the header
            // keeps its shape.
            appVersion = "0.0";
        }

        return String.format(Locale.getDefault(), "%s/%s SDK/%s Android/%s",
                             packageName, appVersion, "16.03.038", Build.VERSION.RELEASE);
    }
}
