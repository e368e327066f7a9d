/*
 * Produces VehicleRegistrationViewModel instances. get calls the no-argument constructor through
 * newInstance, passes the values of the repository-service and application providers to
 * BaseViewModel_MembersInjector, and returns the populated object.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationViewModel_Factory implements Factory<VehicleRegistrationViewModel> {
  /**
   * Final and set only by the constructor, so this factory keeps the same RepositoryService source
   * for its whole life.
   */
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public VehicleRegistrationViewModel_Factory(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VehicleRegistrationViewModel get() {
    // A new object is made on every call and nothing here caches it, so any sharing of view models
    // is up to the caller.
    VehicleRegistrationViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static VehicleRegistrationViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new VehicleRegistrationViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static VehicleRegistrationViewModel newInstance() {
    return new VehicleRegistrationViewModel();
  }
}
