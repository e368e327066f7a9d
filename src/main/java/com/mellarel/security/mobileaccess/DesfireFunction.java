/*
 * Declares a single-method function from T to R, usable with lambdas.
 */
package com.mellarel.security.mobileaccess;

@FunctionalInterface
interface DesfireFunction<T, R> {
    R apply(T obj);
}
