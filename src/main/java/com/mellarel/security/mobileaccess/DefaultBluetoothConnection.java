/*
 * Wraps one BluetoothGatt link to a reader. connect starts the link and resolves only after
 * service discovery finds the expected characteristic; a caller then enables notifications before
 * data can flow in. Outgoing payloads are split by the fragmenter and queued so that only one
 * characteristic write is pending at a time, and incoming fragments are reassembled by the
 * defragmenter and published on data(). Failures during connection, discovery, reading or writing
 * all end in close, which drives the state stream to Disconnected.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayDeque;
import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A GATT connection to a reader's door service. Frames go out as writes to the serial data
 * characteristic, one at a time, and come in as its notifications; messages are framed by the
 * data handlers, while ping frames (0x81) pass as they are. GATT callbacks are handled on the
 * main thread.
 */
@SuppressWarnings("MissingPermission")
class DefaultBluetoothConnection implements BluetoothConnection {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultBluetoothConnection.class);
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); writing to it turns on
     * notifications at the reader.
     */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte PING = (byte) 0x81;

    private final Context mContext;
    private final BluetoothPeripheral mPeripheral;
    private final BluetoothAssociatedConnectionData mConnectionData;
    private final BluetoothDataHandlers mHandlers;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replays the latest state to each new subscriber, starting from Disconnected.
     */
    private final BehaviorSubject<State> mState = BehaviorSubject.create(State.Disconnected);
    private final PublishSubject<byte[]> mData = PublishSubject.create();
    private final PublishSubject<Void> mNotificationsEnabled = PublishSubject.create();
    private final ArrayDeque<byte[]> mWriteQueue = new ArrayDeque<>();
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mCharacteristic;
    /**
     * True while a characteristic write is waiting for its onCharacteristicWrite callback;
     * writeNext does nothing while it is set.
     */
    private boolean mWriting;

    DefaultBluetoothConnection(Context context, BluetoothPeripheral peripheral, BluetoothAssociatedConnectionData connectionData,
                               BluetoothDataHandlers handlers) {
        mContext = context;
        mPeripheral = peripheral;
        mConnectionData = connectionData;
        mHandlers = handlers;
        // Reassembled messages from the defragmenter go to the same stream that carries raw ping
        // frames.
        mHandlers.defragmenter.subscribe(new Action1<byte[]>() {
            @Override
            public void call(byte[] message) {
                mData.onNext(message);
            }
        });
    }

    /** Connects and discovers the door service; emits this connection once it is usable. */
    Observable<BluetoothConnection> connect() {
        // The returned observable is cold: when subscribed, it receives the current state and
        // completes on the first Connected. A Disconnected state seen after connectGatt has set
        // mGatt turns into an error, so a link lost during connect or discovery fails the caller
        // instead of leaving it waiting.
        final Observable<BluetoothConnection> connected = mState.filter(new Func1<State, Boolean>() {
            @Override
            public Boolean call(State state) {
                if (state == State.Disconnected && mGatt != null) {
                    throw new IllegalStateException("Disconnected while connecting to " + mPeripheral);
                }
                return state == State.Connected;
            }
        }).first().map(new Func1<State, BluetoothConnection>() {
            @Override
            public BluetoothConnection call(State state) {
                return DefaultBluetoothConnection.this;
            }
        });
        mState.onNext(State.Connecting);
        // autoConnect false makes a direct attempt, and TRANSPORT_LE forces the LE transport on
        // dual-mode devices.
        mGatt = mPeripheral.getDevice().connectGatt(mContext, false, mCallback, BluetoothDevice.TRANSPORT_LE);
        return connected;
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // GATT callbacks arrive on a binder thread; posting them moves every state change onto
            // the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A successful connected event starts discovery, while any disconnect or
                    // non-success status tears the link down.
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        close();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The door service UUID is derived from the UUID the reader advertised, and
                    // the characteristic UUID is derived from the door service UUID. A missing
                    // service or characteristic closes the link, which fails connect.
                    final UUID serviceUuid = VendorBluetoothService.getDoorServiceUuidFromAdvertisedServiceUuid(mConnectionData.getAdvertisedServiceUuid());
                    final BluetoothGattService service = gatt.getService(serviceUuid);
                    if (service != null) {
                        mCharacteristic = service.getCharacteristic(VendorBluetoothService.getCharacteristicUuidFromDoorServiceUuid(serviceUuid));
                    }
                    if (mCharacteristic == null) {
                        LOG.error("Door service or characteristic not found on {}", mPeripheral);
                        close();
                        return;
                    }
                    mState.onNext(State.Connected);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Success emits one value and completes, and failure emits an error; either
                    // way the subject is terminated.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mNotificationsEnabled.onNext(null);
                        mNotificationsEnabled.onCompleted();
                    } else {
                        mNotificationsEnabled.onError(new IllegalStateException("Enabling notifications failed: " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Every write callback, whatever its status, clears the flag and starts the
                    // next queued frame; this is what drains the queue.
                    mWriting = false;
                    writeNext();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final byte[] value) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(value);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Older platforms call this overload; it reads the value from the characteristic and
            // then takes the same path as the newer overload.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    };

    private void receive(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return;
        }
        // Ping frames are emitted whole and skip the defragmenter, and every other frame is
        // treated as a fragment; null or empty notifications are dropped first.
        if (frame[0] == PING) {
            mData.onNext(frame);
            return;
        }
        try {
            mHandlers.defragmenter.enqueueFragment(frame);
        } catch (FrameInvalidFragmentsException e) {
            LOG.error("Invalid frame from reader", e);
            close();
        }
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        // Returns early when a write is pending, the link is not set up or nothing is queued; a
        // later callback or send call picks the queue up again.
        if (mWriting || mGatt == null || mCharacteristic == null || mWriteQueue.isEmpty()) {
            return;
        }
        mWriting = true;
        mCharacteristic.setValue(mWriteQueue.poll());
        // The default write type waits for the reader's acknowledgement, which produces the
        // onCharacteristicWrite that moves the queue on.
        mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // If the stack refuses the write, no callback will come, so the flag is reset and the link
        // is closed.
        if (!mGatt.writeCharacteristic(mCharacteristic)) {
            mWriting = false;
            close();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public Observable<Void> enableNotifications() {
        if (mGatt == null || mCharacteristic == null) {
            return Observable.error(new IllegalStateException("Not connected"));
        }
        mGatt.setCharacteristicNotification(mCharacteristic, true);
        final BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // With no configuration descriptor, enabling notifications locally is treated as enough,
        // and success is emitted at once.
        if (descriptor == null) {
            return Observable.just(null);
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!mGatt.writeDescriptor(descriptor)) {
            return Observable.error(new IllegalStateException("Enabling notifications failed"));
        }
        // A caller must subscribe before the descriptor-write callback is handled on the main
        // thread, because the subject does not replay its result.
        return mNotificationsEnabled.first();
    }

    @Override
    public void send(byte[] data) {
        // The payload is split into frames by the fragmenter, and all of them are queued before
        // the first write starts.
        mWriteQueue.addAll(mHandlers.fragmenter.getFragmentedFrames(data));
        writeNext();
    }

    @Override
    public void sendRaw(byte[] frame) {
        // Queued as a single frame with no fragmenting.
        mWriteQueue.add(frame);
        writeNext();
    }

    @Override
    public Observable<byte[]> data() {
        return mData;
    }

    @Override
    public Observable<BluetoothConnection.State> getBluetoothStateChanges() {
        return mState;
    }

    @Override
    public Observable<GenericConnection.State> getStateChanges() {
        return mState.map(new Func1<State, GenericConnection.State>() {
            @Override
            public GenericConnection.State call(State state) {
                // Mapping by name requires every Bluetooth state to have a generic state of the
                // same name; otherwise valueOf throws IllegalArgumentException.
                return GenericConnection.State.valueOf(state.name());
            }
        });
    }

    @Override
    public String getDeviceId() {
        return mPeripheral.getId();
    }

    @Override
    public AssociatedConnectionData getAssociatedConnectionData() {
        return mConnectionData;
    }

    @Override
    public void close() {
        // Returns early when the state is already Disconnected, so a repeated close, or a close
        // before connect, does nothing.
        if (mState.getValue() == State.Disconnected) {
            return;
        }
        // Emits Disconnecting and then Disconnected and drops any queued frames; mGatt stays set,
        // which is what makes connect's filter report the loss as an error.
        mState.onNext(State.Disconnecting);
        mWriteQueue.clear();
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        mState.onNext(State.Disconnected);
    }
}
