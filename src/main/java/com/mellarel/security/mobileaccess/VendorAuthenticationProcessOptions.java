package com.mellarel.security.mobileaccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic class that can be used for any authentication process.  Contains a generic Map that can store
 * key value pairs of any arbitrary type.
 */
class VendorAuthenticationProcessOptions {

    protected Map<String, Object> mOptions;

    VendorAuthenticationProcessOptions() {
        mOptions = new HashMap<>();
    }

    /**
     * The given map is stored, not copied, so later changes on either side are shared.
     */
    VendorAuthenticationProcessOptions(Map<String, Object> options) {
        mOptions = options;
    }

    /**
     * Unchecked cast: a value of the wrong type fails where the caller uses it. A stored null also
     * yields the default.
     */
    protected <T> T getOrDefault(String key, T defaultValue) {
        Object object = mOptions.get(key);
        if (object == null) {
            return defaultValue;
        }
        return (T) object;
    }

    public <T> void addOption(String key, T value) {
        mOptions.put(key, value);
    }

}
