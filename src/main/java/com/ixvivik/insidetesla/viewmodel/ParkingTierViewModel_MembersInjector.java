/*
 * Sets the repository service and Application on a ParkingTierViewModel supplied by the caller,
 * reusing the BaseViewModel injector helpers. Providers come in through the constructor or create
 * and are stored unchanged. Values are pulled only inside injectMembers.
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
public final class ParkingTierViewModel_MembersInjector implements MembersInjector<ParkingTierViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ParkingTierViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ParkingTierViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ParkingTierViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Providers are read on every call, repository service first. If the first get throws, the
  // Application field is not assigned.
  @Override
  public void injectMembers(ParkingTierViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
