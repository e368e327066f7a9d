package com.mellarel.security.mobileaccess;

/**
 * A fragmented frame could not be put back together.
 */
class FrameInvalidFragmentsException extends Exception {
    FrameInvalidFragmentsException() {
    }

    FrameInvalidFragmentsException(String message) {
        super(message);
    }
}
