package com.mellarel.security.mobileaccess;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Holds static helpers only; the private constructor blocks instances.
 */
final class UuidUtils {
    private UuidUtils() {
    }

    /** @return the 16 bytes of the UUID, most significant first */
    static byte[] asBytes(UUID uuid) {
        // Big-endian: the most significant byte comes first, the reverse of the order asUuid
        // reads.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    /**
     * Reads a 128-bit UUID as carried in a BLE advertisement (least significant byte first).
     * @return the UUID, or null if fewer than 16 bytes are given
     */
    static UUID asUuid(byte[] bytes) {
        // Only the first 16 bytes are read; any bytes after them are ignored.
        if (bytes == null || bytes.length < 16) {
            return null;
        }
        // Reversing makes the last input byte the most significant. For example, 0x01 followed by
        // fifteen 0x00 bytes gives least significant bits of 1.
        final byte[] reversed = new byte[16];
        for (int i = 0; i < 16; i++) {
            reversed[i] = bytes[15 - i];
        }
        final ByteBuffer buffer = ByteBuffer.wrap(reversed);
        // The first getLong reads the most significant half, which matches the argument order of
        // the UUID constructor.
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
