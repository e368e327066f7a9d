/*
 * Subscriber base whose onCompleted does nothing; subclasses supply onNext and onError.
 */
package com.mellarel.security.mobileaccess;

import rx.Subscriber;

abstract class NextErrorSubscriber<T> extends Subscriber<T> {
    public void onCompleted() { }
}
