/*
 * Injects the repository service and application into a BadgeTutorialViewModel built elsewhere,
 * using the static setters in BaseViewModel_MembersInjector. Both providers are read on every
 * injectMembers call, so a second call overwrites both fields with fresh values.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeTutorialViewModel_MembersInjector implements MembersInjector<BadgeTutorialViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public BadgeTutorialViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BadgeTutorialViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new BadgeTutorialViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(BadgeTutorialViewModel instance) {
    // The repository service is assigned first and the application second, matching the factory.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
