package com.mellarel.security.mobileaccess;

import java.util.Arrays;

/**
 * What a reader advertises about itself: its facility, the features it offers, the path loss
 * thresholds for connecting, and the raw 8 advertised bytes (the key material of the ping check).
 */
class BluetoothReaderParameters {
    /**
     * Bit flags, for example manual + auto = 0x03, or 0x23 with second factor.
     */
    static final int FLAG_BLE_MANUAL_CONNECT = 0x01;
    static final int FLAG_BLE_AUTO_CONNECT = 0x02;
    static final int FLAG_BLE_ACTIONS = 0x04;
    static final int FLAG_NFC = 0x08;
    static final int FLAG_NFC_DISCOVERY = 0x10;
    static final int FLAG_SECOND_FACTOR = 0x20;

    static final double DEFAULT_MANUAL_CONNECT_PATH_LOSS = 90;
    static final double DEFAULT_AUTO_CONNECT_PATH_LOSS = 60;

    private final int mFacilityId;
    private final int mReaderId;
    private final int mFlags;
    private final double mAutoConnectPathLoss;
    private final double mManualConnectPathLoss;
    private final int mRssi;
    private final byte[] mRawData;

    BluetoothReaderParameters(int facilityId, int readerId, int flags, double autoConnectPathLoss, double manualConnectPathLoss, int rssi, byte[] rawData) {
        mFacilityId = facilityId;
        mReaderId = readerId;
        mFlags = flags;
        mAutoConnectPathLoss = autoConnectPathLoss;
        mManualConnectPathLoss = manualConnectPathLoss;
        mRssi = rssi;
        mRawData = rawData;
    }

    /** A reader known only by its facility (as over NFC). */
    BluetoothReaderParameters(int facilityId) {
        // Goes through the mobile reader constructor, so it also gets the manual connect and
        // actions flags, with null raw data.
        this(facilityId, 0, null);
    }

    /** A mobile reader: manual connections and actions, default thresholds. */
    BluetoothReaderParameters(int facilityId, int mobileReaderId, byte[] mobileServiceUuid) {
        // Mobile readers carry rssi 0.
        this(facilityId, mobileReaderId, FLAG_BLE_MANUAL_CONNECT | FLAG_BLE_ACTIONS,
                DEFAULT_AUTO_CONNECT_PATH_LOSS, DEFAULT_MANUAL_CONNECT_PATH_LOSS, 0, mobileServiceUuid);
    }

    /** An Aperio reader: connectable when enabled, auto connecting within the calibrated distance. */
    BluetoothReaderParameters(int readerType, boolean secondFactorRequired, boolean enabled, int rssi, double calibratedPathLoss,
                              int facilityId, int readerId, byte[] rawData) {
        // A disabled reader gets no connect flags, so both path loss getters return 0. The
        // calibrated path loss is the auto threshold.
        this(facilityId, readerId, (enabled ? FLAG_BLE_MANUAL_CONNECT | FLAG_BLE_AUTO_CONNECT : 0) | (secondFactorRequired ? FLAG_SECOND_FACTOR : 0),
                calibratedPathLoss, DEFAULT_MANUAL_CONNECT_PATH_LOSS, rssi, rawData);
    }

    int getFacilityId() {
        return mFacilityId;
    }

    int getReaderId() {
        return mReaderId;
    }

    int getRssi() {
        return mRssi;
    }

    boolean isBleManualConnectEnabled() {
        return (mFlags & FLAG_BLE_MANUAL_CONNECT) != 0;
    }

    boolean isBleAutoConnectEnabled() {
        return (mFlags & FLAG_BLE_AUTO_CONNECT) != 0;
    }

    boolean isBleActionsEnabled() {
        return (mFlags & FLAG_BLE_ACTIONS) != 0;
    }

    boolean isNfcEnabled() {
        return (mFlags & FLAG_NFC) != 0;
    }

    boolean isNfcDiscovery() {
        return (mFlags & FLAG_NFC_DISCOVERY) != 0;
    }

    boolean isSecondFactorRequired() {
        return (mFlags & FLAG_SECOND_FACTOR) != 0;
    }

    /** Auto connections are made only below this path loss; 0 when auto connect is off. */
    double getAutoConnectPathLoss() {
        // Example: with flags 0x01, auto gives 0 and manual gives 90.
        return isBleAutoConnectEnabled() ? mAutoConnectPathLoss : 0;
    }

    double getManualConnectPathLoss() {
        return isBleManualConnectEnabled() ? mManualConnectPathLoss : 0;
    }

    byte[] getRawData() {
        // Never null; returns the held array itself, not a copy.
        return mRawData == null ? new byte[0] : mRawData;
    }

    @Override
    public String toString() {
        return "facilityId=" + mFacilityId + " readerId=" + mReaderId + " flags=0x" + Integer.toHexString(mFlags)
                + " auto=" + mAutoConnectPathLoss + " manual=" + mManualConnectPathLoss + " raw=" + Arrays.toString(mRawData);
    }
}
