/*
 * Gives Dagger a way to build ParkingTierViewModel objects. get constructs one through
 * newInstance, then injects the repository service and Application held by the stored providers,
 * using the BaseViewModel injector helpers. The constructor and create only record the providers;
 * no values are requested until get.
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
public final class ParkingTierViewModel_Factory implements Factory<ParkingTierViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ParkingTierViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Each call yields a distinct view model with both providers queried afresh. Any exception from
  // a provider propagates and the half-built instance is discarded.
  @Override
  public ParkingTierViewModel get() {
    ParkingTierViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ParkingTierViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ParkingTierViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Returns an uninjected instance; get adds the dependencies afterwards.
  public static ParkingTierViewModel newInstance() {
    return new ParkingTierViewModel();
  }
}
