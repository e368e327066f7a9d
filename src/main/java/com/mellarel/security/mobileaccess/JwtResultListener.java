package com.mellarel.security.mobileaccess;

/**
 * Invoked when an authentication token request has completed (either in success or failure).
 */
public interface JwtResultListener {

    /**
     * Called once per request; either the token or the error is expected to be set.
     */
    void onJwtResult(Jwt jwt, AuthenticationTokenError error);

}
