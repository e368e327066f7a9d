// Stand-in for MSAL's MsalUiRequiredException: a silent token cannot be given; the user has to sign in interactively.
package com.microsoft.identity.client.exception;

public class MsalUiRequiredException extends MsalException {
    public MsalUiRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
