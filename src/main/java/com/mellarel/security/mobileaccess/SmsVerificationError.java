/*
 * Checked Throwable hierarchy for SMS verification failures, the type passed to
 * SmsVerificationResultListener.onSmsVerificationError. Each nested subclass returns a fixed
 * identifier from stringValue. The package-private constructors keep subclassing inside this
 * package.
 */
package com.mellarel.security.mobileaccess;

/**
 * Error type for SMS verification.
 */

public abstract class SmsVerificationError
        extends Throwable
        implements StringValueConvertible {

    SmsVerificationError() {
        super();
    }

    SmsVerificationError(String message) {
        super(message);
    }

    SmsVerificationError(Throwable cause) {
        super(cause);
    }

    /**
     * Because this returns stringValue, logging or string concatenation shows only the identifier,
     * such as "expired", never the message or cause; getMessage and getCause still hold those.
     */
    @Override
    public String toString() {
        return stringValue();
    }

    /**
     * The only subclass that carries a message or cause; the other kinds use the no-argument
     * constructor.
     */
    public static class Unexpected extends SmsVerificationError {
        public Unexpected(String message) {
            super(message);
        }

        public Unexpected(Throwable cause) {
            super(cause);
        }

        @Override
        public String stringValue() {
            return "unexpected";
        }
    }

    public static class VerificationCodeIncorrect extends SmsVerificationError {
        @Override
        public String stringValue() {
            return "incorrectVerificationCode";
        }
    }

    public static class TooManySmsMessagesSent extends SmsVerificationError {
        @Override
        public String stringValue() {
            return "tooManySmsMessagesSent";
        }
    }

    public static class InvitationExpired extends SmsVerificationError {
        @Override
        public String stringValue() {
            return "expired";
        }
    }
}
