package com.mellarel.security.mobileaccess;

import rx.Observable;

/**
 * A GATT connection to a reader. Messages are framed by the vendor's data handlers; sendRaw
 * writes one frame as is.
 */
interface BluetoothConnection extends GenericConnection {
    enum State {
        Disconnected,
        Connecting,
        Connected,
        Disconnecting
    }

    Observable<State> getBluetoothStateChanges();

    /** Subscribes to the reader's notifications; emits once they are on. */
    Observable<Void> enableNotifications();

    /**
     * Bypasses the data handlers' framing, so the caller must pass a complete frame.
     */
    void sendRaw(byte[] frame);
}
