package com.mellarel.security.mobileaccess;

/**
 * This exception is used to indicate that a TLV fragment was incorrectly sent and/or received.
 */
class FidoFrameInvalidFragmentsException extends FrameInvalidFragmentsException{
    /**
     * Thrown when received fragments cannot be reassembled into one frame.
     */
    FidoFrameInvalidFragmentsException() {
    }
    FidoFrameInvalidFragmentsException(String message) {
        super(message);
    }
}
