/*
 * Defines the checked errors of cloud requests. Each subclass has a fixed message; NetworkFailure
 * also wraps its cause, and UnexpectedStatusCode keeps the HTTP status. The base class is
 * abstract, so only these kinds are thrown.
 */
package com.mellarel.security.mobileaccess;

/**
 * Errors talking to the cloud.
 */
abstract class CloudNetworkConnectionError extends Exception {
    CloudNetworkConnectionError(String message) {
        super(message);
    }

    CloudNetworkConnectionError(String message, Throwable cause) {
        super(message, cause);
    }

    static class NetworkFailure extends CloudNetworkConnectionError {
        NetworkFailure(Throwable cause) {
            super("Network failure", cause);
        }
    }

    static class AuthenticationCancelled extends CloudNetworkConnectionError {
        AuthenticationCancelled() {
            super("Authentication cancelled");
        }
    }

    static class MobileCredentialNotFound extends CloudNetworkConnectionError {
        MobileCredentialNotFound() {
            super("Mobile credential not found");
        }
    }

    static class NotificationsUnavailable extends CloudNetworkConnectionError {
        NotificationsUnavailable() {
            super("Notifications unavailable");
        }
    }

    static class UnexpectedStatusCode extends CloudNetworkConnectionError {
        /**
         * The status is kept as a field as well as in the message; for example, 503 gives
         * "Unexpected status code 503".
         */
        final int statusCode;

        UnexpectedStatusCode(int statusCode) {
            super("Unexpected status code " + statusCode);
            this.statusCode = statusCode;
        }
    }
}
