/*
 * Fills the two base dependencies of an EmployeeSearchViewModel that already exists. injectMembers
 * reads a RepositoryService and the Application from its providers and hands each to the matching
 * BaseViewModel_MembersInjector method.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeSearchViewModel_MembersInjector implements MembersInjector<EmployeeSearchViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public EmployeeSearchViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Wraps the providers in a new injector on each call. Nothing is shared between injectors built
   * this way.
   */
  public static MembersInjector<EmployeeSearchViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new EmployeeSearchViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(EmployeeSearchViewModel instance) {
    // Both lines run on every call with fresh provider reads, and neither checks whether the
    // instance already holds values.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
