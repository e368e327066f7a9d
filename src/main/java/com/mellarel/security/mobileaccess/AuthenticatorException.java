package com.mellarel.security.mobileaccess;

/**
 * An exception that is thrown when an authenticator fails.
 */
public class AuthenticatorException extends Exception {
	/**
	 * Constructed only within this package; takes a message together with the underlying cause.
	 */
	AuthenticatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
