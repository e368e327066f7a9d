/*
 * Supplies RepositoryService instances to the dependency graph. Each get call pulls a
 * NetworkService from the stored provider and builds a new RepositoryService with it.
 */
package com.ixvivik.insidetesla.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryService_Factory implements Factory<RepositoryService> {
  private final Provider<NetworkService> networkServiceProvider;

  public RepositoryService_Factory(Provider<NetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public RepositoryService get() {
    return newInstance(networkServiceProvider.get());
  }

  public static RepositoryService_Factory create(Provider<NetworkService> networkServiceProvider) {
    return new RepositoryService_Factory(networkServiceProvider);
  }

  /**
   * Builds directly from a given NetworkService, for callers that already hold one and have no
   * provider.
   */
  public static RepositoryService newInstance(NetworkService networkService) {
    return new RepositoryService(networkService);
  }
}
