/*
 * Offers a fixed list of three built-in authenticators (silent, PIN, fingerprint) and forwards
 * registration reads and writes to a FidoASMPersistence, passing the caller ID given at
 * construction. The constructor asks persistence for the key IDs stored under each authenticator's
 * AAID, and those key IDs decide whether that entry reports itself as registered. Callers pick an
 * authenticator by its position in the list through lookupAuthenticatorInfo. The registration
 * methods write only to persistence and leave the list already built unchanged.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FidoASM {

    private static final Logger LOG = LoggerFactory.getLogger(FidoASM.class);

    /**
     * Version 1.0 of this module itself, separate from the UAF 1.0 and 1.1 versions that each
     * authenticator entry lists.
     */
    static final FidoVersion VERSION = new FidoVersion(1, 0);

    private final String callerID;

    private final FidoASMPersistence mPersistence;

    /**
     * Reads persistence three times, once per AAID, so the registered flag and key IDs in each
     * entry are a snapshot taken here.
     */
    FidoASM(String callerID, Context context, FidoASMPersistence persistence) {
        this.callerID = callerID;
        mPersistence = persistence;

        // Note: the ordering of availableAuthenticators cannot change,
        // as a call to getAvailableAuthenticators by the app will be followed
        // by a call to perform an operation by index on the returned list.
        availableAuthenticators.add(authenticator((short) 0, "Northwind Silent",
                "0041#A003", "Northwind Access - Android Silent Authenticator",
                EnumSet.of(FidoUserVerify.USER_VERIFY_NONE),
                EnumSet.of(FidoKeyProtection.KEY_PROTECTION_HARDWARE, FidoKeyProtection.KEY_PROTECTION_TEE),
                FidoMatcherProtection.SOFTWARE,
                false, //secondfactor
                getKeyIdsForAuthenticator("0041#A003", context, callerID)));
        // The index given here matches the entry's position in the list; the two must agree for
        // lookupAuthenticatorInfo to return the entry that carries that index.
        availableAuthenticators.add(authenticator((short) 1, "Northwind PIN",
                "0041#A006", "Northwind Access - Android PIN Authenticator",
                EnumSet.of(FidoUserVerify.USER_VERIFY_PASSCODE, FidoUserVerify.USER_VERIFY_PRESENCE),
                EnumSet.of(FidoKeyProtection.KEY_PROTECTION_HARDWARE, FidoKeyProtection.KEY_PROTECTION_TEE),
                FidoMatcherProtection.SOFTWARE,
                false, //secondfactor
                getKeyIdsForAuthenticator("0041#A006", context, callerID)));
        availableAuthenticators.add(authenticator((short) 2, "Northwind Fingerprint",
                "0041#A004", "Northwind Access - Android Fingerprint Authenticator",
                EnumSet.of(FidoUserVerify.USER_VERIFY_FINGERPRINT, FidoUserVerify.USER_VERIFY_PRESENCE),
                EnumSet.of(FidoKeyProtection.KEY_PROTECTION_HARDWARE, FidoKeyProtection.KEY_PROTECTION_TEE),
                FidoMatcherProtection.TEE,
                false, //secondfactor
                getKeyIdsForAuthenticator("0041#A004", context, callerID)));
    }

    /**
     * Flattens the key IDs from every app registration stored for this caller and AAID, in
     * persistence order and keeping duplicates; with no registrations it returns an empty list,
     * which marks the entry as unregistered.
     */
    List<String> getKeyIdsForAuthenticator(String authenticatorAAID, Context context, String callerID) {
        FidoASMPersistenceAppRegistration[] appRegistrations = mPersistence.getRegistrations(context, callerID, authenticatorAAID);
        ArrayList<String> allKeyIds = new ArrayList<String>();
        for (FidoASMPersistenceAppRegistration asmAppRegistration : appRegistrations) {
            for (FidoASMPersistenceKeyHandle keyHandle : asmAppRegistration.keyHandles) {
                allKeyIds.add(keyHandle.keyID);
            }
        }
        return allKeyIds;
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor adds to it, even though it is declared further down.
     */
    private final List<FidoASMAuthenticatorInfo> availableAuthenticators = new ArrayList<FidoASMAuthenticatorInfo>();

    /**
     * Returns the internal list itself, so changes made through it affect later lookups.
     */
    List<FidoASMAuthenticatorInfo> getAvailableAuthenticators() {
        return availableAuthenticators;
    }

    /**
     * The index is checked against the list size: with three entries, 0 to 2 succeed, while 3 or
     * -1 fail with AUTHENTICATOR_DISCONNECTED; a null index fails earlier with the generic ERROR
     * status.
     */
    FidoASMAuthenticatorInfo lookupAuthenticatorInfo(Integer inputAuthenticatorIndex) throws FidoASMException {
        if (inputAuthenticatorIndex == null)
            throw new FidoASMException("authenticatorIndex is null!", FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null);

        int authenticatorIndex = inputAuthenticatorIndex;

        if (authenticatorIndex < 0 || authenticatorIndex > getAvailableAuthenticators().size() - 1)
            throw new FidoASMException("invalid authenticatorIndex", FidoASMStatusCode.UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED, null);

        return getAvailableAuthenticators().get(authenticatorIndex);
    }

    /**
     * This method and the registration methods below pass the stored caller ID, so persisted
     * registrations are kept separate for each caller.
     */
    @SuppressWarnings("deprecation")
    FidoASMPersistenceAppRegistration[] getRegistrations(Context context, String authenticatorId) {
        return mPersistence.getRegistrations(context, callerID, authenticatorId);
    }

    @SuppressWarnings("deprecation")
    void addRegistration(Context context, String authenticatorId, String appId, String currentAAID, String keyHandle) {
        mPersistence.addRegistration(context, callerID, authenticatorId, appId, currentAAID, keyHandle);
    }

    @SuppressWarnings("deprecation")
    void removeRegistration(Context context, String authenticatorId, String appId, String handle) {
        mPersistence.deleteRegistration(context, callerID, authenticatorId, appId, handle);
    }

    @SuppressWarnings("deprecation")
    void updateKeyHandle(Context context, String authenticatorId, String appId, String olHhandle, String newHandle) {
        mPersistence.updateKeyHandle(context, callerID, authenticatorId, appId, olHhandle, newHandle);
    }

    /**
     * Unlike the registration methods, the count is read and written by AAID alone, without the
     * caller ID, and is kept as a string.
     */
    public String getRegistrationCount(Context context, String aaid) {
        return mPersistence.getRegistrationCount(context, aaid);
    }

    public void setRegistrationCount(Context context, String aaid, String registrationCount) {
        mPersistence.setRegistrationCount(context, aaid, registrationCount);
    }

    /**
     * Builds an entry with fixed values: it supports UAF 1.0 and 1.1, needs no pre-registration,
     * is attached internally, and counts as registered when at least one key ID was found.
     */
    private static FidoASMAuthenticatorInfo authenticator(short authenticatorIndex, String authenticatorName,
                                                          String aaid, String userInterfaceText, EnumSet<FidoUserVerify> verificationMethods,
                                                          EnumSet<FidoKeyProtection> keyProtection, FidoMatcherProtection matcherProtectionMethod,
                                                          boolean isSecondFactorAuthenticator, List<String> keyIds) {
        return new FidoASMAuthenticatorInfo(authenticatorIndex,
                new FidoVersion[]{FidoVersion.UAF_1_0, FidoVersion.UAF_1_1},
                !keyIds.isEmpty(), //isRegistered
                false, //preregRequired
                aaid,
                verificationMethods,
                keyProtection,
                matcherProtectionMethod,
                EnumSet.of(FidoAttachmentHint.ATTACHMENT_HINT_INTERNAL),
                isSecondFactorAuthenticator,
                authenticatorName,
                userInterfaceText,
                keyIds);
    }
}
