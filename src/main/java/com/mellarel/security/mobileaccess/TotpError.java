/*
 * Unchecked Error hierarchy for TOTP failures, in which each nested subclass names its kind
 * through a fixed stringValue identifier. Equality and hashing go by that identifier, so errors of
 * one kind compare equal whatever their message or cause. MobileCredentialNotFound narrows
 * equality to the id of the credential it was built with.
 */
package com.mellarel.security.mobileaccess;

/**
 * Error type for TOTP related failures.
 */

public abstract class TotpError extends Error implements StringValueConvertible {

    protected TotpError() {
        super();
    }

    protected TotpError(Throwable cause) {
        super(cause);
    }

    protected TotpError(String message) {
        super(message);
    }

    /**
     * For example, two DecryptionError instances wrapping different exceptions are equal. A
     * TotpError is never equal to an SmsVerificationError, even though both Unexpected types use
     * "unexpected", because the instanceof check rejects it.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TotpError)) {
            return false;
        }

        TotpError other = (TotpError) obj;
        return this.stringValue().equals(other.stringValue());
    }

    @Override
    public int hashCode() {
        return stringValue().hashCode();
    }

    /**
     * TotpSdkError and TotpSdkSetupError have different identifiers, so they are separate kinds
     * and never compare equal.
     */
    public static class TotpSdkError extends TotpError {
        public TotpSdkError(Throwable cause) {
            super(cause);
        }
        public TotpSdkError(String message) { super(message); }

        @Override
        public String stringValue() { return "TotpSdkError"; }
    }

    public static class TotpSdkSetupError extends TotpError {
        public TotpSdkSetupError(String message) {
            super(message);
        }

        @Override
        public String stringValue() { return "TotpSdkSetupError"; }
    }

    public static class Unexpected extends TotpError {
        public Unexpected(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() { return "unexpected"; }
    }
    
    public static class DecryptionError extends TotpError {
        public DecryptionError(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() { return "decryptionError"; }
    }

    public static class DeserializationError extends TotpError {
        public DeserializationError(String description) {
            super(description);
        }

        @Override
        public String stringValue() { return "deserializationError"; }
    }

    /**
     * The no-argument constructor lets a connection failure be reported when there is no
     * underlying exception.
     */
    public static class CloudConnectionError extends TotpError {

        public CloudConnectionError() {
            super();
        }

        public CloudConnectionError(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() {
            return "cloudConnectionError";
        }
    }

    public static class GetSecretsFailed extends TotpError {
        public GetSecretsFailed(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() { return "getSecretsFailed"; }
    }

    public static class DeleteSecretFailed extends TotpError {
        public DeleteSecretFailed(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() { return "deleteSecretFailed"; }
    }

    public static class AddSecretFailed extends TotpError {
        public AddSecretFailed(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() { return "addSecretFailed"; }
    }

    /**
     * Stores only the credential's id, read once in the constructor, so the credential passed in
     * must be non-null.
     */
    public static class MobileCredentialNotFound extends TotpError {
        private final String mMobileCredentialId;

        public MobileCredentialNotFound(MobileCredential mobileCredential) {
            super("Mobile credential not found");
            mMobileCredentialId = mobileCredential.getId();
        }

        /**
         * Two instances are equal only when their ids match. Any other object falls back to
         * identifier comparison, which gives false for every other TotpError kind shown here.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MobileCredentialNotFound) {
                return mMobileCredentialId.equals(((MobileCredentialNotFound)obj).mMobileCredentialId);
            }

            return super.equals(obj);
        }

        /**
         * Hashing the id keeps equal instances, which share an id, on equal hash codes.
         */
        @Override
        public int hashCode() {
            return mMobileCredentialId.hashCode();
        }

        @Override
        public String stringValue() { return "mobileCredentialNotFound"; }
    }
}
