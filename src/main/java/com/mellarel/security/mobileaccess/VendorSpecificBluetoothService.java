/*
 * Contract each vendor implements so the dispatcher can query vendors in order: a null from a
 * lookup or connection method, or a filter result other than ACCEPT or REJECT, passes the decision
 * to the next vendor. Methods cover scanning, advertisement filtering, reader parameters, UUID
 * mapping, connection setup and authentication.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.util.SparseArray;

import java.util.List;
import java.util.UUID;

interface VendorSpecificBluetoothService {
    List<ScanFilter> getScanFilters(int[] wantedReaderTypes);

    FilterAdvertisementResult filterAdvertisement(Environment environment, BluetoothAdvertisement advertisement, int[] wantedReaderTypes);

    BluetoothReaderParameters parseReaderParameters(UUID broadcastingServiceUuid, SparseArray<byte[]> advertisementServiceData, int retryInterval);

    UUID getDoorServiceUuidFromAdvertisedServiceUuid(UUID broadcastingServiceUuid);

    UUID getCharacteristicUuidFromDoorServiceUuid(UUID doorServiceUuid);

    BluetoothConnection getConnection(Context context, BluetoothPeripheral readerPeripheral, BluetoothAssociatedConnectionData dataIn);

    AuthenticationProcess getAuthenticationProcess(UUID service, Context context, GenericConnection genericConnection, VendorAuthenticationProcessOptions options);
}
