/*
 * Holds the fields of an unwrapped key handle: an algorithm number, a 32-byte PIN hash and salt,
 * an iteration count, a sign counter and an optional username. It converts them to and from one
 * binary layout. getBytePacket writes version, algorithm, hash, salt, iteration count, sign count,
 * username length and UTF-8 username in that order, and the byte-array constructor reads them back
 * in the same order, so the two must change together. New handles start with a sign count of 2.
 */
package com.mellarel.security.fidoauthenticators;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class FidoASMUnwrappedKeyHandle {
    /**
     * Parsing accepts only packets whose first byte equals this version.
     */
    private static final int VERSION = 1;

    private int mAlgorithm;
    private byte[] mPinHash;
    private byte[] mPinSalt;
    private int mIterationCount;
    private long mSignCount;
    private final String mUsername;

    /**
     * The hash and salt are expected to be 32 bytes each, the size getBytePacket reserves and the
     * parser reads; a longer array overflows the buffer when the packet is written.
     */
    public FidoASMUnwrappedKeyHandle(int algorithm, byte[] pinHash, byte[] pinSalt, int iterationCount, String username) {
        mAlgorithm = algorithm;
        // A null hash or salt is replaced by a new 32-byte array, so the packet keeps its
        // fixed-size fields.
        mPinHash = pinHash != null ? pinHash : new byte[32];
        mPinSalt = pinSalt != null ? pinSalt : new byte[32];
        mIterationCount = iterationCount;
        mUsername = username;
        mSignCount = 2;
    }

    /**
     * Creates a handle with no PIN data: algorithm and iteration count are 0, and the hash and
     * salt are fresh 32-byte arrays.
     */
    public FidoASMUnwrappedKeyHandle(String username) {
        mUsername = username;
        mAlgorithm = 0;
        mIterationCount = 0;
        mPinHash = new byte[32];
        mPinSalt = new byte[32];
        mSignCount = 2;
    }

    public FidoASMUnwrappedKeyHandle(byte[] bytePacket) {
        ByteBuffer buf = ByteBuffer.wrap(bytePacket);

        // Masking with 0xFF reads the byte as unsigned, giving 0 to 255.
        int version = buf.get() & 0xFF;
        if (version != VERSION) {
            throw new FatalError("Unsupported version found");
        }

        mAlgorithm = buf.get() & 0xFF;

        byte[] hash = new byte[32];
        buf.get(hash);
        mPinHash = hash;

        byte[] salt = new byte[32];
        buf.get(salt);
        mPinSalt = salt;

        // ByteBuffer's default big-endian order is used for both reading and writing, so the ints
        // match.
        mIterationCount = buf.getInt();
        mSignCount = buf.getLong();

        // The length is one unsigned byte, so usernames of up to 255 bytes round-trip.
        int usernameLength = buf.get() & 0xFF;

        byte[] usernameBytes = new byte[usernameLength];
        // A packet shorter than its declared fields throws BufferUnderflowException.
        buf.get(usernameBytes);

        // A zero length gives a null username; getBytePacket writes zero both for a null username
        // and for one with no bytes.
        if (usernameLength != 0) {
            mUsername = new String(usernameBytes);
        } else {
            mUsername = null;
        }
    }

    public byte[] getBytePacket() {
        byte[] usernameBytes = null;
        if (mUsername != null) {
            usernameBytes = mUsername.getBytes(StandardCharsets.UTF_8);
        }

        // The length is written as one unsigned byte, so a UTF-8 username may be at most 255 bytes.
        int usernameLength = usernameBytes != null ? usernameBytes.length : 0;
        if (usernameLength > 0xFF) {
            throw new IllegalStateException("Username too long");
        }

        // Size example: a 5-byte username gives 1+1+32+32+4+8+1+5 = 84 bytes, and no username
        // gives 79.
        ByteBuffer buf = ByteBuffer.allocate(1 + 1 + 32 + 32 + 4 + 8 + 1 + usernameLength);
        buf.put((byte) VERSION);
        buf.put((byte) mAlgorithm);
        buf.put(mPinHash);
        buf.put(mPinSalt);
        buf.putInt(mIterationCount);
        buf.putLong(mSignCount);
        buf.put((byte) usernameLength);

        if (usernameBytes != null) {
            buf.put(usernameBytes);
        }

        // Returns the backing array; with a 32-byte hash and salt it is filled exactly.
        return buf.array();
    }

    public String getUsername() {
        return mUsername;
    }

    public int getAlgorithm() {
        return mAlgorithm;
    }

    /**
     * Returns the held array itself, so changes made by the caller affect this handle; the salt
     * getter below does the same.
     */
    public byte[] getPinHash() {
        return mPinHash;
    }

    public byte[] getPinSalt() {
        return mPinSalt;
    }

    public int getIterationCount() {
        return mIterationCount;
    }

    public long getSignCount() {
        return mSignCount;
    }

    /**
     * Changes only this object; getBytePacket must be called again for a packet that carries the
     * new count.
     */
    public void incrementSignCount() {
        mSignCount++;
    }

    /**
     * Replaces the PIN fields but keeps the username and sign count, and does none of the null
     * replacement the first constructor does.
     */
    public void setLegacyData(int algorithm, byte[] pinHash, byte[] pinSalt, int iterationCount) {
        mAlgorithm = algorithm;
        mPinHash = pinHash;
        mPinSalt = pinSalt;
        mIterationCount = iterationCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FidoASMUnwrappedKeyHandle that = (FidoASMUnwrappedKeyHandle) o;
        // Arrays are compared by content, and every field takes part, including the sign count, so
        // a handle is no longer equal to its earlier state after incrementSignCount.
        return Objects.equals(mAlgorithm, that.mAlgorithm) &&
               Objects.equals(mIterationCount, that.mIterationCount) &&
               Arrays.equals(mPinHash, that.mPinHash) &&
               Arrays.equals(mPinSalt, that.mPinSalt) &&
               Objects.equals(mSignCount, that.mSignCount) &&
               Objects.equals(mUsername, that.mUsername);
    }

    @Override
    public int hashCode() {
        // The sign count is left out of the hash; equal objects still hash alike, since equality
        // already requires the same count.
        int result = Objects.hash(mAlgorithm, mIterationCount, mUsername);
        result = 31 * result + Arrays.hashCode(mPinHash);
        result = 31 * result + Arrays.hashCode(mPinSalt);
        return result;
    }
}
