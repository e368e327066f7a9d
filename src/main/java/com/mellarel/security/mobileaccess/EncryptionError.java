/*
 * Defines an abstract family of errors for encryption and key failures, and each subclass returns
 * a fixed stringValue identifier. Because it extends Error rather than Exception, a catch of
 * Exception does not catch it, so callers such as E2eUpdatesService name it explicitly.
 */
package com.mellarel.security.mobileaccess;

public abstract class EncryptionError extends Error implements StringValueConvertible {

    /**
     * These package-private constructors mirror those of Error, so subclasses can pass a message,
     * a cause, both, or neither.
     */
    EncryptionError() {
    }

    EncryptionError(String message) {
        super(message);
    }

    EncryptionError(Throwable exception) {
        super(exception);
    }

    EncryptionError(String message, Throwable exception) {
        super(message, exception);
    }

    public static class KeyCreationError extends EncryptionError {
        public KeyCreationError(String message, Throwable exception) {
            super(message, exception);
        }

        /**
         * The seven subclasses each return a distinct lower-camel-case identifier.
         */
        public String stringValue() {
            return "keyCreationError";
        }
    }

    public static class DeserializationError extends EncryptionError {
        public DeserializationError(String message) {
            super(message);
        }

        public String stringValue() {
            return "deserializationError";
        }
    }

    public static class SignatureVerificationError extends EncryptionError {
        public SignatureVerificationError(String message) {
            super(message);
        }

        public String stringValue() {
            return "signatureVerificationError";
        }
    }

    /**
     * Unexpected is the only subclass with two constructors, taking either a cause or a message.
     */
    public static class Unexpected extends EncryptionError {
        public Unexpected(Throwable cause) {
            super(cause);
        }

        public Unexpected(String message) {
            super(message);
        }

        public String stringValue() {
            return "unexpected";
        }
    }

    public static class GetKeyFailure extends EncryptionError {
        public GetKeyFailure(String message, Throwable exception) {
            super(message, exception);
        }

        public String stringValue() {
            return "getKeyFailure";
        }
    }

    /**
     * DeleteKeyFailure and AddKeyFailure take only a cause, so Error builds their message from the
     * cause's toString.
     */
    public static class DeleteKeyFailure extends EncryptionError {
        public DeleteKeyFailure(Throwable exception) {
            super(exception);
        }

        public String stringValue() {
            return "deleteKeyFailure";
        }
    }

    public static class AddKeyFailure extends EncryptionError {
        public AddKeyFailure(Throwable exception) {
            super(exception);
        }

        public String stringValue() {
            return "addKeyFailure";
        }
    }
}
