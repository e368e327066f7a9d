/*
 * Dagger provider for RepositoryService, one step further down the chain that starts at Retrofit.
 * get() asks its provider for a NetworkService, which may in turn build one from Retrofit, and
 * passes it to DataModule's provide method through the static helper. The static helper can also
 * be called directly with a module and a service that already exist.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.service.NetworkService;
import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory implements Factory<RepositoryService> {
  private final DataModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory(DataModule module,
      Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public RepositoryService get() {
    // The NetworkService is fetched again on each get(), and this factory holds on to neither it
    // nor the repository.
    return provideRepositoryService$app_prdAsStoreRelease(module, networkServiceProvider.get());
  }

  public static DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory create(
      DataModule module, Provider<NetworkService> networkServiceProvider) {
    return new DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory(module, networkServiceProvider);
  }

  public static RepositoryService provideRepositoryService$app_prdAsStoreRelease(DataModule instance,
      NetworkService networkService) {
    // If the module's method returns null, this throws NullPointerException, so callers never
    // receive a null RepositoryService.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryService$app_prdAsStoreRelease(networkService));
  }
}
