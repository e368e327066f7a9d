/*
 * Plays the card side of a DESFire exchange. Each frame from the transport is unwrapped, its first
 * byte is dispatched as a command, and the response is wrapped back. Each registered application
 * maps an app id to one file and, optionally, one AES key. Authentication is a two-step state
 * machine: AUTHENTICATE_AES stores a random RndB and the pending key, and the next
 * ADDITIONAL_FRAME checks the reader's answer. A successful check creates the session state that
 * READ_DATA uses for CMAC chaining and for MACed or enciphered replies, while selecting,
 * re-authenticating or any thrown error clears it.
 */
package com.mellarel.security.mobileaccess;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * A DESFire EV1 card simulated from an Aperio key: select application, AES authentication and
 * read data, with plain, MACed or fully enciphered file communication. Commands and responses go
 * through the given transport.
 */
class AperioSimulatedDesfireCard implements DesfireReaderAdapter {
    private final DesfireTransport mTransport;
    /**
     * Each application holds one file. Adding the same id again replaces its file, but replaces
     * its key only when a non-null key is given.
     */
    private final Map<DesfireAppId, DesfireFile> mFiles = new HashMap<>();
    private final Map<DesfireAppId, DesfireKey> mKeys = new HashMap<>();
    /**
     * Holds the command byte of every received frame in order, unknown commands included, and is
     * never cleared.
     */
    private final List<Byte> mCommandTrace = new ArrayList<>();
    private DesfireAppId mSelected;
    private DesfireAuthState mAuthState;
    private DesfireKey mPendingKey;
    /**
     * Set by AUTHENTICATE_AES and cleared by the next ADDITIONAL_FRAME whether or not it succeeds,
     * so each challenge can be answered only once.
     */
    private byte[] mRndB;
    /**
     * Holds the encrypted RndB just sent, which serves as the IV for decrypting the reader's
     * answer so the CBC chain continues across frames.
     */
    private byte[] mIv;

    AperioSimulatedDesfireCard(DesfireTransport transport) {
        mTransport = transport;
    }

    AperioSimulatedDesfireCard addApplication(DesfireAppId appId, DesfireFile file, DesfireKey key) {
        mFiles.put(appId, file);
        if (key != null) mKeys.put(appId, key);
        return this;
    }

    List<Byte> getCommandTrace() {
        return mCommandTrace;
    }

    @Override
    public byte[] exchangeDesfire(byte[] data) throws DesfireTransportException.InvalidData, DesfireTransportException.MissingReceivedData {
        byte[] command = mTransport.parseCommand(data);
        // An empty command has no instruction byte to dispatch.
        if (command.length == 0) throw new DesfireTransportException.InvalidData();
        mCommandTrace.add(command[0]);
        byte[] response;
        try {
            response = process(command[0], Arrays.copyOfRange(command, 1, command.length));
        } catch (Exception e) {
            mAuthState = null;
            response = new byte[]{Desfire.Responses.INTEGRITY_ERROR};
        }
        return mTransport.packData(response);
    }

    private static byte[] status(byte status, byte[] payload) {
        byte[] out = new byte[1 + payload.length];
        out[0] = status;
        System.arraycopy(payload, 0, out, 1, payload.length);
        return out;
    }

    private byte[] process(byte ins, byte[] params) throws Exception {
        switch (ins) {
            case Desfire.Commands.SELECT_APPLICATION: {
                // Only the first 3 bytes form the id, and copyOf zero-pads shorter params.
                DesfireAppId appId = new DesfireAppId(Arrays.copyOf(params, 3));
                // Any session ends even when the id is unknown; in that case mSelected keeps the
                // previous application.
                mAuthState = null;
                if (!mFiles.containsKey(appId)) return new byte[]{Desfire.Responses.APPLICATION_NOT_FOUND};
                mSelected = appId;
                return new byte[]{Desfire.Responses.OPERATION_OK};
            }
            case Desfire.Commands.AUTHENTICATE_AES: {
                mAuthState = null;
                mPendingKey = mKeys.get(mSelected);
                // Fails when the selected application has no key, when no key number is sent, or
                // when the number sent differs from the stored key's number.
                if (mPendingKey == null || params.length < 1 || params[0] != mPendingKey.getKeyNumber())
                    return new byte[]{Desfire.Responses.NO_SUCH_KEY};
                mRndB = new byte[16];
                new SecureRandom().nextBytes(mRndB);
                byte[] encRndB = DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, mPendingKey.getData(), DesfireCryptoUtil.ZERO_IV, mRndB);
                mIv = encRndB;
                return status(Desfire.Responses.ADDITIONAL_FRAME, encRndB);
            }
            case Desfire.Commands.ADDITIONAL_FRAME: {
                // The answer must be exactly 32 bytes, two AES blocks holding E(RndA ||
                // rotateLeft(RndB)).
                if (mRndB == null || params.length != 32) return new byte[]{Desfire.Responses.AUTHENTICATION_ERROR};
                byte[] key = mPendingKey.getData();
                byte[] plain = DesfireCryptoUtil.aes(Cipher.DECRYPT_MODE, key, mIv, params);
                byte[] rndA = Arrays.copyOf(plain, 16);
                // The reader proves it holds the key by returning RndB rotated left by one byte.
                boolean ok = Arrays.equals(Arrays.copyOfRange(plain, 16, 32), Desfire.rotateLeft(mRndB));
                byte[] rndB = mRndB;
                // RndB is cleared before the result is acted on, so a failed answer cannot be
                // retried against the same challenge.
                mRndB = null;
                if (!ok) return new byte[]{Desfire.Responses.AUTHENTICATION_ERROR};
                // The reply is rotateLeft(RndA), encrypted with the reader's last ciphertext block
                // as the IV to continue the CBC chain.
                byte[] encRndA = DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, key, Arrays.copyOfRange(params, 16, 32), Desfire.rotateLeft(rndA));
                // The session key is RndA bytes 0-3, RndB bytes 0-3, RndA bytes 12-15 and RndB
                // bytes 12-15. For example, A0..A15 and B0..B15 give A0-A3 B0-B3 A12-A15 B12-B15,
                // and the session IV starts as 16 zero bytes.
                byte[] sessionKey = ArrayUtils.concat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4),
                        Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(rndB, 12, 16));
                mAuthState = new DesfireAuthState(mPendingKey.getKeyNumber(), sessionKey, new byte[16], Desfire.AuthenticationMode.AUTHENTICATE_AES);
                return status(Desfire.Responses.OPERATION_OK, encRndA);
            }
            case Desfire.Commands.READ_DATA: {
                DesfireFile file = mFiles.get(mSelected);
                // Params are the file number (1 byte), the offset (3 bytes) and the length (3
                // bytes). A file number that does not match is reported as not found.
                if (file == null || params.length < 7 || params[0] != file.getNumber()) return new byte[]{Desfire.Responses.FILE_NOT_FOUND};
                if (!file.getAccessRights().canRead(mAuthState) && !file.getAccessRights().canReadWrite(mAuthState))
                    return new byte[]{Desfire.Responses.PERMISSION_DENIED};
                // The command goes through the session CMAC even though no MAC is returned for it,
                // so the card's chaining state follows every command.
                if (mAuthState != null) mAuthState.cmac(ArrayUtils.concat(new byte[]{ins}, params));
                // Both values are 24-bit little-endian; for example, the bytes 0x10 0x00 0x00 give
                // 16.
                int offset = (params[1] & 0xFF) | (params[2] & 0xFF) << 8 | (params[3] & 0xFF) << 16;
                int length = (params[4] & 0xFF) | (params[5] & 0xFF) << 8 | (params[6] & 0xFF) << 16;
                byte[] fileData = file.getData();
                // Length 0 means read to the end of the file. For a 32-byte file, offset 16 with
                // length 0 returns 16 bytes, while offset 16 with length 20 gives BOUNDARY_ERROR.
                if (offset > fileData.length || (length != 0 && offset + length > fileData.length))
                    return new byte[]{Desfire.Responses.BOUNDARY_ERROR};
                byte[] data = Arrays.copyOfRange(fileData, offset, length == 0 ? fileData.length : offset + length);
                // Without a session, every file is sent plain whatever its mode.
                if (mAuthState == null || file.getMode() == Desfire.CommunicationMode.PLAIN) {
                    // The data and status byte are still MACed, keeping the chaining in step, but
                    // the MAC is not sent.
                    if (mAuthState != null) mAuthState.cmac(ArrayUtils.concat(data, new byte[]{Desfire.Responses.OPERATION_OK}));
                    return status(Desfire.Responses.OPERATION_OK, data);
                }
                if (file.getMode() == Desfire.CommunicationMode.MAC) {
                    byte[] mac = mAuthState.cmac(ArrayUtils.concat(data, new byte[]{Desfire.Responses.OPERATION_OK}));
                    // MAC mode appends the first MAC_SIZE bytes of the CMAC over the data and
                    // status byte.
                    return status(Desfire.Responses.OPERATION_OK, ArrayUtils.concat(data, Arrays.copyOf(mac, DesfireCryptoUtil.MAC_SIZE)));
                }
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                plain.write(data);
                // Full mode appends a CRC32 of the data plus status byte as 4 little-endian bytes,
                // pads the result to the AES block size with padding mode 1, and enciphers it with
                // the session.
                Desfire.writeUInt32LE(plain, Desfire.crc32(ArrayUtils.concat(data, new byte[]{Desfire.Responses.OPERATION_OK})));
                Desfire.applyPadding(plain, DesfireCryptoUtil.AES_BLOCK_SIZE, Desfire.PaddingOption.MODE_1);
                return status(Desfire.Responses.OPERATION_OK, mAuthState.crypto(plain.toByteArray()));
            }
            default:
                return new byte[]{Desfire.Responses.ILLEGAL_COMMAND_CODE};
        }
    }
}
