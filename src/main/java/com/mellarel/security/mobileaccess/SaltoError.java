/*
 * Defines a family of unchecked errors, because the base extends Error rather than Exception. Each
 * nested subclass returns its own fixed code from stringValue(). The base equals and hashCode
 * compare only that code, so two instances of one subclass count as equal whatever their message
 * or cause. MobileCredentialNotFound narrows this by also keying on the credential id it captures
 * when it is built.
 */
package com.mellarel.security.mobileaccess;

/**
 * Subclasses must supply stringValue(), and that string is the whole identity that the base equals
 * and hashCode rely on.
 */
public abstract class SaltoError extends Error implements StringValueConvertible {

    public SaltoError() {
    }

    public SaltoError(Throwable cause) {
        super(cause);
    }

    public SaltoError(String message) {
        super(message);
    }

    public static class Unexpected extends SaltoError {
        public Unexpected(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() {
            return "unexpected";
        }
    }

    public static class CloudConnectionError extends SaltoError {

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

    public static class DecryptionError extends SaltoError {
        public DecryptionError(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() {
            return "decryptionError";
        }
    }

    public static class DeserializationError extends SaltoError {
        public DeserializationError(String message) {
            super(message);
        }

        @Override
        public String stringValue() {
            return "deserializationError";
        }
    }

    public static class SaltoSdkSetupError extends SaltoError {

        public SaltoSdkSetupError(String message) {
            super(message);
        }

        @Override
        public String stringValue() {
            // Codes are compared case-sensitively by the base equals, so this capitalised code and
            // the lower-camel codes elsewhere must stay exactly as written to keep matching.
            return "SaltoSdkSetupError";
        }
    }

    public static class SaltoSdkError extends SaltoError {

        public SaltoSdkError(Throwable cause) {
            super(cause);
        }

        public SaltoSdkError(String message) {
            super(message);
        }

        @Override
        public String stringValue() {
            return "SaltoSdkError";
        }
    }

    public static class GetKeysFailed extends SaltoError {

        public GetKeysFailed(Throwable t) {
            super(t);
        }

        @Override
        public String stringValue() {
            return "getKeysFailed";
        }
    }

    public static class DeleteKeyFailed extends SaltoError {
        public DeleteKeyFailed(Throwable t) { super(t); }

        @Override
        public String stringValue() { return "deleteKeyFailed"; }
    }

    public static class AddKeyFailed extends SaltoError {
        public AddKeyFailed(Throwable t) {
            super(t);
        }

        @Override
        public String stringValue() {
            return "addKeyFailed";
        }
    }

    public static class MobileCredentialNotFound extends SaltoError {

        private final String mMobileCredentialId;
        /**
         * Only the id is kept, read at once through getId(), so a null credential throws
         * NullPointerException here rather than later.
         */
        public MobileCredentialNotFound(MobileCredential mobileCredential) {
            super("Mobile credential not found");
            this.mMobileCredentialId = mobileCredential.getId();
        }

        @Override
        public boolean equals(Object o) {
            // Two not-found errors are equal only for the same credential id, so errors about
            // different credentials stay distinct in sets and maps.
            if (o instanceof MobileCredentialNotFound) {
                return mMobileCredentialId.equals(((MobileCredentialNotFound)o).mMobileCredentialId);
            }
            // Any other object falls back to the base comparison by string code.
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Hashing on the id agrees with the id-based equals above: equal ids give equal
            // hashes.
            return mMobileCredentialId.hashCode();
        }

        @Override
        public String stringValue() {
            return "mobileCredentialNotFound";
        }
    }

    /**
     * For example, two CloudConnectionError instances, one with a cause and one without, are
     * equal, because both yield "cloudConnectionError".
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SaltoError)) {
            return false;
        }
        return stringValue().equals(((SaltoError)o).stringValue());
    }

    @Override
    public int hashCode() {
        return stringValue().hashCode();
    }


}
