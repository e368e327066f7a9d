/*
 * Generic one-method listener that receives a single value of type T through onDataSent.
 */
package com.ixvivik.insidetesla.callback;

public interface FragmentCallback<T>{
    void onDataSent(T data);
}
