/*
 * Holds a Bouncy Castle EC public key and private key as a pair; the fields are set only in the
 * constructor and returned as given.
 */
package com.mellarel.security.mobileaccess;

import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;

class ECKeyPair {
    private ECPublicKey mPublicKey;
    private ECPrivateKey mPrivateKey;

    ECKeyPair(ECPublicKey publicKey, ECPrivateKey privateKey) {
        mPublicKey = publicKey;
        mPrivateKey = privateKey;
    }

    ECPublicKey getPublicKey() {
        return mPublicKey;
    }

    ECPrivateKey getPrivateKey() {
        return mPrivateKey;
    }
}
