/*
 * Holds a key's number, its raw key bytes and its version; the byte array is stored and returned
 * as given, not copied.
 */
package com.mellarel.security.mobileaccess;

class DesfireKey {

    private final int mKeyNumber;
    private final byte[] mData;
    private final int mVersion;

    public DesfireKey(int keyNumber, byte[] data, int version){
        this.mKeyNumber = keyNumber;
        this.mData = data;
        this.mVersion = version;
    }

    int getKeyNumber() {
        return mKeyNumber;
    }

    byte[] getData(){
        return mData;
    }

    int getVersion(){
        return mVersion;
    }
}
