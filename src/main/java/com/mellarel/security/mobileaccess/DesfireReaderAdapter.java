/*
 * Declares one call that takes request bytes and returns reply bytes, reporting invalid or missing
 * data through DesfireTransportException.
 */
package com.mellarel.security.mobileaccess;

interface DesfireReaderAdapter
{
    byte[] exchangeDesfire(final byte[] data) throws DesfireTransportException.InvalidData, DesfireTransportException.MissingReceivedData;
}
