/*
 * Declares two byte-array conversions whose failures are DesfireTransportException subtypes; only
 * packData may report missing received data.
 */
package com.mellarel.security.mobileaccess;

interface DesfireTransport
{
    byte[] packData(byte[] data) throws DesfireTransportException.MissingReceivedData, DesfireTransportException.InvalidData;

    byte[] parseCommand(byte[] data) throws DesfireTransportException.InvalidData;
}
