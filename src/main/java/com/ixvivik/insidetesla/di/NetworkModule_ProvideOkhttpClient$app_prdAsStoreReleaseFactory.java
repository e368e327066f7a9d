/*
 * Supplies an OkHttpClient.Builder from NetworkModule, rather than a finished OkHttpClient. The
 * instance method get and the static provide method both go through the same null-checked call.
 */
package com.ixvivik.insidetesla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkhttpClient$app_prdAsStoreRelease(module);
  }

  public static NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory(module);
  }

  /**
   * If the module method returns null instead of a Builder, checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static OkHttpClient.Builder provideOkhttpClient$app_prdAsStoreRelease(
      NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$app_prdAsStoreRelease());
  }
}
