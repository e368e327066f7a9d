package com.mellarel.security.mobileaccess;

/**
 * A vendor's verdict on an advertisement: take it, drop it, or leave it to the next vendor.
 */
enum FilterAdvertisementResult {
    ACCEPT,
    REJECT,
    DEFER
}
