/*
 * Exception hierarchy for failures of this vendor's authentication flow. Every subclass extends
 * AuthenticationException, so callers can catch them together or tell the cases apart by subclass.
 */
package com.mellarel.security.mobileaccess;

/**
 * Failures of an Aperio authentication.
 */
class AperioAuthenticationException extends AuthenticationException {
    AperioAuthenticationException(String message) {
        super(message);
    }

    AperioAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    static class DeviceCommunicationError extends AperioAuthenticationException {
        DeviceCommunicationError(String message) {
            // Prefixes the given detail; the constructor taking a cause uses the prefix alone as
            // its message and keeps the cause.
            super("Device communication error: " + message);
        }

        DeviceCommunicationError(Throwable cause) {
            super("Device communication error", cause);
        }
    }

    static class CredentialNotFound extends AperioAuthenticationException {
        CredentialNotFound(String message) {
            super(message);
        }
    }

    static class FacilityIdNotFound extends AperioAuthenticationException {
        FacilityIdNotFound(String message) {
            super(message);
        }
    }

    static class SecondFactorFailed extends AperioAuthenticationException {
        SecondFactorFailed(String message) {
            super(message);
        }
    }

    static class Unknown extends AperioAuthenticationException {
        Unknown(String message) {
            super(message);
        }
    }
}
