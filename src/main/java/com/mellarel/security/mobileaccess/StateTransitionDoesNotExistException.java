/*
 * Checked failure raised by StateMachine.triggerOrThrow when no transition is registered for the
 * current state and the triggered event.
 */
package com.mellarel.security.mobileaccess;

class StateTransitionDoesNotExistException extends Exception {

    private static final long serialVersionUID = 1L;

    StateTransitionDoesNotExistException(String state, String event) {
        super("Transition does not exist and is not allowed for state: " + state + " with event: " + event);
    }
}
