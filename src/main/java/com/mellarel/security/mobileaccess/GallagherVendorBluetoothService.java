/*
 * Recognises and handles advertisements from two kinds of Gallagher reader: door controllers,
 * which advertise one fixed service UUID, and mobile readers, whose service UUID starts with a
 * fixed base and ends in a 24-bit id. getScanFilters builds scan filters for both kinds.
 * filterAdvertisement decides which advertisements to accept, and parseReaderParameters reads
 * reader parameters from the manufacturer data or from the UUID. The remaining methods map either
 * kind to the door service, its serial data characteristic, a connection and the default
 * authentication process. Every method relies on the same two UUID predicates and returns null or
 * DEFER for a UUID that matches neither.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GallagherVendorBluetoothService implements VendorSpecificBluetoothService {

    private static final Logger LOG = LoggerFactory.getLogger(GallagherVendorBluetoothService.class);

    // Manufacturer id used as the key of the manufacturer specific advertisement data
    public static final short GGL_MANUFACTURER_ID =                 (short)0x03C9;

    // The BLE Service UUID for a Gallagher Door Controller
    public static final UUID DOOR_SERVICE_UUID = UUID.fromString("2a2f2018-80a9-487f-b6cd-43afa5aca8a5");

    // The BLE Characteristic UUID of the serial data transfer characteristic
    public static final UUID DOOR_SERVICE_SERIAL_DATA_TRANSFER_UUID = UUID.fromString("dc67d5fd-e3b6-4f35-8969-01057317d789");

    // Gallagher base UUID
    public static final String MOBILE_READER_BASE_SERVICE_UUID_STR = "e001beff-b6ff-4832-b4ec-db82ba";

    // The BLE Service UUID for the base portion of a Gallagher Mobile Reader
    public static final UUID MOBILE_READER_BASE_SERVICE_UUID = UUID.fromString(MOBILE_READER_BASE_SERVICE_UUID_STR + "000000");

    // Only the most significant bits and the top 16 bits of the least significant half are compared;
    // the remaining 24 bits carry the mobile reader id.
    public static final long MOBILE_READER_BASE_SERVICE_UUID_LSB = MOBILE_READER_BASE_SERVICE_UUID.getLeastSignificantBits() >> 48;
    public static final long MOBILE_READER_BASE_SERVICE_UUID_MSB = MOBILE_READER_BASE_SERVICE_UUID.getMostSignificantBits();

    public static UUID mobileReaderServiceUuid(int facilityId) {
        // %06x writes the id as at least six lowercase hex digits, padded with zeros, to complete
        // the last UUID group; e.g. facility id 255 gives a UUID ending in ba0000ff.
        return UUID.fromString(MOBILE_READER_BASE_SERVICE_UUID_STR + String.format("%06x", facilityId));
    }

    public static boolean isMobileReaderServiceUuid(UUID serviceUuid) {
        if (serviceUuid == null) {
            return false;
        }

        long msb = serviceUuid.getMostSignificantBits();
        // >> is an arithmetic shift, so this value is sign-extended; the constant is shifted the
        // same way, so equal top 16 bits still compare equal.
        long lsb48 = serviceUuid.getLeastSignificantBits() >> 48;

        return msb == MOBILE_READER_BASE_SERVICE_UUID_MSB && lsb48 == MOBILE_READER_BASE_SERVICE_UUID_LSB;
    }

    public static boolean isGallagherDoorServiceUuid(UUID uuid) {
        return uuid != null && uuid.equals(DOOR_SERVICE_UUID);
    }

    @Override
    public List<ScanFilter> getScanFilters(int[] facilityCodes) {
        // The door filter always comes first, then one filter per facility code in array order; a
        // duplicate code gives a duplicate filter.
        List<ScanFilter> scanFilterList = new ArrayList<>();

        // Gallagher door services
        scanFilterList.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(DOOR_SERVICE_UUID)).build());
        LOG.trace("Added BLE service filter: {}", DOOR_SERVICE_UUID);

        // Mobile Reader service (app specific parts)
        for (int facilityCode : facilityCodes) {
            UUID serviceUuid = mobileReaderServiceUuid(facilityCode);
            scanFilterList.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build());
            LOG.trace("Added BLE service filter: {}", serviceUuid);
        }

        return scanFilterList;
    }

    @Override
    public FilterAdvertisementResult filterAdvertisement(Environment env, BluetoothAdvertisement advertisement, int[] facilityCodes) {
        // A door advertisement is accepted only if it has parsed reader parameters, its facility
        // id is in facilityCodes and it is within discovery range; e.g. with codes {5, 7}, a door
        // in range advertising facility 7 is accepted and facility 9 is rejected.
        if (isGallagherDoorServiceUuid(advertisement.getServiceUUID())) {
            if (advertisement.getBluetoothReaderParameters() == null) {
                return FilterAdvertisementResult.REJECT;
            }
            // Filter results by facility codes
            return ArrayUtils.contains(facilityCodes, advertisement.getBluetoothReaderParameters().getFacilityId())
                    && advertisement.isWithinDiscoveryRange() ? FilterAdvertisementResult.ACCEPT :
                    FilterAdvertisementResult.REJECT;
        }

        // Mobile reader advertisements are accepted without checking facility codes or discovery
        // range.
        if (isMobileReaderServiceUuid(advertisement.getServiceUUID())) {
            return FilterAdvertisementResult.ACCEPT;
        }

        // An advertisement that matches neither Gallagher UUID gets DEFER rather than REJECT.
        return FilterAdvertisementResult.DEFER;
    }

    @Override
    public BluetoothReaderParameters parseReaderParameters(UUID serviceUuid, SparseArray<byte[]> manufacturerSpecificData, int facilityCode) {
        if (isGallagherDoorServiceUuid(serviceUuid)) {
            if (manufacturerSpecificData != null) {
                // SparseArray keys are ints, so the short id widens to 0x03C9; a missing entry
                // gives null, which reaches parse the same way as the branch with no data.
                byte[] data = manufacturerSpecificData.get(GGL_MANUFACTURER_ID);
                return GallagherDoorBluetoothReaderParameters.parse(data, GGL_MANUFACTURER_ID);
            }
            return GallagherDoorBluetoothReaderParameters.parse(null, GGL_MANUFACTURER_ID);
        }
        if (isMobileReaderServiceUuid(serviceUuid)) {
            // The int cast keeps the low 32 bits, and the mask keeps the low 24 as the reader id;
            // e.g. a UUID ending in ba00002a gives 42.
            int mobileReaderId = (int)serviceUuid.getLeastSignificantBits() & 0xffffff;
            byte[] rawBytes = UuidUtils.asBytes(serviceUuid);
            byte[] mobileServiceUuid = null;
            // Copies bytes 8 to 15 of the 16-byte form; if asBytes returns fewer than 16 bytes,
            // the value stays null.
            if (rawBytes.length >= 16) {
                mobileServiceUuid = Arrays.copyOfRange(rawBytes, 8, 16);
            }
            // The facility code comes from the caller, not from the UUID.
            return new BluetoothReaderParameters(facilityCode, mobileReaderId, mobileServiceUuid);
        }
        return null;
    }

    @Override
    public UUID getDoorServiceUuidFromAdvertisedServiceUuid(UUID serviceUuid) {

        if (isGallagherDoorServiceUuid(serviceUuid) || isMobileReaderServiceUuid(serviceUuid)) {
            // Both kinds map to the same door service UUID, so a mobile reader is then reached
            // through the door service and its serial data characteristic.
            return DOOR_SERVICE_UUID;
        }

        return null;
    }

    @Override
    public UUID getCharacteristicUuidFromDoorServiceUuid(UUID doorServiceUuid) {
        if (isGallagherDoorServiceUuid(doorServiceUuid)) {
            return DOOR_SERVICE_SERIAL_DATA_TRANSFER_UUID;
        }

        return null;
    }

    @Override
    public BluetoothConnection getConnection(Context context, BluetoothPeripheral peripheral,
                                             BluetoothAssociatedConnectionData associatedConnectionData) {

        if (isGallagherDoorServiceUuid(associatedConnectionData.getAdvertisedServiceUuid()) ||
                isMobileReaderServiceUuid(associatedConnectionData.getAdvertisedServiceUuid())) {
            return new GallagherBluetoothConnection(context, peripheral, associatedConnectionData);
        }
        return null;

    }

    @Override
    public DefaultAuthenticationProcess getAuthenticationProcess(
            UUID serviceUUID,
            Context context,
            GenericConnection connection,
            VendorAuthenticationProcessOptions defaultAuthenticationProcessOptions) {

        if (isGallagherDoorServiceUuid(serviceUUID) || isMobileReaderServiceUuid(serviceUUID)) {
            // The default authentication process is used for Gallagher readers
            return new DefaultAuthenticationProcess(context, connection, defaultAuthenticationProcessOptions);
        }

        return null;

    }

}
