/*
 * Wraps the JCA AES cipher in CBC mode without padding, for both encryption and decryption in this
 * package.
 */
package com.mellarel.security.mobileaccess;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("MagicNumber")
class DesfireCryptoUtil
{
    public static final int AES_BLOCK_SIZE = 16;
    public static final int MAC_SIZE = 8;

    /**
     * With this IV and a single 16-byte block, the CBC call reduces to plain single-block AES,
     * which Desfire.calculateCMAC relies on.
     */
    protected static final byte[] ZERO_IV = new byte[AES_BLOCK_SIZE];

    private DesfireCryptoUtil()
    {
        // prevent instantiation
    }

    /**
     * Creates a new Cipher on each call. data must be a multiple of 16 bytes, iv must be 16 bytes
     * and key a length AES accepts, or the cipher throws.
     */
    public static byte[] aes(int opmode, byte[] key, byte[] iv, byte[] data) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException
    {
        final String ALGO = "AES/CBC/NoPadding";

        Cipher cipher = Cipher.getInstance(ALGO);
        cipher.init(opmode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data, 0, data.length);
    }
}
