/*
 * Sets the two base dependencies of an InboxAllTasksViewModel created elsewhere. injectMembers
 * takes a RepositoryService and the Application from stored providers and passes each to the
 * matching BaseViewModel_MembersInjector method.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxAllTasksViewModel_MembersInjector implements MembersInjector<InboxAllTasksViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without checking them, so a null one fails only when injectMembers calls
   * get on it.
   */
  public InboxAllTasksViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<InboxAllTasksViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxAllTasksViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(InboxAllTasksViewModel instance) {
    // The repository service is injected first, and each call reads both providers again.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
