/*
 * Aperio variant of the invalid-fragments exception, passing the device type upward.
 */
package com.mellarel.security.mobileaccess;

class AperioFrameInvalidFragmentsException extends FrameInvalidFragmentsException {
    AperioFrameInvalidFragmentsException(String deviceType) {
        super(deviceType);
    }
}
