// Stand-in for a Salto BLE door lock (a device, for the JustIN SDK stand-in): while a phone scans for LOCK_SERVICE_UUID presenting a mobile key, it checks that key (MAC under its site key, cancelled key ids, its door among the key's doors) and advertises its 16-bit answer in its service data through BleAdvertiser.
package com.mellarel.doorreader;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.os.Handler;
import android.os.Looper;

import com.saltosystems.justinmobile.sdk.ble.JustinBle;
import com.saltosystems.justinmobile.sdk.common.LockOpeningParams;
import com.saltosystems.justinmobile.sdk.model.MobileKey;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** A key is keyId (4 bytes), door ids (2 bytes each), then the first 8 bytes of HMAC-SHA256 over those under the site key. */
public final class SaltoLock {
    static final int GRANTED = 0x0002, REJECTED = 0x0003, OFFICE_MODE = 0x0006, CANCELLED_KEY = 0x000B;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] siteKey;
    private final int door;
    private final Set<Integer> cancelled = new HashSet<>();
    private BleAdvertiser advertiser;
    private int answer = -1;
    private final Runnable listen = new Runnable() {
        @Override public void run() {
            listen();
            handler.postDelayed(this, 200);
        }
    };

    public SaltoLock(String siteKeyHex, int door, int... cancelledKeyIds) {
        this.siteKey = HexFormat.of().parseHex(siteKeyHex);
        this.door = door;
        for (int id : cancelledKeyIds) cancelled.add(id);
    }

    public SaltoLock start() {
        handler.removeCallbacks(listen);
        handler.post(listen);
        return this;
    }

    public void stop() {
        handler.removeCallbacks(listen);
        advertise(-1);
    }

    /** The answer for the key the scanning phone presents; with no phone presenting one it stops advertising. */
    private void listen() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        int result = -1;
        if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
                MobileKey key = presented(scan.scanCallback(), MobileKey.class);
                LockOpeningParams params = presented(scan.scanCallback(), LockOpeningParams.class);
                if (key != null && params != null) result = check(key.getData(), params.getOpeningMode());
            }
        }
        if (result != answer) advertise(result);
    }

    int check(byte[] key, int openingMode) {
        if (key.length < 14 || (key.length - 12) % 2 != 0) return REJECTED;
        byte[] signed = Arrays.copyOf(key, key.length - 8);
        byte[] mac;
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(siteKey, "HmacSHA256"));
            mac = Arrays.copyOf(hmac.doFinal(signed), 8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        if (!MessageDigest.isEqual(mac, Arrays.copyOfRange(key, signed.length, key.length))) return REJECTED;
        ByteBuffer fields = ByteBuffer.wrap(signed);
        if (cancelled.contains(fields.getInt())) return CANCELLED_KEY;
        while (fields.hasRemaining()) if ((fields.getShort() & 0xFFFF) == door) return openingMode == 1 ? OFFICE_MODE : GRANTED;
        return REJECTED;
    }

    private void advertise(int result) {
        if (advertiser != null) advertiser.stop();
        advertiser = null;
        answer = result;
        if (result < 0) return;
        int uuid = (int) (JustinBle.LOCK_SERVICE_UUID.getUuid().getMostSignificantBits() >>> 32);
        byte[] packet = {2, 0x01, 0x06, 3, 0x03, (byte) uuid, (byte) (uuid >> 8), 5, 0x16, (byte) uuid, (byte) (uuid >> 8), (byte) result, (byte) (result >> 8)};
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        advertiser = new BleAdvertiser(adapter.getRemoteDevice(String.format("5A:17:00:00:%02X:%02X", door >> 8 & 0xFF, door & 0xFF)), packet, -55);
        advertiser.start();
    }

    /** What the phone presents over the lock's connection: the JustIN stand-in keeps it with its scan. */
    private static <T> T presented(ScanCallback callback, Class<T> type) {
        if (callback == null) return null;
        for (Field field : callback.getClass().getDeclaredFields()) {
            if (field.getType() != type) continue;
            field.setAccessible(true);
            try {
                return type.cast(field.get(callback));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
