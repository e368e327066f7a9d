/*
 * Sets a RepositoryService and an Application on a PerformanceFormViewModel that was created
 * elsewhere. It calls the same static setters on BaseViewModel_MembersInjector as
 * PerformanceFormViewModel_Factory and reads the providers captured at construction only when
 * injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceFormViewModel_MembersInjector implements MembersInjector<PerformanceFormViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public PerformanceFormViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<PerformanceFormViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new PerformanceFormViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Fetches a fresh value from each provider on each call. The repository service is injected
   * first and the application second.
   */
  @Override
  public void injectMembers(PerformanceFormViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
