/*
 * A one-method function that maps a TIn value to a TOut value.
 */
package com.mellarel.security.mobileaccess;

interface Mapping<TIn, TOut> {
    TOut map(TIn value);
}
