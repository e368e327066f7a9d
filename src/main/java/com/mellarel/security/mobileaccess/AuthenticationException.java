/*
 * Defines the checked exception for failures during authentication with a reader. Each nested
 * subclass builds its message from a fixed prefix plus the given detail, and the subclasses that
 * take a Throwable keep it as the cause for chaining.
 */
package com.mellarel.security.mobileaccess;

/**
 * An exception encountered during the authentication process
 */
class AuthenticationException extends Exception {
	AuthenticationException(String message) {
		super(message);
	}

	AuthenticationException(String message, Throwable t) {
		super(message, t);
	}

	static class InvalidAccessDecision extends AuthenticationException {
		InvalidAccessDecision(String accessDecisionString) { super("Invalid access decision received: " + accessDecisionString); }
	}

	static class ErrorWaitingForDeviceUnlock extends AuthenticationException {
		/**
		 * The message reads t.getMessage(), so the cause must be non-null here, as it must be in
		 * the waiting-for-access-decision and after-sending-user-Id subclasses.
		 */
		ErrorWaitingForDeviceUnlock(Throwable t) { super("Error when waiting for device unlock: " + t.getMessage(), t); }
	}

	static class ErrorWaitingForAccessDecision extends AuthenticationException {
		ErrorWaitingForAccessDecision(Throwable t) { super("Error when waiting for access decision from reader: " + t.getMessage(), t); }
	}

	static class InvalidFidoResponse extends AuthenticationException {
		/**
		 * Unlike the other cause-taking subclasses, this accepts a null cause and then puts an
		 * empty string after the prefix.
		 */
		InvalidFidoResponse(Throwable t) { super("Fido Error: " + ((t != null) ? t.getMessage() : ""), t); }
	}

	static class CouldNotFindUserId extends AuthenticationException {
		CouldNotFindUserId() { super("Unable to find userId"); }
	}

	static class ErrorAfterSendingUserId extends AuthenticationException {
		ErrorAfterSendingUserId(Throwable t) { super("Error after sending user Id: " + t.getMessage(), t); }
	}

	static class InvalidResponseReceived extends AuthenticationException {
		InvalidResponseReceived(String responseDescription) { super("Received unexpected response: " + responseDescription); }
	}
}
