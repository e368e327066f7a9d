/*
 * Builds ReactionTestViewModel instances with their inherited dependencies set. get creates the
 * object through newInstance, then injects values from the repository service and Application
 * providers using the BaseViewModel injector helpers. The constructor and create only keep the
 * providers; fetching is deferred to get.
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
public final class ReactionTestViewModel_Factory implements Factory<ReactionTestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ReactionTestViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Returns a fresh instance per call, and each call queries both providers again; injection
  // follows construction.
  @Override
  public ReactionTestViewModel get() {
    ReactionTestViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ReactionTestViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ReactionTestViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Plain no-argument construction; this path sets neither dependency.
  public static ReactionTestViewModel newInstance() {
    return new ReactionTestViewModel();
  }
}
