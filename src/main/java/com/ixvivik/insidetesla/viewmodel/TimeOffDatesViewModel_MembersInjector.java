/*
 * Injects the base view model's repository service and Application into an existing
 * TimeOffDatesViewModel, the case where the object did not come from
 * TimeOffDatesViewModel_Factory. Values are fetched from the stored providers on each
 * injectMembers call rather than once.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffDatesViewModel_MembersInjector implements MembersInjector<TimeOffDatesViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffDatesViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TimeOffDatesViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffDatesViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(TimeOffDatesViewModel instance) {
    // The repository service is set before the Application, so an exception from the second
    // provider leaves the first already in place.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
