/*
 * Supplies the OkHttpClient from NetworkModule, which builds it from a Cache, Headers and an
 * OkHttpClient.Builder. The factory holds one provider for each input and resolves all three only
 * inside get. It then hands them to the module method and null-checks the result.
 */
package com.ixvivik.insidetesla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Headers> headersProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<Headers> headersProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.headersProvider = headersProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get asks all three providers again, in parameter order, and calls the module method
    // anew. The factory stores no client between calls.
    return provideOkHttpClient(module, cacheProvider.get(), headersProvider.get(), okHttpClientBuilderProvider.get());
  }

  /**
   * Static creation entry point. It only stores the module and the three providers, and it
   * resolves none of them at this point.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<Headers> headersProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, headersProvider, okHttpClientBuilderProvider);
  }

  /**
   * This method is static so generated component code can call it without a factory instance. A
   * null client from the module method raises a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Cache cache,
      Headers headers, OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, headers, okHttpClientBuilder));
  }
}
