// Stand-in for the Salto JustIN Mobile SDK (com.saltosystems.justinmobile.sdk): opens a Salto lock
// over BLE. It scans for a lock advertising LOCK_SERVICE_UUID; the lock's service data holds its
// 16-bit answer (little-endian) for the presented key and mode; the audit trail records the opening.
package com.saltosystems.justinmobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.saltosystems.justinmobile.sdk.common.LockOpeningParams;
import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;
import com.saltosystems.justinmobile.sdk.model.Result;

import java.util.Collections;

public class JustinBle {
    public static final ParcelUuid LOCK_SERVICE_UUID = ParcelUuid.fromString("0000fdde-0000-1000-8000-00805f9b34fb");
    private static final long SCAN_TIMEOUT_MS = 10_000L;

    private static JustinBle sInstance;
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private JustinBle(BluetoothAdapter adapter) {
        mAdapter = adapter;
    }

    public static synchronized JustinBle getInstance(Context context) throws JustinException {
        if (sInstance == null) {
            final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager == null || manager.getAdapter() == null) {
                throw new JustinException("Bluetooth is not available");
            }
            sInstance = new JustinBle(manager.getAdapter());
        }
        return sInstance;
    }

    public void startOpening(final MobileKey key, final IJustinBleResultAndDiscoverCallbacks callbacks, final LockOpeningParams params) {
        final BluetoothLeScanner scanner = mAdapter.isEnabled() ? mAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callbacks.onFailure(new JustinException("Bluetooth is off"));
            return;
        }
        final ScanCallback scanCallback = new ScanCallback() {
            private boolean mDone;

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (mDone || result.getScanRecord() == null) {
                    return;
                }
                // The mobile key is never sent to the lock in this stub: the answer comes from the
                // lock's advertising data, and only the key's byte length reaches the audit
                // string. The real SDK exchanges the key with the lock over BLE.
                final byte[] answer = result.getScanRecord().getServiceData(LOCK_SERVICE_UUID);
                if (answer == null || answer.length < 2) {
                    return;
                }
                mDone = true;
                mHandler.removeCallbacksAndMessages(this);
                scanner.stopScan(this);
                callbacks.onPeripheralFound();
                final int opResult = (answer[0] & 0xff) | (answer[1] & 0xff) << 8;
                callbacks.onSuccess(new Result(opResult, String.format("%d;%s;%d;%d;%d",
                        System.currentTimeMillis(), result.getDevice().getAddress(), key.getData().length, params.getOpeningMode(), opResult)));
            }

            @Override
            public void onScanFailed(int errorCode) {
                mDone = true;
                callbacks.onFailure(new JustinException("Scan failed: " + errorCode));
            }
        };
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(scanCallback);
                callbacks.onFailure(new JustinException("No lock found"));
            }
        }, scanCallback, android.os.SystemClock.uptimeMillis() + SCAN_TIMEOUT_MS);
        scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceUuid(LOCK_SERVICE_UUID).build()),
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
    }
}
