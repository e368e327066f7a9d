package com.ixvivik.insidetesla.enums;

/** Build environments of the app; the value is shown beside the version. */
public enum AppCodeType {
    PRD("prd"),
    PRDAS("prdas");

    /**
     * Lower-case code shown beside the version, for example "prd".
     */
    private final String value;

    AppCodeType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
