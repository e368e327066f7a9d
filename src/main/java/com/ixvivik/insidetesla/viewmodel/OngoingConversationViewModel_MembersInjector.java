/*
 * Sets two dependencies, a RepositoryService and then an Application, on an
 * OngoingConversationViewModel that already exists. It uses the static setters on
 * BaseViewModel_MembersInjector that OngoingConversationViewModel_Factory also calls, and it reads
 * the providers passed at construction only when injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingConversationViewModel_MembersInjector implements MembersInjector<OngoingConversationViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public OngoingConversationViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<OngoingConversationViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new OngoingConversationViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Obtains a value from each provider at the time of the call and injects them in a fixed order,
   * the repository service before the application.
   */
  @Override
  public void injectMembers(OngoingConversationViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
