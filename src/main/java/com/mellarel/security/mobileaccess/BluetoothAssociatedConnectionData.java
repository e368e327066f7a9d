/*
 * Adds the service UUID seen in a reader's Bluetooth advertisement to the associated connection
 * data, passing the reason, action and Bluetooth parameters to the base class.
 */
package com.mellarel.security.mobileaccess;

import java.util.UUID;

class BluetoothAssociatedConnectionData extends AssociatedConnectionData {
    private final UUID mAdvertisedServiceUuid;

    BluetoothAssociatedConnectionData(final ConnectReason reason, final ReaderAction readerAction, final BluetoothReaderParameters bluetoothParams, final UUID advertisedServiceUuid) {
        super(reason, readerAction, bluetoothParams);
        mAdvertisedServiceUuid = advertisedServiceUuid;
    }

    UUID getAdvertisedServiceUuid() {
        return mAdvertisedServiceUuid;
    }
}
