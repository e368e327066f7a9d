/*
 * Holds one persisted key: its key ID and its key handle packet, both as strings. They are set
 * once in the constructor and only read afterwards.
 */
package com.mellarel.security.fidoauthenticators;

public class FidoASMPersistenceKeyHandle {
    final String keyID;
    final String keyHandlePacket;

    public FidoASMPersistenceKeyHandle(String keyID, String keyHandlePacket) {
        this.keyID = keyID;
        this.keyHandlePacket = keyHandlePacket;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getKeyHandlePacket() {
        return keyHandlePacket;
    }
}
