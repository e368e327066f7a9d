/*
 * Fills the RepositoryService and Application dependencies into an IncidentFormViewModel that
 * already exists. It uses the same static setters on BaseViewModel_MembersInjector as
 * IncidentFormViewModel_Factory, and it reads its providers only when injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncidentFormViewModel_MembersInjector implements MembersInjector<IncidentFormViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public IncidentFormViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<IncidentFormViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new IncidentFormViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Calls each provider once per invocation. The repository service is injected first and the
   * application second.
   */
  @Override
  public void injectMembers(IncidentFormViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
