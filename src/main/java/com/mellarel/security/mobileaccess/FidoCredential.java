/*
 * Holds the identifiers of one registered FIDO credential, built from a database row, from
 * explicit values, or taken as the shared empty instance.
 */
package com.mellarel.security.mobileaccess;

import java.io.Serializable;

/**
 * A registered FIDO credential.
 */
class FidoCredential implements Serializable {
    /**
     * Single empty instance; isEmpty compares against this reference, so a credential built
     * elsewhere with empty arrays still reports false.
     */
    private static final FidoCredential mEmptyCredential = new FidoCredential();

    private final byte[] mCredentialId;
    private final String mAppId;
    private final byte[] mAaid;
    private final byte[] mKeyId;

    private FidoCredential() {
        this.mCredentialId = new byte[0];
        this.mAppId = "";
        this.mAaid = new byte[0];
        this.mKeyId = new byte[0];
    }

    /**
     * Copies the row's field references, so the arrays are shared with the row rather than
     * duplicated.
     */
    FidoCredential(Database.FidoCredential dbCredential) {
        this.mCredentialId = dbCredential.credentialId;
        this.mAppId = dbCredential.appId;
        this.mAaid = dbCredential.aaid;
        this.mKeyId = dbCredential.keyId;
    }

    FidoCredential(byte[] credentialId, String appId, byte[] aaid, byte[] keyId) {
        this.mCredentialId = credentialId;
        this.mAppId = appId;
        this.mAaid = aaid;
        this.mKeyId = keyId;
    }

    public byte[] getCredentialId() {
        return mCredentialId;
    }

    public String getAppId() {
        return mAppId;
    }

    public byte[] getAaid() {
        return mAaid;
    }

    public byte[] getKeyId() {
        return mKeyId;
    }

    /**
     * Returns the same object on every call.
     */
    public static FidoCredential empty() {
        return mEmptyCredential;
    }

    public boolean isEmpty() {
        return this == mEmptyCredential;
    }
}
