/*
 * Abstract checked base for the two transport failures, so callers can catch either one alone or
 * both together. InvalidData can wrap a causing exception; MissingReceivedData carries none.
 */
package com.mellarel.security.mobileaccess;

abstract class DesfireTransportException extends Exception
{
    DesfireTransportException()
    {
        super();
    }

    DesfireTransportException(Exception e)
    {
        super(e);
    }

    static class MissingReceivedData extends DesfireTransportException
    {
        MissingReceivedData()
        {
            super();
        }
    }

    static class InvalidData extends DesfireTransportException
    {
        InvalidData()
        {
            super();
        }

        InvalidData(Exception e)
        {
            super(e);
        }
    }
}
