package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action2;

/**
 * Gives access to device and app state such as permissions, radios, lock and screen status, and
 * the derived access and feature states.
 */
interface Environment extends NfcStatus {
    /**
     * @return True if we need to show a notification to launch the app for two factor
     * @param connectionType {@link ConnectionType} that we are unlatching with
     */
    boolean needNotificationToLaunchForTwoFactor(ConnectionType connectionType);
    boolean isApplicationForeground();

    boolean isBluetoothConnectPermissionsEnabled();

    boolean isBluetoothScanningPermissionsEnabled();

    boolean isBackgroundLocationPermissionsEnabled();

    boolean isLocationPermissionsEnabled();

    boolean isBluetoothEnabled();

    boolean isBluetoothScanningAvailable();

    boolean isLocationEnabled();

    boolean isDeviceSupported();

    boolean isBiometricsEnrolled();

    boolean isDeviceLocked();

    boolean isScreenOn();

    /**
     * Adds a receiver to listen for broadcasts
     */
    Subscription addBroadcastReceiver(String action, Action2<Context, Intent> onReceived);

    Observable<Collection<MobileAccessState>> mobileAccessStatesChanged();

    Collection<MobileAccessState> getMobileAccessStates();

    Observable<Collection<SdkFeatureState>> featureStatesChanged();

    Collection<SdkFeatureState> getFeatureStates();
}
