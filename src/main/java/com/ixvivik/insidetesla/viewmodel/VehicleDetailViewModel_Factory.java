/*
 * Builds VehicleDetailViewModel objects. The constructor captures the two providers once. Every
 * get then constructs a fresh view model and supplies it a RepositoryService and an Application
 * through the shared BaseViewModel_MembersInjector helpers before returning it.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleDetailViewModel_Factory implements Factory<VehicleDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public VehicleDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VehicleDetailViewModel get() {
    VehicleDetailViewModel instance = newInstance();
    // Construction comes first, so the view model's constructor cannot read either value; neither
    // has been passed yet.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static VehicleDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new VehicleDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static, so it needs no factory object and supplies no dependencies.
   */
  public static VehicleDetailViewModel newInstance() {
    return new VehicleDetailViewModel();
  }
}
