package com.mellarel.security.mobileaccess;

/**
 * Scanners report each reader advertisement and any scan failure through these two callbacks.
 */
@SuppressWarnings("WeakerAccess")
public interface BluetoothAdvertisementListener {
	/**
	 * Called when an advertisement of a reader is found
	 * @param advertisement the advertisement containing reader information
	 */
	void onBluetoothAdvertisement(BluetoothAdvertisement advertisement);

	/**
	 * Called when scan failed
	 * @param throwable the cause of the error
	 */
	void onBluetoothAdvertisementError(Throwable throwable);
}
