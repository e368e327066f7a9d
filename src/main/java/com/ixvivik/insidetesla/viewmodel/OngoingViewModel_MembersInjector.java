/*
 * Sets the RepositoryService and Application dependencies on an OngoingViewModel that already
 * exists. It uses the same static setters on BaseViewModel_MembersInjector as
 * OngoingViewModel_Factory, and it reads its providers only when injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingViewModel_MembersInjector implements MembersInjector<OngoingViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public OngoingViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<OngoingViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new OngoingViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Calls each provider once per invocation and injects the repository service first, then the
   * application.
   */
  @Override
  public void injectMembers(OngoingViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
