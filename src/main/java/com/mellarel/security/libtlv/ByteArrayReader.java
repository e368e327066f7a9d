/*
 * Static helpers that read signed 8-, 16- and 32-bit integers at an offset of a byte array in a
 * chosen byte order. They return boxed values, so an out-of-range read shows as null rather than
 * an exception.
 */
package com.mellarel.security.libtlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 Reads fixed-width integers out of byte arrays; out-of-range reads give null.
 */
public final class ByteArrayReader {
    private ByteArrayReader() {
    }

    private static ByteBuffer window(final byte[] bytes, final int offset, final int width, final ByteOrder order) {
        // Example: a 4-byte array with offset 2 and width 4 needs bytes 2 to 5, and since 6 > 4
        // the result is null; a null array or a negative offset also gives null.
        if (bytes == null || offset < 0 || offset + width > bytes.length) {
            return null;
        }
        return ByteBuffer.wrap(bytes, offset, width).order(order);
    }

    public static Byte getInt8(final byte[] bytes, final int offset) {
        final ByteBuffer b = window(bytes, offset, 1, ByteOrder.LITTLE_ENDIAN);
        return b == null ? null : b.get();
    }

    public static Short getInt16(final byte[] bytes, final int offset, final ByteOrder order) {
        final ByteBuffer b = window(bytes, offset, 2, order);
        return b == null ? null : b.getShort();
    }

    public static Integer getInt32(final byte[] bytes, final int offset, final ByteOrder order) {
        final ByteBuffer b = window(bytes, offset, 4, order);
        return b == null ? null : b.getInt();
    }
}
