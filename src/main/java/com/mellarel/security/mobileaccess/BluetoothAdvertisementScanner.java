package com.mellarel.security.mobileaccess;

/**
 * Wrapper interface for scanning Bluetooth advertisements.
 * @hide
 */
public interface BluetoothAdvertisementScanner {
	/**
	 * Results and failures arrive through listener; discoveryMode selects how scanning runs.
	 */
	void scan(BluetoothScanMode discoveryMode, BluetoothAdvertisementListener listener);
}
