package com.mellarel.security.mobileaccess;

/**
 * The state of an attempt to establish a connection with a Reader.
 *
 * This state informs the UI layer the current state of an attempt to establish a connection with a Reader
 *
 * <br/><b/>Note:</b> This enum is internal to the SDK and not for public use.
 */
enum ReaderConnectionState {
    /**
     * CONNECTING is a retry after a connection was lost, while INITIALISING is the first attempt.
     */
    INITIALISING,   // Currently establishing connection
    CONNECTED,      // Connected
    DISCONNECTED,   // disconnected
    CONNECTING      // Connection retry in progress
}
