/*
 * Supplies ReleaseNotesViewModel objects with their BaseViewModel dependencies filled in. get
 * builds a bare instance via newInstance, then assigns the repository service and Application
 * taken from the stored providers. The constructor and create just hold the two providers; nothing
 * is fetched until get is called.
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
public final class ReleaseNotesViewModel_Factory implements Factory<ReleaseNotesViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ReleaseNotesViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Each call produces a separate view model and reads both providers again. A provider exception
  // propagates and no instance is returned.
  @Override
  public ReleaseNotesViewModel get() {
    ReleaseNotesViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ReleaseNotesViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ReleaseNotesViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Does no injection; get sets the dependencies after this returns.
  public static ReleaseNotesViewModel newInstance() {
    return new ReleaseNotesViewModel();
  }
}
