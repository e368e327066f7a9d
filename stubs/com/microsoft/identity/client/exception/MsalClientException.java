// Stand-in for MSAL's MsalClientException: a failure detected on the device (no account, bad configuration, bad input).
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
