/*
 * Holds the protocol constants and static byte helpers used to talk to a card: command and status
 * codes, authentication, communication and padding modes, two CRCs, byte rotation, XOR,
 * little-endian writing, padding and an AES CMAC. The helpers keep no state of their own. The only
 * chaining value, the IV, is passed into calculateCMAC and comes back as its result, which
 * DesfireAuthState stores for the next call. calculateCMAC builds on applyPadding and
 * deriveSubKey. It does each AES step through DesfireCryptoUtil.aes with a zero IV, so each step
 * encrypts one block.
 */
package com.mellarel.security.mobileaccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"SameParameterValue","MagicNumber"})
final class Desfire
{
    public static final int CARD_CONFIG_ATS = 2;
    public static final int CARD_CONFIG_CONFIG = 0;
    public static final int CARD_CONFIG_DEFAULT_KEYS = 1;

    private static final Logger LOG = LoggerFactory.getLogger(Desfire.class);

    // Command codes as single bytes. Values above 0x7F need a (byte) cast because Java bytes are
    // signed, so 0xCA is stored as -54.
    static final class Commands
    {
        private Commands()
        {
            // prevent instantiation
        }

        public static final byte CREATE_APPLICATION = (byte)0xCA;
        public static final byte DELETE_APPLICATION = (byte)0xDA;

        public static final byte GET_APPLICATION_IDS = 0x6A;
        public static final byte WRITE_DATA = 0x3D;

        public static final byte AUTHENTICATE_ISO = 0x1A;
        public static final byte AUTHENTICATE_AES = (byte)0xAA;
        public static final byte ADDITIONAL_FRAME = (byte)0xAF;
        public static final byte FORMAT_PICC = (byte)0xFC;

        public static final byte CHANGE_KEY = (byte)0xC4;
        public static final byte CREATE_STD_DATA_FILE = (byte)0xCD;
        public static final byte SELECT_APPLICATION = 0x5A;
        public static final byte READ_DATA = (byte)0xBD;

        public static final byte GET_FILE_IDS = 0x6F;

        public static final byte SET_CONFIG = 0x5C;
        public static final byte GET_KEY_SETTINGS = 0x45;
    }

    // Status codes. Some values coincide with command codes (0xAF, 0xCA, 0xCD), so a byte must be
    // read against the table that fits its place in the exchange.
    static final class Responses
    {
        private Responses()
        {
            // prevent instantiation
        }

        public static final byte OPERATION_OK = 0x00;
        public static final byte NO_CHANGES = 0x0C;
        public static final byte OUT_OF_EEPROM_ERROR = 0x0E;
        public static final byte ILLEGAL_COMMAND_CODE = 0x1C;
        public static final byte INTEGRITY_ERROR = 0x1E;

        public static final byte NO_SUCH_KEY = 0x40;

        public static final byte LENGTH_ERROR = 0x7E;
        public static final byte PERMISSION_DENIED = (byte)0x9D;
        public static final byte PARAMETER_ERROR = (byte)0x9E;
        public static final byte APPLICATION_NOT_FOUND = (byte)0xA0;
        public static final byte APP_INTEGRITY_ERROR = (byte)0xA1;
        public static final byte AUTHENTICATION_ERROR = (byte)0xAE;
        public static final byte ADDITIONAL_FRAME = (byte)0xAF; // More data is available
        public static final byte BOUNDARY_ERROR = (byte)0xBE;
        public static final byte PICC_INTEGRITY_ERROR = (byte)0xC1;
        public static final byte COMMAND_ABORTED = (byte)0xCA;
        public static final byte PICC_DISABLED_ERROR = (byte)0xCD;
        public static final byte COUNT_ERROR = (byte)0xCE;
        public static final byte DUPLICATE_ERROR = (byte)0xDE;
        public static final byte EEPROM_ERROR = (byte)0xEE;
        public static final byte FILE_NOT_FOUND = (byte)0xF0;
        public static final byte FILE_INTEGRITY_ERROR = (byte)0xF1;
    }

    // The last two raw values equal Commands.AUTHENTICATE_ISO and, once that byte is masked with
    // 0xFF, Commands.AUTHENTICATE_AES.
    enum AuthenticationMode
    {
        AUTHENTICATE(0x0A),
        AUTHENTICATE_ISO(0x1A),
        AUTHENTICATE_AES(0xAA);

        AuthenticationMode(int rawValue)
        {
            this.rawValue = rawValue;
        }

        /**
         * Linear scan that returns null when no raw value matches. Raw values are ints from 0 to
         * 255, so a signed byte such as (byte)0xAA must be passed as b & 0xFF to find
         * AUTHENTICATE_AES.
         */
        public static AuthenticationMode parse(int value)
        {
            AuthenticationMode[] values = values();

            for(AuthenticationMode o: values)
            {
                if(o.rawValue == value)
                    return o;
            }

            return null;
        }

        public int getRawValue()
        {
            return rawValue;
        }

        private final int rawValue;
    }

    enum CommunicationMode
    {
        PLAIN(0x00),
        MAC(0x10),
        FULL(0x30);

        CommunicationMode(int rawValue)
        {
            this.rawValue = rawValue;
        }

        /**
         * Returns null for any value other than 0x00, 0x10 and 0x30; for example 0x20 gives null.
         */
        public static CommunicationMode parse(int value)
        {
            CommunicationMode[] values = values();

            for(CommunicationMode o: values)
            {
                if(o.rawValue == value)
                    return o;
            }

            return null;
        }

        public int getRawValue()
        {
            return rawValue;
        }

        private final int rawValue;
    }

    // Padding variants keyed by the first byte applyPadding writes; the bytes after it are always
    // zero.
    enum PaddingOption
    {
        MODE_1(0x00),
        MODE_2(0x80);

        PaddingOption(int firstPaddingByte)
        {
            this.firstPaddingByte = firstPaddingByte;
        }

        /**
         * Looks up by first padding byte, so parse(0x80) gives MODE_2 and any value other than
         * 0x00 or 0x80 gives null.
         */
        public static PaddingOption parse(int value)
        {
            PaddingOption[] values = values();

            for(PaddingOption o: values)
            {
                if(o.firstPaddingByte == value)
                    return o;
            }

            return null;
        }

        public int getFirstPaddingByte()
        {
            return firstPaddingByte;
        }

        private final int firstPaddingByte;

    }

    // Default polynomial is 0x8408 and the initial crc value is 0x6363
    static int crc16(byte[] data)
    {
        return crc16(data, 0x8408, 0x6363);
    }

    // Bitwise reflected CRC: each byte is XORed into the low bits, then eight shift steps each XOR
    // in the polynomial when the bit shifted out was 1. The signed >> does no harm while the
    // polynomial and start value fit in 16 bits, because crc then never turns negative. No final
    // XOR is applied, and empty data returns the start value.
    static int crc16(byte[] data, int polynomial, int crc)
    {
        for(byte b: data)
        {
            crc = crc ^ Util.toUnsignedInt(b);

            for(int i = 0; i <= 7; i++)
            {
                if((crc & 0x01) != 0)
                    crc = (crc >> 1) ^ polynomial;
                else
                    crc = crc >> 1;
            }
        }

        return crc;
    }

    // Returns a new array moved one place toward index 0, with the first byte wrapped to the end:
    // {1,2,3} becomes {2,3,1}. The input is not changed, and an empty input gives an empty array.
    static byte[] rotateLeft(byte[] data)
    {
        int size = data.length;
        byte[] result = new byte[size];

        for(int i = 0; i < size; i++)
        {
            if(i == 0)
            {
                result[size -1] = data[i];
            }
            else
            {
                result[i - 1] = data[i];
            }
        }

        return result;
    }

    // Inverse of rotateLeft: {1,2,3} becomes {3,1,2}.
    static byte[] rotateRight(byte[] data)
    {
        int size = data.length;
        byte[] result = new byte[size];

        for(int i = 0; i < size; i++)
        {
            if(i == size - 1)
            {
                result[0] = data[i];
            }
            else
            {
                result[i + 1] = data[i];
            }
        }

        return result;
    }

    // The output length is size. Positions past either input's end count as zero, and input bytes
    // beyond size are ignored: xorBuffer({1,2},{3},3) gives {2,2,0}.
    public static byte[] xorBuffer(byte[] bufA, byte[] bufB, int size)
    {
        byte[] result = new byte[size];

        for(int i = 0; i < size; i++)
        {
            byte a = i < bufA.length ? bufA[i] : 0;
            byte b = i < bufB.length ? bufB[i] : 0;
            result[i] = (byte)(a ^ b);
        }

        return result;
    }

    // Writes the low byte first, so 0x12345678 becomes 78 56 34 12.
    public static void writeUInt32LE(ByteArrayOutputStream stream, int value)
    {
        stream.write(value & 0xFF);
        stream.write((value >>> 8)  & 0xFF);
        stream.write((value >>> 16) & 0xFF);
        stream.write((value >>> 24) & 0xFF);
    }

    public static int crc32(byte[] data)
    {
        return crc32(data, false);
    }

    // Reflected CRC-32 with polynomial 0xEDB88320 and an all-ones start value; >>> is needed
    // because crc is negative from the start. With invert true, the final complement gives the
    // common CRC-32 value. With false, as crc32(data) uses, the raw register is returned, which is
    // that value's bitwise complement.
    public static int crc32(byte[] data, boolean invert)
    {
        int crc = 0xFFFFFFFF;

        for (byte b : data)
        {
            crc = crc ^ Util.toUnsignedInt(b);

            for(int i = 0; i <= 7; i++)
            {
                if((crc & 0x01) != 0)
                    crc = (crc >>> 1) ^ 0xEDB88320;
                else
                    crc = crc >>> 1;
            }
        }

        return invert ? (crc ^ 0xFFFFFFFF) : crc;
    }

    // Pads the stream in place to a multiple of blockSize. MODE_1 adds nothing to aligned data and
    // zeros otherwise. MODE_2 always adds 0x80 and then zeros, so aligned data gains a whole
    // block. With blockSize 16, 20 bytes become 32 (0x80 plus 11 zeros); 16 bytes stay 16 under
    // MODE_1 but become 32 under MODE_2.
    public static void applyPadding(ByteArrayOutputStream baos, int blockSize, PaddingOption option)
    {
        PaddingOption padding = option != null ? option : PaddingOption.MODE_1;

        int paddingSize = blockSize - (baos.size() % blockSize);

        if(paddingSize != blockSize || option != PaddingOption.MODE_1)
        {
            baos.write(padding.getFirstPaddingByte());
            --paddingSize;

            while(paddingSize > 0)
            {
                baos.write(0x00);
                --paddingSize;
            }
        }
    }

    // Computes an AES-CMAC over data with the given IV as the starting chain value. The 16-byte
    // result serves both as the MAC and, for DesfireAuthState, as the next IV. The caller's iv
    // array is read but never written, because the loop only rebinds the local variable.
    public static byte[] calculateCMAC(byte[] sessionKey, byte[] iv, byte[] data) throws IllegalBlockSizeException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException,
            InvalidAlgorithmParameterException, IOException
    {
        if(sessionKey.length != 16 || iv.length != 16 || data.length == 0)
            throw new IllegalArgumentException("sessionKey and iv must be 16 bytes, and data must be more than 0 bytes");

        // Encrypting a zero block under the session key gives the value both subkeys come from;
        // the second derivation yields the subkey used for a padded last block.
        byte[] subKey = DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, sessionKey, DesfireCryptoUtil.ZERO_IV, DesfireCryptoUtil.ZERO_IV);
        subKey = deriveSubKey(subKey);
        subKey = deriveSubKey(subKey);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(data);
        // MODE_2 always adds at least the 0x80 byte, so the final block is always a padded one,
        // which fits the twice-derived subkey; 16 bytes of input become 32.
        applyPadding(baos, 16, PaddingOption.MODE_2); // 16 = DesfireCryptoUtil.AES_BLOCK_SIZE;
        byte[] paddedData = baos.toByteArray();

        byte[] cipherBlock = new byte[16];
        int i;

        // Every block before the last is chained through AES, starting from the IV.
        for(int pos = 0; pos < paddedData.length - 16; pos += 16)
        {
            for(i = 0; i < 16; i++)
            {
                cipherBlock[i] = (byte)(paddedData[pos + i] ^ iv[i]);
            }

            // Each block is encrypted with a zero IV, so the CBC call acts as single-block AES and
            // the chaining is carried by hand through iv.
            iv = DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, sessionKey, DesfireCryptoUtil.ZERO_IV, cipherBlock);
        }

        // The last padded block is XORed with the subkey and then with the chained value. The AES
        // step below then processes that final block.
        for(i = 0; i < 16; i++)
        {
            int offset = paddedData.length - 16;
            cipherBlock[i] = (byte)(paddedData[offset + i] ^ subKey[i]);
        }

        for(i = 0; i < 16; i++)
        {
            cipherBlock[i] = (byte)(Util.toUnsignedInt(cipherBlock[i]) ^ Util.toUnsignedInt(iv[i]));
        }

        // Encrypting the final block yields the MAC, returned in full as 16 bytes.
        return DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, sessionKey, DesfireCryptoUtil.ZERO_IV, cipherBlock);
    }

    // Shifts the 16-byte value left by one bit across byte boundaries. When the bit shifted out of
    // key[0] was set, it XORs 0x87 into the last byte. Example: first byte 0x80 and the rest zero
    // gives all zeros except a last byte of 0x87.
    private static byte[] deriveSubKey(byte[] key)
    {
        byte firstByteLeftMostBitSet = key[0];
        byte[] c_subKey = new byte[16];
        int i;

        for(i = 0; i < 15; i++)
        {
            c_subKey[i] = (byte)(key[i] << 1);
            // After the shift the low bit is zero, so adding 1 just sets it to the top bit of the
            // next byte, carrying that bit across the boundary.
            c_subKey[i] += (key[i+1] & 0x80) != 0 ? 1 : 0;
        }

        c_subKey[i] = (byte)(key[i] << 1);
        if((firstByteLeftMostBitSet & 0x80) != 0)
        {
            c_subKey[i] ^= 0x87;
        }

        return c_subKey;
    }
}
