package com.mellarel.security.mobileaccess;

/**
 * Parses the 8 bytes of Gallagher manufacturer data a door reader advertises (after the company
 * id): [0] feature flags, [1..3] facility id (little-endian), [4] auto connect path loss,
 * [5] manual connect path loss, [6..7] reader id (little-endian).
 */
final class GallagherDoorBluetoothReaderParameters {
    static final int LENGTH = 8;

    private GallagherDoorBluetoothReaderParameters() {
    }

    /** @return the parameters, or null if the data is missing or not 8 bytes */
    static BluetoothReaderParameters parse(byte[] data, short manufacturerId) {
        // Data carrying any other manufacturer id is refused, even when it is 8 bytes long.
        if (data == null || data.length != LENGTH || manufacturerId != GallagherVendorBluetoothService.GGL_MANUFACTURER_ID) {
            return null;
        }
        final int flags = data[0] & 0xff;
        // This is 24-bit little-endian; for example, bytes 0x39 0x30 0x00 give 12345.
        final int facilityId = (data[1] & 0xff) | (data[2] & 0xff) << 8 | (data[3] & 0xff) << 16;
        final int readerId = (data[6] & 0xff) | (data[7] & 0xff) << 8;
        // The raw data is cloned, so later writes to the caller's array do not change the
        // parameters.
        return new BluetoothReaderParameters(facilityId, readerId, flags, data[4] & 0xff, data[5] & 0xff, 0, data.clone());
    }
}
