package com.mellarel.security.mobileaccess;

/**
 * Callback that provides updated reader attribute/connectivity information
 * to the caller.
 *
 * Variation of listener for {@link ReaderEventListener}
 *
 * @see SystemServices#fetchReaders(Connect, ReaderUpdateListener)
 */
public interface ReaderUpdateListener {
    /**
     * Notifies the caller that the state of the reader connection has changed
     *
     * @param reader      The reader descriptor this update relates to
     * @param updateType  Update type indicates if attributes have changed or
     *                    the reader has gone off line.
     */
    void onReaderUpdated(ReaderAttributes reader, ReaderUpdateType updateType);
}
