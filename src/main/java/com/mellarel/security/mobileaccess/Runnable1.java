/*
 * Single-method callback that receives one value and returns nothing.
 */
package com.mellarel.security.mobileaccess;

@FunctionalInterface
public interface Runnable1<T> {

    void call(T t);
}
