/*
 * A mutable holder for a single value, letting code share and replace it by reference.
 */
package com.mellarel.security.mobileaccess;

class Ref<T> {
    private T mValue;

    Ref(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
    }
}
