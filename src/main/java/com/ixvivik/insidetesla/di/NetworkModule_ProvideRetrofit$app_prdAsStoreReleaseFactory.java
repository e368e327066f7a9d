/*
 * Supplies a Retrofit instance to Dagger: each get() call pulls a cache, a Gson and an
 * OkHttpClient.Builder from their providers and passes them to the module's provideRetrofit
 * method. The static create method builds the factory from the module and the providers. The
 * static provide method can also be called with ready values, and it fails instead of returning a
 * null Retrofit.
 */
package com.ixvivik.insidetesla.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory implements Factory<Retrofit> {
  /**
   * Module whose provideRetrofit method builds the result; it is held here and called on every
   * get().
   */
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the client builder handed to the module along with the cache and Gson.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // This factory keeps no Retrofit of its own, so each call asks all three providers again and
    // calls the module again.
    return provideRetrofit$app_prdAsStoreRelease(
        module, cacheProvider.get(), gsonProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory(
        module, cacheProvider, gsonProvider, okHttpClientBuilderProvider);
  }

  public static Retrofit provideRetrofit$app_prdAsStoreRelease(
      NetworkModule instance,
      Cache cache,
      Gson gson,
      OkHttpClient.Builder okHttpClientBuilder) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so callers never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$app_prdAsStoreRelease(cache, gson, okHttpClientBuilder));
  }
}
