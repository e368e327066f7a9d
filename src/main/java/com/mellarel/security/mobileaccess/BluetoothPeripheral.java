/*
 * Wraps a BluetoothDevice and uses its hardware address as both its id and its string form.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth device seen while scanning, known by its address.
 */
class BluetoothPeripheral {
    private final BluetoothDevice mDevice;

    BluetoothPeripheral(BluetoothDevice device) {
        mDevice = device;
    }

    BluetoothDevice getDevice() {
        return mDevice;
    }

    String getId() {
        return mDevice.getAddress();
    }

    String getName() {
        // getName can throw SecurityException when the Bluetooth permission is missing. Both that
        // case and a null name give an empty string, so callers never receive null.
        try {
            final String name = mDevice.getName();
            return name != null ? name : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return getId();
    }
}
