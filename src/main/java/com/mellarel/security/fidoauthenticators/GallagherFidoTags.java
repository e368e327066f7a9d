/*
 * Tag constants stored as shorts. Values above 0x7fff are cast, so 0xa011 (40977) is stored as
 * -24559.
 */
package com.mellarel.security.fidoauthenticators;

class GallagherFidoTags {
    static final short VERSION_TAG = (short) (0xa011);
    static final short SIMPLE_POLICY_TAG = (short) (0xa013);
    static final short CHALLENGE_TAG = (short) (0xa012);
    static final short CHALLENGE_FINAL_TAG = (short) (0xa014);
    static final short AUTHENTICATION_ASSERTION_TAG = (short) (0x3e02);
}
