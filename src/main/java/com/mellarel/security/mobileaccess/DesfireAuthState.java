/*
 * Holds the result of an authentication (key number, session key and mode) together with the IV
 * that chains successive crypto calls. cmac and crypto each read the current IV and replace it
 * with their last output block, so every call changes the state. Calls must therefore come in the
 * same order in which the other side processes them. DesfireAccessRights uses getAuthKeyNum for
 * key-based access checks.
 */
package com.mellarel.security.mobileaccess;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class DesfireAuthState
{
    private final int mAuthKeyNum;
    private final byte[] mSessionKey;
    private final Desfire.AuthenticationMode mAuthMode;
    /**
     * The only mutable field; cmac and crypto replace it rather than modify it.
     */
    private byte[] mIV;

    DesfireAuthState(int authKeyNum, byte[] sessionKey, byte[] iv, Desfire.AuthenticationMode authMode)
    {
        mAuthKeyNum = authKeyNum;
        mSessionKey = sessionKey;
        mIV = iv;
        mAuthMode = authMode;
    }

    int getAuthKeyNum()
    {
        return mAuthKeyNum;
    }

    byte[] getSessionKey()
    {
        return mSessionKey;
    }

    byte[] getIV()
    {
        return mIV;
    }

    Desfire.AuthenticationMode getAuthMode()
    {
        return mAuthMode;
    }

    byte[] cmac(byte[] buf) throws InvalidAlgorithmParameterException, NoSuchPaddingException,
            IllegalBlockSizeException, NoSuchAlgorithmException, BadPaddingException, IOException, InvalidKeyException
    {
        byte[] iv = Desfire.calculateCMAC(mSessionKey, mIV, buf);
        mIV = iv;
        // Returns a copy so the caller cannot change the stored IV.
        return Arrays.copyOf(iv, iv.length);
    }

    byte[] crypto(byte[] buf) throws InvalidAlgorithmParameterException, NoSuchPaddingException,
            IllegalBlockSizeException, NoSuchAlgorithmException, BadPaddingException, InvalidKeyException
    {
        if(mAuthMode != Desfire.AuthenticationMode.AUTHENTICATE_AES)
            throw new FatalError("Only AUTHENTICATE_AES is supported");

        // buf must be a multiple of 16 bytes because the cipher adds no padding. Example: 32 input
        // bytes give 32 output bytes, and the IV becomes output bytes 16 to 31.
        byte[] c = DesfireCryptoUtil.aes(Cipher.ENCRYPT_MODE, mSessionKey, mIV, buf);
        int len = c.length;
        mIV = Arrays.copyOfRange(c, len - DesfireCryptoUtil.AES_BLOCK_SIZE, len);
        return c;
    }
}
