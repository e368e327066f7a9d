/*
 * Supplies an already constructed TimeOffRequestViewModel with a RepositoryService and an
 * Application, each taken from a Provider stored at construction. injectMembers passes both
 * values, repository service first, to the shared BaseViewModel_MembersInjector helpers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffRequestViewModel_MembersInjector implements MembersInjector<TimeOffRequestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffRequestViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point with the same result as calling the constructor with these two providers.
   */
  public static MembersInjector<TimeOffRequestViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffRequestViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(TimeOffRequestViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
