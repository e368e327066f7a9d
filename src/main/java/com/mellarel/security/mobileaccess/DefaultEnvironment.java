/*
 * Answers questions about device and app state, such as radios, permissions, the lock screen and
 * the foreground, by querying platform services at call time. It builds lists of access and
 * feature problems from those answers. A single untyped change subject is fed by system
 * broadcasts, credential availability and foreground entry. The two changed streams use that
 * subject to recompute their full list on each signal.
 */
package com.mellarel.security.mobileaccess;

import android.Manifest;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.biometric.BiometricManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

/**
 * Reads device and app state from the platform. The access and feature states are recomputed
 * whenever a radio, location, screen, credential or foreground change may have altered them.
 */
class DefaultEnvironment implements Environment {
    private final Context mContext;
    private final NfcStatus mNfcStatus;
    private final FidoService mFidoService;
    private final ActivityMonitoringService mActivityMonitoringService;
    private final NotificationService mNotificationService;
    private final EnumSet<SdkFeature> mEnabledFeatures;
    /**
     * Carries only the fact that something changed; the payload, an intent or another event, is
     * never read.
     */
    private final PublishSubject<Object> mChanged = PublishSubject.create();

    DefaultEnvironment(Context context, NfcStatus nfcStatus, FidoService fidoService, ActivityMonitoringService activityMonitoringService,
                       UpdatesService updatesService, NotificationService notificationService, EnumSet<SdkFeature> enabledFeatures) {
        mContext = context;
        mNfcStatus = nfcStatus;
        mFidoService = fidoService;
        mActivityMonitoringService = activityMonitoringService;
        mNotificationService = notificationService;
        mEnabledFeatures = enabledFeatures;
        final Action2<Context, Intent> changed = new Action2<Context, Intent>() {
            @Override
            public void call(Context c, Intent intent) {
                mChanged.onNext(intent);
            }
        };
        // These actions cover the Bluetooth adapter, location providers, the NFC adapter state,
        // and screen and unlock events.
        for (String action : new String[]{BluetoothAdapter.ACTION_STATE_CHANGED, LocationManager.PROVIDERS_CHANGED_ACTION,
                "android.nfc.action.ADAPTER_STATE_CHANGED", Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT}) {
            addBroadcastReceiver(action, changed);
        }
        Action1<Object> onChange = new Action1<Object>() {
            @Override
            public void call(Object o) {
                mChanged.onNext(o);
            }
        };
        fidoService.credentialAvailabilityChanged().subscribe(onChange);
        activityMonitoringService.applicationEnteredForeground().subscribe(onChange);
    }

    @Override
    public boolean needNotificationToLaunchForTwoFactor(ConnectionType connectionType) {
        // A notification is needed whenever the app has no started activity or the keyguard is
        // locked; for example, an app in the foreground on a locked device gives true.
        return !isApplicationForeground() || isDeviceLocked();
    }

    @Override public boolean isApplicationForeground() { return mActivityMonitoringService.hasActiveActivity(); }

    private boolean granted(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isBluetoothConnectPermissionsEnabled() {
        // Below API 31 these Bluetooth permissions are not runtime permissions, so they count as
        // granted.
        return Build.VERSION.SDK_INT < 31 || granted(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Override
    public boolean isBluetoothScanningPermissionsEnabled() {
        return Build.VERSION.SDK_INT < 31 || granted(Manifest.permission.BLUETOOTH_SCAN);
    }

    @Override
    public boolean isBackgroundLocationPermissionsEnabled() {
        // Background location became a separate permission in API 29, so earlier versions count it
        // as granted.
        return Build.VERSION.SDK_INT < 29 || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @Override
    public boolean isLocationPermissionsEnabled() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean isBluetoothEnabled() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    @Override
    public boolean isBluetoothScanningAvailable() {
        // From API 31 scanning needs only the Bluetooth permissions; below that, the fine location
        // permission and the location service must also be on. Example: API 30 with Bluetooth on
        // and the location service off gives false.
        return isBluetoothEnabled() && isBluetoothScanningPermissionsEnabled() && isBluetoothConnectPermissionsEnabled()
                && (Build.VERSION.SDK_INT >= 31 || (isLocationPermissionsEnabled() && isLocationEnabled()));
    }

    @Override
    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    @Override
    public boolean isDeviceSupported() {
        // The device counts as supported if either transport exists, BLE hardware or NFC.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || mNfcStatus.isNfcCapable();
    }

    @Override
    public boolean isBiometricsEnrolled() {
        // Only strong biometrics count; weak biometrics or a device credential alone give false.
        return BiometricManager.from(mContext).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public boolean isDeviceLocked() {
        return ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @Override
    public boolean isScreenOn() {
        return ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    @Override public boolean isNfcCapable() { return mNfcStatus.isNfcCapable(); }
    @Override public boolean isNfcCapableAndEnabled() { return mNfcStatus.isNfcCapableAndEnabled(); }

    @Override
    public Subscription addBroadcastReceiver(String action, final Action2<Context, Intent> onReceived) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceived.call(context, intent);
            }
        };
        // On API 33 and later the receiver is marked exported, so broadcasts from outside the app
        // can reach it; older versions use the unflagged overload.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, new IntentFilter(action));
        }
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                mContext.unregisterReceiver(receiver);
            }
        });
    }

    @Override
    public Observable<Collection<MobileAccessState>> mobileAccessStatesChanged() {
        // Nothing is emitted until the first change signal. Each signal recomputes the full list,
        // and distinctUntilChanged compares lists element by element in order, so a signal that
        // changes nothing is swallowed.
        return mChanged.map(new Func1<Object, Collection<MobileAccessState>>() {
            @Override
            public Collection<MobileAccessState> call(Object o) {
                return getMobileAccessStates();
            }
        }).distinctUntilChanged();
    }

    @Override
    public Collection<MobileAccessState> getMobileAccessStates() {
        // An empty list means no problem was found. The checks always run in the same order, so
        // equal conditions produce equal lists for the change stream.
        List<MobileAccessState> states = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        if (!isDeviceSupported()) states.add(MobileAccessState.ERROR_DEVICE_NOT_SUPPORTED);
        if (!((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure())
            states.add(MobileAccessState.ERROR_NO_PASSCODE_SET);
        if (!mFidoService.hasCredentials()) states.add(MobileAccessState.ERROR_NO_CREDENTIALS);
        // Without BLE hardware, a single error replaces all Bluetooth and location checks.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            states.add(MobileAccessState.ERROR_NO_BLE_FEATURE);
        } else {
            if (!isBluetoothEnabled()) states.add(MobileAccessState.BLE_ERROR_DISABLED);
            if (!isBluetoothScanningPermissionsEnabled()) states.add(MobileAccessState.BLE_ERROR_NO_BLUETOOTH_SCAN_PERMISSION);
            if (!isBluetoothConnectPermissionsEnabled()) states.add(MobileAccessState.BLE_ERROR_NO_BLUETOOTH_CONNECT_PERMISSION);
            // From Android 12 scanning needs no location, so its absence is only a warning there.
            boolean locationRequired = Build.VERSION.SDK_INT < 31;
            // Background location is only checked once fine location is granted. Example on API 33
            // with neither the location permission nor the location service:
            // BLE_WARNING_NO_LOCATION_PERMISSION and BLE_WARNING_LOCATION_SERVICE_DISABLED are
            // added.
            if (!isLocationPermissionsEnabled())
                states.add(locationRequired ? MobileAccessState.BLE_ERROR_NO_LOCATION_PERMISSION : MobileAccessState.BLE_WARNING_NO_LOCATION_PERMISSION);
            else if (!isBackgroundLocationPermissionsEnabled())
                states.add(MobileAccessState.BLE_ERROR_NO_BACKGROUND_LOCATION_PERMISSION);
            if (!isLocationEnabled())
                states.add(locationRequired ? MobileAccessState.BLE_ERROR_LOCATION_SERVICE_DISABLED : MobileAccessState.BLE_WARNING_LOCATION_SERVICE_DISABLED);
        }
        // NFC adds at most one entry: either the hardware is missing, or it is present but
        // switched off.
        if (!mNfcStatus.isNfcCapable()) states.add(MobileAccessState.NO_NFC_FEATURE);
        else if (!mNfcStatus.isNfcCapableAndEnabled()) states.add(MobileAccessState.NFC_ERROR_DISABLED);
        return states;
    }

    @Override
    public Observable<Collection<SdkFeatureState>> featureStatesChanged() {
        return mChanged.map(new Func1<Object, Collection<SdkFeatureState>>() {
            @Override
            public Collection<SdkFeatureState> call(Object o) {
                return getFeatureStates();
            }
        }).distinctUntilChanged();
    }

    @Override
    public Collection<SdkFeatureState> getFeatureStates() {
        List<SdkFeatureState> states = new ArrayList<>();
        // Only the notifications feature is checked, and only when it was enabled for the SDK; an
        // empty list means no feature problem.
        if (mEnabledFeatures.contains(SdkFeature.NOTIFICATIONS) && !mNotificationService.isNotificationsEnabled())
            states.add(SdkFeatureState.ERROR_NOTIFICATIONS_DISABLED);
        return states;
    }
}
