/*
 * Pairs each request key constant with a lowercase string key and resolves a string back to its
 * constant.
 */
package com.ixvivik.insidetesla.enums;

public enum RequestKeyType {
    UNKNOWN("unknown"),
    BADGE_READER("badge_reader"),
    READER_ACTIONS("reader_actions"),
    CULINARY_DETAIL("culinary_detail"),
    PROFILE_LOCATION("profile_location"),
    BROWSER_SSO("browser_sso"),
    TIMECARD_FILTER("timecard_filter"),
    DATE_PICKER("date_picker"),
    BULK_ACTION("bulk_action"),
    VEHICLE_DETAIL("vehicle_detail"),
    PROFILE_DARK_MODE("profile_dark_mode"),
    APPROVAL_FILTER("approval_filter"),
    APPROVAL_DENY("approval_deny"),
    APPROVAL_DETAIL("approval_detail");


    private final String value;

    RequestKeyType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares each constant's key with the argument using equals, so matching is exact and
     * case-sensitive: "badge_reader" gives BADGE_READER, while "Badge_Reader" or a null argument
     * ends at the null return, unlike "unknown", which maps to UNKNOWN.
     */
    public static RequestKeyType fromString(String value) {
        for (RequestKeyType requestKeyType: values()) {
            if (requestKeyType.getValue().equals(value)) {
                return requestKeyType;
            }
        }
        return null;
    }
}
