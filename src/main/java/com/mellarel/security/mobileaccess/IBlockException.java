/*
 * Checked exceptions for I-block parsing; InvalidData carries a message naming the check that
 * failed.
 */
package com.mellarel.security.mobileaccess;

abstract class IBlockException extends Exception {
    IBlockException(String message) {super(message);}

    static class InvalidData extends IBlockException {
        InvalidData(String message) {
            super(message);
        }
    }
}
