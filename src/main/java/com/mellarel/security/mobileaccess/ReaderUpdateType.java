package com.mellarel.security.mobileaccess;

/**
 * An <code>enum</code> representing the state of {@link ReaderAttributes} updates
 * from callbacks (see {@link SystemServices#fetchReaders(Connect, ReaderUpdateListener)},
 * {@link Connect#automatic(ReaderUpdateListener)} and {@link Connect#manual(Reader, ReaderUpdateListener)})
 */
public enum ReaderUpdateType {
    /**
     * Indicates that the requested reader is online and the attributes have changed.
     *
     * Likely changed has occurred during an update to {@link BleReader#getMeasuredPathLoss()}
     *
     * You should consider caching these new {@link ReaderAttributes} and updating any UI which
     * displays relative reader distance information.
     */
    ATTRIBUTES_CHANGED,
    /**
     * Indicates that the requested reader is offline.
     */
    READER_UNAVAILABLE
}
