package com.mellarel.security.mobileaccess;

/**
 * An encapsulation of the error conditions that can affect credential registration operations both on the SDK generally and in the protocol state machine.
 *
 * @see RegistrationListener
 * @see SystemServices#addCredentialForToken(String, RegistrationListener)
 */
public abstract class RegistrationError extends Throwable implements StringValueConvertible {
    /**
     * Errors in this hierarchy are checked Throwables, not Exceptions or Errors, so callers must
     * declare or handle them.
     */
    RegistrationError() { super(); }
    RegistrationError(String message) { super(message); }
    RegistrationError(Throwable cause) { super(cause); }

    @Override
    public String toString() {
        // toString returns only the stable identifier, so the message and the cause do not appear
        // in it.
        return stringValue();
    }

    public static class Unexpected extends RegistrationError {
        public Unexpected() { super(); }
        public Unexpected(String message) { super(message); }

        @Override
        public String stringValue() { return "unexpected"; }
    }

    /**
     * An error whereby the Mobile Connect server could not be contacted due to a network error,
     * or an error occurring on the server itself.
     */
    public static class NetworkFailure extends RegistrationError {
        /**
         * The original network or server exception is kept as the cause for inspection.
         */
        public NetworkFailure(Throwable cause) { super(cause); }

        @Override
        public String stringValue() { return "networkFailure"; }
    }

    /**
     * An error indicating the onboarding key supplied was invalid.
     */
    public static class InvalidResponse extends RegistrationError {
        /*package*/ InvalidResponse(String message) { super(message); }

        @Override
        public String stringValue() { return "invalidResponse"; }
    }

    /**
     * A UserCancelledRegistration occurs when the user explicitly cancels or dismisses the
     * UI dialog triggered by {@link RegistrationListener#onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector)}.
     *
     * @see RegistrationListener#onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector)
     */
    public static class UserCancelledRegistration extends RegistrationError {
        /*package*/ UserCancelledRegistration() { }

        @Override
        public String stringValue() { return "userCancelledRegistration"; }
    }

    /**
     * A UserNotEnrolled error occurs when an onboarding key is consumed but the user
     * to be associated with the credential is not present in the credential management server.
     *
     * This is not technically an SDK error, but rather a server side error, and should rarely
     * present.
     *
     * @see RegistrationListener#onRegistrationCompleted(MobileCredential, RegistrationError)
     */
    public static class UserNotEnrolled extends RegistrationError {
        /*package*/ UserNotEnrolled() { }

        @Override
        public String stringValue() { return "userNotEnrolled"; }
    }

    /**
     * An InvitationGone error occurs when a MobileConnectServer no longer supports a user invitation with the provided value.
     *
     * This value can be replaced by a case explicitly at a time in the future when it can be determined.
     *
     * This value should be defensively handled already
     */
    public static class InvitationGone extends RegistrationError {
        /*package*/ InvitationGone() { }

        @Override
        public String stringValue() { return "invitationGone"; }
    }

    /**
     * An InvitationNotFound error occurs when a MobileConnectServer can not match user invitation with the provided value.
     */
    public static class InvitationNotFound extends RegistrationError {
        /**
         * This class and SecondFactorLockedOut have only the implicit public no-argument
         * constructor, so they carry no message or cause.
         */
        @Override
        public String stringValue() { return "invitationNotFound"; }
    }

    /**
     * <p>
     * Indicates that a second factor authentication attempt failed, or errored.
     */
    public static class SecondFactorLockedOut extends RegistrationError {
        @Override
        public String stringValue() { return "secondFactorLockedOut"; }
    }
}
