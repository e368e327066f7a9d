package com.mellarel.security.mobileaccess;

import java.util.Collection;

/**
 * A service that keeps one kind of item of a credential up to date from the cloud's updates.
 * save runs inside the updates transaction; onAfterSave gets what save returned once it commits.
 */
interface ChildUpdateServiceDelegate {
    ChildServiceType getServiceType();

    Object save(Database database, MobileCredential credential, MobileCredentialUpdate update) throws Exception;

    /**
     * saved is exactly what save returned, possibly null; the delegate casts it back itself.
     */
    void onAfterSave(MobileCredential credential, Object saved);

    void onError(MobileCredential credential, Throwable error);

    void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedCredentials);
}
