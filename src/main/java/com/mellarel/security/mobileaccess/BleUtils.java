/*
 * Holds BLE constants and path loss arithmetic, where path loss is transmit power minus received
 * signal strength, optionally raised by a sensitivity.
 */
package com.mellarel.security.mobileaccess;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
class BleUtils {
	private BleUtils() {}

	public static final int BLE_MAX_FRAGMENT_SIZE = 20;
	public static final double DEFAULT_MANUAL_CONNECT_PATH_LOSS = 64;
	public static final double DEFAULT_AUTO_CONNECT_PATH_LOSS = 45;

	private static final Logger LOG = LoggerFactory.getLogger(BleUtils.class);

	/**
	 * This is the standard Client Characteristic Configuration Descriptor UUID, which is written
	 * to turn on notifications.
	 */
	public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Calculates path loss, adding the given sensitivity to the RSSI
	 */
	public static double calculatePathLossAdjustedByDBm(double txPower, double rssi, double defaultSensitivity) {
		// Sensitivity is added to RSSI before subtracting. For example, txPower 12, rssi -70 and
		// sensitivity 5 give 12 - (-65) = 77.
		return calculatePathLoss(txPower, rssi + defaultSensitivity);
	}

	public static double calculatePathLoss(double txPower, double capRssi) {
		return txPower - capRssi;
	}
}
