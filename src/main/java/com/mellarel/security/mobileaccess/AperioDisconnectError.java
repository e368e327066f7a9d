/*
 * Aperio disconnect errors, with Timeout as a distinct subtype callers can match.
 */
package com.mellarel.security.mobileaccess;

/**
 * @exclude
 */
class AperioDisconnectError extends DisconnectError {
    static class Timeout extends AperioDisconnectError { }
}
