/*
 * Ways a person can be involved in an incident, each with a string label; fromString maps a label
 * back to its constant.
 */
package com.ixvivik.insidetesla.enums;

public enum IncidentInvolvementType {
    WITNESS("Witness"),
    AFFECTED("Affected"),
    DRIVER("Driver"),
    OCCUPANT("Occupant"),;

    private String value;

    IncidentInvolvementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Matches text against each label ignoring case, so "driver" gives DRIVER. Returns null when
     * nothing matches, including null text, since equalsIgnoreCase(null) is false.
     */
    public static IncidentInvolvementType fromString(String text) {
        for (IncidentInvolvementType type : IncidentInvolvementType.values()) {
            if (type.getValue().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
