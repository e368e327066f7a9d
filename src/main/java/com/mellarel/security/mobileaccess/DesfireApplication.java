/*
 * Describes an application by its identifier, files, keys and two key-setting bytes. The lists are
 * kept by reference and returned as they are, so a change made through the caller's list or
 * through a getter is seen by both. createCardLevelApplication builds the card-level entry with
 * identifier zero.
 */
package com.mellarel.security.mobileaccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("Duplicates")
class DesfireApplication {
    private final DesfireAppId mAppId;
    private final List<DesfireFile> mFiles;
    private final List<DesfireKey> mKeys;
    private final byte mKeySettings1;
    private final byte mKeySettings2;

    public DesfireApplication(DesfireAppId appId, List<DesfireFile> files, List<DesfireKey> keys, byte keySettings1, byte keySettings2){
        this.mAppId = appId;
        this.mFiles = files;
        this.mKeys = keys;
        this.mKeySettings1 = keySettings1;
        this.mKeySettings2 = keySettings2;
    }

    // Key settings default to zero
    public DesfireApplication(DesfireAppId appId, List<DesfireFile> files, List<DesfireKey> keys){
        this.mAppId = appId;
        this.mFiles = files;
        this.mKeys = keys;
        this.mKeySettings1 = 0x00;
        this.mKeySettings2 = 0x00;
    }

    DesfireAppId getAppId() {
        return mAppId;
    }

    List<DesfireFile> getFiles() {
        return mFiles;
    }

    List<DesfireKey> getKeys() {
        return mKeys;
    }

    byte getKeySettings1(){
        return mKeySettings1;
    }

    byte getKeySettings2(){
        return mKeySettings2;
    }

    /**
     * The files list comes from Collections.emptyList and cannot be added to. The keys list is a
     * modifiable ArrayList holding keys 0 and 1, each a new 16-byte array with version 0.
     */
    static DesfireApplication createCardLevelApplication()
    {
        return new DesfireApplication(DesfireAppId.CARD_LEVEL_APP_ID, Collections.emptyList(), new ArrayList<>(Arrays.asList(
                new DesfireKey(0, new byte[16], 0),
                new DesfireKey(1, new byte[16], 0))), (byte)0x00, (byte)0x00);
    }
}
