/*
 * Provides MainTabViewModel instances to Dagger with the base-class repository service and
 * Application already injected. create and the constructor only keep the two providers. get does
 * the work: it constructs the object, fills both dependencies in order, and returns it.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTabViewModel_Factory implements Factory<MainTabViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MainTabViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is reused: each call constructs a new MainTabViewModel and resolves both providers
   * again.
   */
  @Override
  public MainTabViewModel get() {
    MainTabViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MainTabViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MainTabViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Returns an object with neither dependency set.
   */
  public static MainTabViewModel newInstance() {
    return new MainTabViewModel();
  }
}
