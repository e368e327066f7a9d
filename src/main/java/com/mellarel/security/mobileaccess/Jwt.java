package com.mellarel.security.mobileaccess;

/**
 * A JSON web token, sent as the bearer token of cloud requests.
 */
public class Jwt {
    private final String mToken;

    public Jwt(String token) {
        mToken = token;
    }

    @Override
    public String toString() {
        // This returns the raw token, so printing or logging this object exposes the token.
        return mToken;
    }
}
