/*
 * Completes an existing ParkingViewModel by assigning its inherited repository service and
 * Application through the BaseViewModel injector helpers. The two providers are captured at
 * construction or via create, and read on each injectMembers call.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingViewModel_MembersInjector implements MembersInjector<ParkingViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ParkingViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ParkingViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ParkingViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Both providers are consulted per call, so reinjection may swap in different objects, depending
  // on their binding.
  @Override
  public void injectMembers(ParkingViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
