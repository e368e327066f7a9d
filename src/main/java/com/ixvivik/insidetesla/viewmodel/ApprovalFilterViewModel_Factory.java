/*
 * Supplies ApprovalFilterViewModel objects to the dependency graph. get first calls the
 * no-argument constructor, then assigns the repository service and the application via
 * BaseViewModel_MembersInjector. Nothing is cached: every get builds a fresh view model and draws
 * a new value from each provider.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalFilterViewModel_Factory implements Factory<ApprovalFilterViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ApprovalFilterViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApprovalFilterViewModel get() {
    // Because the object is built before injection, its constructor cannot rely on the repository
    // service or the application.
    ApprovalFilterViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ApprovalFilterViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ApprovalFilterViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Only constructs the object. The two inherited fields stay unassigned until something injects
   * them.
   */
  public static ApprovalFilterViewModel newInstance() {
    return new ApprovalFilterViewModel();
  }
}
