/*
 * Rebuilds messages from frames fed one at a time through enqueueFragment. Each completed message
 * goes to current subscribers through a shared PublishSubject, so a subscriber sees only messages
 * completed after it subscribed. Progress is kept in the buffer, expected-length and next-sequence
 * fields, so frames must arrive in order from a single source.
 */
package com.mellarel.security.mobileaccess;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * Reassembles FIDO U2F transport frames (see FidoU2fFragmenter) into messages, which it emits.
 * Frames other than messages (such as ping replies) are not its concern and are ignored.
 */
class FidoU2fDefragmenter extends Observable<byte[]> {
    private final PublishSubject<byte[]> mMessages;
    private final int mMaxFrameSize;
    private ByteArrayOutputStream mBuffer;
    private int mExpectedLength;
    private int mNextSequence;

    private FidoU2fDefragmenter(final PublishSubject<byte[]> messages, int maxFrameSize) {
        super(new OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                // Adding the subject's subscription to the subscriber ties the two lifetimes
                // together, so unsubscribing also detaches from the subject.
                subscriber.add(messages.subscribe(subscriber));
            }
        });
        mMessages = messages;
        mMaxFrameSize = maxFrameSize;
    }

    static FidoU2fDefragmenter create(int maxFrameSize) {
        return new FidoU2fDefragmenter(PublishSubject.<byte[]>create(), maxFrameSize);
    }

    void enqueueFragment(byte[] frame) throws FrameInvalidFragmentsException {
        if (frame == null || frame.length == 0 || frame.length > mMaxFrameSize) {
            throw new FidoFrameInvalidFragmentsException("Invalid frame size");
        }
        // A set top bit marks an initial frame. A new 0x83 initial frame discards any message
        // still being built.
        if ((frame[0] & 0x80) != 0) {
            if (frame[0] != FidoU2fFragmenter.CMD_MSG) {
                return;
            }
            if (frame.length < 3) {
                throw new FidoFrameInvalidFragmentsException("Initial frame too short");
            }
            // Example with 20-byte frames and a 40-byte message: the initial frame carries 17
            // bytes, sequence 0 adds 19 for 36, and sequence 1 adds the last 4 for 40, at which
            // point the message is emitted.
            mExpectedLength = (frame[1] & 0xff) << 8 | (frame[2] & 0xff);
            mBuffer = new ByteArrayOutputStream();
            mNextSequence = 0;
            mBuffer.write(frame, 3, Math.min(frame.length - 3, mExpectedLength));
        } else {
            if (mBuffer == null || frame[0] != mNextSequence) {
                mBuffer = null;
                throw new FidoFrameInvalidFragmentsException("Unexpected continuation frame");
            }
            // Sequence numbers wrap from 0x7f back to 0.
            mNextSequence = (mNextSequence + 1) & 0x7f;
            mBuffer.write(frame, 1, Math.min(frame.length - 1, mExpectedLength - mBuffer.size()));
        }
        if (mBuffer.size() >= mExpectedLength) {
            final byte[] message = mBuffer.toByteArray();
            mBuffer = null;
            mMessages.onNext(message);
        }
    }
}
