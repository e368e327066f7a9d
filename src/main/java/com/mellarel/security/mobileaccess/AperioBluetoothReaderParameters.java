package com.mellarel.security.mobileaccess;

import java.nio.ByteBuffer;

/**
 * @exclude
 */
class AperioBluetoothReaderParameters {
    private AperioBluetoothReaderParameters() {}

    /**
     * Generate library representation based on data broadcast by an aperio bluetooth reader, and additional information.
     * @param broadcastData The 6-byte broadcast data sent by the reader.
     * @param txPower The transmit strength of the reader in dBm.
     *                Note that the reader sends this value in two's complement.
     * @param rssi The received signal strength in dBm.
     * @return A BluetoothReaderParameters instance based on the provided inputs, or null if broadcastData is invalid length.
     */
    public static BluetoothReaderParameters parse(byte[] broadcastData, short txPower, int rssi) {
        if(broadcastData == null)
            return null;

        // Only the exact 6-byte broadcast form is accepted; longer or shorter data yields null
        // rather than an exception.
        if(broadcastData.length != 6)
            return null;

        final int overheadSize = 4;
        // The transmit power is written low byte first, e.g. -12 (0xFFF4) becomes F4 FF.
        byte[] txPowerBytes = new byte[] {
                (byte)(txPower & 0xFF), (byte)(txPower >> 8 & 0xFF)
        };

        // The raw layout is 4 bytes of RSSI (big-endian int), 2 bytes of transmit power and the 6
        // broadcast bytes, 12 bytes in total.
        ByteBuffer advertisingDataBuffer = ByteBuffer.allocate(broadcastData.length + txPowerBytes.length + overheadSize);
        advertisingDataBuffer.putInt(rssi);
        advertisingDataBuffer.put(txPowerBytes);
        advertisingDataBuffer.put(broadcastData);
        byte[] rawAdvertisingData = advertisingDataBuffer.array();
        // The reader type is the high nibble of the first byte, e.g. 0x3A gives 3.
        int readerType = (broadcastData[0] & 0xF0) >> 4;
        // A clear top bit of the second byte means enabled; 0x80 set means disabled.
        boolean enabled = (broadcastData[1] & 0x80) == 0x00;
        // The third broadcast byte is the calibration value passed as a signed byte; the txPower
        // argument is not used for the distance.
        double calibratedDistanceMetres = BleUtils.calculatePathLoss(rssi, broadcastData[2]);

        return new BluetoothReaderParameters(readerType, false, enabled, rssi, calibratedDistanceMetres, 0,0, rawAdvertisingData);
    }
}
