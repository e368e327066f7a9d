package com.mellarel.security.mobileaccess;

/**
 * Package-private extension of MobileAccess. Its extra methods stay hidden from SDK users, who
 * only see the public interface.
 */
interface MobileAccessInternal extends MobileAccess {
    /**
     * For internal use (i.e. testing, fixtures) only.
     *
     * Retrieve the site and URL for evaluating invitations.
     * @return Access to network services that use the correct site URL and bearer token.
     */
    NetworkServiceFactory getNetworkServiceFactory();
}
