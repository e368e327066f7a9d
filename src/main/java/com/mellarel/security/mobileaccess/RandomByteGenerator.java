/*
 * Abstraction for producing a byte array of the requested length.
 */
package com.mellarel.security.mobileaccess;

interface RandomByteGenerator {

    byte[] generate(int length);
}
