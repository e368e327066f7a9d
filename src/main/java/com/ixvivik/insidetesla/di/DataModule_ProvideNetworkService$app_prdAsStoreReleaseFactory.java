/*
 * Dagger provider for NetworkService. get() asks its provider for a Retrofit on every call and
 * hands it to the static helper, which forwards it to DataModule's provide method. create and the
 * constructor only store the module and the provider, so nothing is built until get() runs.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.service.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory implements Factory<NetworkService> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    // Each call runs the module method again, because this factory keeps no result; any reuse has
    // to come from how the component wraps it.
    return provideNetworkService$app_prdAsStoreRelease(module, retrofitProvider.get());
  }

  public static DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory(module, retrofitProvider);
  }

  public static NetworkService provideNetworkService$app_prdAsStoreRelease(DataModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // fails here instead of at the point of injection.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService$app_prdAsStoreRelease(retrofit));
  }
}
