// Stand-in for the air between a BLE device and the phone: hands a device's advertising packet, as a scan result, each second to the phone's active Bluetooth LE scans (Robolectric's scanner shadow) whose filters match it.
package com.mellarel.doorreader;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

public final class BleAdvertiser {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final ScanRecord record;
    private final int rssi;
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            advertise();
            handler.postDelayed(this, 1000);
        }
    };

    /** packet: the advertising data as sent on air (length, type, data structures). */
    public BleAdvertiser(BluetoothDevice device, byte[] packet, int rssi) {
        this.device = device;
        this.record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, packet));
        this.rssi = rssi;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void advertise() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return;
        ScanResult result = new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans())) {
            boolean matches = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            if (!matches) for (ScanFilter filter : scan.scanFilters()) matches |= filter.matches(result);
            // Every match is reported once a second as CALLBACK_TYPE_ALL_MATCHES, whatever the
            // scan's ScanSettings ask for; Android honours settings such as first-match or batched
            // reporting.
            if (matches && scan.scanCallback() != null) scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
