/*
 * Builds InboxAllTasksViewModel instances. get creates a bare view model through newInstance, then
 * sets a RepositoryService and the Application, read from the two providers at that moment, using
 * BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxAllTasksViewModel_Factory implements Factory<InboxAllTasksViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public InboxAllTasksViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InboxAllTasksViewModel get() {
    // Each call yields a new object. This factory holds no reference to earlier ones.
    InboxAllTasksViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static InboxAllTasksViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new InboxAllTasksViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static and independent of the providers, so the result carries none of the injected members
   * until they are set separately.
   */
  public static InboxAllTasksViewModel newInstance() {
    return new InboxAllTasksViewModel();
  }
}
