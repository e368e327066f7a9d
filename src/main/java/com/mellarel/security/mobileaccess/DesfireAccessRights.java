/*
 * Holds a file's four access-right values (read, write, read-write, change) and checks each access
 * against the current authentication. Each value is 0x0E for open access, 0x0F for no access, or
 * the number of the key that must have been used to authenticate. Each can method passes its own
 * field to canAccess.
 */
package com.mellarel.security.mobileaccess;

@SuppressWarnings({"MagicNumber", "Duplicates"})
class DesfireAccessRights
{
    static final int FREE_ACCESS = 0x0E;

    static final int DENIED_ACCESS = 0x0F;

    private final int mChange;
    private final int mReadWrite;
    private final int mWrite;
    private final int mRead;

    DesfireAccessRights(int read, int write, int readWrite, int change)
    {
        this.mChange = change;
        this.mReadWrite = readWrite;
        this.mWrite = write;
        this.mRead = read;
    }

    // A null authState passes only FREE_ACCESS. Example: with rights 0x02, authenticating with key
    // 2 grants access and key 3 does not.
    private boolean canAccess(int rights, DesfireAuthState authState)
    {
        if(rights == FREE_ACCESS)
            return true;

        if(rights == DENIED_ACCESS)
            return false;

        //Otherwise, the value 0x00 to 0x0D designates the key that grants access if authentication with this same key has
        //been performed to allow that specific access (key based access rights).
        return authState != null && authState.getAuthKeyNum() == rights;
    }

    int getRead()
    {
        return mRead;
    }

    int getWrite()
    {
        return mWrite;
    }

    int getReadWrite()
    {
        return mReadWrite;
    }

    int getChange()
    {
        return mChange;
    }

    boolean canRead(DesfireAuthState authState)
    {
        return canAccess(mRead, authState);
    }

    boolean canWrite(DesfireAuthState authState)
    {
        return canAccess(mWrite, authState);
    }

    boolean canReadWrite(DesfireAuthState authState)
    {
        return canAccess(mReadWrite, authState);
    }

    boolean canChange(DesfireAuthState authState)
    {
        return canAccess(mChange, authState);
    }

    // Only read is set by the caller; write, read-write and change are all DENIED_ACCESS.
    static DesfireAccessRights readOnly(int read)
    {
        return new DesfireAccessRights(read, DENIED_ACCESS, DENIED_ACCESS, DENIED_ACCESS);
    }
}
