/*
 * Sets a RepositoryService and an Application on a NewsViewModel that was constructed elsewhere.
 * It calls the same static setters on BaseViewModel_MembersInjector as NewsViewModel_Factory and
 * reads its two providers only when injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsViewModel_MembersInjector implements MembersInjector<NewsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public NewsViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<NewsViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new NewsViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Reads both providers afresh on each call. The repository service is injected before the
   * application.
   */
  @Override
  public void injectMembers(NewsViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
