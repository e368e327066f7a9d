package com.mellarel.security.mobileaccess;

/**
 * Concrete subclasses represent error states unique to the Bluetooth
 * process of connection and communication.
 * They may be thrown by protocol handlers and converted into
 * a common error type for users.
 */
abstract class DisconnectError extends Throwable {
    /**
     * The remote disconnected
     */
    static class RemoteClose extends DisconnectError { }

    /**
     * The local host failed to create
     * a bluetooth socket.
     */
    static class ErrorEstablishingConnection extends DisconnectError {
        /**
         * Wraps the underlying socket failure as the cause.
         */
        ErrorEstablishingConnection(Throwable cause) {
            super(cause);
        }
    }

    DisconnectError() {
    }

    DisconnectError(Throwable cause) {
        super(cause);
    }
}
