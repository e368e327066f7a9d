package com.mellarel.security.mobileaccess;

/**
 * Implement this interface to get status updates on the state of a live, automatic access session.
 */
@SuppressWarnings("WeakerAccess")
public interface AutomaticAccessListener extends AccessListener {
	/**
	 * @param reader the reader that is requesting NFC control
	 */
	void onReturnToReaderRequired(Reader reader);

	/**
	 * Second callback of the pair; receives the reader this returned-to-reader update concerns.
	 */
	void onReturnedToReader(Reader reader);
}
