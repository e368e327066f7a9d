package com.mellarel.security.mobileaccess;

/**
 * Interface for retrieving instances of network services customized for interacting with GSCs in
 * various ways.
 */
public interface NetworkServiceFactory {
    /**
     * Construct a network service that will be reused to access GSC predetermined to be reachable.
     */
    NetworkService create();

    /**
     * Construct a network service that will be reused to access GSC predetermined to be reachable.
     *
     * @param receiveTimeoutSeconds Network activity timeout, in seconds.
     */
    NetworkService create(int receiveTimeoutSeconds);

    /**
     * Construct a network service that will be reused to single GSC accessible via a bearer token.
     */
    NetworkService create(Jwt token);

    /**
     * Construct a network service that will be reused to single GSC accessible via a bearer token.
     *
     * @param receiveTimeoutSeconds Network activity timeout, in seconds.
     */
    NetworkService create(Jwt token, int receiveTimeoutSeconds);
}
