/*
 * Supplies ContentDetailViewModel objects. get constructs one with no arguments and then injects a
 * RepositoryService and the Application from the stored providers, so callers receive a view model
 * whose base dependencies are already set.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDetailViewModel_Factory implements Factory<ContentDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ContentDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    // No caching happens in this class, so two get calls give two distinct view models.
    ContentDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Takes the providers for both dependencies. The returned factory holds them for as long as it
   * exists.
   */
  public static ContentDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ContentDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static ContentDetailViewModel newInstance() {
    return new ContentDetailViewModel();
  }
}
