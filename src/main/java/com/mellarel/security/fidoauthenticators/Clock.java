/*
 * Holds a replaceable function that every scheduler passed to wrap goes through. By default it
 * returns the scheduler unchanged, and setWrapper swaps in another function for all later wrap
 * calls.
 */
package com.mellarel.security.fidoauthenticators;

import rx.Scheduler;
import rx.functions.Func1;

public class Clock {
    static Func1<Scheduler, Scheduler> sWrapper = new Func1<Scheduler, Scheduler>() {
        @Override
        public Scheduler call(Scheduler scheduler) {
            return scheduler;
        }
    };

    @SuppressWarnings("unused")
    public static void setWrapper(Func1<Scheduler, Scheduler> wrapper) {
        sWrapper = wrapper;
    }

    public static Scheduler wrap(Scheduler scheduler) {
        return sWrapper.call(scheduler);
    }
}
