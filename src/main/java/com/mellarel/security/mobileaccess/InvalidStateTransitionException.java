/*
 * Checked exception whose message names the source state, the event and the target state of the
 * clashing transition.
 */
package com.mellarel.security.mobileaccess;

class InvalidStateTransitionException extends Exception {

    InvalidStateTransitionException(String toState, String fromState, String event) {
        super("Transition is already assigned to an existing event for: " + fromState + " with " + event + " to "
                + toState);
    }

}
