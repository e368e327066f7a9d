/*
 * Maps dotted object identifier strings to readable names for printing decoded ASN.1 data. The
 * table is filled once in the static initializer and only read afterwards. getDescription does an
 * exact string lookup, so an unknown identifier, or one written with spaces or leading zeros,
 * gives null.
 */
package com.mellarel.security.libasn;

import java.util.HashMap;
import java.util.Map;

/**
 Descriptions of the object identifiers used in the SDK's ASN.1 payloads, for printing.
 */
final class AsnObjectIdentifiers {
    private static final Map<String, String> DESCRIPTIONS = new HashMap<>();

    static {
        // Keys are the textual dotted form, not the encoded identifier bytes.
        DESCRIPTIONS.put("1.2.999.6.7.2", "Digital ID token type");
        DESCRIPTIONS.put("1.2.999.6.7.3", "Digital ID activation time");
        DESCRIPTIONS.put("1.2.999.6.7.4", "Digital ID expiry time");
        DESCRIPTIONS.put("1.2.999.6.7.5.1", "Digital ID status value");
        DESCRIPTIONS.put("1.2.999.6.7.5.2", "Digital ID status type");
        DESCRIPTIONS.put("1.2.999.6.7.6", "Digital ID front side");
        DESCRIPTIONS.put("1.2.999.6.7.7", "Digital ID rear side");
        DESCRIPTIONS.put("1.2.999.6.8.2", "Salto key value");
        DESCRIPTIONS.put("1.2.999.6.8.3", "Salto key name");
        DESCRIPTIONS.put("1.2.999.6.9.1.1", "E2E ephemeral public key");
        DESCRIPTIONS.put("1.2.999.6.9.1.2", "E2E initialisation vector");
        DESCRIPTIONS.put("1.2.999.6.9.1.3", "E2E cipher text");
        DESCRIPTIONS.put("1.2.999.6.13.2", "Aperio credential payload");
        DESCRIPTIONS.put("1.2.999.6.13.3", "Aperio diversification input");
        DESCRIPTIONS.put("1.2.999.6.13.4", "Aperio diversified key");
        DESCRIPTIONS.put("1.2.999.6.13.5", "Aperio diversified second factor key");
    }

    /**
     * The class holds only a static lookup and is never instantiated.
     */
    private AsnObjectIdentifiers() {
    }

    static String getDescription(final String oid) {
        return DESCRIPTIONS.get(oid);
    }
}
