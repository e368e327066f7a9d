/*
 * Gives each template detail kind an integer code from 0 to 4, with UNKNOWN as 0.
 */
package com.ixvivik.insidetesla.enums;

public enum TemplateDetailType {
    UNKNOWN(0),
    SECTION(1),
    BASIC_INFO(2),
    SEPARATOR(3),
    TAG(4);

    private final int value;

    TemplateDetailType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
