/*
 * Tracks the latest sighting of one reader. The id, service UUID and peripheral are fixed. Path
 * loss, name, RSSI, advertised parameters and last-updated time are replaced by callers as new
 * advertisements arrive.
 */
package com.mellarel.security.mobileaccess;

import java.util.UUID;

/**
 * A reader in range: what was last heard from it and when.
 */
class PeripheralHandle {
    private final String mId;
    private final UUID mServiceUuid;
    private final BluetoothPeripheral mPeripheral;
    /**
     * Path loss is supplied by the caller; this class does not derive it from RSSI.
     */
    private double mPathLoss;
    private String mName;
    /**
     * The constructor does not set it, so it reads 0 until setRssi is called.
     */
    private int mRssi;
    private BluetoothReaderParameters mBluetoothReaderParameters;
    /**
     * Starts at construction time. The setters do not change it, so callers must call
     * setLastUpdatedTime themselves on each update.
     */
    private long mLastUpdatedTime = System.currentTimeMillis();

    PeripheralHandle(double pathLoss, String name, String id, UUID serviceUuid, BluetoothPeripheral peripheral,
                     BluetoothReaderParameters bluetoothReaderParameters) {
        mPathLoss = pathLoss;
        mName = name;
        mId = id;
        mServiceUuid = serviceUuid;
        mPeripheral = peripheral;
        mBluetoothReaderParameters = bluetoothReaderParameters;
    }

    String getId() {
        return mId;
    }

    UUID getServiceUuid() {
        return mServiceUuid;
    }

    BluetoothPeripheral getPeripheral() {
        return mPeripheral;
    }

    double getPathLoss() {
        return mPathLoss;
    }

    void setPathLoss(double pathLoss) {
        mPathLoss = pathLoss;
    }

    String getName() {
        return mName;
    }

    void setName(String name) {
        mName = name;
    }

    int getRssi() {
        return mRssi;
    }

    void setRssi(int rssi) {
        mRssi = rssi;
    }

    BluetoothReaderParameters getBluetoothReaderParameters() {
        return mBluetoothReaderParameters;
    }

    void setBluetoothReaderParameters(BluetoothReaderParameters bluetoothReaderParameters) {
        mBluetoothReaderParameters = bluetoothReaderParameters;
    }

    long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }
}
