package com.mellarel.security.fidoauthenticators;

import android.content.Context;

/**
 * Interface describing the expected persistence to store Fido registrations.
 *
 * Note that implementations should be careful in maintaining backwards
 * compliance of this mapping.
 *
 */
public interface FidoASMPersistence {
    /**
     * Locate registrations for an authenticator.  If username is specified, then
     * only registrations with a username cid that contains the value specified in the key handle
     * will be returned.
     *
     * @param aaid       In dotted format
     * @param usernameCid If non-null, only return registrations where the decrypted key handle contains this username
     * @return The registrations grouped by app. Return an empty array if none are found.
     */
    public FidoASMPersistenceAppRegistration[] getRegistrations(Context context, String aaid, String usernameCid);

    /**
     * Add a new registration.
     *
     * @param aaid              In dotted format
     * @param appId             App ID
     * @param keyId             base-64 URL encoded key id
     * @param keyHandlePacket   base-64 URL encoded encrypted key handle packet
     */
    public void addRegistration(Context context, String usernameCid, String aaid, String appId, String keyId, String keyHandlePacket);

    /** Update an existing registration.
     *
     * @param usernameCid              Username CID.  Optional, may be ignored.
     * @param aaid                     AAID in dotted format
     * @param appId                    App ID
     * @param keyId                    Base-64 URL-encoded key ID
     * @param newEncryptedKeyHandle    Base-64 URL-encoded key handle packet to update to
     */
    public void updateKeyHandle(Context context, String usernameCid, String aaid, String appId, String keyId, String newEncryptedKeyHandle);

    /**
     * @param aaid      AAID in dotted format
     */
    public void deleteRegistration(Context context, String usernameCid, String aaid, String appId, String keyId);

    /**
     * The count is kept as a string per AAID and handed back unchanged to the authenticator
     * register calls.
     */
    public String getRegistrationCount(Context context, String aaid);

    public void setRegistrationCount(Context context, String aaid, String count);
}
