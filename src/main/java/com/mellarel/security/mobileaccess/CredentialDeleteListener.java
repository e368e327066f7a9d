package com.mellarel.security.mobileaccess;

/**
 * Receives the outcome of deleting a credential: the credential on success, or the error.
 */
public interface CredentialDeleteListener {
    void onCredentialDeleteCompleted(MobileCredential mobileCredential, Throwable error);
}
