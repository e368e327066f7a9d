/*
 * Completes a ReleaseNotesViewModel made elsewhere by setting its inherited repository service and
 * Application through the BaseViewModel injector helpers. The providers come from the constructor
 * or create and are consulted only when injectMembers runs.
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
public final class ReleaseNotesViewModel_MembersInjector implements MembersInjector<ReleaseNotesViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ReleaseNotesViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ReleaseNotesViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ReleaseNotesViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Fetches both values on every call, repository service first. If the first fetch fails, the
  // second assignment never happens.
  @Override
  public void injectMembers(ReleaseNotesViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
