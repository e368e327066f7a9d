package com.mellarel.security.mobileaccess;

import rx.Observable;

/**
 * The Bluetooth radio: scans for reader advertisements and connects to readers.
 */
interface BluetoothService {
    Observable<BluetoothAdvertisement> scan(int[] facilityIds, BluetoothScanMode scanMode);

    Observable<BluetoothConnection> connectTo(PeripheralHandle peripheralHandle, BluetoothAssociatedConnectionData connectionData);

    /**
     * Changes the signal threshold for connections; see BluetoothConnectionSensitivity.
     */
    void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity sensitivity);
}
