/*
 * Supplies OngoingConversationViewModel objects. get() constructs a bare instance with
 * newInstance() and then passes it to the static setters on BaseViewModel_MembersInjector, which
 * set a RepositoryService and an Application drawn from the two providers in its fields. The
 * providers are kept as given and are read only when an object is built.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OngoingConversationViewModel_Factory implements Factory<OngoingConversationViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public OngoingConversationViewModel_Factory(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call makes a separate view model and queries each provider anew. The repository service
   * is injected first, then the application.
   */
  @Override
  public OngoingConversationViewModel get() {
    OngoingConversationViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static OngoingConversationViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new OngoingConversationViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Only constructs the object; no dependency is set, so callers needing a usable instance should
   * go through get().
   */
  public static OngoingConversationViewModel newInstance() {
    return new OngoingConversationViewModel();
  }
}
