/*
 * Sets the RepositoryService and Application dependencies on a NewsDetailViewModel that already
 * exists. It reuses the static setters on BaseViewModel_MembersInjector that
 * NewsDetailViewModel_Factory calls, and the providers captured at construction are read only when
 * injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailViewModel_MembersInjector implements MembersInjector<NewsDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public NewsDetailViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<NewsDetailViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new NewsDetailViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Asks each provider again at every call and injects the repository service before the
   * application.
   */
  @Override
  public void injectMembers(NewsDetailViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
