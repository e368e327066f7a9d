/*
 * Carries reader, NFC return-to-reader, connection and connection-manager events between parts of
 * the app as Android broadcasts. Each broadcast method puts its values into extras under a key
 * tied to its action. The matching add-listener method registers a receiver for that action, reads
 * the same keys back and passes them to the listener together with the stored context. The
 * returned Subscription is the only way to unregister, so a caller must keep it and unsubscribe
 * when done.
 */
package com.mellarel.security.mobileaccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action5;
import rx.subscriptions.Subscriptions;

/**
 * Sends the SDK's reader and connection events as broadcasts limited to this app's package, and
 * registers receivers for them.
 */
class DefaultBackgroundBroadcastService implements BackgroundBroadcastService {
    private final Context mContext;

    DefaultBackgroundBroadcastService(Context context) {
        mContext = context;
    }

    private void send(Intent intent) {
        // Setting the package limits delivery to receivers inside this app.
        mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
    }

    /**
     * A fresh receiver is built on each call, so every listener has its own registration, and
     * unsubscribing one leaves the others in place.
     */
    private Subscription listen(String action, final Action1<Intent> onReceive) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceive.call(intent);
            }
        };
        // On API 33 and later the not-exported flag stops broadcasts from other apps from reaching
        // this receiver; older versions have no flag and use the plain overload.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, new IntentFilter(action));
        }
        // Unsubscribing unregisters the receiver; until then the context keeps both the receiver
        // and its listener.
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                mContext.unregisterReceiver(receiver);
            }
        });
    }

    /**
     * Shared by the two reader listeners, which differ only in their action and extra key.
     */
    private Subscription listenForReader(String action, final String key, final Action2<Context, ? super ReaderAttributes> listener) {
        return listen(action, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                listener.call(mContext, Util.getParcelableExtra(intent, key, ReaderAttributes.class));
            }
        });
    }

    @Override
    public void broadcastReaderUnavailable(ReaderAttributes readerAttributes) {
        // Reader-unavailable and return-to-reader events both use KEY_BROADCAST_READER, so only
        // the action tells them apart.
        send(new Intent(INTENT_READER_UNAVAILABLE).putExtra(KEY_BROADCAST_READER, readerAttributes));
    }

    @Override
    public Subscription addReaderUpdateListener(Action2<Context, ReaderAttributes> listener) {
        return listenForReader(INTENT_ADVERTISEMENT_INFORMATION, KEY_ADVERTISEMENT_INFORMATION_READER, listener);
    }

    @Override
    public void broadcastReaderUpdate(ReaderAttributes readerAttributes) {
        send(new Intent(INTENT_ADVERTISEMENT_INFORMATION).putExtra(KEY_ADVERTISEMENT_INFORMATION_READER, readerAttributes));
    }

    @Override
    public Subscription addReaderUnavailableListener(Action2<Context, ReaderAttributes> listener) {
        return listenForReader(INTENT_READER_UNAVAILABLE, KEY_BROADCAST_READER, listener);
    }

    @Override
    public void broadcastReturnToReaderRequired(Reader reader) {
        send(new Intent(INTENT_NFC_RETURN_TO_READER_REQUIRED).putExtra(KEY_BROADCAST_READER, reader));
    }

    @Override
    public Subscription addNfcReturnToReaderRequiredListener(final Action2<Context, Reader> listener) {
        return listen(INTENT_NFC_RETURN_TO_READER_REQUIRED, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                listener.call(mContext, Util.getParcelableExtra(intent, KEY_BROADCAST_READER, Reader.class));
            }
        });
    }

    @Override
    public void broadcastNfcReturnedToReader(Reader reader) {
        send(new Intent(INTENT_NFC_RETURNED_TO_READER).putExtra(KEY_BROADCAST_READER, reader));
    }

    @Override
    public Subscription addNfcReturnedToReaderListener(final Action2<Context, Reader> listener) {
        return listen(INTENT_NFC_RETURNED_TO_READER, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                listener.call(mContext, Util.getParcelableExtra(intent, KEY_BROADCAST_READER, Reader.class));
            }
        });
    }

    @Override
    public void broadcastDeviceConnectionStateChanged(Reader reader, ConnectReason connectReason, ReaderConnectionState state, Parcelable connectionData) {
        send(new Intent(INTENT_CONNECTION_INFORMATION)
                .putExtra(KEY_CONNECTION_INFORMATION_CONNECTION_READER, reader)
                .putExtra(KEY_CONNECTION_INFORMATION_CONNECTION_REASON, connectReason)
                .putExtra(KEY_CONNECTION_INFORMATION_CONNECTION_STATE, state)
                .putExtra(KEY_CONNECTION_INFORMATION_CONNECTION_DATA, connectionData));
    }

    @Override
    public Subscription addConnectionStateListener(final Action5<Context, Reader, ConnectReason, ReaderConnectionState, Parcelable> listener) {
        return listen(INTENT_CONNECTION_INFORMATION, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // The reason and state travel as serializable extras and are cast back here, while
                // the reader and connection data travel as parcelables; the listener receives
                // mContext, not the context the receiver was given.
                listener.call(mContext,
                        Util.getParcelableExtra(intent, KEY_CONNECTION_INFORMATION_CONNECTION_READER, Reader.class),
                        (ConnectReason) intent.getSerializableExtra(KEY_CONNECTION_INFORMATION_CONNECTION_REASON),
                        (ReaderConnectionState) intent.getSerializableExtra(KEY_CONNECTION_INFORMATION_CONNECTION_STATE),
                        Util.getParcelableExtra(intent, KEY_CONNECTION_INFORMATION_CONNECTION_DATA, Parcelable.class));
            }
        });
    }

    @Override
    public Subscription addConnectionManagerStateListener(final Action2<Context, String> listener) {
        return listen(INTENT_CONNECTION_MANAGER, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // The manager state is a plain string extra passed on as received, and a missing
                // extra gives null.
                listener.call(mContext, intent.getStringExtra(KEY_CONNECTION_MANAGER_STATE));
            }
        });
    }

    @Override
    public void broadcastConnectionManagerState(String state) {
        send(new Intent(INTENT_CONNECTION_MANAGER).putExtra(KEY_CONNECTION_MANAGER_STATE, state));
    }
}
