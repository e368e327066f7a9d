/*
 * Supplies okhttp3 Headers to the graph by calling provideHeaders on the NetworkModule instance
 * this factory was built with.
 */
package com.ixvivik.insidetesla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Headers;

public final class NetworkModule_ProvideHeadersFactory implements Factory<Headers> {
  private final NetworkModule module;

  public NetworkModule_ProvideHeadersFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Headers get() {
    return provideHeaders(module);
  }

  public static NetworkModule_ProvideHeadersFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHeadersFactory(module);
  }

  /**
   * Calls provideHeaders again on each get, with no caching in this class; a null return fails
   * inside checkNotNullFromProvides instead of reaching callers.
   */
  public static Headers provideHeaders(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaders());
  }
}
