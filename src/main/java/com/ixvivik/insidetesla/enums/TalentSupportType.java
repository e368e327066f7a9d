/*
 * An enum with no constants, so values() returns an empty array.
 */
package com.ixvivik.insidetesla.enums;

public enum TalentSupportType{
}
