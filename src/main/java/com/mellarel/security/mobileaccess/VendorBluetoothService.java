/*
 * Routes each Bluetooth reader query through an ordered list of vendor-specific services, asking
 * each in turn and returning the first decisive answer, with a built-in default when none decides.
 * The list is rebuilt on every call by createAllServices, so no service instance is shared between
 * calls. Only scan-filter building and advertisement filtering pass a VendorBluetoothState, which
 * can leave out the first vendor; the other lookups pass null and so always consult both vendors.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class VendorBluetoothService {

    private VendorBluetoothService() {
    }

    /**
     * Concatenates every included vendor's filters for the requested reader types, in vendor
     * order.
     */
    public static List<ScanFilter> getScanFilters(VendorBluetoothState vendorBluetoothState, int[] readerTypes) {
        List<VendorSpecificBluetoothService> services = createAllServices(vendorBluetoothState);

        ArrayList<ScanFilter> filters = new ArrayList<>();
        for (VendorSpecificBluetoothService service : services) {
            filters.addAll(service.getScanFilters(readerTypes));
        }
        return filters;
    }

    public static boolean filterAdvertisement(Environment environment, BluetoothAdvertisement advertisement, VendorBluetoothState vendorBluetoothState, int[] wantedReaderTypes) {
        for (VendorSpecificBluetoothService service : createAllServices(vendorBluetoothState)) {
            // ACCEPT and REJECT end the search at the first vendor that returns them, so a later
            // vendor never overrides an earlier one.
            switch (service.filterAdvertisement(environment, advertisement, wantedReaderTypes)) {
                case ACCEPT:
                    return true;
                case REJECT:
                    return false;
                default:
                    // We can't decide, so continue to the next vendor in the sequence of checks.
                    continue;
            }
        }

        // No vendor was able to decide, so reject this device.
        return false;
    }

    /**
     * First non-null result wins; the fallback keeps the caller's retry interval and supplies 0
     * and null for the other two parameters.
     */
    public static BluetoothReaderParameters parseReaderParameters(UUID broadcastingServiceUuid, SparseArray<byte[]> advertisementServiceData, int retryInterval) {
        for (VendorSpecificBluetoothService service : createAllServices()) {
            BluetoothReaderParameters params = service.parseReaderParameters(broadcastingServiceUuid, advertisementServiceData, retryInterval);
            if (params != null) {
                return params;
            }
        }

        // Fall back when no vendor recognises the service.
        return new BluetoothReaderParameters(retryInterval, 0, null);
    }

    /**
     * When no vendor maps the advertised UUID, the last vendor's door service constant is
     * returned.
     */
    public static UUID getDoorServiceUuidFromAdvertisedServiceUuid(UUID broadcastingServiceUuid) {
        for (VendorSpecificBluetoothService service : createAllServices()) {
            UUID doorService = service.getDoorServiceUuidFromAdvertisedServiceUuid(broadcastingServiceUuid);
            if (doorService != null) {
                return doorService;
            }
        }
        return GallagherVendorBluetoothService.DOOR_SERVICE_UUID;
    }

    /**
     * Same first-match order as the door-service lookup, falling back to the last vendor's serial
     * data transfer characteristic.
     */
    public static UUID getCharacteristicUuidFromDoorServiceUuid(UUID doorServiceUuid) {
        for (VendorSpecificBluetoothService service : createAllServices()) {
            UUID serialDataTransferService = service.getCharacteristicUuidFromDoorServiceUuid(doorServiceUuid);
            if (serialDataTransferService != null) {
                return serialDataTransferService;
            }
        }
        return GallagherVendorBluetoothService.DOOR_SERVICE_SERIAL_DATA_TRANSFER_UUID;
    }

    /**
     * When no vendor builds a connection, the default connection splits and reassembles data with
     * a FIDO U2F fragmenter and defragmenter, both given the value 20.
     */
    public static BluetoothConnection getConnection(Context context, BluetoothPeripheral readerPeripheral, BluetoothAssociatedConnectionData dataIn) {
        for (VendorSpecificBluetoothService service : createAllServices()) {
            BluetoothConnection connection = service.getConnection(context, readerPeripheral, dataIn);
            if (connection != null) {
                return connection;
            }
        }

        return new DefaultBluetoothConnection(
                context,
                readerPeripheral,
                dataIn,
                new BluetoothDataHandlers(
                        new FidoU2fFragmenter(20),
                        FidoU2fDefragmenter.create(20)));
    }

    /**
     * Vendors are asked in list order; if none returns a process, the default one receives the
     * same context, connection and options.
     */
    public static AuthenticationProcess getAuthenticationProcess(UUID service, Context context, GenericConnection genericConnection, VendorAuthenticationProcessOptions options) {
        for (VendorSpecificBluetoothService vendor : createAllServices()) {
            AuthenticationProcess authenticationProcess = vendor.getAuthenticationProcess(service, context, genericConnection, options);
            if (authenticationProcess != null) {
                return authenticationProcess;
            }
        }
        return new DefaultAuthenticationProcess(context, genericConnection, options);
    }

    // Order indicates preference of use
    public static List<VendorSpecificBluetoothService> createAllServices() {
        return createAllServices(null);
    }


    // Order indicates preference of use
    public static List<VendorSpecificBluetoothService> createAllServices(VendorBluetoothState vendorBluetoothState) {
        ArrayList<VendorSpecificBluetoothService> services = new ArrayList<>();
        if (vendorBluetoothState == null || vendorBluetoothState.isAperioAvailable()) {
            services.add(new AperioVendorBluetoothService());
        }
        services.add(new GallagherVendorBluetoothService());

        return services;
    }
}
