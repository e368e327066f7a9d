/*
 * Three constants with no attached value; UNKNOWN is declared first, so its ordinal is 0.
 */
package com.ixvivik.insidetesla.enums;

public enum PickerObjectType {
    UNKNOWN,
    EMPLOYEE_BASIC,
    LOCATION_DETAIL
}
