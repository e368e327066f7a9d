package com.ixvivik.insidetesla.enums;

/** How a pushed content item is delivered: loaded from the API, or carried as HTML, JSON or a PDF link. */
public enum ContentType {
    UNKNOWN("unknown"),
    API("api"),
    HTML("html"),
    JSON("json"),
    PDF("pdf");

    private final String value;

    ContentType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the value rather than the constant name, so string concatenation gives "api", not
     * "API".
     */
    @Override
    public String toString() {
        return value;
    }

    /** Case-insensitive lookup by value; null when nothing matches. */
    public static ContentType fromString(String text) {
        // equalsIgnoreCase(null) is false, so null text also falls through to null.
        for (ContentType type : ContentType.values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
