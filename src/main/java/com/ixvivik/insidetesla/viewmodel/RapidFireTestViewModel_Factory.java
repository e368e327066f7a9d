/*
 * Creates RapidFireTestViewModel objects for Dagger and wires their BaseViewModel dependencies.
 * get obtains a bare instance from newInstance, then assigns the repository service and
 * Application from the two stored providers via the shared injector helpers. The constructor and
 * create only retain those providers until get is called.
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
public final class RapidFireTestViewModel_Factory implements Factory<RapidFireTestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public RapidFireTestViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // A new view model is made on every call; the providers are read after construction, so neither
  // dependency exists while the constructor runs.
  @Override
  public RapidFireTestViewModel get() {
    RapidFireTestViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static RapidFireTestViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new RapidFireTestViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Returns the object without dependencies; only get injects them.
  public static RapidFireTestViewModel newInstance() {
    return new RapidFireTestViewModel();
  }
}
