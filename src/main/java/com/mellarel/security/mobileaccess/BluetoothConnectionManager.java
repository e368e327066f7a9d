/*
 * Controls Bluetooth reader connections: it turns scanning on and off, connects to a known
 * peripheral for a request, tunes sensitivity and background scan mode, and is disposed when no
 * longer needed.
 */
package com.mellarel.security.mobileaccess;

/**
 * Scans for readers over Bluetooth and runs connections to them.
 */
interface BluetoothConnectionManager {
    void enable();

    void disable();

    boolean isEnabled();

    void connectToDevice(String peripheralId, AuthenticationRequest request) throws ReaderConnectionError;

    void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity sensitivity);

    BluetoothScanMode getBluetoothBackgroundScanMode();

    void setBluetoothBackgroundScanMode(BluetoothScanMode scanMode);

    void dispose();
}
