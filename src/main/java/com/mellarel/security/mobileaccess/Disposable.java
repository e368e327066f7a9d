package com.mellarel.security.mobileaccess;

interface Disposable {
    /**
     * Clean up resources held by this object.
     */
    void dispose();
}
