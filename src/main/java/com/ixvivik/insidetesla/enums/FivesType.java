/*
 * Five plain constants with no attached code; only their names and ordinals tell them apart.
 */
package com.ixvivik.insidetesla.enums;

public enum FivesType{

    WHAT_IS, DOCUMENTS, TRAINING, CONTACTS, AUDIT
}
