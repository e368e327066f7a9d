/*
 * Builds ParkingViewModel objects with their BaseViewModel dependencies filled in. get makes a
 * bare instance via newInstance, then assigns the repository service and Application taken from
 * the stored providers. create only wraps the constructor, which keeps both providers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingViewModel_Factory implements Factory<ParkingViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ParkingViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Returns a new view model per call; injection runs after construction, in the order repository
  // service then Application.
  @Override
  public ParkingViewModel get() {
    ParkingViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ParkingViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ParkingViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // No dependencies are set here; a direct caller gets the bare object.
  public static ParkingViewModel newInstance() {
    return new ParkingViewModel();
  }
}
