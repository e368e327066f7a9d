/*
 * Injects the repository service and Application into an existing ReactionTestViewModel by passing
 * provider values to the BaseViewModel injector helpers. The providers are stored by the
 * constructor or create and read only inside injectMembers.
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
public final class ReactionTestViewModel_MembersInjector implements MembersInjector<ReactionTestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ReactionTestViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ReactionTestViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ReactionTestViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Both providers are read on each call, repository service before Application. A repeated call
  // can replace previously injected values.
  @Override
  public void injectMembers(ReactionTestViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
