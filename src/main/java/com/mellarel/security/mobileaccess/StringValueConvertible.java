package com.mellarel.security.mobileaccess;

/**
 * Interface for values that provide a stable string representation.
 **/
public interface StringValueConvertible {
    /**
     * The preferred String representation of this value.
     */
    String stringValue();
}
