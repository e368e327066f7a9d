/*
 * Represents a three-byte application identifier, stored as mB1 (lowest) through mB3 (highest) and
 * compared by value. It can be built from three bytes, an array or an int. toInt and the int
 * constructor use the same little-endian order, while toString prints the highest byte first.
 */
package com.mellarel.security.mobileaccess;

import java.util.Locale;
import java.util.Objects;

@SuppressWarnings({"MagicNumber", "UtilityClass"})
class DesfireAppId
{
    public static final DesfireAppId ZERO = new DesfireAppId((byte)0, (byte)0, (byte)0);
    // The same instance as ZERO, so the card level is the all-zero identifier.
    public static final DesfireAppId CARD_LEVEL_APP_ID = DesfireAppId.ZERO;

    private final byte mB1;
    private final byte mB2;
    private final byte mB3;

    DesfireAppId(byte b1, byte b2, byte b3)
    {
        this.mB1 = b1;
        this.mB2 = b2;
        this.mB3 = b3;
    }

    DesfireAppId(byte[] id)
    {
        if(id.length != 3)
            throw new IllegalArgumentException("AppId is 3 bytes!");

        this.mB1 = id[0];
        this.mB2 = id[1];
        this.mB3 = id[2];
    }

    // Keeps only the low 24 bits: 0x12345678 gives mB1 0x78, mB2 0x56 and mB3 0x34, and toInt then
    // returns 0x345678.
    DesfireAppId(int id)
    {
        this.mB1 = (byte) (id & 0xFF);
        this.mB2 = (byte) ((id >>> 8) & 0xFF);
        this.mB3 = (byte) ((id >>> 16) & 0xFF);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mB1, mB2, mB3);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // DesfireAppId.
        if(obj == null || getClass() != obj.getClass())
            return false;

        DesfireAppId that = (DesfireAppId)obj;
        return (mB1 == that.mB1 &&
                mB2 == that.mB2 &&
                mB3 == that.mB3);
    }

    @Override
    public String toString()
    {
        // Prints mB3 first, so new DesfireAppId(0x123456) shows as AppId:123456.
        return String.format(Locale.US, "AppId:%02X%02X%02X", mB3, mB2, mB1);
    }

    // Index 0 is the lowest byte; any index outside 0 to 2 throws.
    public byte get(int index)
    {
        switch(index)
        {
            case 0:
                return mB1;
            case 1:
                return mB2;
            case 2:
                return mB3;
            default:
                throw new ArrayIndexOutOfBoundsException();
        }
    }

    public int toInt()
    {
        // Read as little-endian
        int val = 0;
        val |= (mB1 & 0xFF);
        val |= ((mB2 & 0xFF) << 8);
        val |= ((mB3 & 0xFF) << 16);
        return val;
    }
}
