/*
 * Enum-keyed finite state machine. Transitions are registered per (from-state, event) pair, either
 * directly or through TransitionBuilder, in a map whose key packs both ordinals into one int.
 * Triggering an event looks up the pair for the current state, then sets and publishes the new
 * state through a BehaviorSubject. After that it runs the transition's action with the event data
 * and the state that was left. All transitions should be registered before triggering, and a
 * second registration for the same pair throws InvalidStateTransitionException.
 */
package com.mellarel.security.mobileaccess;

import java.util.HashMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;

class StateMachine<TState extends Enum<TState>, TEvent extends Enum<TEvent>> {
    /**
     * Runs after the new state is set and published; eventData is whatever was passed to trigger,
     * and null for trigger(event).
     */
    public interface TransitionAction<TState> {
        void call(Object eventData, TState oldState);
    }

    private class StateTransition {
        private final TState mState;
        private final TransitionAction mTransitionAction;

        private StateTransition(TState state, TransitionAction transactionAction) {
            mState = state;
            mTransitionAction = transactionAction;
        }

        private void transit(Object eventData) {
            TState oldState = getCurrentState();
            // A transition whose target is the current state is a no-op: nothing is published and
            // the action is not called.
            if (oldState == mState) {
                // already in target state - do nothing
                return;
            }
            // The state is switched and announced before the action runs, so subscribers see it
            // first and the action reads the new state from getCurrentState.
            enterState(mState);
            mTransitionAction.call(eventData, oldState);
        }
    }

    /**
     * Holds one transition per key from getTransitionMapKey, so each (state, event) pair has
     * exactly one target and one action.
     */
    private HashMap<Integer, StateTransition> mTransitionStateMap = new HashMap<>();
    private TState mCurrentState;
    private BehaviorSubject<TState> mStateChanges; // pub/sub for state changes

    StateMachine(TState initialState) {
        // Created without a default value, and the initial state is never emitted, so subscribers
        // receive nothing until the first real transition.
        mStateChanges = BehaviorSubject.create();
        mCurrentState = initialState;
    }

    /**
     * Removes every transition but keeps the current state; afterwards each trigger ends in
     * StateTransitionDoesNotExistException or FatalError.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    void dispose() {
        mTransitionStateMap.clear();
    }

    TState getCurrentState() {
        return mCurrentState;
    }

    public Observable<TState> getStateChanges() {
        return mStateChanges;
    }

    StateMachine<TState, TEvent> transitionTo(
            TState toState, TState[] fromStates,
            TEvent event, TransitionAction action)
            throws InvalidStateTransitionException {
        // If a later from-state is already registered, the exception leaves the earlier pairs from
        // this call in the map.
        for (TState fromState : fromStates) {
            transitionTo(toState, fromState, event, action);
        }
        return this;
    }

    StateMachine<TState, TEvent>.TransitionBuilder transition() {
        return new TransitionBuilder();
    }

    StateMachine<TState, TEvent>.TransitionBuilder transitionTo(TState toState) {
        TransitionBuilder builder = transition();
        return builder.to(toState);
    }

    StateMachine<TState, TEvent> transitionTo(
            TState toState, TState fromState,
            TEvent event, TransitionAction action)
            throws InvalidStateTransitionException {

        // Duplicate (from-state, event) pairs are rejected rather than overwritten, even when the
        // target and action would be the same.
        int index = getTransitionMapKey(fromState, event);
        if (mTransitionStateMap.containsKey(index)) {
            throw new InvalidStateTransitionException(
                    toState.name(), fromState.name(), event.name());
        }

        mTransitionStateMap.put(index, new StateTransition(toState, action));
        return this;
    }

    /**
     * Because this is synchronized, triggers run one at a time, and the transition's action also
     * runs while the lock is held.
     */
    synchronized void triggerOrThrow(TEvent event, Object eventData)
            throws StateTransitionDoesNotExistException {
        StateTransition transition = null;

        int index = getTransitionMapKey(mCurrentState, event);
        if (mTransitionStateMap.containsKey(index)) {
            transition = mTransitionStateMap.get(index);
        }

        if (transition == null) {
            throw new StateTransitionDoesNotExistException(mCurrentState.toString(), event.toString());
        }

        transition.transit(eventData);
    }

    /**
     * Turns a missing transition into a FatalError, for callers that expect every event they
     * trigger to have a transition from the current state.
     */
    void trigger(TEvent event, Object eventData) {
        try {
            triggerOrThrow(event, eventData);
        } catch (StateTransitionDoesNotExistException e) {
            throw new FatalError("can't trigger", e);
        }
    }

    void trigger(TEvent event) {
        trigger(event, null);
    }

    private void enterState(TState state) {
        mCurrentState = state;
        mStateChanges.onNext(state);
    }

    /**
     * Puts the state ordinal in the high 16 bits and the event ordinal in the low 16 bits. For
     * example, state ordinal 2 and event ordinal 5 give (2 << 16) | 5 = 131077. The asserted
     * bounds keep the event ordinal inside the low half, so distinct pairs get distinct keys.
     */
    private int getTransitionMapKey(TState state, TEvent event) {
        // we're sliding two int16s into a single int32
        Util.Assert(state.ordinal() < Short.MAX_VALUE, "State count is too high");
        Util.Assert(event.ordinal() < Short.MAX_VALUE, "Event count is too high");

        return (state.ordinal() << 16) | event.ordinal();
    }

    /**
     * Fluent collector for one registration: set to, from and withEvent in any order, then call
     * action, noAction or handler to register.
     */
    class TransitionBuilder {
        private TState mToState;
        private TState[] mFromStates;
        private TEvent mEvent;

        public StateMachine<TState, TEvent>.TransitionBuilder to(TState toState) {
            mToState = toState;
            return this;
        }

        @SafeVarargs // Not actually unsafe.
        public final StateMachine<TState, TEvent>.TransitionBuilder from(TState... fromStates) {
            mFromStates = fromStates;
            return this;
        }

        StateMachine<TState, TEvent>.TransitionBuilder withEvent(TEvent event) {
            mEvent = event;
            return this;
        }

        /**
         * All three parts must be set, with at least one from-state, and each from-state becomes
         * its own map entry.
         */
        public StateMachine<TState, TEvent> action(TransitionAction action)
                throws InvalidStateTransitionException {
            Util.AssertNotNull(mToState);
            Util.Assert(mFromStates != null && mFromStates.length > 0);
            Util.AssertNotNull(mEvent);

            return transitionTo(mToState, mFromStates, mEvent, action);
        }

        public StateMachine<TState, TEvent> noAction()
                throws InvalidStateTransitionException {
            return action(
                new TransitionAction<TState>() {
                    @Override
                    public void call(Object eventData, TState oldState) { }
                }
            );
        }

        public StateMachine<TState, TEvent> handler(TransitionAction action) {
            // Calls action() but throws a FatalError instead of InvalidStateTransitionException if needed.
            // Used when the state machine is declared, where an exception would indicate
            // that the state machine definition is incorrect.
            try {
                return action(action);
            } catch (InvalidStateTransitionException e) {
                throw new FatalError("State machine transition handler declaration threw exception", e);
            }
        }

        public StateMachine<TState, TEvent> handler() {
            // Calls noAction() but throws a FatalError instead of InvalidStateTransitionException if needed.
            // Used when the state machine is declared, where an exception would indicate
            // that the state machine definition is incorrect.
            try {
                return noAction();
            } catch (InvalidStateTransitionException e) {
                throw new FatalError("State machine transition handler declaration threw exception", e);
            }
        }
    }
}
