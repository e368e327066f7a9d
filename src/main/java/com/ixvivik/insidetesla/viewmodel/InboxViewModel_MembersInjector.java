/*
 * Injects the repository service and Application into an InboxViewModel that is already built,
 * delegating each field to the static helpers of BaseViewModel_MembersInjector. Dependencies are
 * pulled from the stored providers at injection time, with one get call each per injectMembers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxViewModel_MembersInjector implements MembersInjector<InboxViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public InboxViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<InboxViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Calling this twice on the same instance fetches from both providers again and passes the
   * values again, repository service first.
   */
  @Override
  public void injectMembers(InboxViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
