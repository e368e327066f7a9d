/*
 * Reports NFC support, and whether it is also enabled.
 */
package com.mellarel.security.mobileaccess;

interface NfcStatus
{
    boolean isNfcCapable();

    boolean isNfcCapableAndEnabled();
}
