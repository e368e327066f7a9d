/*
 * Fits Aperio readers into the vendor Bluetooth scheme. Scanning filters on the Aperio service
 * UUID. An advertisement carrying that UUID is accepted only if its reader parameters parsed, and
 * those parameters come from the manufacturer data stored under the Aperio manufacturer id. The
 * door service maps to a single data characteristic. No own connection is supplied, and the Aperio
 * authentication process is built on whatever generic connection it is given.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Aperio locks: they advertise the Aperio service with their 6-byte broadcast data as
 * manufacturer data, and are opened by the Aperio authentication process (a simulated DESFire
 * card) over the default Bluetooth connection.
 */
class AperioVendorBluetoothService implements VendorSpecificBluetoothService {
    /**
     * These are name-based UUIDs computed from fixed strings, so every install derives the same
     * values.
     */
    static final UUID APERIO_SERVICE_UUID = UUID.nameUUIDFromBytes("com.mellarel.aperio.service".getBytes(Constants.UTF8));
    static final UUID APERIO_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("com.mellarel.aperio.data".getBytes(Constants.UTF8));
    static final int APERIO_MANUFACTURER_ID = 0x0000FFFF;

    @Override
    public List<ScanFilter> getScanFilters(int[] wantedReaderTypes) {
        // The wanted reader types are ignored, and one filter matches any Aperio advertisement.
        return Collections.singletonList(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(APERIO_SERVICE_UUID)).build());
    }

    @Override
    public FilterAdvertisementResult filterAdvertisement(Environment environment, BluetoothAdvertisement advertisement, int[] wantedReaderTypes) {
        // Advertisements of other services return DEFER rather than REJECT, leaving them to other
        // vendor services.
        if (!APERIO_SERVICE_UUID.equals(advertisement.getServiceUUID())) {
            return FilterAdvertisementResult.DEFER;
        }
        return advertisement.getBluetoothReaderParameters() != null ? FilterAdvertisementResult.ACCEPT : FilterAdvertisementResult.REJECT;
    }

    @Override
    public BluetoothReaderParameters parseReaderParameters(UUID broadcastingServiceUuid, SparseArray<byte[]> data, int txPower) {
        if (!APERIO_SERVICE_UUID.equals(broadcastingServiceUuid)) {
            return null;
        }
        // When data is null, null manufacturer bytes are passed on. txPower is passed twice, once
        // narrowed to a short and once as an int.
        return AperioBluetoothReaderParameters.parse(data != null ? data.get(APERIO_MANUFACTURER_ID) : null, (short) txPower, txPower);
    }

    @Override
    public UUID getDoorServiceUuidFromAdvertisedServiceUuid(UUID broadcastingServiceUuid) {
        return APERIO_SERVICE_UUID.equals(broadcastingServiceUuid) ? APERIO_SERVICE_UUID : null;
    }

    @Override
    public UUID getCharacteristicUuidFromDoorServiceUuid(UUID doorServiceUuid) {
        return APERIO_SERVICE_UUID.equals(doorServiceUuid) ? APERIO_CHARACTERISTIC_UUID : null;
    }

    @Override
    public BluetoothConnection getConnection(Context context, BluetoothPeripheral readerPeripheral, BluetoothAssociatedConnectionData dataIn) {
        // Null means this service offers no connection of its own; the class description says
        // Aperio locks use the default one.
        return null;
    }

    @Override
    public AuthenticationProcess getAuthenticationProcess(UUID service, Context context, GenericConnection genericConnection, VendorAuthenticationProcessOptions options) {
        return APERIO_SERVICE_UUID.equals(service) ? new AperioAuthenticationProcess(context, genericConnection, options) : null;
    }
}
