package com.mellarel.security.mobileaccess;

/**
 * The transport used to reach a reader.
 */
enum ConnectionType {
    BLE,
    NFC
}
