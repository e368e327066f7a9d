/*
 * Bundles a file's number, contents, communication mode and access rights in fields set once at
 * construction.
 */
package com.mellarel.security.mobileaccess;

class DesfireFile
{
    private final int mNumber;
    private final byte[] mData;
    private final DesfireAccessRights mAccessRights;
    private final Desfire.CommunicationMode mMode;

    /**
     * number is unboxed, so passing null throws NullPointerException.
     */
    DesfireFile(Integer number, byte[] data, Desfire.CommunicationMode mode, DesfireAccessRights accessRights)
    {
        this.mNumber = number;
        this.mData = data;
        this.mAccessRights = accessRights;
        this.mMode = mode;
    }

    int getNumber()
    {
        return mNumber;
    }

    byte[] getData()
    {
        return mData;
    }

    Desfire.CommunicationMode getMode()
    {
        return mMode;
    }

    DesfireAccessRights getAccessRights()
    {
        return mAccessRights;
    }
}
