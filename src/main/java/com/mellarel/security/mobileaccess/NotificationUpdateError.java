/*
 * Error types published by the notification service, each giving a fixed string code through
 * stringValue. Because it extends Error, it is unchecked and can be thrown or sent down an
 * observable's error path. Equality in the base class is by exact class, so two
 * NotificationsDisabled instances are equal. MobileCredentialNotFound also compares the credential
 * id, and Unexpected compares its cause's message.
 */
package com.mellarel.security.mobileaccess;

public abstract class NotificationUpdateError extends Error implements StringValueConvertible {

    NotificationUpdateError() {
        super();
    }

    NotificationUpdateError(Throwable e) {
        super(e);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares runtime classes exactly, so two different subtypes are never equal, even when
        // they share a cause.
        return obj != null && obj.getClass().equals(getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public static class NotificationsDisabled extends NotificationUpdateError {
        @Override
        public String stringValue() {
            return "notificationsDisabled";
        }
    }

    public static class MobileCredentialNotFound extends NotificationUpdateError {
        private final String mCredentialId;

        public MobileCredentialNotFound(String credentialId) {
            mCredentialId = credentialId;
        }

        public String getCredentialId() {
            return mCredentialId;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MobileCredentialNotFound)) return false;
            return ((MobileCredentialNotFound) o).mCredentialId.equals(mCredentialId);
        }

        @Override
        public int hashCode() {
            // Folds the id into the class hash so hashes stay consistent with the id-based equals.
            return super.hashCode() * 31 + mCredentialId.hashCode();
        }

        @Override
        public String stringValue() {
            return "mobileCredentialNotFound";
        }
    }

    public static class CloudConnectionError extends NotificationUpdateError {

        public CloudConnectionError() {
        }

        public CloudConnectionError(Throwable e) {
            super(e);
        }

        @Override
        public String stringValue() {
            return "cloudConnectionError";
        }
    }

    public static class Unexpected extends NotificationUpdateError {
        public Unexpected(Throwable cause) {
            super(cause);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Unexpected)) return false;
            String causeMessage = ((Unexpected) o).getCause().getMessage();
            // Two Unexpected errors are equal when their causes' messages are both null or match,
            // whatever the cause types.
            return (causeMessage == null && getCause().getMessage() == null) ||
                    (causeMessage != null && causeMessage.equals(getCause().getMessage()));
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // The message is added only when present, so causes without a message share the class
            // hash.
            if (getCause() != null && getCause().getMessage() != null) {
                result = result * 31 + getCause().getMessage().hashCode();
            }
            return result;
        }

        @Override
        public String stringValue() {
            return "unexpected";
        }
    }
}
