/*
 * Fills the two dependencies that InboxApprovalsViewModel takes from its base class into an
 * instance that already exists, using Dagger's MembersInjector contract. The providers are kept at
 * construction and resolved only inside injectMembers, so building this injector resolves nothing.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxApprovalsViewModel_MembersInjector implements MembersInjector<InboxApprovalsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Both providers must be non-null. They are stored unchecked and first dereferenced in
   * injectMembers.
   */
  public InboxApprovalsViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<InboxApprovalsViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxApprovalsViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(InboxApprovalsViewModel instance) {
    // The repository service is set before the Application, and each call asks both providers
    // again.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
