package com.mellarel.security.mobileaccess;

/**
 * Receives the progress and the outcome of an access request.
 */
public interface AccessListener {
    void onAccessStarted(Reader reader);

    /**
     * @param result the access result, or null if the attempt failed
     * @param error the failure, or null on a result
     */
    void onAccessCompleted(Reader reader, AccessResult result, ReaderConnectionError error);
}
