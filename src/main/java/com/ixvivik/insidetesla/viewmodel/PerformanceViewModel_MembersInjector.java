/*
 * Completes a PerformanceViewModel that already exists, under Dagger's MembersInjector contract.
 * The constructor or create stores two providers, and injectMembers reads a RepositoryService and
 * the Application from them. It passes each one to BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceViewModel_MembersInjector implements MembersInjector<PerformanceViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public PerformanceViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<PerformanceViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new PerformanceViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(PerformanceViewModel instance) {
    // Both providers are read on every call, so injecting the same instance twice hands it
    // whatever the providers return at that time. The repository service always goes in first.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
