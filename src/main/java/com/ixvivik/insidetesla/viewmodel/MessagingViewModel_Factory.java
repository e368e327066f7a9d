/*
 * Produces fully wired MessagingViewModel instances for Dagger. get builds one through
 * newInstance, then sets the repository service and Application it inherits from BaseViewModel,
 * using values pulled from the two stored providers. The constructor and create only capture those
 * providers; nothing is fetched until get runs.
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
public final class MessagingViewModel_Factory implements Factory<MessagingViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MessagingViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Every call returns a new view model and queries both providers again; injection happens after
  // construction, so the constructor cannot see either dependency.
  @Override
  public MessagingViewModel get() {
    MessagingViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MessagingViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MessagingViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Performs no injection, so a caller using this directly gets a view model with neither
  // dependency set by this method.
  public static MessagingViewModel newInstance() {
    return new MessagingViewModel();
  }
}
