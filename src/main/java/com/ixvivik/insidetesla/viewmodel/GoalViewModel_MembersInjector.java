/*
 * Sets the RepositoryService and Application dependencies on a GoalViewModel that already exists.
 * It calls the same static setters on BaseViewModel_MembersInjector that GoalViewModel_Factory
 * calls after it constructs an object. Neither provider is read when this injector is built.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalViewModel_MembersInjector implements MembersInjector<GoalViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public GoalViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<GoalViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new GoalViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Reads each provider at the moment of the call and injects the repository service first, then
   * the application. Calling it again on the same instance asks the providers again.
   */
  @Override
  public void injectMembers(GoalViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
