// Stand-in for MSAL's IAuthenticationResult: the access token of a sign-in and when it expires.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    String getAccessToken();

    Date getExpiresOn();
}
