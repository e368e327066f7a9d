/*
 * Maps update types to integer codes; parse returns Unknown for any code with no matching
 * constant, so it never returns null.
 */
package com.mellarel.security.mobileaccess;

enum E2eUpdateType {
    Unknown(0),
    SaltoAuditTrail(1);

    private final int mValue;

    E2eUpdateType(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }

    public static E2eUpdateType parse(int i) {
        for (E2eUpdateType item : E2eUpdateType.values()) {
            if (item.mValue == i) {
                return item;
            }
        }
        return E2eUpdateType.Unknown;
    }
}
