package com.ixvivik.insidetesla.enums;

/** Kinds of talent goals; the value is both the label and the stored goalType. */
public enum TalentGoalType {
    INDIVIDUAL("Individual"),
    ORGANIZATIONAL("Organizational");

    private final String value;

    TalentGoalType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the value, so the same string serves as the label and the goalType.
     */
    @Override
    public String toString() {
        return value;
    }

    /** Case-insensitive lookup by value; null when nothing matches. */
    public static TalentGoalType fromString(String text) {
        // Null text never matches, because equalsIgnoreCase(null) is false, so it yields null like
        // an unknown value.
        for (TalentGoalType type : TalentGoalType.values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
