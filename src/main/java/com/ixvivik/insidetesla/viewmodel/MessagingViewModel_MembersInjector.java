/*
 * Injects the repository service and Application into a MessagingViewModel that already exists,
 * through the BaseViewModel injector helpers. Providers are stored at construction or by create
 * and are read only when injectMembers runs.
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
public final class MessagingViewModel_MembersInjector implements MembersInjector<MessagingViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MessagingViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MessagingViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MessagingViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Fetches from each provider on every call, repository service before Application. A repeated
  // call can therefore replace both fields with whatever the providers return at that moment.
  @Override
  public void injectMembers(MessagingViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
