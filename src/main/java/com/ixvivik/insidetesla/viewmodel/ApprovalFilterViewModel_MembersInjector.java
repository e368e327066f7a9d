/*
 * Sets the repository service and application fields that ApprovalFilterViewModel inherits, on an
 * instance created elsewhere. It does this through BaseViewModel_MembersInjector's static setters.
 * Each injectMembers call reads both providers again and overwrites whatever the fields held
 * before.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalFilterViewModel_MembersInjector implements MembersInjector<ApprovalFilterViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ApprovalFilterViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ApprovalFilterViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ApprovalFilterViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ApprovalFilterViewModel instance) {
    // Same order as in the factory: repository service first, then application.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
