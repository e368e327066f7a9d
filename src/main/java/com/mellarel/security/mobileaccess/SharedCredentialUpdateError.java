/*
 * Errors raised while adding or deleting shared credentials, each subtype built from either a
 * cause or a message and reporting a fixed identifier through stringValue.
 */
package com.mellarel.security.mobileaccess;

abstract class SharedCredentialUpdateError extends Error implements StringValueConvertible {

    SharedCredentialUpdateError(Throwable cause) {
        super(cause);
    }

    SharedCredentialUpdateError(String message) {
        super(message);
    }

    public static class Unexpected extends SharedCredentialUpdateError {

        public Unexpected(Throwable cause) {
            super(cause);
        }

        public Unexpected(String message) {
            super(message);
        }

        /**
         * stringValue returns a constant per subtype that does not depend on the message or cause,
         * so callers can tell error kinds apart by that string alone.
         */
        @Override
        public String stringValue() {
            return "unexpected";
        }
    }

    public static class DeleteSharedCredentialFailed extends SharedCredentialUpdateError {

        public DeleteSharedCredentialFailed(Throwable exception) {
            super(exception);
        }

        @Override
        public String stringValue() {
            return "deleteSharedCredentialFailed";
        }
    }

    public static class AddSharedCredentialFailed extends SharedCredentialUpdateError {

        public AddSharedCredentialFailed(Throwable exception) {
            super(exception);
        }

        public AddSharedCredentialFailed(String message) {
            super(message);
        }

        @Override
        public String stringValue() {
            return "addSharedCredentialFailed";
        }
    }
}
