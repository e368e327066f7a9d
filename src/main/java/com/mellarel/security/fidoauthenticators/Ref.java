/*
 * Mutable single-value holder; get returns whatever the constructor or the last set stored.
 */
package com.mellarel.security.fidoauthenticators;

class Ref<T> {
  private T mValue;

  Ref(T value) { mValue = value; }

  public T get() { return mValue; }
  public void set(T value) { mValue = value; }
}
