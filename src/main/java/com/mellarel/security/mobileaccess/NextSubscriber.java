/*
 * Subscriber base ignoring completion and errors, leaving only onNext to implement.
 */
package com.mellarel.security.mobileaccess;

import rx.Subscriber;

abstract class NextSubscriber<T> extends Subscriber<T> {
    public void onCompleted() { }

    public void onError(Throwable reason) { }
}
