/*
 * Measures the round-trip time of a Bluetooth connection and checks the reply against what was
 * sent. ping sends a 17-byte packet with a fixed first byte and random rest, then waits for a
 * 19-byte reply with the same first byte. The reply's last two bytes give the connection interval,
 * which sets the allowed RTT, and also serve as XOR masks in verifyPing. Any reply that fails a
 * check triggers a new ping until the overall timeout. Non-Bluetooth connections skip all of this.
 */
package com.mellarel.security.mobileaccess;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;

class PingHelper {

    private static final Logger LOG = LoggerFactory.getLogger(PingHelper.class);
    /**
     * Fixed 32 bytes that generateKey XORs, cycled, with the manufacturer data.
     */
    private static final byte[] RANDOM_KEY_DATA = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, // x8
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, // x16
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, // x24
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 // x32
    };

    private PingHelper() {
    }

    public static Observable<Long> ping(GenericConnection connection, Scheduler scheduler, Random random, int bluetoothExcessRTTThreshold, int bluetoothMaxRTTThreshold, int timeout) {
        if (connection instanceof BluetoothConnection) {
            return ping((BluetoothConnection) connection, scheduler, random, bluetoothExcessRTTThreshold, bluetoothMaxRTTThreshold, timeout);
        } else {
            // Non-bluetooth connections report a zero round trip time
            return Observable.just((long)0).observeOn(scheduler);
        }
    }

    public static Observable<Long> ping(final BluetoothConnection connection, final Scheduler scheduler, final Random random,
                                         final int bluetoothExcessRTTThreshold, final int bluetoothMaxRTTThreshold, final int timeout) {
        // Created once per call to ping, outside the subscribe callback, so every subscription to
        // the returned observable shares this state.
        final PingState state = new PingState();
        return Observable.unsafeCreate(new Observable.OnSubscribe<Long>() {

            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                // Byte 0 is fixed and bytes 1 to 16 are random; only those 16 bytes are later
                // compared with the decrypted reply.
                final byte[] ping = new byte[17];
                random.nextBytes(ping);
                ping[0] = ((byte) 0x81);
                state.reset(scheduler.now());
                connection.sendRaw(ping);
                subscriber.add(connection.data().observeOn(scheduler).subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] incomingData) {
                        if (incomingData.length == 19 && incomingData[0] == ((byte) 0x81)) {
                            long now = scheduler.now();
                            long rtt = state.complete(now);
                            // The last two bytes form a big-endian count in 1.25 ms units; for
                            // example, 0x00 0x18 is 24, giving 30 ms, and with an excess threshold
                            // of 50 and a maximum of 200 the limit is min(30*2+20+50, 200) = 130
                            // ms.
                            int upper = (int) incomingData[incomingData.length - 2] & 0xFF;
                            int lower = (int) incomingData[incomingData.length - 1] & 0xFF;
                            double intervalInMilliSeconds = ((upper << 8) | lower) * 1.25;
                            state.setConnectionInterval(intervalInMilliSeconds);
                            double minimumCheckRTTThreshold = Math.min( intervalInMilliSeconds * 2 + 20 + bluetoothExcessRTTThreshold, bluetoothMaxRTTThreshold);
                            LOG.debug("Ping RTT: {}, threshold = {}", rtt, minimumCheckRTTThreshold);
                            // The reply must be within the limit and pass verifyPing, which
                            // requires exactly 8 bytes of manufacturer data; the subscriber then
                            // receives the RTT and completes.
                            if ((rtt <= minimumCheckRTTThreshold) && verifyPing(connection.getAssociatedConnectionData().getManufacturerSpecificData().getRawData(), ping, 1, incomingData, 1)) {
                                subscriber.onNext(rtt);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                        // Invalid ping, reset and try again
                        state.reset(scheduler.now());
                        // A fresh random ping overwrites the old array in place, so verification
                        // always compares against the latest send.
                        random.nextBytes(ping);
                        ping[0] = ((byte) 0x81);
                        connection.sendRaw(ping);
                    }
                }));
            }
        })
                .timeout(timeout, TimeUnit.MILLISECONDS, scheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("Connection Interval: {}", state.getConnectionInterval());
                    }
                });
    }

    /**
     * Decrypts the bytes between receivedStart and the two trailing mask bytes (16 bytes for a
     * 19-byte reply starting at 1), XORs even positions with the last byte and odd positions with
     * the one before it, then compares the result with sent from sentStart.
     */
    static boolean verifyPing(byte[] manufacturerData, byte[] sent, int sentStart, byte[] received, int receivedStart) {
        if (manufacturerData.length != 8) {
            return false;
        }
        byte[] aesKey = generateKey(32, manufacturerData);
        byte mask0 = received[received.length - 2];
        byte mask1 = received[received.length - 1];
        byte[] encrypted = Util.decrypt(aesKey, received, receivedStart, received.length - 2 - receivedStart);
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) (encrypted[i] ^ ((i % 2 == 0) ? mask1 : mask0));
        }
        return bytesEqual(sent, sentStart, encrypted, 0);
    }

    static boolean bytesEqual(byte[] a, int startA, byte[] b, int startB) {
        // Both ranges run to the end of their arrays and must be the same length, so a size
        // mismatch fails before any byte is compared.
        int endA = a.length - startA;
        if (endA != (b.length - startB)) {
            return false;
        }
        for (int i = startA, j = startB; i < a.length; i++, j++) {
            if (a[i] != b[j]) {
                return false;
            }
        }
        return true;
    }

    static byte[] generateKey(int len, byte[] manufacturerData) {
        byte[] key = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each key byte XORs the manufacturer data with the fixed table, both indexed modulo
            // their lengths; with 8 data bytes and len 32, the data repeats four times.
            key[i] = (byte) (manufacturerData[i % manufacturerData.length] ^ RANDOM_KEY_DATA[i % RANDOM_KEY_DATA.length]);
        }
        return key;
    }

    private static class PingState {
        private long mSendTime;
        private long mReceiveTime;
        private double mReceivedConnectionInterval;

        PingState() {
            reset(0);
        }

        long complete(long now) {
            mReceiveTime = now;
            return mReceiveTime - mSendTime;
        }

        void reset(long now) {
            mSendTime = now;
            mReceiveTime = -1;
            mReceivedConnectionInterval = 0;
        }

        void setConnectionInterval(double interval) {
            mReceivedConnectionInterval = interval;
        }

        double getConnectionInterval() {
            return mReceivedConnectionInterval;
        }
    }
}
