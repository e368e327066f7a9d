package com.mellarel.security.mobileaccess;

/**
 * Why a connection to a reader was made: by the user, or automatically.
 */
public enum ConnectReason {
    AUTO,
    MANUAL
}
