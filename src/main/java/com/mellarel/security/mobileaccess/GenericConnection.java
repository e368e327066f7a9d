package com.mellarel.security.mobileaccess;

import rx.Observable;

/**
 * Defines a generic connection to a reader.
 */
interface GenericConnection {

    /**
     * The state of a connection.
     */
    enum State {

        /**
         * Disconnected from the device.
         */
        Disconnected,

        /**
         * Connecting to the device (not connected yet).
         */
        Connecting,

        /**
         * Connected to the device (ready to exchange data).
         */
        Connected,

        /**
         * Disconnecting from the device.
         */
        Disconnecting;
    }

    /**
     * Returns a unique identifier for the device.
     * @return The unique device identifier.
     */
    String getDeviceId();

    /**
     * Stream of raw bytes received from the device.
     */
    Observable<byte[]> data();

    /**
     * The state changes by the connection itself. That is, whether Connected, Disconnected, and so forth.
     * @return The observable stream of state changes.
     */
    Observable<State> getStateChanges();

    /**
     * Sends raw bytes to the device.
     */
    void send(byte[] data);

    /**
     * Ends the connection to the device.
     */
    void close();

    AssociatedConnectionData getAssociatedConnectionData();

}
