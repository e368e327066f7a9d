package com.mellarel.security.mobileaccess;

/**
 * Concrete subclasses of {@code DisconnectReason} describe the best
 * known reason why a connection was deliberately disconnected.
 */
abstract class DisconnectReason {
    /* The connection was disconnected normally */
    static class Ok extends DisconnectReason {
        /**
         * Holds the authentication outcome that was reached before the normal disconnect.
         */
        final AuthenticationResult authenticationResult;

        Ok(AuthenticationResult authenticationResult, BluetoothConnection connection) {
            super(connection);
            this.authenticationResult = authenticationResult;
        }
    }

    /* An Error interrupted the operation */
    static class Error extends DisconnectReason {
        /**
         * Holds the error that ended the connection.
         */
        final Throwable error;

        Error(Throwable error, BluetoothConnection connection) {
            super(connection);
            this.error = error;
        }
    }

    /* Utility, the user disabled / paused the sdk */
    static class Disabled extends DisconnectReason {
        Disabled(BluetoothConnection connection) {
            super(connection);
        }
    }

    /**
     * Every reason records which connection it applies to.
     */
    final BluetoothConnection connection;

    DisconnectReason(BluetoothConnection connection) {
        this.connection = connection;
    }
}
