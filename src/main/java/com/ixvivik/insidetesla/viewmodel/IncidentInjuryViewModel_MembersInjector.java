/*
 * Sets a RepositoryService and an Application on an IncidentInjuryViewModel that someone else
 * constructed. Each value comes from a provider captured at construction, and the setters are the
 * static ones on BaseViewModel_MembersInjector that IncidentInjuryViewModel_Factory also uses.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncidentInjuryViewModel_MembersInjector implements MembersInjector<IncidentInjuryViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public IncidentInjuryViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<IncidentInjuryViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new IncidentInjuryViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Fetches a fresh value from each provider on every call. It injects the repository service
   * first, then the application.
   */
  @Override
  public void injectMembers(IncidentInjuryViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
