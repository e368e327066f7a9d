package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * A callback listener to retrieve enumerated supported {@link ReaderAction}s
 */
public interface ReaderActionEnumerationListener {
    /**
     * Called when the {@link Reader#enumerateActions(List)} call has completed.
     *
     * @param reader The {@link Reader} that sent the request to return a list of {@code actions}.
     * @param actions The retrieved list of supported {@link ReaderAction}s. Will be {@code null} if an error occurred.
     * You can use the {@code actions} to populate a list for the users to select, and to display the possible actions. i.e. update the UI to display.
     * @param error The {@link ReaderConnectionError} that has occurred. Will be {@code null} if no error has occurred.
     */
    void onReaderActionEnumerationCompleted(Reader reader, List<ReaderAction> actions, ReaderConnectionError error);
}
