package com.mellarel.security.mobileaccess;

/**
 * The change an update from the cloud makes to an item.
 */
enum CloudItemUpdateType {
    ADD_OR_UPDATE("addOrUpdate"),
    DELETE("delete");

    private final String mValue;

    CloudItemUpdateType(String value) {
        mValue = value;
    }

    /**
     * The spelling used in the cloud's JSON.
     */
    String getValue() {
        return mValue;
    }

    /**
     * @return the type named by the JSON "updateType" value (case ignored), or null
     */
    static CloudItemUpdateType from(String value) {
        // Case is ignored. A null or unknown value returns null, because equalsIgnoreCase(null) is
        // false.
        for (CloudItemUpdateType type : values()) {
            if (type.mValue.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
