package com.mellarel.security.mobileaccess;

/**
 * How a credential is deleted: DEFAULT deletes it in the cloud, then locally; ALLOW_OFFLINE also
 * deletes locally when the cloud cannot be reached; OFFLINE_ONLY deletes locally only.
 */
public enum DeleteOption {
    DEFAULT,
    /**
     * The cloud deletion is still tried first; local deletion is the fallback.
     */
    ALLOW_OFFLINE,
    OFFLINE_ONLY
}
