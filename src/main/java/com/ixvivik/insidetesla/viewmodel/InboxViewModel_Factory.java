/*
 * Builds ready-to-use InboxViewModel objects for Dagger. get creates a fresh instance with the
 * no-argument constructor, then sets the repository service and Application through the base-class
 * injector helpers. The providers are resolved on each get call, not when the factory is made.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public InboxViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call returns a new object, since newInstance always uses new. Only the injected
   * dependencies may be shared, depending on what the providers return.
   */
  @Override
  public InboxViewModel get() {
    InboxViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static InboxViewModel_Factory create(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static InboxViewModel newInstance() {
    return new InboxViewModel();
  }
}
