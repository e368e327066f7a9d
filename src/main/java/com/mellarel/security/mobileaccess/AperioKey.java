/*
 * Aperio key material paired with an identifier made of a credential ID and a source facility ID.
 * The second constructor copies the fields of already-decoded key data, as loadAperioKeys does.
 */
package com.mellarel.security.mobileaccess;

/**
 * @exclude
 */
class AperioKey extends AperioKeyData {

    private final AperioKeyIdentifier keyIdentifier;

    AperioKey(String credentialId, int sourceSiteFacilityId, byte[] credentialPayload, byte[] diversificationInput, byte[] diversifiedKey, byte[] diversifiedKey2FA) {
        super(credentialPayload, diversificationInput, diversifiedKey, diversifiedKey2FA);
        // The length checks run in the superclass constructor first, so malformed key data throws
        // before this identifier is built.
        keyIdentifier = new AperioKeyIdentifier(credentialId, sourceSiteFacilityId);
    }

    AperioKey(String credentialId, int sourceSiteFacilityId, AperioKeyData aperioKeyData) {
        this(credentialId, sourceSiteFacilityId, aperioKeyData.getCredentialPayload(), aperioKeyData
                .getDiversificationInput(), aperioKeyData.getDiversifiedKey(), aperioKeyData
                .getDiversifiedKey2FA());
    }

    public AperioKeyIdentifier getKeyIdentifier() {
        return keyIdentifier;
    }

    public String getCredentialId() { return keyIdentifier.getCredentialId(); }

    public int getSourceSiteFacilityId() { return keyIdentifier.getSourceSiteFacilityId(); }

}
