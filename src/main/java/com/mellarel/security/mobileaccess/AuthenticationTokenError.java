/*
 * Models failures to obtain an authentication token as Throwable subclasses, each returning a
 * fixed string code from stringValue. toString returns that code, and the network and unexpected
 * variants also carry a cause.
 */
package com.mellarel.security.mobileaccess;

/**
 * Error in obtaining authentication token
 */
public abstract class AuthenticationTokenError extends Throwable implements StringValueConvertible {
	AuthenticationTokenError() { super(); }
	AuthenticationTokenError(Throwable cause) { super(cause); }
	/**
	 * Returns only the code, so neither the class name nor the cause's message appears in the
	 * text.
	 */
	@Override
	public String toString() { return stringValue(); }

	/**
	 * Indicates that the authentication token request was cancelled
	 */
	public static class Cancelled extends AuthenticationTokenError {
		@Override
		public String stringValue() {
			return "cancelled";
		}
	}

	public static class CredentialNotFound extends AuthenticationTokenError {
		@Override
		public String stringValue() {
			return "credentialNotFound";
		}
	}

	public static class NetworkError extends AuthenticationTokenError {
		public NetworkError(Throwable cause) {
			super(cause);
		}

		@Override
		public String stringValue() {
			return "networkError";
		}
	}

	public static class Unexpected extends AuthenticationTokenError {
		public Unexpected(Throwable cause) {
			super(cause);
		}

		@Override
		public String stringValue() {
			return "unexpected";
		}
	}
}
