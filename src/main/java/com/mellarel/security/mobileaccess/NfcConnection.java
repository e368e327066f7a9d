/*
 * Connection over NFC that adds a disconnect call, a fixed device id string and a set of lifecycle
 * states.
 */
package com.mellarel.security.mobileaccess;

interface NfcConnection
                extends
                    GenericConnection
{
    String NFC_DEVICE_ID = "nfc";

    enum State
    {
        Disconnected,
        Connecting,
        ConnectedDiscoveringFacility,
        ConnectedAwaitingFidoResult,
        Disconnecting,
        DisconnectRequested,
    }

    void disconnect();
}
