/*
 * Fills the repository service and Application into a LocationSearchViewModel that was constructed
 * elsewhere. The providers given at construction are resolved only inside injectMembers. The field
 * writes are delegated to BaseViewModel_MembersInjector, so this class shares the same assignment
 * code with the other view model injectors.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchViewModel_MembersInjector implements MembersInjector<LocationSearchViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public LocationSearchViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LocationSearchViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new LocationSearchViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Fetches one value from each provider per call, the repository service first and then the
   * Application.
   */
  @Override
  public void injectMembers(LocationSearchViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
