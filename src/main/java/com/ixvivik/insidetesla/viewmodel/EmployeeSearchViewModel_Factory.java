/*
 * Produces EmployeeSearchViewModel instances. get makes a bare object with newInstance, then
 * injects a RepositoryService and the Application through BaseViewModel_MembersInjector, in that
 * order, before handing it back.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeeSearchViewModel_Factory implements Factory<EmployeeSearchViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public EmployeeSearchViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmployeeSearchViewModel get() {
    // Makes a new view model on every call. This class keeps no reference to it afterwards.
    EmployeeSearchViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Does the same as the public constructor, returning the result typed as this factory.
   */
  public static EmployeeSearchViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new EmployeeSearchViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static EmployeeSearchViewModel newInstance() {
    return new EmployeeSearchViewModel();
  }
}
