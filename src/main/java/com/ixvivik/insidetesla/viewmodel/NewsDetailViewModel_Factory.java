/*
 * Supplies NewsDetailViewModel objects: get() creates an instance with the no-argument constructor
 * and then sets a RepositoryService and an Application through the static setters on
 * BaseViewModel_MembersInjector. The two providers are stored at construction and are read only
 * when an object is requested.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public NewsDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new object on each call and queries both providers each time. The repository service
   * is always injected before the application.
   */
  @Override
  public NewsDetailViewModel get() {
    NewsDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static NewsDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new NewsDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Only constructs the object, so neither dependency is set on the returned instance.
   */
  public static NewsDetailViewModel newInstance() {
    return new NewsDetailViewModel();
  }
}
