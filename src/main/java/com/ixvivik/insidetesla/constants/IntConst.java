/*
 * Shared long constants: TIMEOUT_SECONDS is 30 and RETRY_COUNT is 2.
 */
package com.ixvivik.insidetesla.constants;

public class IntConst {
    public static final long TIMEOUT_SECONDS = 30L;
    public static final long RETRY_COUNT = 2L;
}
