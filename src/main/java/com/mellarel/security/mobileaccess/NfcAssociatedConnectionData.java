/*
 * Marks connection data as NFC-associated, passing reason, action and parameters unchanged to
 * AssociatedConnectionData.
 */
package com.mellarel.security.mobileaccess;

class NfcAssociatedConnectionData extends AssociatedConnectionData {
    NfcAssociatedConnectionData(ConnectReason reason, ReaderAction action, BluetoothReaderParameters parameters) {
        super(reason, action, parameters);
    }
}
