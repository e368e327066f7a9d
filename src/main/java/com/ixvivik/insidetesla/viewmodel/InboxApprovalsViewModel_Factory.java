/*
 * Produces InboxApprovalsViewModel objects with their base dependencies set. get calls
 * newInstance, then injects a RepositoryService and the Application taken from its providers
 * through BaseViewModel_MembersInjector, in that order.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxApprovalsViewModel_Factory implements Factory<InboxApprovalsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public InboxApprovalsViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InboxApprovalsViewModel get() {
    // Makes a new view model on each get call. Its injected members stay unset until the next two
    // steps finish.
    InboxApprovalsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor with the same two providers.
   */
  public static InboxApprovalsViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxApprovalsViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Builds the object only. Code that calls this directly must inject both members itself.
   */
  public static InboxApprovalsViewModel newInstance() {
    return new InboxApprovalsViewModel();
  }
}
