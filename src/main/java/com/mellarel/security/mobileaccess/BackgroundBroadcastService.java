/*
 * Declares a broadcast channel for reader availability, NFC return-to-reader and connection
 * events. Each of the six broadcast methods has a matching add-listener method. Listeners receive
 * a Context together with the event payload, and each add call returns an Rx Subscription. The
 * string constants name the intent actions and extra keys, plus the values for connection manager
 * state.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.os.Parcelable;

import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Action5;

interface BackgroundBroadcastService {
    String KEY_BROADCAST_READER = "com.mellarel.broadcast.KEY_ACCESS_READER";
    String INTENT_READER_UNAVAILABLE = "com.mellarel.broadcast.INTENT_READER_UNAVAILABLE";

    String INTENT_ADVERTISEMENT_INFORMATION = "com.mellarel.broadcast.INTENT_ADVERTISEMENT_INFORMATION";
    String KEY_ADVERTISEMENT_INFORMATION_READER = "com.mellarel.broadcast.KEY_ADVERTISEMENT_INFORMATION_HANDLE";
    /**
     * The action string differs from the constant's name, so anything matching on the raw string
     * must use the value shown, not the name.
     */
    String INTENT_NFC_RETURN_TO_READER_REQUIRED = "com.mellarel.broadcast.INTENT_NFC_SESSION_PAUSED";
    String INTENT_NFC_RETURNED_TO_READER = "com.mellarel.broadcast.INTENT_NFC_SESSION_RESUMED";
    String INTENT_CONNECTION_INFORMATION = "com.mellarel.broadcast.INTENT_CONNECTION_INFORMATION";
    String KEY_CONNECTION_INFORMATION_CONNECTION_STATE = "com.mellarel.broadcast.KEY_CONNECTION_INFORMATION_CONNECTION_STATE";
    String KEY_CONNECTION_INFORMATION_CONNECTION_READER = "com.mellarel.broadcast.KEY_CONNECTION_INFORMATION_CONNECTION_ID";
    String KEY_CONNECTION_INFORMATION_CONNECTION_REASON = "com.mellarel.broadcast.KEY_CONNECTION_INFORMATION_CONNECTION_REQUEST";
    String KEY_CONNECTION_INFORMATION_CONNECTION_DATA = "com.mellarel.broadcast.KEY_CONNECTION_INFORMATION_CONNECTION_DATA";

    String INTENT_CONNECTION_MANAGER = "com.mellarel.broadcast.INTENT_CONNECTION_MANAGER";
    String KEY_CONNECTION_MANAGER_STATE = "com.mellarel.broadcast.KEY_CONNECTION_MANAGER_STATE";
    /**
     * These are the three state strings for the connection manager, of the kind passed as the
     * String argument to broadcastConnectionManagerState and delivered to its listeners.
     */
    String VALUE_CONNECTION_MANAGER_STATE_DISABLED = "DISABLED";
    String VALUE_CONNECTION_MANAGER_STATE_ENABLED = "ENABLED";
    String VALUE_CONNECTION_MANAGER_STATE_SCAN_FAILED = "SCAN_FAILED";

    void broadcastReaderUnavailable(ReaderAttributes readerAttributes);

    /**
     * Keep the returned Subscription: it is the handle for detaching the listener later.
     */
    Subscription addReaderUpdateListener(Action2<Context, ReaderAttributes> listener);

    void broadcastReaderUpdate(ReaderAttributes readerAttributes);

    Subscription addReaderUnavailableListener(Action2<Context, ReaderAttributes> listener);

    void broadcastReturnToReaderRequired(Reader reader);

    Subscription addNfcReturnToReaderRequiredListener(Action2<Context, Reader> listener);

    void broadcastNfcReturnedToReader(Reader reader);

    Subscription addNfcReturnedToReaderListener(Action2<Context, Reader> listener);

    /**
     * Carries four values in one event, and connection state listeners get them in this same order
     * after the Context, through Action5.
     */
    void broadcastDeviceConnectionStateChanged(Reader reader, ConnectReason connectReason, ReaderConnectionState deviceConnectionState, Parcelable connectionData);

    Subscription addConnectionStateListener(Action5<Context, Reader, ConnectReason, ReaderConnectionState, Parcelable> listener);

    Subscription addConnectionManagerStateListener(Action2<Context, String> listener);

    void broadcastConnectionManagerState(String state);
}
