/*
 * Fills the two dependencies that the base view model declares into a ScheduleDayDetailViewModel
 * that already exists, taking a repository service and the Application from the providers given at
 * construction. The providers themselves are stored, not their values, so each injectMembers call
 * asks them afresh.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDayDetailViewModel_MembersInjector implements MembersInjector<ScheduleDayDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleDayDetailViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ScheduleDayDetailViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleDayDetailViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ScheduleDayDetailViewModel instance) {
    // The repository service is set before the Application, so a failure in the application
    // provider stops injection part way, with only the repository service in place.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
