/*
 * Injects the two dependencies, a RepositoryService and an Application, into an
 * EmployeeBadgeViewModel built by other code. The providers are fixed when the injector is
 * created, either through create or the public constructor.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeBadgeViewModel_MembersInjector implements MembersInjector<EmployeeBadgeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public EmployeeBadgeViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<EmployeeBadgeViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new EmployeeBadgeViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(EmployeeBadgeViewModel instance) {
    // Both providers are read on each call, and each value is passed to
    // BaseViewModel_MembersInjector, repository before application. Calling this again on one
    // instance hands it another pair of values.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
