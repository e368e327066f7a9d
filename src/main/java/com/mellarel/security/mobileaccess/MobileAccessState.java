package com.mellarel.security.mobileaccess;

/**
 * The overall SDK states reported through getMobileAccessStates and SdkStateListener. States whose
 * names include ERROR describe conditions that block operation. The two BLE_WARNING states note
 * that scanning is prevented from commencing.
 */
public enum MobileAccessState {
    /**
     * The device does not meet the mandatory requirements of having the Bluetooth capabilities required
     */
    ERROR_DEVICE_NOT_SUPPORTED,
    /**
     * The device does not have a passcode set
     */
    ERROR_NO_PASSCODE_SET,
    /**
     * No credentials registered
     */
    ERROR_NO_CREDENTIALS,
    /**
     * The OS version is currently is not supported
     */
    ERROR_UNSUPPORTED_OS_VERSION,
    /**
     * The optional Bluetooth feature was not enabled by the SDK user
     * @see SdkFeature
     */
    ERROR_NO_BLE_FEATURE,
    /**
     * The Bluetooth location services state prevents scanning
     */
    BLE_ERROR_LOCATION_SERVICE_DISABLED,
    /**
     * The device does not have the permissions to scan for Bluetooth
     */
    BLE_ERROR_NO_LOCATION_PERMISSION,
    /**
     * The users Bluetooth state has been disabled
     */
    BLE_ERROR_DISABLED,
    /**
     * The user has not granted Bluetooth access to the app
     */
    BLE_ERROR_UNAUTHORIZED,
    /**
     * The NFC functionality has been disabled on the device
     */
    NFC_ERROR_DISABLED,
    /**
     * The NFC features was not enabled by the SDK user
     */
    NO_NFC_FEATURE,
    /**
     * A credential requires biometrics, but none are enrolled on the device.
     */
    CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT,
    /**
     * Extended Background Bluetooth scanning functionality requires access to location services,
     * however they are currently disabled, thus background scanning is not currently running.
     * <br>Enable location services to enable this feature.
     */
    EXTENDED_BACKGROUND_SCANNING_REQUIRES_LOCATION_SERVICES,
    /**
     * In order to run in the background the application must be provided background location
     * permissions. Open settings to enable.
     */
    BLE_ERROR_NO_BACKGROUND_LOCATION_PERMISSION,
    /**
     * In order to run in the background required BLUETOOTH permission is required.
     * Open settings to enable.
     */
    BLE_ERROR_NO_BLUETOOTH_SCAN_PERMISSION,
    /**
     * In order to run in the background required BLUETOOTH connect permission is required.
     * Open settings to enable.
     */
    BLE_ERROR_NO_BLUETOOTH_CONNECT_PERMISSION,
    /**
     * Location permissions are not provided for MobileAccess. This will prevent
     * scanning from commencing.
     */
    BLE_WARNING_NO_LOCATION_PERMISSION,
    /**
     * Location services state is disabled on the device. This will prevent scanning from commencing.
     */
    BLE_WARNING_LOCATION_SERVICE_DISABLED

}
