package com.mellarel.security.mobileaccess;

/**
 * A callback listener for a {@link Reader} to perform a {@link ReaderAction}
 *
 * Variation listener of {@link ReaderEventListener}
 */
public interface ReaderActionListener {
    /**
     * Called when the {@link Reader#performAction(ReaderAction)} call has completed.
     *
     * @param reader The {@link Reader} that sent the request to perform a {@code readerAction}.
     * @param action The {@link ReaderAction} that has been performed.
     * @param error The {@link ReaderConnectionError} that has occurred. Will be {@code null} if no error has occurred.
     */
    void onReaderActionCompleted(Reader reader, ReaderAction action, ReaderConnectionError error);
}
