package com.mellarel.security.mobileaccess;

/**
 * Passes responses with a 2xx status code on, and turns any other into an error.
 */
class ExpectSuccessStatusCode<T extends HttpResponse> extends ExpectSuccessStatusCodeOr<T> {
    /**
     * Adds nothing to ExpectSuccessStatusCodeOr beyond its no-argument constructor.
     */
    ExpectSuccessStatusCode() {
        super();
    }
}
