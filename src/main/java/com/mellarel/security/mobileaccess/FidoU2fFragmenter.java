package com.mellarel.security.mobileaccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a message into FIDO U2F transport frames of at most maxFrameSize bytes: an initial frame
 * (command 0x83, 16-bit big-endian length, data) then continuation frames (sequence 0..0x7f, data).
 */
class FidoU2fFragmenter {
    static final byte CMD_MSG = (byte) 0x83;

    private final int mMaxFrameSize;

    FidoU2fFragmenter(int maxFrameSize) {
        mMaxFrameSize = maxFrameSize;
    }

    List<byte[]> getFragmentedFrames(byte[] message) {
        final List<byte[]> frames = new ArrayList<>();
        // offset is the number of data bytes in the first frame: at most maxFrameSize - 3, after
        // the command and two length bytes.
        int offset = Math.min(message.length, mMaxFrameSize - 3);
        final byte[] first = new byte[3 + offset];
        first[0] = CMD_MSG;
        // The length is written as its low 16 bits, big-endian.
        first[1] = (byte) (message.length >> 8);
        first[2] = (byte) message.length;
        System.arraycopy(message, 0, first, 3, offset);
        frames.add(first);
        int sequence = 0;
        while (offset < message.length) {
            // Each continuation carries at most maxFrameSize - 1 data bytes. Example with 20-byte
            // frames and a 50-byte message: 17, 19 and 14 data bytes, in frames of 20, 20 and 15
            // bytes.
            final int end = Math.min(message.length, offset + mMaxFrameSize - 1);
            final byte[] frame = new byte[1 + end - offset];
            frame[0] = (byte) (sequence++ & 0x7f);
            System.arraycopy(Arrays.copyOfRange(message, offset, end), 0, frame, 1, end - offset);
            frames.add(frame);
            offset = end;
        }
        return frames;
    }
}
