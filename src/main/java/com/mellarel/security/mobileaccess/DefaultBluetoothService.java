/*
 * Starts LE scans and GATT connections for readers. Each scan subscription starts its own platform
 * scan with the vendor scan filters and stops it on unsubscribe. Every result is posted to the
 * main thread, wrapped with the current sensitivity adjustment and passed on only if the vendor
 * filter accepts it. Connections are obtained from VendorBluetoothService and started through
 * DefaultBluetoothConnection.connect.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

/**
 * Bluetooth LE scanning and connecting through android.bluetooth. Scan results are turned into
 * advertisements, filtered by the vendors and delivered on the main thread.
 */
@SuppressWarnings("MissingPermission")
class DefaultBluetoothService implements BluetoothService {
    private final Context mContext;
    private final Environment mEnvironment;
    private final VendorBluetoothState mVendorBluetoothState;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is read on the main thread for each result while the setter may run on
     * any thread; a change applies to the results that arrive after it.
     */
    private volatile BluetoothConnectionSensitivity mSensitivity = BluetoothConnectionSensitivity.NORMAL;

    DefaultBluetoothService(Context context, Environment environment, VendorBluetoothState vendorBluetoothState) {
        mContext = context;
        mEnvironment = environment;
        mVendorBluetoothState = vendorBluetoothState;
    }

    private BluetoothAdapter getAdapter() {
        final BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the device offers no Bluetooth system service.
        return manager != null ? manager.getAdapter() : null;
    }

    @Override
    public Observable<BluetoothAdvertisement> scan(final int[] facilityIds, final BluetoothScanMode scanMode) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<BluetoothAdvertisement>() {
            @Override
            public void call(final Subscriber<? super BluetoothAdvertisement> subscriber) {
                final BluetoothAdapter adapter = getAdapter();
                // The scanner is only requested from an enabled adapter; with no adapter or with
                // Bluetooth off, the subscriber gets an error and no scan starts.
                final BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
                if (scanner == null) {
                    subscriber.onError(new IllegalStateException("Bluetooth LE scanning is not available"));
                    return;
                }
                final ScanCallback callback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, final ScanResult result) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A result posted before unsubscribe can still run afterwards, and
                                // this check drops it.
                                if (subscriber.isUnsubscribed()) {
                                    return;
                                }
                                final BluetoothAdvertisement advertisement = new BluetoothAdvertisement(
                                        new BluetoothPeripheral(result.getDevice()), result, mSensitivity.getSignalAdjustment());
                                if (VendorBluetoothService.filterAdvertisement(mEnvironment, advertisement, mVendorBluetoothState, facilityIds)) {
                                    subscriber.onNext(advertisement);
                                }
                            }
                        });
                    }

                    @Override
                    public void onScanFailed(final int errorCode) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.onError(new IllegalStateException("Bluetooth scan failed: " + errorCode));
                            }
                        });
                    }
                };
                // FOREGROUND_ONLY and BACKGROUND_LOW_LATENCY scan at low latency; every other
                // mode, including null, uses low power.
                final int mode = scanMode == BluetoothScanMode.FOREGROUND_ONLY || scanMode == BluetoothScanMode.BACKGROUND_LOW_LATENCY
                        ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
                scanner.startScan(VendorBluetoothService.getScanFilters(mVendorBluetoothState, facilityIds),
                        new ScanSettings.Builder().setScanMode(mode).build(), callback);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        // The adapter is fetched again because Bluetooth may have been turned off
                        // since the scan started; in that case no scanner is returned and there is
                        // nothing to stop.
                        final BluetoothAdapter current = getAdapter();
                        if (current != null && current.isEnabled() && current.getBluetoothLeScanner() != null) {
                            current.getBluetoothLeScanner().stopScan(callback);
                        }
                    }
                }));
            }
        });
    }

    @Override
    public Observable<BluetoothConnection> connectTo(final PeripheralHandle peripheralHandle, final BluetoothAssociatedConnectionData connectionData) {
        // Deferred, so the connection object is created and connectGatt is called anew for each
        // subscription, not when connectTo itself is called.
        return Observable.defer(new Func0<Observable<BluetoothConnection>>() {
            @Override
            public Observable<BluetoothConnection> call() {
                final BluetoothConnection connection = VendorBluetoothService.getConnection(mContext, peripheralHandle.getPeripheral(), connectionData);
                // connect exists only on the default connection class, so any other result is
                // reported as an error naming the peripheral id.
                if (!(connection instanceof DefaultBluetoothConnection)) {
                    return Observable.error(new IllegalStateException("No connection for " + peripheralHandle.getId()));
                }
                return ((DefaultBluetoothConnection) connection).connect();
            }
        });
    }

    @Override
    public void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity sensitivity) {
        mSensitivity = sensitivity;
    }
}
