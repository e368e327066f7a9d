/*
 * Fills in the base-class members of an existing SafetyViewModel, under Dagger's MembersInjector
 * contract. The constructor or create saves two providers. injectMembers reads a RepositoryService
 * and the Application from them and passes each to BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafetyViewModel_MembersInjector implements MembersInjector<SafetyViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public SafetyViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<SafetyViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new SafetyViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(SafetyViewModel instance) {
    // Both providers are queried on every call, so a second injection of the same instance
    // receives the providers' current values. The service always comes ahead of the application.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
