/*
 * Supplies Gson to the Dagger graph by delegating to NetworkModule. The instance method get and
 * the static provide method both go through the same null-checked call.
 */
package com.ixvivik.insidetesla.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$app_prdAsStoreRelease(module);
  }

  public static NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory(module);
  }

  /**
   * This method is static so generated component code can call it without a factory instance. If
   * the module method returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static Gson provideGson$app_prdAsStoreRelease(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$app_prdAsStoreRelease());
  }
}
