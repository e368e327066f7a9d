/*
 * Sets two dependencies on an IncidentAssetViewModel that was created elsewhere, a
 * RepositoryService and then an Application. Each value comes from a provider given at
 * construction, and the setters are the static ones on BaseViewModel_MembersInjector that
 * IncidentAssetViewModel_Factory also calls.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncidentAssetViewModel_MembersInjector implements MembersInjector<IncidentAssetViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public IncidentAssetViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<IncidentAssetViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new IncidentAssetViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Asks both providers at the time of each call and hands their results to the shared setters.
   * The repository service always goes in before the application.
   */
  @Override
  public void injectMembers(IncidentAssetViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
