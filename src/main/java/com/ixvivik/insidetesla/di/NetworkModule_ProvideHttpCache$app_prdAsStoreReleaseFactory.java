/*
 * Supplies the OkHttp Cache from NetworkModule, which needs the Application to build it. The
 * Application is taken from its provider only when get is called, not when the factory is
 * constructed.
 */
package com.ixvivik.insidetesla.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // This factory keeps nothing between calls. Each get asks applicationProvider again and calls
    // the module method anew.
    return provideHttpCache$app_prdAsStoreRelease(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory(module, applicationProvider);
  }

  /**
   * This method is static so generated code can call it directly. A null Cache from the module
   * method makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static Cache provideHttpCache$app_prdAsStoreRelease(NetworkModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCache$app_prdAsStoreRelease(application));
  }
}
