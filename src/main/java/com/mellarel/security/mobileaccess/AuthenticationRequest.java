/*
 * Holds, unchanged after construction, the reason for connecting to a reader and the reader action
 * to carry out during authentication.
 */
package com.mellarel.security.mobileaccess;

class AuthenticationRequest {
	private final ConnectReason mReason;
	private final ReaderAction mAction;

	AuthenticationRequest(final ConnectReason reason, final ReaderAction action) {
		this.mReason = reason;
		this.mAction = action;
	}

	public ReaderAction getAction() {
		return mAction;
	}

	ConnectReason getConnectReason() {
		return mReason;
	}
}
