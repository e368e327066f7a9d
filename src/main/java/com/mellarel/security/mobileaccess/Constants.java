/*
 * Holds the UTF-8 charset shared across the package and is never instantiated.
 */
package com.mellarel.security.mobileaccess;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class Constants {
    static final Charset UTF8 = StandardCharsets.UTF_8;

    private Constants() {
    }
}
